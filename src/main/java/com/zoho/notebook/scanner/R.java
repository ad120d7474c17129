package com.zoho.notebook.scanner;

public final class R {
    private R() {
    }

    public static final class animator {
        public static final int ocr_text_join_state_elevator = 2113994752;

        private animator() {
        }
    }

    public static final class attr {
        public static final int backgroundTint = 2114060288;
        public static final int behavior_expandedOffset = 2114060289;
        public static final int behavior_fitToContents = 2114060290;
        public static final int behavior_halfExpandedRatio = 2114060291;
        public static final int behavior_hideable = 2114060292;
        public static final int behavior_peekHeight = 2114060293;
        public static final int behavior_saveFlags = 2114060294;
        public static final int behavior_skipCollapsed = 2114060295;
        public static final int camera_id = 2114060296;
        public static final int cellTextPaddingHorizontal = 2114060297;
        public static final int cellTextPaddingVertical = 2114060298;
        public static final int defaultZoom = 2114060299;
        public static final int freezeColumns = 2114060300;
        public static final int freezeRows = 2114060301;
        public static final int gridBackgroundColor = 2114060302;
        public static final int gridLineColor = 2114060303;
        public static final int gridLineWidth = 2114060304;
        public static final int layout_height = 2114060305;
        public static final int layout_width = 2114060306;
        public static final int maxZoom = 2114060307;
        public static final int minZoom = 2114060308;
        public static final int scrollablePaddingBottom = 2114060309;
        public static final int scrollablePaddingLeft = 2114060310;
        public static final int scrollablePaddingRight = 2114060311;
        public static final int scrollablePaddingTop = 2114060312;
        public static final int shapeAppearance = 2114060313;
        public static final int shapeAppearanceOverlay = 2114060314;
        public static final int show_fps = 2114060315;

        private attr() {
        }
    }

    public static final class bool {
        public static final int tablet = 2114125824;

        private bool() {
        }
    }

    public static final class color {
        public static final int active_black = 2114191360;
        public static final int alpha_black = 2114191361;
        public static final int black = 2114191362;
        public static final int bottom_gradient = 2114191363;
        public static final int bright_orange = 2114191364;
        public static final int camera_alpha_black = 2114191365;
        public static final int camera_caption_primary_color = 2114191366;
        public static final int center_gradient = 2114191367;
        public static final int colorAccent = 2114191368;
        public static final int colorPrimary = 2114191369;
        public static final int colorPrimaryDark = 2114191370;
        public static final int colorPrimaryDarkLight = 2114191371;
        public static final int colorPrimaryDarkNight = 2114191372;
        public static final int create_button_color = 2114191373;
        public static final int crop_edge_center_color = 2114191374;
        public static final int crop_edge_color = 2114191375;
        public static final int crop_line_border_color = 2114191376;
        public static final int dark_green = 2114191377;
        public static final int dark_grey = 2114191378;
        public static final int dark_pink = 2114191379;
        public static final int defaultgreen = 2114191380;
        public static final int disabled_icon = 2114191381;
        public static final int divider_color = 2114191382;
        public static final int greenish_yellow = 2114191383;
        public static final int header_bg_color = 2114191384;
        public static final int header_text_color = 2114191385;
        public static final int inactive_gray = 2114191386;
        public static final int indicator_default_color = 2114191387;
        public static final int indicator_failure_color = 2114191388;
        public static final int indicator_success_color = 2114191389;
        public static final int light_gray = 2114191390;
        public static final int light_pink = 2114191391;
        public static final int negative_button_color = 2114191392;
        public static final int negative_button_color_dark = 2114191393;
        public static final int negative_button_color_light = 2114191394;
        public static final int new_crop_tool_border_color = 2114191395;
        public static final int new_crop_tool_thick_corner_color = 2114191396;
        public static final int ocr_accent_color = 2114191397;
        public static final int ocr_appbar_color = 2114191398;
        public static final int ocr_background = 2114191399;
        public static final int ocr_background_color = 2114191400;
        public static final int ocr_bottomsheet_background = 2114191401;
        public static final int ocr_bottomsheet_header_bg_color = 2114191402;
        public static final int ocr_crop_tool_bg_color = 2114191403;
        public static final int ocr_dark_theme_green = 2114191404;
        public static final int ocr_disabled_text_color = 2114191405;
        public static final int ocr_green = 2114191406;
        public static final int ocr_gridlines_color = 2114191407;
        public static final int ocr_hint_color = 2114191408;
        public static final int ocr_icon_color = 2114191409;
        public static final int ocr_rounded_rect_background_color = 2114191410;
        public static final int ocr_selection_box_inside_color = 2114191411;
        public static final int ocr_separator = 2114191412;
        public static final int ocr_subtext_color = 2114191413;
        public static final int ocr_text_color = 2114191414;
        public static final int ocr_tint = 2114191415;
        public static final int pull_up_down_indicator = 2114191416;
        public static final int rect_color = 2114191417;
        public static final int ripple_white = 2114191418;
        public static final int selection_box_color = 2114191419;
        public static final int text_layout_background_color = 2114191420;
        public static final int text_view_state = 2114191421;
        public static final int theme_green = 2114191422;
        public static final int top_gradient = 2114191423;
        public static final int white = 2114191424;

