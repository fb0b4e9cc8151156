/*
 * A fixed table of named int identifiers for images, held as public static final fields on a final
 * class with no methods, so callers read them directly by name. Names are listed in alphabetical
 * order and the values rise with them, from 2130903040 to 2130903130, with gaps such as
 * 2130903091.
 */
package com.ixdelin.mobile.module.support;

public final class SupportDrawableIds {
    public static final int btn_add_one_normal = 2130903040;
    public static final int btn_add_one_selected = 2130903041;
    /**
     * Declared without an initializer, so it is not a compile-time constant: it cannot serve as a
     * switch case label, and it is read from this class at run time rather than copied into
     * callers.
     */
    public static final int btn_consult;
    public static final int btn_minus_one_normal = 2130903068;
    public static final int btn_minus_one_selected = 2130903069;
    public static final int btn_timeline_comment = 2130903081;
    public static final int btn_toolbar_user = 2130903082;
    public static final int def_category = 2130903083;
    public static final int def_coupon = 2130903084;
    public static final int def_item = 2130903085;
    public static final int def_item_details = 2130903086;
    public static final int def_portrait = 2130903087;
    public static final int ic_add_address = 2130903088;
    public static final int ic_arrow = 2130903089;
    public static final int ic_back = 2130903090;
    public static final int ic_delete = 2130903092;
    public static final int ic_edit = 2130903093;
    public static final int ic_favorite_normal = 2130903094;
    public static final int ic_favorite_normal_toolbar = 2130903095;
    public static final int ic_favorite_selected = 2130903096;
    public static final int ic_favorite_selected_toolbar = 2130903097;
    public static final int ic_gouwu_car_navbar = 2130903098;
    public static final int ic_notification = 2130903100;
    public static final int ic_pay_normal = 2130903101;
    public static final int ic_pay_selected = 2130903102;
    public static final int ic_pay_with_alipay = 2130903104;
    public static final int ic_pay_with_unionpay = 2130903105;
    public static final int ic_pay_with_wechat = 2130903106;
    public static final int ic_search = 2130903111;
    public static final int ic_share_normal = 2130903114;
    public static final int ic_share_selected = 2130903115;
    public static final int ic_shopping_car_navbar = 2130903116;
    public static final int ic_single_add = 2130903117;
    public static final int ic_single_delete = 2130903118;
    public static final int ic_support;
    public static final int ic_timeline_head = 2130903124;
    public static final int no_module_bg = 2130903128;
    public static final int user_bg = 2130903130;

    static {
        // Runs once, when the class is first initialized; both fields read as 0 before this block
        // completes.
        btn_consult = 2130903059;
        ic_support = 2130903121;
    }
}
