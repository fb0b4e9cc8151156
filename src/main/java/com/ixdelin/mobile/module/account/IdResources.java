/*
 * Holds a flat table of named int constants that other code reads by field name, so each name
 * serves as a fixed key for its number; the class does nothing beyond setting them. The constants
 * come in two kinds. Most carry their value in the declaration and are compile-time constants. The
 * rest are declared blank and get their value in the one static initializer at the bottom. Readers
 * see the same numbers either way, but the two kinds differ in when a value is fixed and where it
 * may be used, as traced below.
 */
package com.ixdelin.mobile.module.account;

/**
 * Being final, the class cannot be extended. No constructor is written, so Java supplies a public
 * no-argument one, but every member is static and an instance would carry nothing.
 */
public final class IdResources {
    /**
     * about_app_company and every following field declared without an initializer is a blank
     * final. Java requires each one to be assigned exactly once in the static block, so removing
     * its line there, or adding a second one, is a compile error. Because these are not constant
     * expressions, code elsewhere reads them from this class at run time rather than embedding the
     * number.
     */
    public static final int about_app_company;

    public static final int about_app_disclaimer;

    public static final int about_app_logo;

    public static final int about_app_service;

    public static final int about_app_slogan;

    public static final int about_app_version;

    public static final int account_address;

    public static final int account_address_area;

    public static final int account_balance_area;

    public static final int account_circle;

    public static final int account_container;

    /**
     * account_custom_area has its value in the declaration, so it is a compile-time constant.
     * Classes compiled against it embed 2131624230 directly, and a change here reaches them only
     * after they are recompiled. Its neighbours account_custom_title and account_custom_no are
     * blank and are set to 2131624231 and 2131624232 in the static block, so they are read through
     * the field instead.
     */
    public static final int account_custom_area = 2131624230;

    /**
     * Like account_custom_area, this is a constant expression, so it may appear as a switch case
     * label or an annotation element value. The blank fields around it, such as account_custom_no,
     * may not.
     */
    public static final int account_custom_detail = 2131624233;

    public static final int account_custom_no;

    public static final int account_custom_title;

    public static final int account_distributors_area;

    public static final int account_favor_area;

    public static final int account_forum_area;

    public static final int account_gamble_area;

    public static final int account_integral;

    public static final int account_integral_area;

    public static final int account_level_info;

    public static final int account_level_name;

    public static final int account_level_name_area;

    public static final int account_name;

    public static final int account_name_area;

    public static final int account_pic;

    public static final int account_pic_area;

    public static final int account_private_area;

    public static final int account_progress_bar;

    public static final int account_remain_money;

    public static final int account_reserve_area;

    public static final int account_settings_area;

    public static final int account_settings_copyright;

    public static final int account_signature;

    public static final int account_signature_content;

    public static final int account_user_bg;

    public static final int account_user_head;

    public static final int account_user_info;

    public static final int account_user_level_name;

    public static final int account_user_name;

    public static final int account_user_tel;

    public static final int account_vip_area;

    /**
     * From here on, declarations that carry a value are inlined by the compiler wherever they are
     * referenced. For example, action0 and action_bar become the literals 2131624598 and
     * 2131624027 inside any class that uses them, and reading them there does not touch this
     * class.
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

    public static final int add_address_confirm = 2131624274;

    public static final int add_address_name = 2131624268;

    public static final int add_address_progress_rl = 2131624275;

    public static final int add_address_street = 2131624272;

    public static final int add_address_tel = 2131624269;

    public static final int address = 2131624271;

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

    /**
     * Every balance_detail field, including balance_details_list, is blank except
     * balance_detail_balance_out_title1. A switch over the three out_title fields therefore cannot
     * use all of them as case labels.
     */
    public static final int balance_detail_balance_out_area;

    public static final int balance_detail_balance_out_line2;

    public static final int balance_detail_balance_out_line3;

    public static final int balance_detail_balance_out_state1;

    public static final int balance_detail_balance_out_state2;

    public static final int balance_detail_balance_out_state3;

    public static final int balance_detail_balance_out_time1;

