/*
 * Gives each of 36 names a fixed int through public static final fields, with no methods. The 36
 * values are distinct and lie between 2130903040 and 2130903130, so any value maps back to at most
 * one field. Fields given a value in their declaration are compile-time constants, inlined
 * wherever they are used, so every user must be recompiled after a change. The seven blank finals
 * are set by the static block. Callers read those at run time, and the first read initializes the
 * class.
 */
package com.ixdelin.mobile.module.common;

public final class DrawableResources {
    public static final int btn_add_one_normal = 2130903040;

    public static final int btn_add_one_selected = 2130903041;

    public static final int btn_minus_one_normal = 2130903068;

    public static final int btn_minus_one_selected = 2130903069;

    public static final int btn_timeline_comment = 2130903081;

    public static final int btn_toolbar_user = 2130903082;

    public static final int def_category = 2130903083;

    public static final int def_coupon = 2130903084;

    public static final int def_item = 2130903085;

    /**
     * Blank final set to 2130903086 by the static block. It is not a constant expression, so it
     * cannot serve as a switch case label.
     */
    public static final int def_item_details;

    public static final int def_portrait = 2130903087;

    public static final int ic_add_address = 2130903088;

    public static final int ic_arrow = 2130903089;

    public static final int ic_back = 2130903090;

    public static final int ic_delete = 2130903092;

    public static final int ic_edit = 2130903093;

    /**
     * Value order differs from declaration order: ic_favorite_normal 2130903094,
     * ic_favorite_normal_toolbar 2130903095, ic_favorite_selected 2130903096,
     * ic_favorite_selected_toolbar 2130903097.
     */
    public static final int ic_favorite_normal = 2130903094;

    public static final int ic_favorite_selected = 2130903096;

    public static final int ic_favorite_normal_toolbar = 2130903095;

    public static final int ic_favorite_selected_toolbar = 2130903097;

    public static final int ic_gouwu_car_navbar = 2130903098;

    public static final int ic_shopping_car_navbar = 2130903116;

    public static final int ic_notification;

    public static final int ic_pay_normal;

    public static final int ic_pay_selected;

    public static final int ic_pay_with_alipay;

    public static final int ic_pay_with_unionpay;

    public static final int ic_pay_with_wechat;

    public static final int ic_search = 2130903111;

    public static final int ic_share_normal = 2130903114;

    public static final int ic_share_selected = 2130903115;

    public static final int ic_single_add = 2130903117;

    public static final int ic_single_delete = 2130903118;

    public static final int ic_timeline_head = 2130903124;

    public static final int no_module_bg = 2130903128;

    public static final int user_bg = 2130903130;

    static {
        // Each blank final above must be assigned exactly once here, or the class fails to
        // compile.
        def_item_details = 2130903086;
        ic_notification = 2130903100;
        ic_pay_normal = 2130903101;
        ic_pay_selected = 2130903102;
        ic_pay_with_alipay = 2130903104;
        ic_pay_with_unionpay = 2130903105;
        ic_pay_with_wechat = 2130903106;
    }
}
