/*
 * Gives 256 names fixed int values through public static final fields, with no methods, no state
 * and no call order to respect. Every initializer is a literal, so each field is a compile-time
 * constant: classes that read one are built with the number itself, and they keep the old number
 * after an edit here until they are rebuilt too. The same property lets the fields serve as switch
 * case labels, where two labels with equal values would not compile. Fields are declared in the
 * character-code order of their names, not in the numeric order of their values.
 */
package com.ixdelin.mobile.module.order;

/**
 * Being final, the class cannot be extended; it declares no constructor, so Java supplies a public
 * no-argument one, though an instance holds nothing because every field is static.
 */
public final class OrderViewIds {
    /**
     * Names, not values, set the order: action0 comes first, yet its value 2131624598 is far above
     * that of action_bar_activity_content, 2131623936, the lowest value in the class; a new field
     * therefore goes at its name's place, and finding a field by value means scanning the whole
     * list.
     */
    public static final int action0 = 2131624598;
    public static final int action_bar = 2131624027;
    public static final int action_bar_activity_content = 2131623936;
    public static final int action_bar_container = 2131624026;
    public static final int action_bar_root = 2131624022;
    public static final int action_bar_spinner = 2131623937;
    public static final int action_bar_subtitle = 2131623996;
    public static final int action_bar_title = 2131623995;
    public static final int action_context_bar = 2131624028;
    public static final int action_divider = 2131624602;
    public static final int action_menu_divider = 2131623938;
    public static final int action_menu_presenter = 2131623939;
    public static final int action_mode_bar = 2131624024;
    public static final int action_mode_bar_stub = 2131624023;
    public static final int action_mode_close_button = 2131623997;
    public static final int activity_chooser_view_content = 2131623998;
    /**
     * The add_address_* fields take consecutive values from 2131624268 (add_address_name) to
     * 2131624275 (add_address_progress_rl), interleaved with address, address_chose and
     * default_switch, so sorting by name scatters a run that is contiguous by value.
     */
    public static final int add_address_confirm = 2131624274;
    public static final int add_address_name = 2131624268;
    public static final int add_address_progress_rl = 2131624275;
    public static final int add_address_street = 2131624272;
    public static final int add_address_tel = 2131624269;
    public static final int address = 2131624271;
    public static final int address_add = 2131624429;
    public static final int address_add_address = 2131624276;
    public static final int address_chose = 2131624270;
    public static final int address_edit = 2131624297;
    public static final int address_empty_view = 2131624279;
    public static final int address_list = 2131624277;
    public static final int address_name = 2131624296;
    public static final int address_progress_bar = 2131624278;
    public static final int address_street = 2131624299;
    public static final int address_tel = 2131624298;
    public static final int alertTitle = 2131624010;
    public static final int always = 2131623984;
    public static final int beginning = 2131623988;
    /**
     * From bottom to top, 2131623965 to 2131623974, name order and value order agree: bottom,
     * center, center_horizontal, center_vertical, end, fill_vertical, left, right, start and top
     * each take the next number, while fill and fill_horizontal lie outside this run at 2131623982
     * and 2131623983, so a shared prefix says nothing about numeric closeness.
     */
    public static final int bottom = 2131623965;
    public static final int btn_back = 2131624302;
    public static final int btn_cancel = 2131624056;
    public static final int btn_done = 2131624057;
    public static final int buttonPanel = 2131624005;
    public static final int cancel_action = 2131624599;
    public static final int category_btn = 2131624305;
    public static final int center = 2131623966;
    public static final int center_horizontal = 2131623967;
    public static final int center_vertical = 2131623968;
    public static final int changing = 2131623985;
    public static final int checkbox = 2131624019;
    public static final int checkmark = 2131624311;
    public static final int chronometer = 2131624605;
    /**
     * provinceView, cityView and districtView hold 2131624289, 2131624290 and 2131624291 in that
     * order, between dialog_layout at 2131624287 and dialog_title at 2131624292, so their values
     * are adjacent although their names are spread across the list.
     */
    public static final int cityView = 2131624290;
    public static final int clip_horizontal = 2131623980;
    public static final int clip_vertical = 2131623981;
    public static final int collapseActionView = 2131623990;
    public static final int comment_confirm = 2131624362;
    public static final int comment_confirm_area = 2131624361;
    public static final int comment_list = 2131624364;
    public static final int comment_progress_bar = 2131624363;
    public static final int commit = 2131624300;
    /**
     * common_webview, common_webview_empty and common_webview_progress hold 2131624284 to
     * 2131624286, just after confirm at 2131624283 and just before dialog_layout at 2131624287.
     */
    public static final int common_webview = 2131624284;
    public static final int common_webview_empty = 2131624285;
    public static final int common_webview_progress = 2131624286;
    public static final int confirm = 2131624283;
    public static final int container = 2131624126;
    public static final int contentPanel = 2131624011;
    public static final int cover = 2131624306;
    public static final int crop_image = 2131624055;
    public static final int custom = 2131624017;
    public static final int customPanel = 2131624016;
    public static final int decor_content_parent = 2131624025;
    public static final int default_activity_button = 2131624001;
    public static final int default_switch = 2131624273;
    public static final int design_bottom_sheet = 2131624059;
    public static final int design_menu_item_action_area = 2131624066;
    public static final int design_menu_item_action_area_stub = 2131624065;
    public static final int design_menu_item_text = 2131624064;
    public static final int design_navigation_view = 2131624063;
    public static final int dialog_cancel = 2131624294;
    public static final int dialog_input = 2131624293;
    public static final int dialog_layout = 2131624287;
    public static final int dialog_ok = 2131624295;
    public static final int dialog_title = 2131624292;
    public static final int disableHome = 2131623950;
    public static final int districtView = 2131624291;
    public static final int do_sign_in = 2131624382;
    public static final int done = 2131624288;
    public static final int done_cancel_bar = 2131624054;
    public static final int edit_query = 2131624029;
    public static final int empty = 2131624312;
    public static final int end = 2131623969;
    /**
     * end_padder, at 2131624609, is the highest value here; together with action0, cancel_action,
     * line1, line3, info and the other fields from 2131624598 upward, it closes a run of twelve
     * consecutive values.
     */
    public static final int end_padder = 2131624609;
    public static final int enterAlways = 2131623957;
    public static final int enterAlwaysCollapsed = 2131623958;
    public static final int exitUntilCollapsed = 2131623959;
    public static final int expand_activities_button = 2131623999;
    public static final int expanded_menu = 2131624018;
    /**
     * The express_* fields fall into two value runs: express_scrollView through express_webview
     * cover 2131624365 to 2131624372, while express_icon, express_content, express_status and
     * express_time take 2131624387 to 2131624390, directly before item_order_no at 2131624391.
     */
    public static final int express_content = 2131624388;
    public static final int express_icon = 2131624387;
    public static final int express_info_layout = 2131624366;
    public static final int express_no = 2131624370;
    public static final int express_recyclerview = 2131624371;
    public static final int express_scrollView = 2131624365;
    public static final int express_status = 2131624389;
    public static final int express_status_info = 2131624368;
    public static final int express_status_label = 2131624367;
    public static final int express_time = 2131624390;
    public static final int express_vendor = 2131624369;
    public static final int express_webview = 2131624372;
    public static final int fill = 2131623982;
    public static final int fill_horizontal = 2131623983;
    public static final int fill_vertical = 2131623970;
    public static final int fixed = 2131623993;
    public static final int footer = 2131624304;
    public static final int fragment_container = 2131624046;
    public static final int grid = 2131624303;
    public static final int home = 2131623940;
    public static final int homeAsUp = 2131623951;
    public static final int icon = 2131624003;
    public static final int ifRoom = 2131623991;
    public static final int image = 2131624000;
    public static final int image_grid = 2131624301;
    public static final int indicator = 2131624043;
    public static final int indicator_layout = 2131624281;
    public static final int info = 2131624608;
    public static final int integral_layout = 2131624421;
    /**
     * item_comment_product, item_comment_rate, item_comment_edit and item_comment_edit_count hold
     * 2131624383 to 2131624386 in that order, one above do_sign_in at 2131624382.
     */
    public static final int item_comment_edit = 2131624385;
    public static final int item_comment_edit_count = 2131624386;
    public static final int item_comment_product = 2131624383;
    public static final int item_comment_rate = 2131624384;
    /**
     * Each value from item_order_no at 2131624391 to address_add at 2131624429 belongs to exactly
     * one field, covering item_order_*, order_*, product_*, receipt_layout and integral_layout;
     * that makes 39 distinct numbers, so any of these fields can appear together as switch case
     * labels.
     */
    public static final int item_order_no = 2131624391;
    public static final int item_order_product_attr = 2131624405;
    public static final int item_order_product_icon = 2131624401;
    public static final int item_order_product_no = 2131624406;
    public static final int item_order_product_price = 2131624404;
    public static final int item_order_product_title = 2131624403;
    public static final int item_order_products = 2131624393;
    public static final int item_order_state = 2131624392;
    public static final int item_touch_helper_previous_elevation = 2131623941;
    public static final int left = 2131623971;
    public static final int line1 = 2131624603;
    public static final int line3 = 2131624607;
    public static final int listMode = 2131623947;
    public static final int list_item = 2131624002;
    public static final int mask = 2131624310;
    public static final int media_actions = 2131624601;
    public static final int middle = 2131623989;
    public static final int mini = 2131623987;
    public static final int multiply = 2131623975;
    public static final int my_order_empty_view = 2131624380;
    public static final int my_order_list = 2131624378;
    public static final int my_order_progress_bar = 2131624379;
    public static final int name = 2131624307;
    public static final int navigation_header_container = 2131624062;
    public static final int never = 2131623986;
    public static final int none = 2131623952;
    public static final int normal = 2131623948;
    /**
     * order_btn_1, order_btn_2 and order_btn_3 hold 2131624396, 2131624397 and 2131624398, so the
     * suffix and the value rise together; order_detail_btn1 and order_detail_btn2 form a separate
     * pair at 2131624376 and 2131624377.
     */
    public static final int order_btn_1 = 2131624396;
    public static final int order_btn_2 = 2131624397;
    public static final int order_btn_3 = 2131624398;
    public static final int order_detail_btn1 = 2131624376;
    public static final int order_detail_btn2 = 2131624377;
    public static final int order_detail_confirm_area = 2131624375;
    public static final int order_detail_deliver_type = 2131624411;
    public static final int order_detail_info = 2131624394;
    public static final int order_detail_no = 2131624427;
    public static final int order_detail_products = 2131624374;
    public static final int order_detail_progress = 2131624373;
    public static final int order_detail_receipt_content = 2131624416;
    public static final int order_detail_receipt_heading = 2131624414;
    public static final int order_detail_receipt_type = 2131624415;
    public static final int order_detail_remarks = 2131624412;
    public static final int order_detail_state = 2131624428;
    public static final int order_detail_time = 2131624410;
    public static final int order_express_layout = 2131624409;
    /**
     * In each label and data pair the label is one lower: order_off_integral at 2131624422 and
     * 2131624423, order_off_price at 2131624424 and 2131624425, order_total_price at 2131624417
     * and 2131624418, and order_transfer_price at 2131624419 and 2131624420; name order lists data
     * before label, the reverse of value order.
     */
    public static final int order_off_integral_data = 2131624423;
    public static final int order_off_integral_label = 2131624422;
    public static final int order_off_price_data = 2131624425;
    public static final int order_off_price_label = 2131624424;
    public static final int order_pay_money = 2131624426;
    public static final int order_receive_address = 2131624408;
    public static final int order_receive_user = 2131624407;
    public static final int order_total_price_data = 2131624418;
    public static final int order_total_price_label = 2131624417;
    public static final int order_transfer_price_data = 2131624420;
    public static final int order_transfer_price_label = 2131624419;
    public static final int order_ts = 2131624395;
    public static final int parallax = 2131623963;
    public static final int parentPanel = 2131624007;
    public static final int path = 2131624308;
    public static final int pay_list_view = 2131624133;
    public static final int pay_money = 2131624282;
    /**
     * pay_type_icon, pay_type_text and pay_type_select take 2131624068, 2131624069 and 2131624070,
     * so by value the order is icon, text, select, while by name it is icon, select, text.
     */
    public static final int pay_type_icon = 2131624068;
    public static final int pay_type_select = 2131624070;
    public static final int pay_type_text = 2131624069;
    public static final int pin = 2131623964;
    public static final int product_detail_view_pager = 2131624280;
    public static final int product_image_layout = 2131624400;
    public static final int product_item_line = 2131624399;
    public static final int product_label = 2131624402;
    public static final int progress_bar = 2131624103;
    public static final int progress_circular = 2131623942;
    public static final int progress_horizontal = 2131623943;
    public static final int provinceView = 2131624289;
    public static final int radio = 2131624021;
    public static final int receipt_layout = 2131624413;
    public static final int right = 2131623972;
    public static final int screen = 2131623976;
    public static final int scroll = 2131623960;
    public static final int scrollIndicatorDown = 2131624015;
    public static final int scrollIndicatorUp = 2131624012;
    /**
     * Names sort by character code, and uppercase letters come before lowercase, so
     * scrollIndicatorDown, scrollIndicatorUp and scrollView all precede scrollable; a new name
     * should be placed by the same rule.
     */
    public static final int scrollView = 2131624013;
    public static final int scrollable = 2131623994;
    public static final int search_badge = 2131624031;
    public static final int search_bar = 2131624030;
    public static final int search_button = 2131624032;
    public static final int search_close_btn = 2131624037;
    public static final int search_edit_frame = 2131624033;
    public static final int search_go_btn = 2131624039;
    public static final int search_mag_icon = 2131624034;
    public static final int search_plate = 2131624035;
    public static final int search_src_text = 2131624036;
    public static final int search_voice_btn = 2131624040;
    public static final int select_dialog_listview = 2131624041;
    public static final int shortcut = 2131624020;
    public static final int showCustom = 2131623953;
    public static final int showHome = 2131623954;
    public static final int showTitle = 2131623955;
    public static final int sign_in_layout = 2131624381;
    public static final int size = 2131624309;
    public static final int snackbar_action = 2131624061;
    public static final int snackbar_text = 2131624060;
    public static final int snap = 2131623961;
    public static final int spacer = 2131624006;
    public static final int split_action_bar = 2131623944;
    public static final int src_atop = 2131623977;
    public static final int src_in = 2131623978;
    public static final int src_over = 2131623979;
    public static final int start = 2131623973;
    public static final int status_bar_latest_event_content = 2131624600;
    public static final int submit_area = 2131624038;
    public static final int tabMode = 2131623949;
    public static final int tabs = 2131624125;
    /**
     * text and text2 are neighbours by name only: text holds 2131624512, more than 80 away from
     * any other value here, while text2 holds 2131624606 inside the run that ends at end_padder.
     */
    public static final int text = 2131624512;
    public static final int text2 = 2131624606;
    public static final int textSpacerNoButtons = 2131624014;
    public static final int time = 2131624604;
    public static final int title = 2131624004;
    public static final int title_template = 2131624009;
    public static final int toolbar = 2131624049;
    public static final int top = 2131623974;
    public static final int topPanel = 2131624008;
    public static final int touch_outside = 2131624058;
    public static final int up = 2131623945;
    public static final int useLogo = 2131623956;
    public static final int view_offset_helper = 2131623946;
    public static final int withText = 2131623992;
    public static final int wrap_content = 2131623962;
}
