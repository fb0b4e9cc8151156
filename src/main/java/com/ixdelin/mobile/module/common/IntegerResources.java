/*
 * Names 40 int constants whose values run from 2131427328 to 2131427367 with no gap and no repeat
 * (2131427367 − 2131427328 + 1 = 40), though declaration order does not follow value order. Five
 * fields are blank finals set in the static block: account, im and the three pay_support fields.
 * Those five are read at run time and are not compile-time constants. The other 35 are inlined
 * wherever they are used, so users must be recompiled when one changes.
 */
package com.ixdelin.mobile.module.common;

public final class IntegerResources {
    public static final int account;
    public static final int abc_config_activityDefaultDur = 2131427330;
    public static final int abc_config_activityShortDur = 2131427331;
    /**
     * abc_max_action_buttons takes the lowest value, 2131427328, and
     * design_snackbar_text_max_lines takes 2131427329, both below the two abc_config durations
     * declared above at 2131427330 and 2131427331.
     */
    public static final int abc_max_action_buttons = 2131427328;
    public static final int design_snackbar_text_max_lines = 2131427329;

    public static final int account_distribution = 2131427333;
    public static final int balance_available = 2131427334;

    public static final int bottom_sheet_slide_duration = 2131427335;
    public static final int cancel_button_image_alpha = 2131427336;

    public static final int circle = 2131427337;
    public static final int coupon = 2131427338;
    public static final int forum = 2131427339;
    public static final int forum_visible = 2131427340;
    public static final int friend_enable = 2131427341;
    public static final int gamble = 2131427342;
    /**
     * Its value 2131427365 sits between square_enable at 2131427364 and store_layout at
     * 2131427366, far from its neighbours in this list.
     */
    public static final int status_bar_notification_info_maxnum = 2131427365;
    public static final int im;
    public static final int income_available = 2131427344;
    public static final int integral_available = 2131427345;
    public static final int integral_exchange_available = 2131427346;
    public static final int member_ship_card_available = 2131427348;
    public static final int receipt_available = 2131427360;
    public static final int order = 2131427349;
    public static final int pcart = 2131427356;
    public static final int pcategory = 2131427357;
    public static final int main_layout = 2131427347;
    public static final int pay_on_delivery = 2131427351;
    public static final int pay_on_line = 2131427352;
    public static final int product = 2131427358;
    public static final int product_is_show_comment = 2131427359;
    public static final int order_is_comment_available = 2131427350;
    public static final int reserve = 2131427362;
    public static final int shop = 2131427363;
    public static final int support = 2131427367;

    public static final int register_audit = 2131427361;
    public static final int store_layout = 2131427366;

    /**
     * Declared as alipay, wechat, unionpay, but the static block gives alipay 2131427353, unionpay
     * 2131427354 and wechat 2131427355.
     */
    public static final int pay_support_alipay;
    public static final int pay_support_wechat;
    public static final int pay_support_unionpay;

    public static final int square_enable = 2131427364;

    static {
        // No assignment here reads another field, so reordering these lines changes no value.
        account = 2131427332;
        im = 2131427343;
        pay_support_alipay = 2131427353;
        pay_support_unionpay = 2131427354;
        pay_support_wechat = 2131427355;
    }
}