        private color() {
        }
    }

    public static final class dimen {
        public static final int bottom_sheet_corner_radius = 2114256896;
        public static final int cell_padding_left = 2114256897;
        public static final int cell_padding_vertical = 2114256898;
        public static final int content_padding = 2114256899;
        public static final int context_menu_margin_bottom = 2114256900;
        public static final int context_menu_margin_right = 2114256901;
        public static final int crop_center_hysteresis = 2114256902;
        public static final int crop_edge_width = 2114256903;
        public static final int crop_handle_corner_radius = 2114256904;
        public static final int crop_hit_hysteresis = 2114256905;
        public static final int crop_line_width = 2114256906;
        public static final int crop_tool_min_height = 2114256907;
        public static final int crop_tool_min_width = 2114256908;
        public static final int crop_view_selection_handle_diameter = 2114256909;
        public static final int crop_view_selection_handle_radius = 2114256910;
        public static final int divider_size = 2114256911;
        public static final int dp_3 = 2114256912;
        public static final int dp_6 = 2114256913;
        public static final int dummy = 2114256914;
        public static final int edge_white = 2114256915;
        public static final int edge_width = 2114256916;
        public static final int edgev2_camera_screen_tv_size = 2114256917;
        public static final int edgev2_fab_margin = 2114256918;
        public static final int edgev2_grid_spacing = 2114256919;
        public static final int edgev2_size_10dp = 2114256920;
        public static final int edgev2_size_15dp = 2114256921;
        public static final int font_size_12 = 2114256922;
        public static final int font_size_13 = 2114256923;
        public static final int font_size_14 = 2114256924;
        public static final int font_size_16 = 2114256925;
        public static final int font_size_18 = 2114256926;
        public static final int grid_default_col_width = 2114256927;
        public static final int grid_default_row_height = 2114256928;
        public static final int grid_header_width = 2114256929;
        public static final int gridline_height = 2114256930;
        public static final int header_drag_handle_size = 2114256931;
        public static final int magnifier_edge_radius = 2114256932;
        public static final int new_crop_tool_border_width = 2114256933;
        public static final int new_crop_tool_thick_border_width = 2114256934;
        public static final int ocr_add_col_margin_start = 2114256935;
        public static final int ocr_app_bar_height = 2114256936;
        public static final int ocr_back_icon_container = 2114256937;
        public static final int ocr_bottom_bar_height = 2114256938;
        public static final int ocr_bottom_sheet_collapsed_height = 2114256939;
        public static final int ocr_breach_height = 2114256940;
        public static final int ocr_context_menu_options_height = 2114256941;
        public static final int ocr_convex_lens_border_width = 2114256942;
        public static final int ocr_convex_lens_diameter = 2114256943;
        public static final int ocr_convex_lens_margin_end = 2114256944;
        public static final int ocr_convex_lens_margin_start = 2114256945;
        public static final int ocr_convex_lens_margin_top = 2114256946;
        public static final int ocr_crop_tool_zoom_stepper = 2114256947;
        public static final int ocr_crop_view_selection_circle_inner_circle = 2114256948;
        public static final int ocr_crop_view_selection_circle_white_circle = 2114256949;
        public static final int ocr_crop_view_selection_handle_diameter = 2114256950;
        public static final int ocr_drag_handle_padding = 2114256951;
        public static final int ocr_drag_icon_size = 2114256952;
        public static final int ocr_editing_layout_bottom_bar_breach = 2114256953;
        public static final int ocr_formula_bar_height = 2114256954;
        public static final int ocr_formula_bar_text_size = 2114256955;
        public static final int ocr_fx_bar_height = 2114256956;
        public static final int ocr_grid_item_drag_handle_size = 2114256957;
        public static final int ocr_grid_layout_collapsed_height = 2114256958;
        public static final int ocr_grid_max_cell_width = 2114256959;
        public static final int ocr_grid_min_cell_height = 2114256960;
        public static final int ocr_grid_toolbar_height = 2114256961;
        public static final int ocr_highlighter_padding = 2114256962;
        public static final int ocr_highlighter_stroke_width = 2114256963;
        public static final int ocr_lens_crosshair_size = 2114256964;
        public static final int ocr_min_highlighter_height = 2114256965;
        public static final int ocr_min_highlighter_width = 2114256966;
        public static final int ocr_option_elevation = 2114256967;
        public static final int ocr_options_header_text_size = 2114256968;
        public static final int ocr_options_icon_margin_start = 2114256969;
        public static final int ocr_options_text_margin_start = 2114256970;
        public static final int ocr_options_text_size = 2114256971;
        public static final int ocr_scan_pill_height = 2114256972;
        public static final int ocr_tab_layout_height = 2114256973;
        public static final int ocr_text_join_option_elevation = 2114256974;
        public static final int ocr_text_join_option_icon_size = 2114256975;
        public static final int ocr_text_join_option_margin_start = 2114256976;
        public static final int ocr_text_join_option_text_size = 2114256977;
        public static final int ocr_text_join_options_height = 2114256978;
        public static final int ocr_topbar_elevation = 2114256979;
        public static final int ole_view_selection_handle_radius = 2114256980;
        public static final int ole_view_selection_inner_white_rect_padding = 2114256981;
        public static final int record_text_size = 2114256982;
        public static final int selection_menu_elevation = 2114256983;
        public static final int selection_menu_first_item_padding_start = 2114256984;
        public static final int selection_menu_height = 2114256985;
        public static final int selection_menu_item_bottom_padding = 2114256986;
        public static final int selection_menu_item_more_padding_start = 2114256987;
        public static final int selection_menu_item_more_padding_top_bottom = 2114256988;
        public static final int selection_menu_item_padding_end = 2114256989;
        public static final int selection_menu_item_padding_start = 2114256990;
        public static final int selection_menu_item_top_padding = 2114256991;
        public static final int selection_menu_last_before_item_padding_end = 2114256992;
        public static final int selection_menu_last_item_padding_end = 2114256993;
        public static final int selection_menu_last_item_padding_start = 2114256994;
        public static final int selection_menu_more_icon_dimension = 2114256995;
        public static final int selection_menu_text_size = 2114256996;
        public static final int selection_menu_width = 2114256997;
        public static final int tabular_view_text_padding_start = 2114256998;
        public static final int tabular_view_text_padding_vertical = 2114256999;
        public static final int thick_thin_diff = 2114257000;
        public static final int tool_hor_padding = 2114257001;
        public static final int touch_slop = 2114257002;
        public static final int width = 2114257003;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bottom_sheet_phone_bg = 2114322432;
        public static final int cell_border_bg = 2114322433;
        public static final int cell_selection_box = 2114322434;
        public static final int context_menu_bg = 2114322435;
        public static final int crop_tool_frame = 2114322436;
        public static final int crop_tool_sel_circle = 2114322437;
        public static final int curved_rect_shape = 2114322438;
        public static final int ic_android_black_24dp = 2114322439;
        public static final int new_crop_tool_frame = 2114322440;
        public static final int ocr_bottom_bar_bg = 2114322441;
        public static final int ocr_convex_lens_bg = 2114322442;
        public static final int ocr_fxbar_bg = 2114322443;
        public static final int ocr_green_bar = 2114322444;
        public static final int ocr_ic_arrow_back = 2114322445;
        public static final int ocr_ic_close_black = 2114322446;
        public static final int ocr_ic_collapse = 2114322447;
        public static final int ocr_ic_crosshair = 2114322448;
        public static final int ocr_ic_delete_outline = 2114322449;
        public static final int ocr_ic_done = 2114322450;
        public static final int ocr_ic_join_above = 2114322451;
        public static final int ocr_ic_join_below = 2114322452;
        public static final int ocr_ic_join_left = 2114322453;
        public static final int ocr_ic_join_right = 2114322454;
        public static final int ocr_ic_redo = 2114322455;
        public static final int ocr_ic_table_not_found = 2114322456;
        public static final int ocr_ic_text_above = 2114322457;
        public static final int ocr_ic_text_below = 2114322458;
        public static final int ocr_ic_text_join_left = 2114322459;
        public static final int ocr_ic_text_right = 2114322460;
        public static final int ocr_ic_undo = 2114322461;
        public static final int ocr_lighter_ripple = 2114322462;
        public static final int ocr_selection_circle = 2114322463;
        public static final int ocr_text_highlighter = 2114322464;
        public static final int ocr_text_join_list_item_bg = 2114322465;
        public static final int ocr_text_join_ripple = 2114322466;
        public static final int phone_appbar_bg = 2114322467;
        public static final int preview_delete_bg = 2114322468;
        public static final int pull_up_indicator = 2114322469;
        public static final int white_gradient = 2114322470;
        public static final int zs_ic_back = 2114322471;
        public static final int zs_ic_more_vert = 2114322472;

