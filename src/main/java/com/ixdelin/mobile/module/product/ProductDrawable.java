/*
 * Named int constants that other classes read by name instead of by value; ProductTypeGridAdapter
 * and ProductTypeViewHolder pass def_category into their image chains. Most fields get their value
 * in the declaration, and four are blank finals set once in the static block below. Nothing here
 * is computed, and nothing changes after class initialization.
 */
package com.ixdelin.mobile.module.product;

/**
 * The class is final and has only static members, so it is used only through its constants and
 * never extended.
 */
public final class ProductDrawable {

    public static final int no_module_bg = 2130903128;
    public static final int def_portrait = 2130903087;
    public static final int user_bg = 2130903130;
    public static final int ic_timeline_head = 2130903124;
    public static final int btn_timeline_comment = 2130903081;
    public static final int ic_back = 2130903090;
    public static final int btn_toolbar_user = 2130903082;
    public static final int ic_edit = 2130903093;
    /**
     * This is a blank final, so the compiler requires exactly one assignment in the static
     * initializer. Without it the class would not compile.
     */
    public static final int def_category;
    public static final int def_item;
    public static final int def_item_details = 2130903086;
    public static final int btn_add_one_normal = 2130903040;
    public static final int btn_add_one_selected = 2130903041;
    public static final int btn_minus_one_normal = 2130903068;
    public static final int btn_minus_one_selected = 2130903069;
    public static final int ic_shopping_car_navbar = 2130903116;
    public static final int def_coupon = 2130903084;
    public static final int ic_delete = 2130903092;
    public static final int ic_add_address = 2130903088;
    public static final int btn_shopping_cart_details_normal = 2130903077;
    public static final int ic_favorite_normal = 2130903094;
    public static final int ic_pay_with_alipay = 2130903104;
    public static final int ic_tag_choose = 2130903123;
    public static final int ic_single_delete = 2130903118;
    public static final int ic_single_add = 2130903117;
    public static final int toolbar_tag_back = 2130903129;
    public static final int ic_pay_normal;
    public static final int ic_pay_selected;
    public static final int ic_arrow = 2130903089;
    public static final int ic_search = 2130903111;
    public static final int ic_notification = 2130903100;
    public static final int ic_gouwu_car_navbar = 2130903098;
    public static final int ic_pay_with_wechat = 2130903106;
    public static final int ic_favorite_normal_toolbar = 2130903095;
    public static final int ic_share_normal = 2130903114;
    public static final int ic_share_selected = 2130903115;
    public static final int ic_pay_with_unionpay = 2130903105;
    public static final int btn_shoppingcart_normal = 2130903078;
    public static final int ic_support_toolbar = 2130903122;
    public static final int ic_star_grey = 2130903120;
    public static final int ic_star_bright = 2130903119;
    public static final int ic_search_filter = 2130903112;
    public static final int btn_shoppingcart_selected = 2130903079;
    public static final int ic_favorite_selected = 2130903096;
    public static final int ic_favorite_selected_toolbar = 2130903097;

    static {
        // Values assigned here are not compile-time constant expressions. Other classes therefore
        // read them from this class at run time instead of copying them in when compiled, and they
        // cannot serve as switch case labels. The fields initialized in their declarations are
        // constants and are copied into callers.
        def_category = 2130903083;
        def_item = 2130903085;
        ic_pay_normal = 2130903101;
        ic_pay_selected = 2130903102;
    }
}
