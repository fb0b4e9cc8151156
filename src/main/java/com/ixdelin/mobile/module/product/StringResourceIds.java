/*
 * Maps names to int string-resource ids and does nothing else: no method loads, formats or checks
 * text, and the class holds no mutable state, so no call order applies. Every field is a static
 * final int set from a literal, which makes it a compile-time constant. The compiler copies such
 * constants into each calling class, and they can serve as switch case labels. Declaration order
 * is not numeric order and the numbering has gaps, so code must name each id rather than derive
 * one from another by arithmetic.
 */
package com.ixdelin.mobile.module.product;

/**
 * String resource ids used by the product module.
 */

public final class StringResourceIds {
    /**
     * From here through abc_toolbar_collapse_description the values run 2131165184 to 2131165202,
     * rising by exactly one per field in source order. The next number, 2131165203, goes to
     * status_bar_notification_info_overflow further down, not to crop__cancel.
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
     * crop__cancel through crop__wait take 2131165204 to 2131165208. The double underscore is part
     * of each name as written, so references must spell it that way; a single-underscore spelling
     * is a different identifier and will not compile against this class.
     */
    public static final int crop__cancel = 2131165204;

    public static final int crop__done = 2131165205;

    public static final int crop__pick_error = 2131165206;

    public static final int crop__saving = 2131165207;

    public static final int crop__wait = 2131165208;

    /**
     * This field comes after the crop block but holds 2131165203, one below crop__cancel. A scan
     * in declaration order therefore does not yield ascending ids, so code that binary-searches or
     * range-checks these values has to sort them first.
     */
    public static final int status_bar_notification_info_overflow = 2131165203;

    /**
     * The day names mix capitalisation. Friday, Saturday, Sunday, Thursday and Wednesday are
     * 2131165242 to 2131165246 in alphabetical order. monday (2131165835) and tuesday (2131166027)
     * are lowercase and far away, so no base-plus-offset can reach all seven days.
     */
    public static final int Friday = 2131165242;

    public static final int Saturday = 2131165243;

    public static final int Sunday = 2131165244;

    public static final int Thursday = 2131165245;

    public static final int Wednesday = 2131165246;

    /**
     * account_expired, action_button_string and action_done hold 2131165247 to 2131165249. No
     * field in this class holds 2131165250 through 2131165256, so the next id jumps to 2131165257.
     */
    public static final int account_expired = 2131165247;

    public static final int action_button_string = 2131165248;

    public static final int action_done = 2131165249;

    /**
     * The address fields run without a gap from 2131165257 to 2131165274. Names that overlap still
     * get separate ids. For example, activity_add_address_default is 2131165262 and
     * activity_address_default is 2131165272, so comparing ids tells the two apart.
     */
    public static final int activity_add_address_add = 2131165257;

    public static final int activity_add_address_add_failed = 2131165258;

    public static final int activity_add_address_address = 2131165259;

    public static final int activity_add_address_address_hint = 2131165260;

    public static final int activity_add_address_confirm = 2131165261;

    public static final int activity_add_address_default = 2131165262;

    public static final int activity_add_address_modify = 2131165263;

    public static final int activity_add_address_name = 2131165264;

    public static final int activity_add_address_name_hint = 2131165265;

    public static final int activity_add_address_province = 2131165266;

    public static final int activity_add_address_save_confirm = 2131165267;

    public static final int activity_add_address_set_default_failed = 2131165268;

    public static final int activity_add_address_tel = 2131165269;

    public static final int activity_add_address_tel_hint = 2131165270;

    public static final int activity_add_address_update_failed = 2131165271;

    public static final int activity_address_default = 2131165272;

    public static final int activity_address_empty = 2131165273;

    public static final int activity_address_title = 2131165274;

    /**
     * The cart fields take 2131165299 to 2131165315, seventeen consecutive values. No field holds
     * 2131165275 through 2131165298, so the address block and the cart block are not adjacent in
     * number even though they are adjacent in source.
     */
    public static final int activity_cart_delete = 2131165299;

    public static final int activity_cart_dialog_message = 2131165300;

    public static final int activity_cart_empty_label = 2131165301;

    public static final int activity_cart_fav = 2131165302;