        private drawable() {
        }
    }

    public static final class id {
        public static final int OCREditToolbar = 2114387968;
        public static final int OCRToolbar = 2114387969;
        public static final int action_done = 2114387970;
        public static final int action_edit = 2114387971;
        public static final int action_share = 2114387972;
        public static final int all = 2114387973;
        public static final int any = 2114387974;
        public static final int appbarLayout = 2114387975;
        public static final int appbarView = 2114387976;
        public static final int auto = 2114387977;
        public static final int back = 2114387978;
        public static final int black_white_image = 2114387979;
        public static final int black_white_progress = 2114387980;
        public static final int black_white_text = 2114387981;
        public static final int bottom_bar_menu = 2114387982;
        public static final int bottom_edge = 2114387983;
        public static final int bottom_mid = 2114387984;
        public static final int bottom_sheet = 2114387985;
        public static final int bottom_sheet_content_layout = 2114387986;
        public static final int btn_go_back_to_img_picker = 2114387987;
        public static final int btn_go_back_to_scan_screen = 2114387988;
        public static final int btn_insert_table = 2114387989;
        public static final int btn_redo = 2114387990;
        public static final int btn_undo = 2114387991;
        public static final int cancel = 2114387992;
        public static final int chart = 2114387993;
        public static final int chart_indicator = 2114387994;
        public static final int clear_context_menu = 2114387995;
        public static final int collapse_ic = 2114387996;
        public static final int content = 2114387997;
        public static final int content_main = 2114387998;
        public static final int cropLayout = 2114387999;
        public static final int crop_bottombar = 2114388000;
        public static final int crop_titlebar = 2114388001;
        public static final int divider = 2114388002;
        public static final int documentImage = 2114388003;
        public static final int done = 2114388004;
        public static final int empty_state_img = 2114388005;
        public static final int filters_container = 2114388006;
        public static final int fitToContents = 2114388007;
        public static final int fragmentContainer = 2114388008;
        public static final int front = 2114388009;
        public static final int fxbar = 2114388010;
        public static final int fxbar_container = 2114388011;
        public static final int grayscale_image = 2114388012;
        public static final int grey_scale_progress = 2114388013;
        public static final int grey_scale_text = 2114388014;
        public static final int grid_go_back = 2114388015;
        public static final int header = 2114388016;
        public static final int hideable = 2114388017;
        public static final int highlighterView = 2114388018;
        public static final int icn_tick = 2114388019;
        public static final int id_language_caption = 2114388020;
        public static final int id_tap_to_unlock_view = 2114388021;
        public static final int image_indicator = 2114388022;
        public static final int image_load_progress_bar = 2114388023;
        public static final int innerFill = 2114388024;
        public static final int insert_btn_og = 2114388025;
        public static final int insert_ic = 2114388026;
        public static final int iv_back_sheetview = 2114388027;
        public static final int join_above = 2114388028;
        public static final int join_below = 2114388029;
        public static final int join_left = 2114388030;
        public static final int join_left_ic = 2114388031;
        public static final int join_right = 2114388032;
        public static final int layer1 = 2114388033;
        public static final int layer2 = 2114388034;
        public static final int layer3 = 2114388035;
        public static final int left_bottom = 2114388036;
        public static final int left_edge = 2114388037;
        public static final int left_mid = 2114388038;
        public static final int left_top = 2114388039;
        public static final int locked_view = 2114388040;
        public static final int locked_view_container = 2114388041;
        public static final int magic_color_image = 2114388042;
        public static final int magic_color_progress = 2114388043;
        public static final int magic_color_text = 2114388044;
        public static final int menu_container = 2114388045;
        public static final int menu_option_icon = 2114388046;
        public static final int menu_option_title = 2114388047;
        public static final int nodatafound = 2114388048;
        public static final int none = 2114388049;
        public static final int ocrContents = 2114388050;
        public static final int ocrText = 2114388051;
        public static final int ocrTextContainer = 2114388052;
        public static final int ocr_text_join_options_list = 2114388053;
        public static final int option1 = 2114388054;
        public static final int option2 = 2114388055;
        public static final int option3 = 2114388056;
        public static final int option4 = 2114388057;
        public static final int option5 = 2114388058;
        public static final int optionContainer = 2114388059;
        public static final int original_image = 2114388060;
        public static final int original_text = 2114388061;
        public static final int outerStroke = 2114388062;
        public static final int overlay = 2114388063;
        public static final int pageContainer = 2114388064;
        public static final int pageList = 2114388065;
        public static final int pageNumber = 2114388066;
        public static final int parsed_image_container = 2114388067;
        public static final int peekHeight = 2114388068;
        public static final int photo_progress = 2114388069;
        public static final int progress = 2114388070;
        public static final int progressBar = 2114388071;
        public static final int progressBar_cyclic = 2114388072;
        public static final int progressDialog = 2114388073;
        public static final int redo_iv = 2114388074;
        public static final int right_bottom = 2114388075;
        public static final int right_edge = 2114388076;
        public static final int right_mid = 2114388077;
        public static final int right_top = 2114388078;
        public static final int rl_parent_layout = 2114388079;
        public static final int rootView = 2114388080;
        public static final int scanner_crop_photo_filter = 2114388081;
        public static final int scanner_crop_reset = 2114388082;
        public static final int scanner_crop_rotate = 2114388083;
        public static final int scrollView = 2114388084;
        public static final int selection_box2 = 2114388085;
        public static final int skipCollapsed = 2114388086;
        public static final int tab_image = 2114388087;
        public static final int tab_layout = 2114388088;
        public static final int tab_table = 2114388089;
        public static final int table_indicator = 2114388090;
        public static final int table_not_found_layout = 2114388091;
        public static final int tabular_view = 2114388092;
        public static final int text_enhancer_image = 2114388093;
        public static final int text_enhancer_progress = 2114388094;
        public static final int text_enhancer_text = 2114388095;
        public static final int text_indicator = 2114388096;
        public static final int text_only = 2114388097;
        public static final int toolbar_options_collapsed = 2114388098;
        public static final int top_edge = 2114388099;
        public static final int top_mid = 2114388100;
        public static final int topbar = 2114388101;
        public static final int tv_chart = 2114388102;
        public static final int tv_header = 2114388103;
        public static final int tv_image = 2114388104;
        public static final int tv_option1 = 2114388105;
        public static final int tv_option2 = 2114388106;
        public static final int tv_option3 = 2114388107;
        public static final int tv_option4 = 2114388108;
        public static final int tv_option5 = 2114388109;
        public static final int tv_sheetview_title = 2114388110;
        public static final int tv_table = 2114388111;
        public static final int tv_text_only = 2114388112;
        public static final int undo_iv = 2114388113;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_ocr = 2114453504;
        public static final int activity_ocredit = 2114453505;
        public static final int activity_sheetview = 2114453506;
        public static final int bottom_bar_menu = 2114453507;
        public static final int bottom_menu_list_item = 2114453508;
        public static final int bottomsheet_layout = 2114453509;
        public static final int bottomsheet_ocr_edit = 2114453510;
        public static final int doc_scanner_crop_activity = 2114453511;
        public static final int document_grid_item = 2114453512;
        public static final int document_item = 2114453513;
        public static final int fragment_ocr = 2114453514;
        public static final int language_item = 2114453515;
        public static final int ocr_delete_options = 2114453516;
        public static final int ocr_grid_toolbar_layout = 2114453517;
        public static final int ocr_merge_options = 2114453518;
        public static final int ocr_text_join_options_list = 2114453519;
        public static final int only_language_item = 2114453520;
        public static final int table_not_found_empty_state = 2114453521;
        public static final int toolbar_options = 2114453522;