    public static final int balance_detail_balance_out_time2;

    public static final int balance_detail_balance_out_time3;

    /**
     * Only this member of the out_title trio has an inline value, 2131624090. title2 and title3
     * get 2131624094 and 2131624098 from the static block. After editing this value, dependent
     * classes must be recompiled; after editing those two, they need not be.
     */
    public static final int balance_detail_balance_out_title1 = 2131624090;

    public static final int balance_detail_balance_out_title2;

    public static final int balance_detail_balance_out_title3;

    public static final int balance_detail_channel;

    public static final int balance_detail_channel_area;

    public static final int balance_detail_failed_reason;

    public static final int balance_detail_money;

    public static final int balance_detail_money_title;

    public static final int balance_detail_order_no;

    public static final int balance_detail_remain_money;

    public static final int balance_detail_time;

    public static final int balance_detail_type;

    public static final int balance_details_list;

    public static final int beginning = 2131623988;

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

    /**
     * change_phone, change_phone_btn, change_phone_layout and change_pwd are blank finals set in
     * the static block, while the nearby changing and checkbox are inline constants. A shared
     * prefix says nothing about which kind a field is, so check the declaration before using one
     * where a constant expression is required.
     */
    public static final int change_phone;

    public static final int change_phone_btn;

    public static final int change_phone_layout;

    public static final int change_pwd;

    public static final int changing = 2131623985;

    public static final int checkbox = 2131624019;

    public static final int checkmark = 2131624311;

    public static final int chronometer = 2131624605;

    public static final int cityView = 2131624290;

    public static final int clip_horizontal = 2131623980;

    public static final int clip_vertical = 2131623981;

    public static final int collapseActionView = 2131623990;

    public static final int commit = 2131624300;

    public static final int common_webview = 2131624284;

    public static final int common_webview_empty = 2131624285;

    public static final int common_webview_progress = 2131624286;

    public static final int confirm = 2131624283;

    /**
     * container is blank and is assigned 2131624126 in the static block, unlike contentPanel just
     * below, which is inlined.
     */
    public static final int container;

    public static final int contentPanel = 2131624011;

    public static final int cover = 2131624306;

    public static final int crop_image = 2131624055;

    public static final int current_exchange_info;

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

    public static final int dialog_input_name;

    public static final int dialog_layout = 2131624287;

    public static final int dialog_ok = 2131624295;

    public static final int dialog_pick_pic;

    public static final int dialog_take_pic;

    public static final int dialog_title = 2131624292;

    public static final int disableHome = 2131623950;

    /**
     * distribution_all is blank, while distribution_all_area on the next declaration carries
     * 2131624116 inline. The static block then gives distribution_all, distribution_list and
     * distribution_progress_bar the values 2131624117, 2131624118 and 2131624119.
     */
    public static final int distribution_all;

    public static final int distribution_all_area = 2131624116;

    public static final int distribution_list;

    public static final int distribution_progress_bar;

    public static final int distributor_icon;

    public static final int distributor_name;

    public static final int distributor_price;

    public static final int districtView = 2131624291;

    public static final int done = 2131624288;

    public static final int done_cancel_bar = 2131624054;

    public static final int edit_query = 2131624029;

    public static final int empty = 2131624312;

    public static final int empty_view;

    public static final int end = 2131623969;

    public static final int end_padder = 2131624609;

    public static final int enterAlways = 2131623957;

    public static final int enterAlwaysCollapsed = 2131623958;

    public static final int exchange_amount_et;

    public static final int exchange_btn;

    public static final int exchange_success_area;

    public static final int exitUntilCollapsed = 2131623959;

    public static final int expand_activities_button = 2131623999;

    public static final int expanded_menu = 2131624018;

    /**
     * Every favor field is blank. Most take values between 2131624234 and 2131624257, but
     * favor_progress_bar gets 2131624123, so values within a name group are not contiguous.
     */
    public static final int favor_comment;

    public static final int favor_empty_view;

    public static final int favor_icon;

    public static final int favor_list;

    public static final int favor_price;