    public static final int activity_cart_no_more = 2131165303;

    public static final int activity_cart_not_support_integral = 2131165304;

    public static final int activity_cart_not_valid = 2131165305;

    public static final int activity_cart_select_all = 2131165306;

    public static final int activity_cart_title = 2131165307;

    public static final int activity_cart_to_main_page = 2131165308;

    public static final int activity_cart_to_pay = 2131165309;

    /**
     * The fail and success toast ids are neighbours (2131165310, 2131165311), but only by position
     * in the numbering. Code choosing between them on an outcome should reference each name
     * directly rather than add one to the failure id.
     */
    public static final int activity_cart_toast_fav_fail = 2131165310;

    public static final int activity_cart_toast_fav_success = 2131165311;

    public static final int activity_cart_toast_no_check = 2131165312;

    public static final int activity_cart_toolbar_edit = 2131165313;

    public static final int activity_cart_toolbar_edit_done = 2131165314;

    public static final int activity_cart_total_pay_label = 2131165315;

    /**
     * The comment, detail and dialog fields here run unbroken from 2131165333 to 2131165360.
     * activity_comment_confirm is the lowest value in that run and activity_dialog_title the
     * highest.
     */
    public static final int activity_comment_confirm = 2131165333;

    public static final int activity_comment_failed = 2131165334;

    public static final int activity_comment_hint = 2131165335;

    public static final int activity_comment_product_no = 2131165336;

    public static final int activity_comment_service = 2131165337;

    public static final int activity_comment_success = 2131165338;

    public static final int activity_comment_title = 2131165339;

    public static final int activity_detail_add_to_cart = 2131165340;

    public static final int activity_detail_already_fav = 2131165341;

    public static final int activity_detail_buy_now = 2131165342;

    public static final int activity_detail_cart = 2131165343;

    public static final int activity_detail_color = 2131165344;

    public static final int activity_detail_customer_service = 2131165345;

    public static final int activity_detail_fav = 2131165346;

    public static final int activity_detail_favor_failed = 2131165347;

    public static final int activity_detail_info = 2131165348;

    public static final int activity_detail_no_comment = 2131165349;

    public static final int activity_detail_no_description = 2131165350;

    public static final int activity_detail_quantity = 2131165351;

    public static final int activity_detail_review = 2131165352;

    /**
     * activity_detail_review is 2131165352 and activity_detail_review_count is 2131165353. They
     * are separate ids, and a count field being next to its label field is a fact of this
     * numbering only.
     */
    public static final int activity_detail_review_count = 2131165353;

    public static final int activity_detail_see_more_detail = 2131165354;

    public static final int activity_detail_see_more_review = 2131165355;

    public static final int activity_detail_serial_num = 2131165356;

    public static final int activity_detail_unfavor_failed = 2131165357;

    public static final int activity_detail_version = 2131165358;

    public static final int activity_dialog_done = 2131165359;

    public static final int activity_dialog_title = 2131165360;

    /**
     * The fourteen main-tab fields hold 2131165410 to 2131165423. Their alphabetical order matches
     * their numeric order, so activity_main_tab_account is the lowest and
     * activity_main_tab_support the highest (2131165410 + 13).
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
     * The order-list fields take 2131165430 to 2131165453, twenty-four values in a row.
     * activity_my_order_state_cancel (2131165439) and activity_my_order_state_canceled
     * (2131165440) differ by one letter in the name and by one in the value, so a typo between
     * them still compiles and silently selects the other entry.
     */
    public static final int activity_my_order_empty = 2131165430;

    public static final int activity_my_order_freight = 2131165431;

    public static final int activity_my_order_freight_label = 2131165432;

    public static final int activity_my_order_no = 2131165433;

    public static final int activity_my_order_order_pay = 2131165434;

    public static final int activity_my_order_order_time = 2131165435;

    public static final int activity_my_order_product_no = 2131165436;

    public static final int activity_my_order_product_pay = 2131165437;

    public static final int activity_my_order_product_price = 2131165438;

    public static final int activity_my_order_state_cancel = 2131165439;

    public static final int activity_my_order_state_canceled = 2131165440;

    public static final int activity_my_order_state_commented = 2131165441;