        private layout() {
        }
    }

    public static final class menu {
        public static final int ocr_edit_menu = 2114519040;
        public static final int ocr_menu = 2114519041;

        private menu() {
        }
    }

    public static final class string {
        public static final int add_col = 2114584576;
        public static final int add_row = 2114584577;
        public static final int app_name = 2114584578;
        public static final int auto = 2114584579;
        public static final int cancel = 2114584580;
        public static final int caption_loading_title = 2114584581;
        public static final int capture = 2114584582;
        public static final int cells_deleted_msg = 2114584583;
        public static final int chart = 2114584584;
        public static final int clear = 2114584585;
        public static final int closer = 2114584586;
        public static final int cols_deleted_msg = 2114584587;
        public static final int crop = 2114584588;
        public static final int crop_and_rotate = 2114584589;
        public static final int data_from_picture = 2114584590;
        public static final int delete = 2114584591;
        public static final int delete_text = 2114584593;
        public static final int delete_text_and_shift = 2114584594;
        public static final int deleted_msg = 2114584595;
        public static final int discard = 2114584596;
        public static final int discard_table = 2114584597;
        public static final int dismiss = 2114584598;
        public static final int dont_move = 2114584600;
        public static final int firebase_scan_failure_msg = 2114584602;
        public static final int get_text = 2114584603;
        public static final int identifying = 2114584604;
        public static final int image = 2114584605;
        public static final int insert = 2114584606;
        public static final int insufficient_image_size = 2114584607;
        public static final int join_above = 2114584608;
        public static final int join_below = 2114584609;
        public static final int join_left = 2114584610;
        public static final int join_right = 2114584611;
        public static final int keep_editing = 2114584612;
        public static final int low_quality = 2114584613;
        public static final int merge = 2114584614;
        public static final int merge_cells = 2114584615;
        public static final int merged_msg = 2114584616;
        public static final int min_resolution_error_msg = 2114584617;
        public static final int n_cells_merged = 2114584618;
        public static final int no_data_detected = 2114584619;
        public static final int not_clear = 2114584620;
        public static final int ocr_fxbar_hint = 2114584621;
        public static final int ocr_key = 2114584622;
        public static final int okay = 2114584623;
        public static final int recognize = 2114584624;
        public static final int remove = 2114584625;
        public static final int reset = 2114584626;
        public static final int rows_deleted_msg = 2114584627;
        public static final int sample_text = 2114584628;
        public static final int samsung_device = 2114584629;
        public static final int something_went_wrong = 2114584630;
        public static final int storage_full_msg = 2114584631;
        public static final int table = 2114584632;
        public static final int table_not_saved_msg = 2114584633;
        public static final int text = 2114584634;
        public static final int text_join = 2114584635;
        public static final int unable_to_read_scanned_image = 2114584636;
        public static final int undo = 2114584637;
        public static final int unmerge = 2114584638;
        public static final int user_permission_error = 2114584639;
        public static final int xiaomi_device = 2114584640;
        public static final int yes = 2114584641;

