/*
 * Gives each of several hundred names a fixed int through public static final fields, with no
 * methods. Related names sit in runs of consecutive values, with gaps between runs: for example
 * abc_ runs from 2131165184 to 2131165202 and submitOrderPage_ from 2131165972 to 2131166006.
 * Fields initialized in their declaration are compile-time constants, inlined at each use, so
 * changing one means recompiling every user. Blank finals declared without a value are filled once
 * by the static block when the class is initialized, and callers read them at run time.
 */
package com.ixdelin.mobile.module.common;

public final class StringResources {

    /**
     * The 19 abc_ fields take consecutive values in declaration order: 2131165202 − 2131165184 + 1
     * = 19.
     */
    public static final int abc_action_bar_home_description = 2131165184;
    public static final int abc_action_bar_home_description_format = 2131165185;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
    public static final int abc_action_bar_up_description = 2131165187;
    public static final int abc_action_menu_overflow_description = 2131165188;
    public static final int abc_action_mode_done = 2131165189;
    public static final int abc_activity_chooser_view_see_all = 2131165190;
    public static final int abc_activitychooserview_choose_application = 2131165191;
    public static final int abc_capital_off = 2131165192;
    public static final int abc_capital_on = 2131165193;
    public static final int abc_search_hint = 2131165194;
    public static final int abc_searchview_description_clear = 2131165195;
    public static final int abc_searchview_description_query = 2131165196;
    public static final int abc_searchview_description_search = 2131165197;
    public static final int abc_searchview_description_submit = 2131165198;
    public static final int abc_searchview_description_voice = 2131165199;
    public static final int abc_shareactionprovider_share_with = 2131165200;
    public static final int abc_shareactionprovider_share_with_application = 2131165201;
    public static final int abc_toolbar_collapse_description = 2131165202;
    /**
     * The crop__ values continue at 2131165204. The skipped 2131165203 belongs to
     * status_bar_notification_info_overflow, declared after them, so this group covers 2131165184
     * to 2131165208 without a gap.
     */
    public static final int crop__cancel = 2131165204;
    public static final int crop__done = 2131165205;
    public static final int crop__pick_error = 2131165206;
    public static final int crop__saving = 2131165207;
    public static final int crop__wait = 2131165208;
    public static final int status_bar_notification_info_overflow = 2131165203;