    public static final int activity_my_order_state_deliver = 2131165442;

    public static final int activity_my_order_state_delivered = 2131165443;

    public static final int activity_my_order_state_done = 2131165444;

    public static final int activity_my_order_state_need_pay = 2131165445;

    public static final int activity_my_order_summary_info = 2131165446;

    public static final int activity_my_order_title = 2131165447;

    public static final int activity_my_order_to_comment = 2131165448;

    public static final int activity_my_order_to_confirm = 2131165449;

    public static final int activity_my_order_to_pay = 2131165450;

    public static final int activity_my_order_total = 2131165451;

    public static final int activity_my_order_total_label = 2131165452;

    public static final int activity_my_order_vip = 2131165453;

    /**
     * The order-confirm fields run from 2131165465 to 2131165497 with no gap. The integral group
     * (hint, label, rule, rule_label, rule_toast) occupies 2131165474 to 2131165478. The three
     * toast_integral variants sit separately at 2131165494 to 2131165496.
     */
    public static final int activity_order_actual_pay = 2131165465;

    public static final int activity_order_confirm_commit = 2131165466;

    public static final int activity_order_confirm_committing = 2131165467;

    public static final int activity_order_confirm_common = 2131165468;

    public static final int activity_order_confirm_deliver_way = 2131165469;

    public static final int activity_order_confirm_dialog_title = 2131165470;

    public static final int activity_order_confirm_ems = 2131165471;

    public static final int activity_order_confirm_express = 2131165472;

    public static final int activity_order_confirm_free = 2131165473;

    public static final int activity_order_confirm_integral_hint = 2131165474;

    public static final int activity_order_confirm_integral_label = 2131165475;

    public static final int activity_order_confirm_integral_rule = 2131165476;

    public static final int activity_order_confirm_integral_rule_label = 2131165477;

    public static final int activity_order_confirm_integral_rule_toast = 2131165478;

    public static final int activity_order_confirm_list = 2131165479;

    public static final int activity_order_confirm_no_address = 2131165480;

    public static final int activity_order_confirm_no_pay_chose = 2131165481;

    public static final int activity_order_confirm_pay = 2131165482;

    public static final int activity_order_confirm_pay_choose = 2131165483;

    public static final int activity_order_confirm_pay_no_pay = 2131165484;

    public static final int activity_order_confirm_pay_online = 2131165485;

    public static final int activity_order_confirm_pay_reach = 2131165486;

    public static final int activity_order_confirm_product_money = 2131165487;

    public static final int activity_order_confirm_real_price = 2131165488;

    public static final int activity_order_confirm_receipt = 2131165489;

    public static final int activity_order_confirm_receipt_hint = 2131165490;

    public static final int activity_order_confirm_remarks = 2131165491;

    public static final int activity_order_confirm_remarks_hint = 2131165492;

    public static final int activity_order_confirm_title = 2131165493;

    public static final int activity_order_confirm_toast_integral = 2131165494;

    public static final int activity_order_confirm_toast_integral_exclude = 2131165495;

    public static final int activity_order_confirm_toast_integral_not_enough = 2131165496;

    public static final int activity_order_confirm_total_price = 2131165497;

    /**
     * activity_order_detail_deliver_type is 2131165498 and the next field,
     * activity_order_detail_no_string, is 2131165500. No field here holds 2131165499, so the
     * order-detail group is not one contiguous range.
     */
    public static final int activity_order_detail_deliver_type = 2131165498;

    public static final int activity_order_detail_no_string = 2131165500;

    public static final int activity_order_detail_order_time = 2131165501;

    public static final int activity_order_detail_pay_online = 2131165502;

    /**
     * pay_type_0, pay_type_1 and pay_type_2 hold 2131165503, 2131165504 and 2131165505. Adding a
     * suffix number to the pay_type_0 value currently lands on the matching field, but nothing in
     * the class enforces that layout, so naming each field is the only form that stays correct if
     * values change.
     */
    public static final int activity_order_detail_pay_type_0 = 2131165503;

    public static final int activity_order_detail_pay_type_1 = 2131165504;

    public static final int activity_order_detail_pay_type_2 = 2131165505;