        private string() {
        }
    }

    public static final class style {
        public static final int AlertDialogActionButtonStyle = 2114650112;
        public static final int AlertDialogTheme = 2114650113;
        public static final int AlertDialogThemeDark = 2114650114;
        public static final int AppBottomSheetDialogTheme = 2114650115;
        public static final int AppDialogTheme = 2114650116;
        public static final int AppFullScreen = 2114650117;
        public static final int AppFullScreenCamera = 2114650118;
        public static final int AppFullScreenNotes = 2114650119;
        public static final int AppModalStyle = 2114650120;
        public static final int AppProgressDialogTheme = 2114650121;
        public static final int AppTheme = 2114650122;
        public static final int AppTheme_AppBarOverlay = 2114650123;
        public static final int AppTheme_Dark = 2114650124;
        public static final int AppTheme_NoActionBar = 2114650125;
        public static final int AppTheme_PopupOverlay = 2114650126;
        public static final int ApplockDarkTheme = 2114650127;
        public static final int ApplockTheme = 2114650128;
        public static final int CalendarDatePickerDialog = 2114650129;
        public static final int CalendarDatePickerDialogDark = 2114650130;
        public static final int Color1SwitchStyle = 2114650131;
        public static final int CustomAlertDialogStyle = 2114650132;
        public static final int DatePickerTheme = 2114650133;
        public static final int DrawerArrowStyle = 2114650134;
        public static final int DrawerArrowStyleDark = 2114650135;
        public static final int FileCardSelectionDialogTheme = 2114650136;
        public static final int FlatButton = 2114650137;
        public static final int LaunchTheme = 2114650138;
        public static final int NavigationViewStyle = 2114650139;
        public static final int OcrAlertDialogCustom = 2114650140;
        public static final int OcrTheme = 2114650141;
        public static final int ProgressColor = 2114650142;
        public static final int RatingDialogTheme = 2114650143;
        public static final int RoundedBackgroundTextView = 2114650144;
        public static final int SettingsTheme = 2114650145;
        public static final int ShareTheme = 2114650146;
        public static final int SketchFullScreen = 2114650147;
        public static final int SlideBottomTopAnimation = 2114650148;
        public static final int TabLayoutStyle = 2114650149;
        public static final int TabTextAppearance = 2114650150;
        public static final int Widget = 2114650151;
        public static final int alert_dialog_animation = 2114650152;
        public static final int audio_recorder_animation = 2114650153;
        public static final int boldText = 2114650154;
        public static final int dialog_animation = 2114650155;