    public static final int favor_progress_bar;

    public static final int favor_subtitle;

    public static final int favor_title;

    public static final int fetch_money_available_money;

    public static final int fetch_money_card_edit;

    public static final int fetch_money_confirm;

    public static final int fetch_money_edit;

    public static final int fetch_money_name_edit;

    public static final int fill = 2131623982;

    public static final int fill_horizontal = 2131623983;

    public static final int fill_money_confirm;

    public static final int fill_money_edit;

    public static final int fill_vertical = 2131623970;

    public static final int fixed = 2131623993;

    public static final int footer = 2131624304;

    /**
     * forget_password_area is inlined at 2131624135. forget_password_confirm and
     * forget_password_tel are blank and take 2131624137 and 2131624136 from the static block.
     */
    public static final int forget_password_area = 2131624135;

    public static final int forget_password_confirm;

    public static final int forget_password_tel;

    public static final int fragment_container;

    public static final int grid = 2131624303;

    public static final int head_layout = 2131624161;

    public static final int home = 2131623940;

    public static final int homeAsUp = 2131623951;

    public static final int icon = 2131624003;

    public static final int ifRoom = 2131623991;

    public static final int image = 2131624000;

    public static final int image_grid = 2131624301;

    public static final int indicator = 2131624043;

    public static final int indicator_layout = 2131624281;

    public static final int info = 2131624608;

    public static final int item_custom_attr_name;

    public static final int item_custom_attr_value;

    public static final int item_point_detail_event;

    public static final int item_point_detail_time;

    public static final int item_point_detail_title;

    public static final int item_touch_helper_previous_elevation = 2131623941;

    public static final int left = 2131623971;

    public static final int line1 = 2131624603;

    public static final int line3 = 2131624607;

    public static final int listMode = 2131623947;

    public static final int list_item = 2131624002;

    /**
     * Every login field is blank, so none can serve as a switch case label. Code that dispatches
     * on them has to compare values with if and else instead.
     */
    public static final int login_confirm;

    public static final int login_forget_password;

    public static final int login_password;

    public static final int login_password_visible;

    public static final int login_qq;

    public static final int login_tel;

    public static final int login_third_party_area;

    public static final int login_third_party_notice;

    public static final int login_to_register;

    public static final int login_wechat;

    public static final int login_weibo;

    public static final int mask = 2131624310;

    public static final int media_actions = 2131624601;

    public static final int middle = 2131623989;

    public static final int mini = 2131623987;

    public static final int multiply = 2131623975;

    public static final int my_balance;

    public static final int my_balance_in_btn;

    public static final int my_balance_out_btn;

    public static final int my_points_current_points;

    public static final int my_points_describe;

    public static final int my_points_exchange;

    public static final int my_points_sign_btn;

    public static final int name = 2131624307;

    public static final int navigation_header_container = 2131624062;

    public static final int never = 2131623986;

    /**
     * new_phone_area is inlined at 2131624145, while new_phone_et beside it is blank and gets
     * 2131624146 in the static block.
     */
    public static final int new_phone_area = 2131624145;

    public static final int new_phone_et;

    public static final int next_step;

    public static final int none = 2131623952;

    public static final int normal = 2131623948;

    public static final int parallax = 2131623963;

    public static final int parentPanel = 2131624007;

    public static final int path = 2131624308;

    public static final int pay_list_view;

    public static final int pay_money = 2131624282;

    public static final int pay_type_icon = 2131624068;

    public static final int pay_type_select = 2131624070;

    public static final int pay_type_text = 2131624069;

    public static final int phone_num;

    public static final int pin = 2131623964;

    public static final int points_details;

    public static final int points_details_list;

    public static final int product_detail_view_pager = 2131624280;

    /**
     * progress_bar and progress_bar_area are blank (2131624103 and 2131624111), whereas
     * progress_circular and progress_horizontal right after them are inline constants.
     */
    public static final int progress_bar;

    public static final int progress_bar_area;

    public static final int progress_circular = 2131623942;

    public static final int progress_horizontal = 2131623943;