    public static final int activity_order_detail_receipt_content = 2131165506;

    public static final int activity_order_detail_receipt_heading = 2131165507;

    public static final int activity_order_detail_receipt_type = 2131165508;

    public static final int activity_order_detail_receive_address = 2131165509;

    public static final int activity_order_detail_receive_user = 2131165510;

    public static final int activity_order_detail_remarks = 2131165511;

    public static final int activity_order_detail_title = 2131165512;

    public static final int activity_order_discard = 2131165513;

    public static final int activity_order_integral_discard = 2131165514;

    /**
     * The payment fields take 2131165515 to 2131165523 in alphabetical order, with alipay first
     * and wechat last. Nothing between activity_order_integral_discard (2131165514) and
     * activity_pay_alipay is skipped.
     */
    public static final int activity_pay_alipay = 2131165515;

    public static final int activity_pay_confirm = 2131165516;

    public static final int activity_pay_fail = 2131165517;

    public static final int activity_pay_not_support_wechat = 2131165518;

    public static final int activity_pay_permission_required = 2131165519;

    public static final int activity_pay_price = 2131165520;

    public static final int activity_pay_success = 2131165521;

    public static final int activity_pay_title = 2131165522;

    public static final int activity_pay_wechat = 2131165523;

    /**
     * The product-detail fields run 2131165539 to 2131165550. activity_product_detail_unit
     * (2131165549) and activity_product_detail_unit_origin (2131165550) are distinct ids despite
     * sharing a prefix.
     */
    public static final int activity_product_all_type_title = 2131165539;

    public static final int activity_product_detail_already_in_cart = 2131165540;

    public static final int activity_product_detail_choice_title = 2131165541;

    public static final int activity_product_detail_deliver = 2131165542;

    public static final int activity_product_detail_deliver_fee = 2131165543;

    public static final int activity_product_detail_need_sign_in = 2131165544;

    public static final int activity_product_detail_price = 2131165545;

    public static final int activity_product_detail_services = 2131165546;

    public static final int activity_product_detail_stock = 2131165547;

    public static final int activity_product_detail_title = 2131165548;

    public static final int activity_product_detail_unit = 2131165549;

    public static final int activity_product_detail_unit_origin = 2131165550;

    /**
     * The review fields hold 2131165596 to 2131165599, and the search fields continue straight on
     * from 2131165600 to 2131165614. activity_review_greate is spelled as shown, and references
     * must match that spelling.
     */
    public static final int activity_review_bad = 2131165596;

    public static final int activity_review_greate = 2131165597;

    public static final int activity_review_normal = 2131165598;

    public static final int activity_review_title = 2131165599;

    public static final int activity_search_clear = 2131165600;

    public static final int activity_search_empty = 2131165601;

    public static final int activity_search_hint = 2131165602;

    public static final int activity_search_history = 2131165603;

    public static final int activity_search_history_no_data = 2131165604;

    public static final int activity_search_screen_ok = 2131165605;

    public static final int activity_search_screen_reset = 2131165606;

    public static final int activity_search_sort = 2131165607;

    /**
     * The six sort fields pair a key with a direction, each pair being consecutive (begin_time
     * down 2131165608, up 2131165609; price 2131165610 and 2131165611; sell 2131165612 and
     * 2131165613). Down always comes one below up only within this block as written.
     */
    public static final int activity_search_sort_begin_time_down = 2131165608;

    public static final int activity_search_sort_begin_time_up = 2131165609;

    public static final int activity_search_sort_price_down = 2131165610;

    public static final int activity_search_sort_price_up = 2131165611;

    public static final int activity_search_sort_sell_down = 2131165612;

    public static final int activity_search_sort_sell_up = 2131165613;

    public static final int activity_search_tag_empty = 2131165614;

    /**
     * activity_spec_title and the three activity_update_address fields occupy 2131165626 to
     * 2131165629. No field holds 2131165615 through 2131165625.
     */
    public static final int activity_spec_title = 2131165626;

    public static final int activity_update_address_empty = 2131165627;

    public static final int activity_update_address_tel_error = 2131165628;

    public static final int activity_update_address_zone_error = 2131165629;