    /**
     * From here on, a field with no initializer is a blank final. It must be assigned exactly once
     * in the static block, and it cannot be used where a constant expression is required, such as
     * a switch case label or an annotation element.
     */
    public static final int account_expired;
    public static final int action_button_string;
    public static final int action_done;
    public static final int activity_add_address_add;
    public static final int activity_add_address_add_failed;
    public static final int activity_add_address_address;
    /**
     * The activity_add_address_ and activity_address_ fields fill 2131165257 to 2131165274, mixing
     * static-block and inline values. For example, activity_add_address_address gets 2131165259
     * from the static block, while activity_add_address_address_hint is 2131165260 inline.
     */
    public static final int activity_add_address_address_hint = 2131165260;
    public static final int activity_add_address_confirm;
    public static final int activity_add_address_default = 2131165262;
    public static final int activity_add_address_modify;
    public static final int activity_add_address_name;
    public static final int activity_add_address_name_hint = 2131165265;
    public static final int activity_add_address_province = 2131165266;
    public static final int activity_add_address_save_confirm = 2131165267;
    public static final int activity_add_address_set_default_failed;
    public static final int activity_add_address_tel;
    public static final int activity_add_address_tel_hint = 2131165270;
    public static final int activity_add_address_update_failed;
    public static final int activity_address_default;
    public static final int activity_address_empty = 2131165273;
    public static final int activity_address_title = 2131165274;
    public static final int activity_dialog_done = 2131165359;
    public static final int activity_dialog_title = 2131165360;
    /**
     * The 14 activity_main_tab_ fields run from 2131165410 to 2131165423 in declaration order:
     * 2131165423 − 2131165410 + 1 = 14.
     */
    public static final int activity_main_tab_account = 2131165410;
    public static final int activity_main_tab_circle = 2131165411;
    public static final int activity_main_tab_coupon = 2131165412;
    public static final int activity_main_tab_forum = 2131165413;
    public static final int activity_main_tab_gamble = 2131165414;
    public static final int activity_main_tab_im = 2131165415;
    public static final int activity_main_tab_more = 2131165416;
    public static final int activity_main_tab_order = 2131165417;
    public static final int activity_main_tab_pcart = 2131165418;
    public static final int activity_main_tab_pcategory = 2131165419;
    public static final int activity_main_tab_product = 2131165420;
    public static final int activity_main_tab_reserve = 2131165421;
    public static final int activity_main_tab_shop = 2131165422;
    public static final int activity_main_tab_support = 2131165423;
    /**
     * The activity_pay_ values run from 2131165515 to 2131165523. fail, permission_required,
     * price, success and title get theirs from the static block; alipay, confirm,
     * not_support_wechat and wechat are inline.
     */
    public static final int activity_pay_alipay = 2131165515;
    public static final int activity_pay_confirm = 2131165516;
    public static final int activity_pay_fail;
    public static final int activity_pay_not_support_wechat = 2131165518;
    public static final int activity_pay_permission_required;
    public static final int activity_pay_price;
    public static final int activity_pay_success;
    public static final int activity_pay_title;
    public static final int activity_pay_wechat = 2131165523;
    /**
     * The static block assigns these eight blank finals 2131165627 to 2131165629, 2131165638 to
     * 2131165640, 2131165641 and 2131165643.
     */
    public static final int activity_update_address_empty;
    public static final int activity_update_address_tel_error;
    public static final int activity_update_address_zone_error;
    public static final int address_del_dialog_cancel;
    public static final int address_del_dialog_confirm;
    public static final int address_del_dialog_message;
    public static final int alipay_pay_type;
    public static final int app_id;
    public static final int app_name = 2131165647;
    public static final int appbar_scrolling_view_behavior = 2131165648;
    public static final int bottom_sheet_behavior = 2131165649;
    public static final int character_counter_pattern = 2131165652;
    public static final int choosePayWayPage_payButtonText = 2131165653;
    public static final int choosePayWayPage_payMoney = 2131165654;
    public static final int choosePayWayPage_title = 2131165655;
    public static final int choose_store_title = 2131165656;
    public static final int commentPage_commentPlaceholder = 2131165657;
    public static final int commentPage_serviceRatingText = 2131165658;
    public static final int commentPage_submitComments = 2131165659;
    public static final int commentPage_title = 2131165660;
    public static final int common_no_data = 2131165661;
    public static final int common_no_nickname = 2131165662;
    public static final int copyright_content = 2131165664;
    public static final int dialog_cancel = 2131165665;
    public static final int dialog_confirm = 2131165669;
    public static final int dialog_order_handling = 2131165671;
    public static final int dialog_report_hint = 2131165673;
    public static final int dialog_report_success = 2131165674;
    public static final int dialog_report_title = 2131165675;
    /**
     * The static block gives dialog_save_photo 2131165676 and dialog_save_success 2131165677, just
     * below the discountCouponDetailPage_ run that starts at 2131165678.
     */
    public static final int dialog_save_photo;
    public static final int dialog_save_success;
    public static final int discountCouponDetailPage_detailedDescription = 2131165678;
    public static final int discountCouponDetailPage_lifespan = 2131165679;
    public static final int discountCouponDetailPage_originalPrice = 2131165680;
    public static final int discountCouponDetailPage_overdue = 2131165681;
    public static final int discountCouponDetailPage_price = 2131165682;
    public static final int discountCouponDetailPage_title = 2131165683;
    public static final int discountCouponDetailPage_useCoupon = 2131165684;
    public static final int discountCoupon_lifespan = 2131165685;
    public static final int discountCoupon_title = 2131165686;
    public static final int error_image_not_exist;
    public static final int error_no_permission = 2131165689;
    public static final int folder_all;
    public static final int friend_title = 2131165770;
    /**
     * The loginPage_ fields run from 2131165771 to 2131165777. login_toast_no_accout_module
     * follows at 2131165778 through the static block.
     */
    public static final int loginPage_requestValidationCode = 2131165771;
    public static final int loginPage_telNumber = 2131165772;
    public static final int loginPage_telNumberPlaceholder = 2131165773;
    public static final int loginPage_title = 2131165774;
    public static final int loginPage_validateAndLogin = 2131165775;
    public static final int loginPage_validationCode = 2131165776;
    public static final int loginPage_validationCodePlaceholder = 2131165777;
    public static final int login_toast_no_accout_module;
    public static final int media_image_text;
    public static final int membershipPage_avatar = 2131165785;
    public static final int membershipPage_credits = 2131165786;
    public static final int membershipPage_nickname = 2131165787;
    public static final int membershipPage_title = 2131165788;
    /**
     * Its value 2131165783 is lower than the membershipPage_ values above it (2131165785 to
     * 2131165788). media_image_text takes 2131165784, the value between them.
     */
    public static final int mcommon_activity_address_add = 2131165783;