    public static final int provinceView = 2131624289;

    public static final int pwd_curr;

    public static final int pwd_new;

    public static final int pwd_new_repeat;

    public static final int radio = 2131624021;

    /**
     * receive_code_area is inlined at 2131624106. receive_code_et, receive_code_tips and
     * retry_receive are blank and take 2131624108, 2131624107 and 2131624109 from the static
     * block.
     */
    public static final int receive_code_area = 2131624106;

    public static final int receive_code_et;

    public static final int receive_code_tips;

    public static final int register_agreement;

    public static final int register_confirm;

    public static final int register_password;

    public static final int register_password_visible;

    public static final int register_tel;

    public static final int register_verify_code;

    public static final int register_verify_code_get;

    public static final int require_info_area;

    public static final int require_info_to_login;

    public static final int require_info_to_next;

    /**
     * Every reserve, reset_password, setting and vip field from here to the end of their groups is
     * blank. Adding an inline value to one of them, or removing it, changes whether callers must
     * be recompiled to see a new number.
     */
    public static final int reserve_empty_view;

    public static final int reserve_icon;

    public static final int reserve_list_view;

    public static final int reserve_order_contact_address;

    public static final int reserve_order_contact_name;

    public static final int reserve_order_contact_remark;

    public static final int reserve_order_contact_restate;

    public static final int reserve_order_contact_tel;

    public static final int reserve_order_icon;

    public static final int reserve_order_name;

    public static final int reserve_order_pay;

    public static final int reserve_order_pay_area;

    public static final int reserve_order_price;

    public static final int reserve_order_range;

    public static final int reserve_order_store;

    public static final int reserve_order_subtitle;

    public static final int reserve_order_time;

    public static final int reserve_price;

    public static final int reserve_progress_bar;

    public static final int reserve_state;

    public static final int reserve_subtitle;

    public static final int reserve_title;

    public static final int reset_password_code;

    public static final int reset_password_confirm;

    public static final int reset_password_pwd;

    public static final int reset_password_repeat_pwd;

    public static final int retry_receive;

    public static final int right;

    public static final int screen = 2131623976;

    public static final int scroll = 2131623960;

    public static final int scrollIndicatorDown = 2131624015;

    public static final int scrollIndicatorUp = 2131624012;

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

    public static final int send;

    public static final int setting_about;

    public static final int setting_comment;

    public static final int setting_copyright;

    public static final int setting_logout;

    public static final int setting_secure;

    public static final int setting_support;

    public static final int setting_version;

    public static final int setting_version_area;

    public static final int shortcut = 2131624020;

    public static final int showCustom = 2131623953;

    public static final int showHome = 2131623954;

    public static final int showTitle = 2131623955;

    public static final int signature;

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

    /**
     * submit is blank and gets 2131624115 in the static block, while submit_area two declarations
     * down is inlined at 2131624038. Values are not ordered by name.
     */
    public static final int submit;

    public static final int submit_area = 2131624038;

    public static final int tabMode = 2131623949;

    public static final int tabs;

    public static final int text = 2131624512;

    public static final int text2 = 2131624606;

    public static final int textSpacerNoButtons = 2131624014;

    public static final int time = 2131624604;

    /**
     * title is blank and gets 2131624004 from the static block, although title_template beside it
     * is inline. toolbar is likewise blank and gets 2131624049.
     */
    public static final int title;

    public static final int title_template = 2131624009;

    public static final int toolbar;

    public static final int top = 2131623974;

    public static final int topPanel = 2131624008;

    public static final int touch_outside = 2131624058;

    public static final int up = 2131623945;

    public static final int useLogo = 2131623956;

    public static final int view_offset_helper = 2131623946;

    public static final int vip_code_area;

    public static final int vip_line_code_view;

    public static final int vip_notice;

    public static final int vip_progress_bar;

    public static final int vip_qr_code_view;

    public static final int vip_tel;

    public static final int withText = 2131623992;

    /**
     * wrap_content is the last declaration. Any field added after it without an initializer also
     * needs an assignment in the static block, or compilation fails.
     */
    public static final int wrap_content = 2131623962;