    /**
     * The address-delete dialog fields and alipay_pay_type take 2131165638 to 2131165641. app_id
     * then skips to 2131165643, and app_name skips again to 2131165647, so small gaps occur even
     * inside one alphabetical run.
     */
    public static final int address_del_dialog_cancel = 2131165638;

    public static final int address_del_dialog_confirm = 2131165639;

    public static final int address_del_dialog_message = 2131165640;

    public static final int alipay_pay_type = 2131165641;

    /**
     * Like every field here, app_id stores only an int id (2131165643); the text it refers to is
     * not in this class and has to be fetched with this id.
     */
    public static final int app_id = 2131165643;

    public static final int app_name = 2131165647;

    public static final int appbar_scrolling_view_behavior = 2131165648;

    public static final int bottom_sheet_behavior = 2131165649;

    /**
     * Several generic button ids coexist: cancel 2131165650, confirm 2131165663, dialog_cancel
     * 2131165665, dialog_confirm 2131165669 and dialog_ok 2131165670. Each is its own id, so
     * swapping one for another changes which entry is looked up even if two entries happen to hold
     * the same text.
     */
    public static final int cancel = 2131165650;

    public static final int cart_total_pay = 2131165651;

    public static final int character_counter_pattern = 2131165652;

    /**
     * camelCase page-style names such as choosePayWayPage_payButtonText live beside snake_case
     * names in one numeric range (2131165653 to 2131165655 here). productDetailPage_title
     * (2131165901) and activity_product_detail_title (2131165548) are therefore separate ids with
     * no link between them.
     */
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

    public static final int confirm = 2131165663;

    public static final int copyright_content = 2131165664;

    public static final int dialog_cancel = 2131165665;

    public static final int dialog_cart_delete_confirm_cancel = 2131165666;

    public static final int dialog_cart_delete_confirm_notice = 2131165667;

    public static final int dialog_cart_delete_confirm_sure = 2131165668;

    public static final int dialog_confirm = 2131165669;

    public static final int dialog_ok = 2131165670;

    public static final int dialog_order_handling = 2131165671;

    public static final int dialog_product_toolbar = 2131165672;

    public static final int dialog_report_hint = 2131165673;

    public static final int dialog_report_success = 2131165674;

    public static final int dialog_report_title = 2131165675;

    public static final int dialog_save_photo = 2131165676;

    public static final int dialog_save_success = 2131165677;

    /**
     * The coupon fields run 2131165678 to 2131165686. The seven detail-page entries come first,
     * followed by discountCoupon_lifespan and discountCoupon_title.
     */
    public static final int discountCouponDetailPage_detailedDescription = 2131165678;

    public static final int discountCouponDetailPage_lifespan = 2131165679;

    public static final int discountCouponDetailPage_originalPrice = 2131165680;

    public static final int discountCouponDetailPage_overdue = 2131165681;

    public static final int discountCouponDetailPage_price = 2131165682;

    public static final int discountCouponDetailPage_title = 2131165683;

    public static final int discountCouponDetailPage_useCoupon = 2131165684;

    public static final int discountCoupon_lifespan = 2131165685;

    public static final int discountCoupon_title = 2131165686;

    public static final int empty = 2131165687;

    public static final int error_image_not_exist = 2131165688;

    public static final int error_no_permission = 2131165689;

    /**
     * Gaps widen here: folder_all is 2131165698, fragment_review_no_more_data is 2131165764 and
     * friend_title is 2131165770. No field holds any value strictly between those three.
     */
    public static final int folder_all = 2131165698;

    public static final int fragment_review_no_more_data = 2131165764;

    public static final int friend_title = 2131165770;

    /**
     * The login fields and login_toast_no_accout_module hold 2131165771 to 2131165778. The
     * spelling accout is part of the field name and must be used as is.
     */
    public static final int loginPage_requestValidationCode = 2131165771;

    public static final int loginPage_telNumber = 2131165772;

    public static final int loginPage_telNumberPlaceholder = 2131165773;

    public static final int loginPage_title = 2131165774;

    public static final int loginPage_validateAndLogin = 2131165775;

    public static final int loginPage_validationCode = 2131165776;

    public static final int loginPage_validationCodePlaceholder = 2131165777;

