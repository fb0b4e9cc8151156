/*
 * Gives names to int values so that other code can refer to a name instead of a raw number; the
 * class has no methods, no instances in use and no state beyond these fields. Every field is
 * public static final int with a literal initializer, so each is a compile-time constant: javac
 * copies the number into any class that reads it, and that read does not load or initialize this
 * class. The values lie between 2131165184 and 2131166034. Apart from a low run from 184 to 208,
 * they rise in the same case-sensitive order as the field names.
 */
package com.ixdelin.mobile.module.account;

/**
 * Final means no subclass can add to or shadow these fields, and every member is static, so code
 * reads them as StringResourceIds.name with no instance. Because callers hold copies of the
 * numbers, editing a literal here does not change classes that are already compiled until they are
 * rebuilt against the new value.
 */
public final class StringResourceIds {
    /**
     * Capitalised names sort before lowercase ones because uppercase letters have lower character
     * codes, so these five come first with values 242 to 246. Java names are case-sensitive, which
     * makes the lowercase monday and tuesday further down separate fields from this group; code
     * that writes Monday or Tuesday will not compile.
     */
    public static final int Friday = 2131165242;
    /**
     * Treat these numbers as keys, not as quantities to combine. Each is close to the int limit,
     * so adding two overflows: Friday + Saturday is 2131165242 + 2131165243 = 4262330485, which
     * wraps to -32636811 in int arithmetic.
     */
    public static final int Saturday = 2131165243;
    public static final int Sunday = 2131165244;
    public static final int Thursday = 2131165245;
    public static final int Wednesday = 2131165246;
    /**
     * The abc_ fields hold the lowest values, 2131165184 to 2131165202, even though they are
     * listed after Friday at 242. Together with status_bar_notification_info_overflow at 203 and
     * the crop__ fields at 204 to 208, they form one unbroken run of 25 values. No field here
     * takes a value from 209 to 241, a gap of 33 numbers, before Friday.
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
     * account_expired is 2131165247, one past Wednesday at 246. This is where the main run starts:
     * from here to the end of the file, values rise in step with the alphabetical order of the
     * names, apart from the low fields noted above.
     */
    public static final int account_expired = 2131165247;
    /**
     * Because each field is a constant expression, it can be used as a switch case label. Two
     * labels in one switch that resolve to the same number are a compile error, so a maintainer
     * who reuses a value here will find the clash only where both constants meet in one switch.
     */
    public static final int action_button_string = 2131165248;
    public static final int action_done = 2131165249;
    public static final int activity_about_company = 2131165250;
    public static final int activity_about_disclaimer = 2131165251;
    public static final int activity_about_service = 2131165252;
    public static final int activity_about_title = 2131165253;
    public static final int activity_about_version = 2131165254;
    public static final int activity_account_secure_phone = 2131165255;
    public static final int activity_account_secure_title = 2131165256;
    public static final int activity_add_address_add = 2131165257;
    public static final int activity_add_address_add_failed = 2131165258;
    public static final int activity_add_address_address = 2131165259;
    public static final int activity_add_address_address_hint = 2131165260;
    public static final int activity_add_address_confirm = 2131165261;
    /**
     * Java does not require distinct values across fields. Giving a new field a number that is
     * already taken compiles here, and the clash shows up only where the two values are told
     * apart, such as switch labels or map keys.
     */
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
     * The 24 balance_detail fields use the consecutive values 2131165275 to 2131165298 with no
     * gaps. A field added inside this block could not take a free number between its neighbours,
     * because none is left.
     */
    public static final int activity_balance_detail_alipay = 2131165275;
    public static final int activity_balance_detail_balance_fail = 2131165276;
    public static final int activity_balance_detail_balance_fail_success = 2131165277;
    public static final int activity_balance_detail_balance_in = 2131165278;
    public static final int activity_balance_detail_balance_out = 2131165279;
    public static final int activity_balance_detail_balance_out_progress = 2131165280;
    public static final int activity_balance_detail_balance_pass = 2131165281;
    public static final int activity_balance_detail_balance_pass_success = 2131165282;
    public static final int activity_balance_detail_balance_reason = 2131165283;
    public static final int activity_balance_detail_balance_time = 2131165284;
    public static final int activity_balance_detail_balance_wait = 2131165285;
    public static final int activity_balance_detail_channel_title = 2131165286;
    public static final int activity_balance_detail_integral_in = 2131165287;
    public static final int activity_balance_detail_money_title = 2131165288;
    public static final int activity_balance_detail_order_no_title = 2131165289;
    public static final int activity_balance_detail_other = 2131165290;
    public static final int activity_balance_detail_purchase_out = 2131165291;
    public static final int activity_balance_detail_refund = 2131165292;
    public static final int activity_balance_detail_remain_title = 2131165293;
    public static final int activity_balance_detail_time_title = 2131165294;
    public static final int activity_balance_detail_title = 2131165295;
    public static final int activity_balance_detail_type_title = 2131165296;
    public static final int activity_balance_detail_union = 2131165297;
    public static final int activity_balance_detail_wechat = 2131165298;
    /**
     * The values jump from 2131165298 on the previous line to 2131165316 here, so the 17 numbers
     * from 299 to 315 belong to no field in this class.
     */
    public static final int activity_change_phone_btn_title = 2131165316;
    public static final int activity_change_phone_code_hint_text = 2131165317;
    public static final int activity_change_phone_code_next = 2131165318;
    public static final int activity_change_phone_code_retry = 2131165319;
    public static final int activity_change_phone_code_tip = 2131165320;
    public static final int activity_change_phone_code_title = 2131165321;
    public static final int activity_change_phone_current = 2131165322;
    public static final int activity_change_phone_tips = 2131165323;
    public static final int activity_change_phone_title = 2131165324;
    public static final int activity_change_pwd_hint_new = 2131165325;
    public static final int activity_change_pwd_hint_prev = 2131165326;
    public static final int activity_change_pwd_new_pwd = 2131165327;
    public static final int activity_change_pwd_prev_pwd = 2131165328;
    public static final int activity_change_pwd_same_as_old_pwd = 2131165329;
    public static final int activity_change_pwd_submit = 2131165330;
    public static final int activity_change_pwd_success_toast = 2131165331;
    public static final int activity_change_pwd_title = 2131165332;
    /**
     * The value skips from 2131165332 to 2131165359, leaving the 26 numbers from 333 to 358
     * unassigned here. Position in the list therefore shows only name order, not how far apart two
     * values are.
     */
    public static final int activity_dialog_done = 2131165359;
    public static final int activity_dialog_title = 2131165360;
    public static final int activity_distribution = 2131165361;
    public static final int activity_distribution_all = 2131165362;
    public static final int activity_distribution_get_failed = 2131165363;
    public static final int activity_distribution_unit = 2131165364;
    public static final int activity_exchange_point_done = 2131165365;
    public static final int activity_exchange_points_amount_hint = 2131165366;
    public static final int activity_exchange_points_current_exchange_info = 2131165367;
    public static final int activity_exchange_points_done_title = 2131165368;
    public static final int activity_exchange_points_exchange = 2131165369;
    public static final int activity_exchange_points_failed = 2131165370;
    public static final int activity_exchange_points_success = 2131165371;
    public static final int activity_exchange_points_title = 2131165372;
    public static final int activity_exchange_points_toast = 2131165373;
    public static final int activity_exchange_points_units = 2131165374;
    /**
     * After activity_exchange_points_units at 2131165374, the next value is 2131165384, which
     * leaves the nine numbers from 375 to 383 unassigned.
     */
    public static final int activity_favor = 2131165384;
    public static final int activity_favor_no_data = 2131165385;
    public static final int activity_favor_no_more_data = 2131165386;
    public static final int activity_fetch_max_money = 2131165387;
    public static final int activity_fetch_money_card_info = 2131165388;
    public static final int activity_fetch_money_card_no_hint = 2131165389;
    public static final int activity_fetch_money_card_no_title = 2131165390;
    public static final int activity_fetch_money_confirm_error = 2131165391;
    public static final int activity_fetch_money_name_hint = 2131165392;
    public static final int activity_fetch_money_name_title = 2131165393;
    public static final int activity_fetch_money_no_hint = 2131165394;
    public static final int activity_fetch_money_no_title = 2131165395;
    public static final int activity_fetch_money_post_error = 2131165396;
    public static final int activity_fetch_money_post_success = 2131165397;
    public static final int activity_fetch_money_title = 2131165398;
    public static final int activity_fill_money_confirm = 2131165399;
    public static final int activity_fill_money_confirm_error = 2131165400;
    public static final int activity_fill_money_no_hint = 2131165401;
    public static final int activity_fill_money_no_title = 2131165402;
    public static final int activity_fill_money_order_subject = 2131165403;
    public static final int activity_fill_money_pay_channel = 2131165404;
    public static final int activity_fill_money_permission_required = 2131165405;
    public static final int activity_fill_money_title = 2131165406;
    public static final int activity_forget_password_next = 2131165407;
    public static final int activity_forget_password_tel = 2131165408;
    public static final int activity_forget_password_title = 2131165409;
    /**
     * The 14 activity_main_tab_ fields take 2131165410 to 2131165423 with no gaps, and the block
     * follows directly from activity_forget_password_title at 409.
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
    public static final int activity_my_balance_current_remain = 2131165424;
    public static final int activity_my_balance_detail = 2131165425;
    public static final int activity_my_balance_in = 2131165426;
    public static final int activity_my_balance_out = 2131165427;
    public static final int activity_my_balance_remain = 2131165428;
    public static final int activity_my_balance_title = 2131165429;
    /**
     * The value jumps from 2131165429 to 2131165454, so the 24 numbers from 430 to 453 are taken
     * by no field here.
     */
    public static final int activity_my_points_current_points = 2131165454;
    public static final int activity_my_points_describe = 2131165455;
    public static final int activity_my_points_detail = 2131165456;
    public static final int activity_my_points_exchange_points = 2131165457;
    public static final int activity_my_points_sign = 2131165458;
    public static final int activity_my_points_signed = 2131165459;
    public static final int activity_my_points_title = 2131165460;
    public static final int activity_my_points_units = 2131165461;
    public static final int activity_new_phone_hint = 2131165462;
    public static final int activity_new_phone_no_same_error = 2131165463;
    public static final int activity_new_phone_tip = 2131165464;
    /**
     * The largest gap in the main run is here: from activity_new_phone_tip at 2131165464 to
     * 2131165515, which skips the 50 numbers from 465 to 514.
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
    public static final int activity_points_detail_balance_exchange = 2131165524;
    public static final int activity_points_detail_be_recommended_bonus = 2131165525;
    public static final int activity_points_detail_be_shang = 2131165526;
    public static final int activity_points_detail_comment = 2131165527;
    public static final int activity_points_detail_distribution = 2131165528;
    public static final int activity_points_detail_encourage = 2131165529;
    public static final int activity_points_detail_no_more_data = 2131165530;
    public static final int activity_points_detail_point_exchange = 2131165531;
    public static final int activity_points_detail_purchase = 2131165532;
    public static final int activity_points_detail_recommend_bonus = 2131165533;
    public static final int activity_points_detail_register_bonus = 2131165534;
    public static final int activity_points_detail_shang = 2131165535;
    public static final int activity_points_detail_sign_dailies = 2131165536;
    public static final int activity_points_detail_sign_daily = 2131165537;
    public static final int activity_points_detail_title = 2131165538;
    /**
     * The value jumps from 2131165538 to 2131165551, leaving the 12 numbers from 539 to 550
     * unassigned in this class.
     */
    public static final int activity_register_agreement = 2131165551;
    public static final int activity_register_apply_now = 2131165552;
    public static final int activity_register_custom_attr = 2131165553;
    public static final int activity_register_custom_attr_input = 2131165554;
    public static final int activity_register_custom_attr_must = 2131165555;
    public static final int activity_register_custom_attr_must_input = 2131165556;
    public static final int activity_register_get_verify_code = 2131165557;
    public static final int activity_register_notice = 2131165558;
    public static final int activity_register_now = 2131165559;
    public static final int activity_register_password_hint = 2131165560;
    public static final int activity_register_tel_hint = 2131165561;
    public static final int activity_register_title = 2131165562;
    public static final int activity_register_verify_hint = 2131165563;
    public static final int activity_require_info_next = 2131165564;
    public static final int activity_require_info_title = 2131165565;
    public static final int activity_reserve_no_data = 2131165566;
    public static final int activity_reserve_no_more_data = 2131165567;
    public static final int activity_reserve_order = 2131165568;
    public static final int activity_reserve_order_cancel = 2131165569;
    public static final int activity_reserve_order_contact_name = 2131165570;
    /**
     * The _0 and _1 suffixed pairs here and at range_0 and range_1 happen to differ by exactly
     * one, for example 2131165578 and 2131165579. This holds only for the literals as written;
     * nothing in the class ties the two values together.
     */
    public static final int activity_reserve_order_contact_remark_0 = 2131165571;
    public static final int activity_reserve_order_contact_remark_1 = 2131165572;
    public static final int activity_reserve_order_contact_restate = 2131165573;
    public static final int activity_reserve_order_contact_tel = 2131165574;
    public static final int activity_reserve_order_detail = 2131165575;
    public static final int activity_reserve_order_payed = 2131165576;
    public static final int activity_reserve_order_price = 2131165577;
    public static final int activity_reserve_order_range_0 = 2131165578;
    public static final int activity_reserve_order_range_1 = 2131165579;
    public static final int activity_reserve_order_reserved = 2131165580;
    public static final int activity_reserve_order_state_commented = 2131165581;
    public static final int activity_reserve_order_state_delivered = 2131165582;
    public static final int activity_reserve_order_state_delivery = 2131165583;
    public static final int activity_reserve_order_state_merchant_cancel_order = 2131165584;
    public static final int activity_reserve_order_state_need_pay = 2131165585;
    public static final int activity_reserve_order_state_user_cancel_order = 2131165586;
    public static final int activity_reserve_order_store = 2131165587;
    public static final int activity_reserve_order_time = 2131165588;
    public static final int activity_reserve_order_to_pay = 2131165589;
    public static final int activity_reserve_order_wait_pay = 2131165590;
    public static final int activity_reset_password_confirm = 2131165591;
    public static final int activity_reset_password_failed = 2131165592;
    public static final int activity_reset_password_repeat = 2131165593;
    public static final int activity_reset_password_success = 2131165594;
    public static final int activity_reset_password_title = 2131165595;
    /**
     * The value skips from 2131165595 to 2131165615, leaving the 19 numbers from 596 to 614
     * unassigned.
     */
    public static final int activity_setting_item_about = 2131165615;
    public static final int activity_setting_item_comment = 2131165616;
    public static final int activity_setting_item_logout = 2131165617;
    public static final int activity_setting_item_secure = 2131165618;
    public static final int activity_setting_item_support = 2131165619;
    public static final int activity_setting_item_version = 2131165620;
    public static final int activity_setting_market = 2131165621;
    public static final int activity_setting_title = 2131165622;
    public static final int activity_signature_confirm = 2131165623;
    public static final int activity_signature_hint = 2131165624;
    public static final int activity_signature_title = 2131165625;
    /**
     * Only one number is skipped here: activity_signature_title is 2131165625 and this field is
     * 2131165627, so 626 belongs to no field.
     */
    public static final int activity_update_address_empty = 2131165627;
    public static final int activity_update_address_tel_error = 2131165628;
    public static final int activity_update_address_zone_error = 2131165629;
    public static final int activity_user_info_level_info = 2131165630;
    public static final int activity_user_info_signature = 2131165631;
    public static final int activity_user_info_title = 2131165632;
    public static final int activity_vip = 2131165633;
    public static final int activity_vip_get_failed = 2131165634;
    public static final int activity_vip_no = 2131165635;
    public static final int activity_vip_notice = 2131165636;
    public static final int activity_vip_refresh_failed = 2131165637;
    /**
     * The three address_del_dialog_ fields, at 638 to 640, continue directly from the
     * activity_vip_ block that ends at 637.
     */
    public static final int address_del_dialog_cancel = 2131165638;
    public static final int address_del_dialog_confirm = 2131165639;
    public static final int address_del_dialog_message = 2131165640;
    public static final int alipay_pay_type = 2131165641;
    /**
     * Like every field in this class, app_id holds only an int, 2131165643, and not the text it is
     * paired with. Any string must be looked up elsewhere using this number. The value also skips
     * 642 after alipay_pay_type at 641, and then skips 644 to 646 before app_name at 647.
     */
    public static final int app_id = 2131165643;
    public static final int app_name = 2131165647;
    /**
     * After bottom_sheet_behavior at 2131165649, the next value is character_counter_pattern at
     * 652, so 650 and 651 are unassigned.
     */
    public static final int appbar_scrolling_view_behavior = 2131165648;
    public static final int bottom_sheet_behavior = 2131165649;
    public static final int character_counter_pattern = 2131165652;
    /**
     * choosePayWayPage_ sorts before choose_store_title because the character P (0x50) is lower
     * than the underscore (0x5F), and the values follow that order: 653 to 655, then 656.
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
    public static final int copyright_content = 2131165664;
    /**
     * Although these crop__ fields are listed among the c names, their values, 2131165204 to
     * 2131165208, belong to the low run that begins with the abc_ fields. Their neighbours in the
     * list are 664 and 665.
     */
    public static final int crop__cancel = 2131165204;
    public static final int crop__done = 2131165205;
    public static final int crop__pick_error = 2131165206;
    public static final int crop__saving = 2131165207;
    public static final int crop__wait = 2131165208;
    /**
     * The dialog_ fields are not consecutive. dialog_cancel is 665, dialog_confirm is 669
     * (skipping 666 to 668), dialog_order_handling is 671 (skipping 670), and dialog_report_hint
     * is 673 (skipping 672).
     */
    public static final int dialog_cancel = 2131165665;
    public static final int dialog_confirm = 2131165669;
    public static final int dialog_order_handling = 2131165671;
    public static final int dialog_report_hint = 2131165673;
    public static final int dialog_report_success = 2131165674;
    public static final int dialog_report_title = 2131165675;
    public static final int dialog_save_photo = 2131165676;
    public static final int dialog_save_success = 2131165677;
    /**
     * As with choosePayWayPage_, the camel-case discountCouponDetailPage_ fields (678 to 684) sort
     * ahead of discountCoupon_ (685 and 686) because D is lower than the underscore.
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
    /**
     * error_image_not_exist is 2131165688, one number after the 686 of discountCoupon_title, which
     * leaves 687 unassigned. After error_no_permission, 690 is also skipped before
     * favor_del_dialog_cancel.
     */
    public static final int error_image_not_exist = 2131165688;
    public static final int error_no_permission = 2131165689;
    public static final int favor_del_dialog_cancel = 2131165691;
    public static final int favor_del_dialog_confirm = 2131165692;
    public static final int favor_del_dialog_message = 2131165693;
    public static final int favor_item_comment = 2131165694;
    public static final int favor_item_invalid = 2131165695;
    public static final int favor_item_product_price = 2131165696;
    public static final int favor_item_reserve_price = 2131165697;
    public static final int folder_all = 2131165698;
    /**
     * The 31 fragment_account_ fields take the unbroken range 2131165699 to 2131165729. They
     * continue directly from folder_all at 698.
     */
    public static final int fragment_account_address = 2131165699;
    public static final int fragment_account_address_unit = 2131165700;
    public static final int fragment_account_can_not_be_modified = 2131165701;
    public static final int fragment_account_dialog_cancel = 2131165702;
    public static final int fragment_account_dialog_confirm = 2131165703;
    public static final int fragment_account_dialog_hint = 2131165704;
    public static final int fragment_account_dialog_name_title = 2131165705;
    public static final int fragment_account_dialog_upload_pick = 2131165706;
    public static final int fragment_account_dialog_upload_take = 2131165707;
    public static final int fragment_account_dialog_upload_title = 2131165708;
    public static final int fragment_account_distribution = 2131165709;
    public static final int fragment_account_favor = 2131165710;
    public static final int fragment_account_forum = 2131165711;
    public static final int fragment_account_gamble = 2131165712;
    public static final int fragment_account_integral = 2131165713;
    public static final int fragment_account_integral_unit = 2131165714;
    public static final int fragment_account_level_name = 2131165715;
    public static final int fragment_account_money_unit = 2131165716;
    public static final int fragment_account_name = 2131165717;
    public static final int fragment_account_nickname = 2131165718;
    public static final int fragment_account_permission_rationale = 2131165719;
    public static final int fragment_account_pic = 2131165720;
    public static final int fragment_account_reserve = 2131165721;
    public static final int fragment_account_settings = 2131165722;
    public static final int fragment_account_title = 2131165723;
    public static final int fragment_account_to_detail = 2131165724;
    public static final int fragment_account_update_failed = 2131165725;
    public static final int fragment_account_update_success = 2131165726;
    public static final int fragment_account_user_no_name = 2131165727;
    public static final int fragment_account_user_remain_money = 2131165728;
    public static final int fragment_account_vip = 2131165729;
    public static final int fragment_favor_product = 2131165730;
    public static final int fragment_favor_reserve = 2131165731;
    /**
     * The fragment_login_ fields run from 2131165732 to 2131165763 without a gap, including the
     * long run of error-named fields; renaming one changes only source references, not its number.
     */
    public static final int fragment_login_apply_dialog_confirm = 2131165732;
    public static final int fragment_login_apply_dialog_message = 2131165733;
    public static final int fragment_login_apply_failed = 2131165734;
    public static final int fragment_login_forget_password = 2131165735;
    public static final int fragment_login_get_verify_code_failed = 2131165736;
    public static final int fragment_login_login_failed = 2131165737;
    public static final int fragment_login_password = 2131165738;
    public static final int fragment_login_password_code_empty_error = 2131165739;
    public static final int fragment_login_password_empty_error = 2131165740;
    public static final int fragment_login_password_invalid_error = 2131165741;
    public static final int fragment_login_password_mismatch = 2131165742;
    public static final int fragment_login_password_reset_error = 2131165743;
    public static final int fragment_login_password_safe_error = 2131165744;
    public static final int fragment_login_register_failed = 2131165745;
    public static final int fragment_login_register_title = 2131165746;
    public static final int fragment_login_tel = 2131165747;
    public static final int fragment_login_tel_empty_error = 2131165748;
    public static final int fragment_login_tel_hint = 2131165749;
    public static final int fragment_login_tel_invalid_error = 2131165750;
    public static final int fragment_login_third_auth_failed = 2131165751;
    public static final int fragment_login_third_party_notice = 2131165752;
    public static final int fragment_login_title = 2131165753;
    public static final int fragment_login_to_apply = 2131165754;
    public static final int fragment_login_to_register = 2131165755;
    public static final int fragment_login_user_already_apply = 2131165756;
    public static final int fragment_login_user_exist = 2131165757;
    public static final int fragment_login_user_unexist = 2131165758;
    public static final int fragment_login_verify = 2131165759;
    public static final int fragment_login_verify_code = 2131165760;
    public static final int fragment_login_verify_code_hint = 2131165761;
    public static final int fragment_login_verify_unknow_error = 2131165762;
    public static final int fragment_login_verify_wrong = 2131165763;
    /**
     * The value jumps from fragment_login_verify_wrong at 2131165763 to 2131165768, so the four
     * numbers from 764 to 767 are taken by no field.
     */
    public static final int fragment_third_login_no_wechat = 2131165768;
    public static final int fragment_third_login_notice = 2131165769;
    public static final int friend_title = 2131165770;
    /**
     * loginPage_ fields (771 to 777) sort ahead of login_toast_no_accout_module (778) because P is
     * lower than the underscore. The field names are used exactly as spelled, including accout and
     * messge further down.
     */
    public static final int loginPage_requestValidationCode = 2131165771;
    public static final int loginPage_telNumber = 2131165772;
    public static final int loginPage_telNumberPlaceholder = 2131165773;
    public static final int loginPage_title = 2131165774;
    public static final int loginPage_validateAndLogin = 2131165775;
    public static final int loginPage_validationCode = 2131165776;
    public static final int loginPage_validationCodePlaceholder = 2131165777;
    public static final int login_toast_no_accout_module = 2131165778;
    public static final int maccount_activity_pay_fail = 2131165779;
    public static final int maccount_activity_pay_success = 2131165780;
    public static final int maccount_activity_reserve_order_detail_no_remark = 2131165781;
    public static final int maccount_activity_reserve_order_state_deliver = 2131165782;
    /**
     * mcommon_ sits between the maccount_ fields (779 to 782) and media_image_text (784) because
     * its second letter, c, falls between a and e.
     */
    public static final int mcommon_activity_address_add = 2131165783;
    public static final int media_image_text = 2131165784;
    public static final int membershipPage_avatar = 2131165785;
    public static final int membershipPage_credits = 2131165786;
    public static final int membershipPage_nickname = 2131165787;
    public static final int membershipPage_title = 2131165788;
    /**
     * The module_ fields come in sets of three per module, spread over 2131165789 to 2131165834.
     * Each one still holds only an int, so getting a class name from them depends on a lookup
     * outside this class. The sets are contiguous except for 819, which is skipped between
     * module_im_name at 818 and module_order_full_activity_class_name at 820.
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
     * monday is lowercase, so it sorts among the other lowercase names. That places it between
     * module_support_name (834) and money_unit (836), far from the capitalised day names at 242 to
     * 246.
     */
    public static final int monday = 2131165835;
    public static final int money_unit = 2131165836;
    /**
     * The value jumps from money_unit at 2131165836 to 2131165866, leaving the 29 numbers from 837
     * to 865 unassigned.
     */
    public static final int msg_amount_limit = 2131165866;
    public static final int msg_no_camera = 2131165867;
    /**
     * new_messge is 2131165870, three above msg_no_camera at 867, so 868 and 869 belong to no
     * field.
     */
    public static final int new_messge = 2131165870;
    /**
     * orderDetailPage_ (871 to 874) comes before orderListPage_ (875 to 880) because D sorts
     * before L. Both groups have fields with matching suffixes, but each field has its own number.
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
    /**
     * qq_app_id, at 2131165912, sits between two gaps: it skips 903 to 911 after
     * product_address_title at 902, and 913 to 929 before reservationDetailPage_choosePeopleCount
     * at 930.
     */
    public static final int qq_app_id = 2131165912;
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
     * rest_api_key is 2131165947. The next field, shoppingCartPage_checkIn, is 950, so 948 and 949
     * are skipped.
     */
    public static final int rest_api_key = 2131165947;
    public static final int shoppingCartPage_checkIn = 2131165950;
    public static final int shoppingCartPage_done = 2131165951;
    public static final int shoppingCartPage_editButtonTitle = 2131165952;
    public static final int shoppingCartPage_emptyShoppingCartNotes = 2131165953;
    public static final int shoppingCartPage_goToHomePage = 2131165954;
    public static final int shoppingCartPage_title = 2131165955;
    public static final int shoppingCartPage_totalPriceNotes = 2131165956;
    public static final int show_name_in_member_module = 2131165957;
    public static final int square_title = 2131165958;
    /**
     * This field is listed among the s names, between 958 and 959, but its value, 2131165203, lies
     * inside the low run between the abc_ fields and the crop__ fields. A field's place in the
     * list is not a guide to its number.
     */
    public static final int status_bar_notification_info_overflow = 2131165203;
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
     * The 35 submitOrderPage_ fields take the unbroken range 2131165972 to 2131166006, crossing
     * the decimal step from 2131165999 to 2131166000. The storeDetailPage_ and storesList fields
     * before them also show underscore-versus-letter sorting: store_map_app_key comes after
     * storeDetailPage_ and before storesListPage_.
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
     * The seven time_ago_ fields take 2131166008 to 2131166014, directly after supportPage_title
     * at 007. The suffixes are in alphabetical order, not time order, so days comes before hours
     * and yesterday comes last.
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
     * The four toast_ fields take 2131166016 to 2131166019, directly after tip_take_photo at 015.
     */
    public static final int toast_address_del_failed = 2131166016;
    public static final int toast_address_get_failed = 2131166017;
    public static final int toast_failed_to_send_sms = 2131166018;
    public static final int toast_favor_del_failed = 2131166019;
    /**
     * tuesday, like monday, is lowercase and sorts among the t names. Its value, 2131166027, skips
     * the seven numbers from 020 to 026 after toast_favor_del_failed.
     */
    public static final int tuesday = 2131166027;
    public static final int union_pay_type = 2131166028;
    /**
     * The wechat_ and weibo_ fields, 2131166029 to 2131166034, are ints like every other field
     * here. Reading one gives a number that is to be looked up elsewhere, not the paired text.
     */
    public static final int wechat_app_id = 2131166029;
    public static final int wechat_app_secret = 2131166030;
    public static final int wechat_pay_type = 2131166031;
    public static final int weibo_app_id = 2131166032;
    public static final int weibo_app_redirect_url = 2131166033;
    /**
     * weibo_app_secret holds the highest value in the class, 2131166034. It is 16317613 below
     * Integer.MAX_VALUE, which is 2147483647, so any new literal added above it must stay within
     * that margin to remain a valid int.
     */
    public static final int weibo_app_secret = 2131166034;
}
