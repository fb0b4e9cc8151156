/*
 * Assigns 38 names fixed int values as compile-time constants, which classes that read them hold
 * as the numbers themselves until they are rebuilt. Name order and value order agree here: values
 * rise strictly from btn_add_one_normal at 2130903040 to user_bg at 2130903130, so no two fields
 * share a value, and a new name placed alphabetically must also fit numerically.
 */
package com.ixdelin.mobile.module.order;

public final class OrderDrawableResources {
    public static final int btn_add_one_normal = 2130903040;
    public static final int btn_add_one_selected = 2130903041;
    /**
     * The step between neighbours varies: btn_add_one_selected is 2130903041, but
     * btn_minus_one_normal jumps to 2130903068, so a value cannot be computed from a field's
     * position in the list.
     */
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
    public static final int ic_star_bright = 2130903119;
    public static final int ic_star_grey = 2130903120;
    public static final int ic_timeline_head = 2130903124;
    public static final int no_module_bg = 2130903128;
    public static final int user_bg = 2130903130;
}
