/*
 * Maps names to int identifiers through public static final fields on a final class with no
 * methods, and callers read a field by name to get its number. Fields are listed in character
 * order of their names, but the values do not follow that order; related names often share a run
 * of consecutive numbers, as traced below. Ten fields get their values in the static initializer
 * rather than at declaration, so they are not compile-time constants. The compiler copies every
 * other value into each class that reads it, so a changed value there reaches a caller only once
 * that caller is recompiled, while the ten are read from this class at run time.
 */
package com.ixdelin.mobile.module.support;

public final class SupportViewIds {
    /**
     * Belongs to one consecutive run that is scattered through the alphabetical list: action0
     * 2131624598, cancel_action 599, status_bar_latest_event_content 600, media_actions 601,
     * action_divider 602, line1 603, time 604, chronometer 605, text2 606, line3 607, info 608,
     * end_padder 609.
     */
    public static final int action0 = 2131624598;
    /**
     * The action_bar_root, action_mode_bar_stub, action_mode_bar, decor_content_parent,
     * action_bar_container, action_bar and action_context_bar fields take the consecutive values
     * 2131624022 to 2131624028.
     */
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
     * The address fields are not one block. The add_address_ fields, address_chose, address,
     * default_switch and the address_ list, progress and empty fields fill 2131624268 to
     * 2131624279. The address_name, address_edit, address_tel and address_street fields sit later,
     * at 2131624296 to 2131624299.
     */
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
    /**
     * Part of a single run from 2131623936 to 2131623994; for example listMode is 2131623947,
     * wrap_content 2131623962, always 2131623984 and scrollable 2131623994.
     */
    public static final int always = 2131623984;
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
    public static final int contentPanel = 2131624011;
    public static final int cover = 2131624306;
    public static final int crop_image = 2131624055;
    public static final int custom = 2131624017;
    public static final int customPanel = 2131624016;
    /**
     * The three customer_service_ fields are assigned in the static initializer; intro and name
     * take the adjacent values 2131624596 and 2131624595, while icon is 2131624468, well apart
     * from them.
     */
    public static final int customer_service_icon;
    public static final int customer_service_intro;
    public static final int customer_service_name;
    public static final int decor_content_parent = 2131624025;
    public static final int default_activity_button = 2131624001;
    public static final int default_switch = 2131624273;
    /**
     * Together with snackbar_text, snackbar_action and navigation_header_container, the design_
     * fields cover 2131624059 to 2131624066.
     */
    public static final int design_bottom_sheet = 2131624059;
    public static final int design_menu_item_action_area = 2131624066;
    public static final int design_menu_item_action_area_stub = 2131624065;
    public static final int design_menu_item_text = 2131624064;
    public static final int design_navigation_view = 2131624063;
    /**
     * The dialog_ values bracket the provinceView, cityView and districtView fields: dialog_layout
     * is 2131624287, the three views are 2131624289 to 2131624291, and dialog_title, dialog_input,
     * dialog_cancel and dialog_ok follow at 2131624292 to 2131624295.
     */
    public static final int dialog_cancel = 2131624294;
    public static final int dialog_input = 2131624293;
    public static final int dialog_layout = 2131624287;
    public static final int dialog_ok = 2131624295;
    public static final int dialog_title = 2131624292;
    public static final int disableHome = 2131623950;
    public static final int districtView = 2131624291;
    public static final int done = 2131624288;
    public static final int done_cancel_bar = 2131624054;
    public static final int edit_query = 2131624029;
    public static final int empty = 2131624312;
    public static final int end = 2131623969;
    public static final int end_padder = 2131624609;
    public static final int enterAlways = 2131623957;
    public static final int enterAlwaysCollapsed = 2131623958;
    public static final int exitUntilCollapsed = 2131623959;
    public static final int expand_activities_button = 2131623999;
    public static final int expanded_menu = 2131624018;
    public static final int fill = 2131623982;
    public static final int fill_horizontal = 2131623983;
    public static final int fill_vertical = 2131623970;
    public static final int fixed = 2131623993;
    public static final int footer = 2131624304;
    /**
     * Set to 2131624046 in the static initializer, so a switch statement cannot use it as a case
     * label, unlike the fields initialized where they are declared.
     */
    public static final int fragment_container;
    public static final int grid = 2131624303;
    public static final int home = 2131623940;
    public static final int homeAsUp = 2131623951;
    public static final int hs__root = 2131624314;
    public static final int icon = 2131624003;
    public static final int ifRoom = 2131623991;
    public static final int image = 2131624000;
    public static final int image_grid = 2131624301;
    public static final int indicator = 2131624043;
    public static final int indicator_layout = 2131624281;
    public static final int info = 2131624608;
    public static final int item_touch_helper_previous_elevation = 2131623941;
    public static final int left = 2131623971;
    public static final int line1 = 2131624603;
    public static final int line3 = 2131624607;
    public static final int listMode = 2131623947;
    public static final int list_item = 2131624002;
    public static final int mask = 2131624310;
    public static final int media_actions = 2131624601;
    public static final int messageListview = 2131624337;
    public static final int middle = 2131623989;
    public static final int mini = 2131623987;
    /**
     * The ml_ fields mostly fall within 2131624313 to 2131624360. The exceptions are
     * ml_action_search, ml_hc_action_album, ml_action_send and ml_action_close, which take
     * 2131624613 to 2131624616, just past end_padder at 2131624609.
     */
    public static final int ml_actionContainer = 2131624343;
    public static final int ml_action_close = 2131624616;
    public static final int ml_action_ibContactUs = 2131624320;
    public static final int ml_action_icAlbum = 2131624313;
    public static final int ml_action_search = 2131624613;
    public static final int ml_action_send = 2131624615;
    public static final int ml_action_tvMessageCount = 2131624322;
    public static final int ml_action_tvMessageCountContainer = 2131624321;
    public static final int ml_brush_container = 2131624331;
    public static final int ml_btnAction01 = 2131624345;
    public static final int ml_btnAction02 = 2131624346;
    public static final int ml_btnColorSelector = 2131624334;
    public static final int ml_btnPen = 2131624332;
    public static final int ml_btnRubber = 2131624333;
    public static final int ml_chatBubbleContainer = 2131624355;
    public static final int ml_dialog_btnLeft = 2131624326;
    public static final int ml_dialog_btnRight = 2131624327;
    public static final int ml_dialog_ivImage = 2131624335;
    public static final int ml_dialog_msg = 2131624325;
    public static final int ml_drawing_container = 2131624328;
    public static final int ml_drawing_pallet_item = 2131624323;
    public static final int ml_edTitle = 2131624338;
    public static final int ml_fragment_holder1 = 2131624315;
    public static final int ml_fragment_holder2 = 2131624317;
    public static final int ml_gridView = 2131624324;
    public static final int ml_hc_action_album = 2131624614;
    public static final int ml_imageContainer = 2131624339;
    public static final int ml_input_btnSend = 2131624350;
    public static final int ml_input_edContent = 2131624349;
    public static final int ml_input_edEmail = 2131624353;
    public static final int ml_input_edName = 2131624352;
    public static final int ml_input_ibAlbum = 2131624348;
    public static final int ml_input_msgContainer = 2131624347;
    public static final int ml_input_registerContainer = 2131624351;
    public static final int ml_ivAlbumItem = 2131624319;
    public static final int ml_ivChatBubble = 2131624357;
    public static final int ml_ivDelete = 2131624336;
    public static final int ml_ivImage = 2131624340;
    public static final int ml_ivSendFailed = 2131624359;
    public static final int ml_pallet_container = 2131624330;
    public static final int ml_pallet_scrollView = 2131624329;
    public static final int ml_pbSendProgress = 2131624360;
    public static final int ml_progressbar = 2131624341;
    public static final int ml_singleFragmentContainer = 2131624318;
    public static final int ml_tvActionHint = 2131624344;
    public static final int ml_tvChatBubble = 2131624356;
    public static final int ml_tvSendDate = 2131624354;
    public static final int ml_tvSendTime = 2131624358;
    public static final int ml_webview = 2131624342;
    public static final int multiply = 2131623975;
    public static final int name = 2131624307;
    public static final int navigation_header_container = 2131624062;
    public static final int never = 2131623986;
    public static final int none = 2131623952;
    public static final int normal = 2131623948;
    public static final int parallax = 2131623963;
    public static final int parentPanel = 2131624007;
    public static final int path = 2131624308;
    /**
     * Only pay_type_icon, pay_type_text and pay_type_select are consecutive, at 2131624068 to
     * 2131624070; pay_list_view is 2131624133 and pay_money 2131624282.
     */
    public static final int pay_list_view = 2131624133;
    public static final int pay_money = 2131624282;
    public static final int pay_type_icon = 2131624068;
    public static final int pay_type_select = 2131624070;
    public static final int pay_type_text = 2131624069;
    public static final int pin = 2131623964;
    public static final int product_detail_view_pager = 2131624280;
    public static final int progress_circular = 2131623942;
    public static final int progress_horizontal = 2131623943;
    public static final int provinceView = 2131624289;
    public static final int radio = 2131624021;
    public static final int right = 2131623972;
    public static final int screen = 2131623976;
    public static final int scroll = 2131623960;
    public static final int scrollIndicatorDown = 2131624015;
    public static final int scrollIndicatorUp = 2131624012;
    public static final int scrollView = 2131624013;
    public static final int scrollable = 2131623994;
    /**
     * With edit_query at 2131624029, the search_ fields and submit_area form the unbroken run
     * 2131624029 to 2131624040.
     */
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
    public static final int separatorLine = 2131624316;
    public static final int shortcut = 2131624020;
    public static final int showCustom = 2131623953;
    public static final int showHome = 2131623954;
    public static final int showTitle = 2131623955;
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
    /**
     * Five support_ fields, each assigned in the static initializer, taking 2131624590 to
     * 2131624594 in the order service_list, btn_consult, consult_result, progress_bar, empty_view;
     * the customer_service_ name and intro follow directly at 595 and 596.
     */
    public static final int support_btn_consult;
    public static final int support_consult_result;
    public static final int support_empty_view;
    public static final int support_progress_bar;
    public static final int support_service_list;
    public static final int tabMode = 2131623949;
    public static final int text = 2131624512;
    public static final int text2 = 2131624606;
    public static final int textSpacerNoButtons = 2131624014;
    public static final int time = 2131624604;
    public static final int title = 2131624004;
    public static final int title_template = 2131624009;
    /**
     * Assigned 2131624049 in the static initializer, so it is not a compile-time constant.
     */
    public static final int toolbar;
    public static final int top = 2131623974;
    public static final int topPanel = 2131624008;
    public static final int touch_outside = 2131624058;
    public static final int up = 2131623945;
    public static final int useLogo = 2131623956;
    public static final int view_offset_helper = 2131623946;
    public static final int withText = 2131623992;
    public static final int wrap_content = 2131623962;

    static {
        // Runs once, during class initialization; until it finishes, each of the ten fields
        // assigned here reads as 0, while the other fields already hold their declared values.
        customer_service_icon = 2131624468;
        customer_service_intro = 2131624596;
        customer_service_name = 2131624595;
        fragment_container = 2131624046;
        support_btn_consult = 2131624591;
        support_consult_result = 2131624592;
        support_empty_view = 2131624594;
        support_progress_bar = 2131624593;
        support_service_list = 2131624590;
        toolbar = 2131624049;
    }
}