    public static final int login_toast_no_accout_module = 2131165778;

    public static final int mcommon_activity_address_add = 2131165783;

    public static final int media_image_text = 2131165784;

    public static final int membershipPage_avatar = 2131165785;

    public static final int membershipPage_credits = 2131165786;

    public static final int membershipPage_nickname = 2131165787;

    public static final int membershipPage_title = 2131165788;

    /**
     * The module fields come in triples of full_activity_class_name, full_fragment_class_name and
     * name, each triple three consecutive values. For example, account is 2131165789, 2131165790
     * and 2131165791, and cart is 2131165792 to 2131165794. Each field holds an int id, not a
     * class name.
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

    public static final int module_im_full_activity_class_name = 2131165816;

    public static final int module_im_full_fragment_class_name = 2131165817;

    public static final int module_im_name = 2131165818;

    /**
     * module_name (2131165819) breaks the triple pattern: it sits between module_im_name
     * (2131165818) and module_order_full_activity_class_name (2131165820). A loop stepping by
     * three from the first module id would fall out of step after the im triple.
     */
    public static final int module_name = 2131165819;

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

    public static final int monday = 2131165835;

    public static final int money_unit = 2131165836;

    /**
     * The morder fields take 2131165847 to 2131165852, then morder_to_sign_in jumps to 2131165859.
     * No field holds 2131165853 through 2131165858.
     */
    public static final int morder_buy_again = 2131165847;

    public static final int morder_cancel_order = 2131165848;

    public static final int morder_delete_order = 2131165849;

    public static final int morder_need_sign_in = 2131165850;

    public static final int morder_received_confirm = 2131165851;

    public static final int morder_review_order = 2131165852;

    public static final int morder_to_sign_in = 2131165859;

    /**
     * The mproduct detail fields run 2131165860 to 2131165865, followed by msg_amount_limit and
     * msg_no_camera at 2131165866 and 2131165867.
     */
    public static final int mproduct_activity_detail_address_choose = 2131165860;

    public static final int mproduct_activity_detail_address_choose_deliver = 2131165861;

    public static final int mproduct_activity_detail_address_choose_label = 2131165862;

    public static final int mproduct_activity_detail_close = 2131165863;

    public static final int mproduct_activity_detail_service_title = 2131165864;

    public static final int mproduct_activity_detail_size_choose = 2131165865;

    public static final int msg_amount_limit = 2131165866;

    public static final int msg_no_camera = 2131165867;

    public static final int new_messge = 2131165870;

    /**
     * orderDetailPage and orderListPage both define commentButtonTitle, confirmReceival,
     * paymentButtonTitle and title under different ids, for example 2131165871 and 2131165875 for
     * the comment buttons. Detail screens and list screens therefore reference separate entries.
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

    public static final int permission_dialog_cancel = 2131165885;

    public static final int permission_dialog_ok = 2131165886;

    public static final int permission_dialog_title = 2131165887;

    public static final int permission_rationale = 2131165888;

    public static final int permission_rationale_write_storage = 2131165889;

    public static final int photo_unit = 2131165890;

    public static final int preview = 2131165891;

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

    public static final int product_address_title = 2131165902;

    public static final int product_comment_count = 2131165903;

    public static final int product_no_comment = 2131165904;

    public static final int product_no_stock = 2131165905;

    public static final int product_price = 2131165906;

    public static final int product_sell_count = 2131165907;

    /**
     * The four product_subscript fields hold 2131165908 to 2131165911 in alphabetical order: hot,
     * panic, recommend and special.
     */
    public static final int product_subscript_hot = 2131165908;

    public static final int product_subscript_panic = 2131165909;

    public static final int product_subscript_recommend = 2131165910;

    public static final int product_subscript_special = 2131165911;

    public static final int qq_app_id = 2131165912;

    public static final int receipt_dialog_cancel = 2131165913;

    public static final int receipt_dialog_confirm = 2131165914;

    /**
     * receipt_dialog_content1 to content3 are 2131165915 to 2131165917, and receipt_dialog_type1
     * and type2 are 2131165925 and 2131165926. The suffix digit matches the offset from the first
     * field of each group, but nothing in the class enforces that correspondence.
     */
    public static final int receipt_dialog_content1 = 2131165915;