        private style() {
        }
    }

    public static final class styleable {
        public static final int BottomSheetBehavior_Layout_android_elevation = 0;
        public static final int BottomSheetBehavior_Layout_backgroundTint = 1;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 2;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 3;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 4;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 5;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 6;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 7;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 8;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 9;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 10;
        public static final int CameraBridgeViewBase_camera_id = 0;
        public static final int CameraBridgeViewBase_show_fps = 1;
        public static final int TabularView_cellTextPaddingHorizontal = 0;
        public static final int TabularView_cellTextPaddingVertical = 1;
        public static final int TabularView_defaultZoom = 2;
        public static final int TabularView_freezeColumns = 3;
        public static final int TabularView_freezeRows = 4;
        public static final int TabularView_gridBackgroundColor = 5;
        public static final int TabularView_gridLineColor = 6;
        public static final int TabularView_gridLineWidth = 7;
        public static final int TabularView_maxZoom = 8;
        public static final int TabularView_minZoom = 9;
        public static final int TabularView_scrollablePaddingBottom = 10;
        public static final int TabularView_scrollablePaddingLeft = 11;
        public static final int TabularView_scrollablePaddingRight = 12;
        public static final int TabularView_scrollablePaddingTop = 13;
        public static final int ViewGroup_Layout_layout_height = 0;
        public static final int ViewGroup_Layout_layout_width = 1;
        public static final int ViewGroup_MarginLayout_layout_height = 0;
        public static final int ViewGroup_MarginLayout_layout_width = 1;
        public static final int[] BottomSheetBehavior_Layout = {16843840, R.attr.backgroundTint, R.attr.behavior_expandedOffset, R.attr.behavior_fitToContents, R.attr.behavior_halfExpandedRatio, R.attr.behavior_hideable, R.attr.behavior_peekHeight, R.attr.behavior_saveFlags, R.attr.behavior_skipCollapsed, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay};
        public static final int[] CameraBridgeViewBase = {R.attr.camera_id, R.attr.show_fps};
        public static final int[] TabularView = {R.attr.cellTextPaddingHorizontal, R.attr.cellTextPaddingVertical, R.attr.defaultZoom, R.attr.freezeColumns, R.attr.freezeRows, R.attr.gridBackgroundColor, R.attr.gridLineColor, R.attr.gridLineWidth, R.attr.maxZoom, R.attr.minZoom, R.attr.scrollablePaddingBottom, R.attr.scrollablePaddingLeft, R.attr.scrollablePaddingRight, R.attr.scrollablePaddingTop};
        public static final int[] ViewGroup_Layout = {R.attr.layout_height, R.attr.layout_width};
        public static final int[] ViewGroup_MarginLayout = {R.attr.layout_height, R.attr.layout_width};

        private styleable() {
        }
    }

    public static final class transition {
        public static final int context_menu_transition = 2114781184;

        private transition() {
        }
    }
}
