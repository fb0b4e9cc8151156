/*
 * Defines 40 named int constants whose values run without gaps from 2131427328 to 2131427367, each
 * value used once. They are declared in name order rather than value order. Twenty-eight carry
 * their value in the declaration and are inlined into callers at compile time. The other 12 are
 * blank finals given values in the static block, so they are read from this class at run time and
 * cannot serve as switch case labels.
 */
package com.ixdelin.mobile.module.account;

public final class IntegerResources {
    public static final int abc_config_activityDefaultDur = 2131427330;

    public static final int abc_config_activityShortDur = 2131427331;

    public static final int abc_max_action_buttons = 2131427328;

    public static final int account = 2131427332;

    public static final int account_distribution = 2131427333;

    /**
     * balance_available is blank and takes 2131427334 in the static block, which places it between
     * account_distribution at 2131427333 and bottom_sheet_slide_duration at 2131427335.
     */
    public static final int balance_available;

    public static final int bottom_sheet_slide_duration = 2131427335;

    public static final int cancel_button_image_alpha = 2131427336;

    public static final int circle;

    public static final int coupon = 2131427338;

    public static final int design_snackbar_text_max_lines = 2131427329;

    public static final int forum;

    public static final int forum_visible = 2131427340;

    public static final int friend_enable = 2131427341;

    public static final int gamble;

    public static final int im = 2131427343;

    public static final int income_available;

    public static final int integral_available;

    public static final int integral_exchange_available;

    public static final int main_layout = 2131427347;

    public static final int member_ship_card_available;

    public static final int order = 2131427349;

    public static final int order_is_comment_available = 2131427350;

    public static final int pay_on_delivery = 2131427351;

    public static final int pay_on_line = 2131427352;

    public static final int pay_support_alipay = 2131427353;

    public static final int pay_support_unionpay = 2131427354;

    public static final int pay_support_wechat = 2131427355;

    public static final int pcart = 2131427356;

    public static final int pcategory = 2131427357;

    public static final int product;

    public static final int product_is_show_comment = 2131427359;

    public static final int receipt_available = 2131427360;

    public static final int register_audit;

    public static final int reserve;

    public static final int shop = 2131427363;

    public static final int square_enable = 2131427364;

    public static final int status_bar_notification_info_maxnum = 2131427365;

    public static final int store_layout = 2131427366;

    public static final int support;

    static {
        // Runs once on class initialization, triggered by the first read of one of these 12
        // fields. It must assign each blank final exactly once, and adding a new blank field above
        // without a line here fails compilation.
        balance_available = 2131427334;
        circle = 2131427337;
        forum = 2131427339;
        gamble = 2131427342;
        income_available = 2131427344;
        integral_available = 2131427345;
        integral_exchange_available = 2131427346;
        member_ship_card_available = 2131427348;
        product = 2131427358;
        register_audit = 2131427361;
        reserve = 2131427362;
        support = 2131427367;
    }
}