    static {
        // Runs once, when the class is first initialized, which happens on the first read of any
        // blank field here. Reading an inline constant elsewhere does not trigger it, because that
        // value already sits in the caller. No assignment reads another field, so the order of
        // these lines does not matter.
        about_app_company = 2131624076;
        about_app_disclaimer = 2131624075;
        about_app_logo = 2131624071;
        about_app_service = 2131624074;
        about_app_slogan = 2131624072;
        about_app_version = 2131624073;
        account_address = 2131624196;
        account_address_area = 2131624195;
        account_balance_area = 2131624217;
        account_circle = 2131624221;
        account_container = 2131624247;
        account_custom_no = 2131624232;
        account_custom_title = 2131624231;
        account_distributors_area = 2131624225;
        account_favor_area = 2131624222;
        account_forum_area = 2131624227;
        account_gamble_area = 2131624226;
        account_integral = 2131624220;
        account_integral_area = 2131624219;
        account_level_info = 2131624199;
        account_level_name = 2131624198;
        account_level_name_area = 2131624197;
        account_name = 2131624190;
        account_name_area = 2131624189;
        account_pic = 2131624192;
        account_pic_area = 2131624191;
        account_private_area = 2131624216;
        account_progress_bar = 2131624200;
        account_remain_money = 2131624218;
        account_reserve_area = 2131624223;
        account_settings_area = 2131624228;
        account_settings_copyright = 2131624229;
        account_signature = 2131624193;
        account_signature_content = 2131624194;
        account_user_bg = 2131624211;
        account_user_head = 2131624212;
        account_user_info = 2131624210;
        account_user_level_name = 2131624215;
        account_user_name = 2131624213;
        account_user_tel = 2131624214;
        account_vip_area = 2131624224;
        balance_detail_balance_out_area = 2131624088;
        balance_detail_balance_out_line2 = 2131624092;
        balance_detail_balance_out_line3 = 2131624096;
        balance_detail_balance_out_state1 = 2131624089;
        balance_detail_balance_out_state2 = 2131624093;
        balance_detail_balance_out_state3 = 2131624097;
        balance_detail_balance_out_time1 = 2131624091;
        balance_detail_balance_out_time2 = 2131624095;
        balance_detail_balance_out_time3 = 2131624099;
        balance_detail_balance_out_title2 = 2131624094;
        balance_detail_balance_out_title3 = 2131624098;
        balance_detail_channel = 2131624084;
        balance_detail_channel_area = 2131624083;
        balance_detail_failed_reason = 2131624100;
        balance_detail_money = 2131624081;
        balance_detail_money_title = 2131624080;
        balance_detail_order_no = 2131624086;
        balance_detail_remain_money = 2131624087;
        balance_detail_time = 2131624085;
        balance_detail_type = 2131624082;
        balance_details_list = 2131624101;
        change_phone = 2131624078;
        change_phone_btn = 2131624105;
        change_phone_layout = 2131624077;
        change_pwd = 2131624079;
        container = 2131624126;
        current_exchange_info = 2131624121;
        dialog_input_name = 2131624207;
        dialog_pick_pic = 2131624209;
        dialog_take_pic = 2131624208;
        distribution_all = 2131624117;
        distribution_list = 2131624118;
        distribution_progress_bar = 2131624119;
        distributor_icon = 2131624250;
        distributor_name = 2131624251;
        distributor_price = 2131624253;
        empty_view = 2131624102;
        exchange_amount_et = 2131624120;
        exchange_btn = 2131624122;
        exchange_success_area = 2131624124;
        favor_comment = 2131624256;
        favor_empty_view = 2131624235;
        favor_icon = 2131624252;
        favor_list = 2131624234;
        favor_price = 2131624255;
        favor_progress_bar = 2131624123;
        favor_subtitle = 2131624257;
        favor_title = 2131624254;
        fetch_money_available_money = 2131624127;
        fetch_money_card_edit = 2131624130;
        fetch_money_confirm = 2131624131;
        fetch_money_edit = 2131624128;
        fetch_money_name_edit = 2131624129;
        fill_money_confirm = 2131624134;
        fill_money_edit = 2131624132;
        forget_password_confirm = 2131624137;
        forget_password_tel = 2131624136;
        fragment_container = 2131624046;
        item_custom_attr_name = 2131624248;
        item_custom_attr_value = 2131624249;
        item_point_detail_event = 2131624260;
        item_point_detail_time = 2131624259;
        item_point_detail_title = 2131624258;
        login_confirm = 2131624239;
        login_forget_password = 2131624241;
        login_password = 2131624237;
        login_password_visible = 2131624238;
        login_qq = 2131624244;
        login_tel = 2131624236;
        login_third_party_area = 2131624242;
        login_third_party_notice = 2131624243;
        login_to_register = 2131624240;
        login_wechat = 2131624246;
        login_weibo = 2131624245;
        my_balance = 2131624138;
        my_balance_in_btn = 2131624139;
        my_balance_out_btn = 2131624140;
        my_points_current_points = 2131624142;
        my_points_describe = 2131624141;
        my_points_exchange = 2131624144;
        my_points_sign_btn = 2131624143;
        new_phone_et = 2131624146;
        next_step = 2131624110;
        pay_list_view = 2131624133;
        phone_num = 2131624104;
        points_details = 2131624266;
        points_details_list = 2131624147;
        progress_bar = 2131624103;
        progress_bar_area = 2131624111;
        pwd_curr = 2131624112;
        pwd_new = 2131624113;
        pwd_new_repeat = 2131624114;
        receive_code_et = 2131624108;
        receive_code_tips = 2131624107;
        register_agreement = 2131624154;
        register_confirm = 2131624153;
        register_password = 2131624151;
        register_password_visible = 2131624152;
        register_tel = 2131624148;
        register_verify_code = 2131624149;
        register_verify_code_get = 2131624150;
        require_info_area = 2131624155;
        require_info_to_login = 2131624157;
        require_info_to_next = 2131624156;
        reserve_empty_view = 2131624159;
        reserve_icon = 2131624261;
        reserve_list_view = 2131624158;
        reserve_order_contact_address = 2131624171;
        reserve_order_contact_name = 2131624169;
        reserve_order_contact_remark = 2131624172;
        reserve_order_contact_restate = 2131624173;
        reserve_order_contact_tel = 2131624170;
        reserve_order_icon = 2131624162;
        reserve_order_name = 2131624163;
        reserve_order_pay = 2131624175;
        reserve_order_pay_area = 2131624174;
        reserve_order_price = 2131624165;
        reserve_order_range = 2131624167;
        reserve_order_store = 2131624168;
        reserve_order_subtitle = 2131624164;
        reserve_order_time = 2131624166;
        reserve_price = 2131624265;
        reserve_progress_bar = 2131624160;
        reserve_state = 2131624262;
        reserve_subtitle = 2131624264;
        reserve_title = 2131624263;
        reset_password_code = 2131624176;
        reset_password_confirm = 2131624179;
        reset_password_pwd = 2131624177;
        reset_password_repeat_pwd = 2131624178;
        retry_receive = 2131624109;
        // right is assigned 2131623972 here, while left is inlined at 2131623971 in its
        // declaration. Only left can be used where a constant expression is required.
        right = 2131623972;
        send = 2131624267;
        setting_about = 2131624182;
        setting_comment = 2131624181;
        setting_copyright = 2131624187;
        setting_logout = 2131624186;
        setting_secure = 2131624180;
        setting_support = 2131624183;
        setting_version = 2131624185;
        setting_version_area = 2131624184;
        signature = 2131624188;
        submit = 2131624115;
        tabs = 2131624125;
        title = 2131624004;
        toolbar = 2131624049;
        vip_code_area = 2131624201;
        vip_line_code_view = 2131624202;
        vip_notice = 2131624205;
        vip_progress_bar = 2131624206;
        vip_qr_code_view = 2131624204;
        vip_tel = 2131624203;
    }
}