    /**
     * Each module has three fields with consecutive values, in the order full activity class name,
     * full fragment class name, name. For example, module_account_ uses 2131165789, 2131165790 and
     * 2131165791.
     */
    public static final int module_account_full_activity_class_name = 2131165789;
    public static final int module_account_full_fragment_class_name = 2131165790;
    public static final int module_account_name = 2131165791;
    public static final int module_cart_full_activity_class_name = 2131165792;
    public static final int module_cart_full_fragment_class_name = 2131165793;
    public static final int module_cart_name = 2131165794;
    public static final int module_category_full_activity_class_name = 2131165795;
    public static final int module_category_full_fragment_class_name = 2131165796;
    public static final int module_category_name = 2131165797;
    public static final int module_circle_full_activity_class_name = 2131165798;
    public static final int module_circle_full_fragment_class_name = 2131165799;
    public static final int module_circle_name = 2131165800;
    public static final int module_cms_full_activity_class_name = 2131165801;
    public static final int module_cms_full_fragment_class_name = 2131165802;
    public static final int module_cms_name = 2131165803;
    public static final int module_coupon_full_activity_class_name = 2131165804;
    public static final int module_coupon_full_fragment_class_name = 2131165805;
    public static final int module_coupon_name = 2131165806;
    public static final int module_custom_full_activity_class_name = 2131165807;
    public static final int module_custom_full_fragment_class_name = 2131165808;
    public static final int module_custom_name = 2131165809;
    public static final int module_forum_full_activity_class_name = 2131165810;
    public static final int module_forum_full_fragment_class_name = 2131165811;
    public static final int module_forum_name = 2131165812;
    public static final int module_gamble_full_activity_class_name = 2131165813;
    public static final int module_gamble_full_fragment_class_name = 2131165814;
    public static final int module_gamble_name = 2131165815;
    /**
     * The run skips one value here: module_im_name is 2131165818 and
     * module_order_full_activity_class_name is 2131165820. So 15 modules use 45 of the 46 values
     * from 2131165789 to 2131165834.
     */
    public static final int module_im_full_activity_class_name = 2131165816;
    public static final int module_im_full_fragment_class_name = 2131165817;
    public static final int module_im_name = 2131165818;
    public static final int module_order_full_activity_class_name = 2131165820;
    public static final int module_order_full_fragment_class_name = 2131165821;
    public static final int module_order_name = 2131165822;
    public static final int module_product_full_activity_class_name = 2131165823;
    public static final int module_product_full_fragment_class_name = 2131165824;
    public static final int module_product_name = 2131165825;
    public static final int module_reserve_full_activity_class_name = 2131165826;
    public static final int module_reserve_full_fragment_class_name = 2131165827;
    public static final int module_reserve_name = 2131165828;
    public static final int module_store_full_activity_class_name = 2131165829;
    public static final int module_store_full_fragment_class_name = 2131165830;
    public static final int module_store_name = 2131165831;
    public static final int module_support_full_activity_class_name = 2131165832;
    public static final int module_support_full_fragment_class_name = 2131165833;
    public static final int module_support_name = 2131165834;
    /**
     * monday is 2131165835, right after module_support_name. tuesday is 2131166027, and the
     * capitalized weekday fields sit at 2131165242 to 2131165246, so the days do not form one run.
     */
    public static final int monday = 2131165835;
    public static final int money_unit;
    public static final int msg_amount_limit;
    public static final int msg_no_camera;
    public static final int new_messge;
    /**
     * orderDetailPage_ uses 2131165871 to 2131165874, and orderListPage_ continues from 2131165875
     * to 2131165880.
     */
    public static final int orderDetailPage_commentButtonTitle = 2131165871;
    public static final int orderDetailPage_confirmReceival = 2131165872;
    public static final int orderDetailPage_paymentButtonTitle = 2131165873;
    public static final int orderDetailPage_title = 2131165874;
    public static final int orderListPage_commentButtonTitle = 2131165875;
    public static final int orderListPage_confirmReceival = 2131165876;
    public static final int orderListPage_orderTime = 2131165877;
    public static final int orderListPage_paymentButtonTitle = 2131165878;
    public static final int orderListPage_title = 2131165879;
    public static final int orderListPage_totalPriceNotes = 2131165880;
    public static final int pay_button_title = 2131165881;
    public static final int paymentSuccessPage_done = 2131165882;
    public static final int paymentSuccessPage_paymentSuccess = 2131165883;
    public static final int paymentSuccessPage_title = 2131165884;
    /**
     * The static block gives the three permission_dialog_ fields 2131165885 to 2131165887.
     * permission_rationale is inline at 2131165888, and permission_rationale_write_storage follows
     * at 2131165889.
     */
    public static final int permission_dialog_cancel;
    public static final int permission_dialog_ok;
    public static final int permission_dialog_title;
    public static final int permission_rationale = 2131165888;
    public static final int permission_rationale_write_storage;
    public static final int photo_unit;
    public static final int preview = 2131165891;
    /**
     * The productDetailPage_ fields run from 2131165892 to 2131165901. The four commentListPage_
     * fields occupy 2131165893 to 2131165896, before originalPrice at 2131165897.
     */
    public static final int productDetailPage_addToShoppingCart = 2131165892;
    public static final int productDetailPage_commentListPage_mediumComment = 2131165893;
    public static final int productDetailPage_commentListPage_negativeComment = 2131165894;
    public static final int productDetailPage_commentListPage_positiveComment = 2131165895;
    public static final int productDetailPage_commentListPage_title = 2131165896;
    public static final int productDetailPage_originalPrice = 2131165897;
    public static final int productDetailPage_productComment = 2131165898;
    public static final int productDetailPage_productID = 2131165899;
    public static final int productDetailPage_shoppingCart = 2131165900;
    public static final int productDetailPage_title = 2131165901;
    public static final int product_address_title;
    public static final int qq_app_id = 2131165912;
    /**
     * reservationDetailPage_ uses 2131165930 to 2131165936, reservation_ 2131165937 and
     * 2131165938, and reserveNowPage_ 2131165939 to 2131165946.
     */
    public static final int reservationDetailPage_choosePeopleCount = 2131165930;
    public static final int reservationDetailPage_chooseStore = 2131165931;
    public static final int reservationDetailPage_chooseTime = 2131165932;
    public static final int reservationDetailPage_deposit = 2131165933;
    public static final int reservationDetailPage_description = 2131165934;
    public static final int reservationDetailPage_reserveNow = 2131165935;
    public static final int reservationDetailPage_title = 2131165936;
    public static final int reservation_deposit = 2131165937;
    public static final int reservation_title = 2131165938;
    public static final int reserveNowPage_buttonText = 2131165939;
    public static final int reserveNowPage_buttonTextWithoutPayment = 2131165940;
    public static final int reserveNowPage_name = 2131165941;
    public static final int reserveNowPage_namePlaceholder = 2131165942;
    public static final int reserveNowPage_remarks = 2131165943;
    public static final int reserveNowPage_remarksPlaceholder = 2131165944;
    public static final int reserveNowPage_tel = 2131165945;
    public static final int reserveNowPage_telPlaceholder = 2131165946;
    public static final int rest_api_key;
    /**
     * Friday, Saturday, Sunday, Thursday and Wednesday hold 2131165242 to 2131165246 in
     * alphabetical order of their names, not weekday order. All five sit below account_expired at
     * 2131165247.
     */
    public static final int Friday = 2131165242;
    public static final int Saturday = 2131165243;
    /**
     * The shoppingCartPage_ fields run from 2131165950 to 2131165956, just above rest_api_key at
     * 2131165947.
     */
    public static final int shoppingCartPage_checkIn = 2131165950;
    public static final int shoppingCartPage_done = 2131165951;
    public static final int shoppingCartPage_editButtonTitle = 2131165952;
    public static final int shoppingCartPage_emptyShoppingCartNotes = 2131165953;
    public static final int shoppingCartPage_goToHomePage = 2131165954;
    public static final int shoppingCartPage_title = 2131165955;
    public static final int shoppingCartPage_totalPriceNotes = 2131165956;
    public static final int show_name_in_member_module = 2131165957;
    public static final int square_title = 2131165958;
    public static final int Sunday = 2131165244;
    /**
     * These fields form one unbroken stretch: storeDetailPage_ 2131165959 to 2131165964,
     * store_map_app_key 2131165965, storesListPage_ 2131165966 to 2131165968 and storesMapPage_
     * 2131165969 to 2131165971.
     */
    public static final int storeDetailPage_address = 2131165959;
    public static final int storeDetailPage_businessHours = 2131165960;
    public static final int storeDetailPage_cancel = 2131165961;
    public static final int storeDetailPage_email = 2131165962;
    public static final int storeDetailPage_title = 2131165963;
    public static final int storeDetailPage_website = 2131165964;
    public static final int store_map_app_key = 2131165965;
    public static final int storesListPage_mapButtonTitle = 2131165966;
    public static final int storesListPage_tel = 2131165967;
    public static final int storesListPage_title = 2131165968;
    public static final int storesMapPage_detail = 2131165969;
    public static final int storesMapPage_listButtonTitle = 2131165970;
    public static final int storesMapPage_title = 2131165971;
    public static final int Thursday = 2131165245;
    /**
     * The static block sets wechat_pay_type to 2131166031 and wechat_app_id to 2131166029, around
     * the inline field declared after them. The three wechat_ fields therefore hold consecutive
     * values even though they are declared out of order.
     */
    public static final int wechat_pay_type;
    public static final int wechat_app_id;
    public static final int wechat_app_secret = 2131166030;
    public static final int Wednesday = 2131165246;
    /**
     * The 35 submitOrderPage_ fields run without a gap from 2131165972 to 2131166006: 2131166006 −
     * 2131165972 + 1 = 35.
     */
    public static final int submitOrderPage_address = 2131165972;
    public static final int submitOrderPage_addressPage_addAddress = 2131165973;
    public static final int submitOrderPage_addressPage_addressList = 2131165974;
    public static final int submitOrderPage_addressPage_cellPhone = 2131165975;
    public static final int submitOrderPage_addressPage_cellPhonePlaceHolder = 2131165976;
    public static final int submitOrderPage_addressPage_contact = 2131165977;
    public static final int submitOrderPage_addressPage_contactPlaceHolder = 2131165978;
    public static final int submitOrderPage_addressPage_deliveryAddress = 2131165979;
    public static final int submitOrderPage_addressPage_deliveryAddressPlaceHolder = 2131165980;
    public static final int submitOrderPage_addressPage_done = 2131165981;
    public static final int submitOrderPage_addressPage_editAddress = 2131165982;
    public static final int submitOrderPage_addressPage_emptyAddressNotes = 2131165983;
    public static final int submitOrderPage_addressPage_title = 2131165984;
    public static final int submitOrderPage_invoice = 2131165985;
    public static final int submitOrderPage_invoicePage_invoiceContentPage_commodities = 2131165986;
    public static final int submitOrderPage_invoicePage_invoiceContentPage_consumables = 2131165987;
    public static final int submitOrderPage_invoicePage_invoiceContentPage_digitalDevices = 2131165988;
    public static final int submitOrderPage_invoicePage_invoiceContentPage_next = 2131165989;
    public static final int submitOrderPage_invoicePage_invoiceContentPage_officeItems = 2131165990;
    public static final int submitOrderPage_invoicePage_invoiceContentPage_title = 2131165991;
    public static final int submitOrderPage_invoicePage_invoiceHeaderPage_done = 2131165992;
    public static final int submitOrderPage_invoicePage_invoiceHeaderPage_invoiceHeaderPlaceholder = 2131165993;
    public static final int submitOrderPage_invoicePage_invoiceHeaderPage_title = 2131165994;
    public static final int submitOrderPage_invoicePage_invoiceTypePage_invoiceTypeCompany = 2131165995;
    public static final int submitOrderPage_invoicePage_invoiceTypePage_invoiceTypePersonal = 2131165996;
    public static final int submitOrderPage_invoicePage_invoiceTypePage_next = 2131165997;
    public static final int submitOrderPage_invoicePage_invoiceTypePage_title = 2131165998;
    public static final int submitOrderPage_paymentMethod = 2131165999;
    public static final int submitOrderPage_paymentMethodPage_title = 2131166000;
    public static final int submitOrderPage_productList = 2131166001;
    public static final int submitOrderPage_remarks = 2131166002;
    public static final int submitOrderPage_remarksPage_title = 2131166003;
    public static final int submitOrderPage_submitButtonTitle = 2131166004;
    public static final int submitOrderPage_title = 2131166005;
    public static final int submitOrderPage_totalPriceNotes = 2131166006;
    public static final int supportPage_title = 2131166007;
    /**
     * The time_ago_ values from 2131166008 to 2131166014 follow alphabetical order of the suffix,
     * not unit size. So months (2131166011) falls between minutes and seconds, and yesterday comes
     * last at 2131166014.
     */
    public static final int time_ago_days = 2131166008;
    public static final int time_ago_hours = 2131166009;
    public static final int time_ago_minutes = 2131166010;
    public static final int time_ago_months = 2131166011;
    public static final int time_ago_seconds = 2131166012;
    public static final int time_ago_years = 2131166013;
    public static final int time_ago_yesterday = 2131166014;
    public static final int tip_take_photo = 2131166015;
    /**
     * The static block gives the toast_address_ fields 2131166016 and 2131166017, right after
     * tip_take_photo at 2131166015.
     */
    public static final int toast_address_del_failed;
    public static final int toast_address_get_failed;
    public static final int tuesday = 2131166027;
    /**
     * The static block gives union_pay_type 2131166028. With alipay_pay_type at 2131165641 and
     * wechat_pay_type at 2131166031, the three pay type fields are not adjacent.
     */
    public static final int union_pay_type;
    /**
     * The weibo_ fields hold 2131166032 to 2131166034, the highest values in this class.
     */
    public static final int weibo_app_id = 2131166032;
    public static final int weibo_app_redirect_url = 2131166033;
    public static final int weibo_app_secret = 2131166034;