    public static final int receipt_dialog_content2 = 2131165916;

    public static final int receipt_dialog_content3 = 2131165917;

    public static final int receipt_dialog_content_default = 2131165918;

    public static final int receipt_dialog_content_hint = 2131165919;

    public static final int receipt_dialog_content_title = 2131165920;

    public static final int receipt_dialog_forward = 2131165921;

    public static final int receipt_dialog_heading_hint = 2131165922;

    public static final int receipt_dialog_heading_title = 2131165923;

    public static final int receipt_dialog_next = 2131165924;

    public static final int receipt_dialog_type1 = 2131165925;

    public static final int receipt_dialog_type2 = 2131165926;

    public static final int receipt_dialog_type_title = 2131165927;

    public static final int remarks_dialog_hint = 2131165928;

    public static final int remarks_dialog_title = 2131165929;

    /**
     * The reservation and reserveNowPage fields run 2131165930 to 2131165946.
     * reservationDetailPage_deposit (2131165933) and reservation_deposit (2131165937) are distinct
     * ids.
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

    /**
     * rest_api_key holds only an int id (2131165947); the value it points to is kept outside this
     * class.
     */
    public static final int rest_api_key = 2131165947;

    public static final int server_error = 2131165948;

    public static final int server_error_no_pay_module = 2131165949;

    public static final int shoppingCartPage_checkIn = 2131165950;

    public static final int shoppingCartPage_done = 2131165951;

    public static final int shoppingCartPage_editButtonTitle = 2131165952;

    public static final int shoppingCartPage_emptyShoppingCartNotes = 2131165953;

    public static final int shoppingCartPage_goToHomePage = 2131165954;

    public static final int shoppingCartPage_title = 2131165955;

    public static final int shoppingCartPage_totalPriceNotes = 2131165956;

    public static final int show_name_in_member_module = 2131165957;

    public static final int square_title = 2131165958;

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

    /**
     * The submitOrderPage fields, including the nested addressPage and invoicePage names, run
     * 2131165972 to 2131166006 with no gap. Their numeric order follows the alphabetical order of
     * the full names, not the order in which a screen might show them.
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
     * The seven time_ago fields hold 2131166008 to 2131166014: days, hours, minutes, months,
     * seconds, years and yesterday. That is alphabetical order, not the order of unit size.
     */
    public static final int time_ago_days = 2131166008;

    public static final int time_ago_hours = 2131166009;

    public static final int time_ago_minutes = 2131166010;

    public static final int time_ago_months = 2131166011;

    public static final int time_ago_seconds = 2131166012;

    public static final int time_ago_years = 2131166013;

    public static final int time_ago_yesterday = 2131166014;

    public static final int tip_take_photo = 2131166015;

    public static final int toast_address_del_failed = 2131166016;

    public static final int toast_address_get_failed = 2131166017;

    /**
     * toast_get_order_error is 2131166020 and directly follows toast_address_get_failed at
     * 2131166017. No field holds 2131166018 or 2131166019.
     */
    public static final int toast_get_order_error = 2131166020;

    public static final int toast_load_more = 2131166021;

    public static final int toast_no_more = 2131166022;

    public static final int toast_submit_comment_error = 2131166023;

    public static final int toast_submit_order_error = 2131166024;

    public static final int toast_update_order_error = 2131166025;

    public static final int toast_update_order_success = 2131166026;

    public static final int tuesday = 2131166027;

    public static final int union_pay_type = 2131166028;

    /**
     * The wechat and weibo fields store ids (2131166029 to 2131166034), not the id or secret
     * values themselves. weibo_app_secret, at 2131166034, is the largest value in the class. That
     * leaves 16317613 below Integer.MAX_VALUE (2147483647), so arithmetic on these ids overflows
     * int once an offset exceeds that.
     */
    public static final int wechat_app_id = 2131166029;

    public static final int wechat_app_secret = 2131166030;

    public static final int wechat_pay_type = 2131166031;

    public static final int weibo_app_id = 2131166032;

    public static final int weibo_app_redirect_url = 2131166033;

    public static final int weibo_app_secret = 2131166034;
}