    static {
        // The block runs once, when the class is initialized, before any of these fields can be
        // read. Each assignment stands alone, so reordering lines changes no value. Dropping an
        // assignment or assigning a field twice fails to compile.
        account_expired = 2131165247;
        action_button_string = 2131165248;
        action_done = 2131165249;
        activity_add_address_add = 2131165257;
        activity_add_address_add_failed = 2131165258;
        activity_add_address_address = 2131165259;
        activity_add_address_confirm = 2131165261;
        activity_add_address_modify = 2131165263;
        activity_add_address_name = 2131165264;
        activity_add_address_set_default_failed = 2131165268;
        activity_add_address_tel = 2131165269;
        activity_add_address_update_failed = 2131165271;
        activity_address_default = 2131165272;
        activity_pay_fail = 2131165517;
        activity_pay_permission_required = 2131165519;
        activity_pay_price = 2131165520;
        activity_pay_success = 2131165521;
        activity_pay_title = 2131165522;
        activity_update_address_empty = 2131165627;
        activity_update_address_tel_error = 2131165628;
        activity_update_address_zone_error = 2131165629;
        address_del_dialog_cancel = 2131165638;
        address_del_dialog_confirm = 2131165639;
        address_del_dialog_message = 2131165640;
        alipay_pay_type = 2131165641;
        app_id = 2131165643;
        dialog_save_photo = 2131165676;
        dialog_save_success = 2131165677;
        error_image_not_exist = 2131165688;
        folder_all = 2131165698;
        login_toast_no_accout_module = 2131165778;
        media_image_text = 2131165784;
        // money_unit gets 2131165836, right after monday at 2131165835. The msg_ fields and
        // new_messge then jump to 2131165866, 2131165867 and 2131165870.
        money_unit = 2131165836;
        msg_amount_limit = 2131165866;
        msg_no_camera = 2131165867;
        new_messge = 2131165870;
        permission_dialog_cancel = 2131165885;
        permission_dialog_ok = 2131165886;
        permission_dialog_title = 2131165887;
        permission_rationale_write_storage = 2131165889;
        photo_unit = 2131165890;
        product_address_title = 2131165902;
        // rest_api_key gets 2131165947. That falls between reserveNowPage_telPlaceholder at
        // 2131165946 and the shoppingCartPage_ run starting at 2131165950.
        rest_api_key = 2131165947;
        toast_address_del_failed = 2131166016;
        toast_address_get_failed = 2131166017;
        union_pay_type = 2131166028;
        wechat_app_id = 2131166029;
        wechat_pay_type = 2131166031;
    }

}
