/*
 * Gives names to fixed integer identifiers so that other code can use each one by name instead of
 * by a literal. The class has no methods and no instance state, so callers only read its static
 * fields. The fields fall into two blocks that hold the same kind of value but that Java treats
 * differently. The first block holds constant variables, whose values are copied into the code
 * that uses them when that code is compiled. The second block is assigned in a static initializer,
 * so each read goes through the field at run time. Every value shown starts with 0x7f0a.
 */
package app.resources.id;

/**
 * The class is final, so no subclass can declare a field with one of these names and hide the
 * value seen through that subclass. No constructor is declared, so Java supplies a public
 * no-argument one. An instance holds nothing, because every field is static.
 */
public final class ViewIds {

    /**
     * A static final int with a constant initializer is a constant variable. Code elsewhere that
     * names SHOW_ALL gets the number 0x7f0a0028 fixed into it when that code is compiled, and that
     * reference alone does not initialize this class. A changed value in this block only reaches
     * other classes once they are recompiled, and a stale class keeps the old number. In decimal,
     * 0x7f0a0000 is 2131361792, so SHOW_ALL prints as 2131361832 in logs.
     */
    public static final int SHOW_ALL = 0x7f0a0028;
    /**
     * Source order is not value order. SHOW_ALL at 0x7f0a0028 comes before BOTTOM_END at
     * 0x7f0a0002, and this uppercase group sits ahead of a lowercase run that begins at
     * 0x7f0a0036. A field's position in the file says nothing about its value, so a lookup by
     * number has to compare against the values themselves.
     */
    public static final int BOTTOM_END = 0x7f0a0002;
    public static final int BOTTOM_START = 0x7f0a0003;
    public static final int NO_DEBUG = 0x7f0a0024;
    public static final int SHOW_PATH = 0x7f0a0029;
    public static final int SHOW_PROGRESS = 0x7f0a002a;
    public static final int TOP_END = 0x7f0a002d;
    public static final int TOP_START = 0x7f0a002e;
    /**
     * In the lowercase run the values mostly rise with the names, but there are gaps. accelerate
     * is 0x7f0a0036 and the next field, accessibility_action_clickable_span, is 0x7f0a0038, while
     * 0x7f0a0037 belongs to acceptButton in the static block below. Check any new value against
     * both blocks, because Java accepts two fields with the same number without complaint.
     */
    public static final int accelerate = 0x7f0a0036;
    public static final int accessibility_action_clickable_span = 0x7f0a0038;
    /**
     * The custom action fields are sorted by name as text, not by their numeric suffix, and their
     * values follow that text order: _0 is 0x7f0a0039, _1 is 0x7f0a003a, _10 is 0x7f0a003b, and _2
     * only comes at 0x7f0a0045. Adding an index to accessibility_custom_action_0 goes wrong from 2
     * on, since 0x7f0a0039 + 2 = 0x7f0a003b, which is _10. Mapping an index to one of these ids
     * needs an explicit table or switch.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a0039;
    public static final int accessibility_custom_action_1 = 0x7f0a003a;
    public static final int accessibility_custom_action_10 = 0x7f0a003b;
    public static final int accessibility_custom_action_11 = 0x7f0a003c;
    public static final int accessibility_custom_action_12 = 0x7f0a003d;
    public static final int accessibility_custom_action_13 = 0x7f0a003e;
    public static final int accessibility_custom_action_14 = 0x7f0a003f;
    public static final int accessibility_custom_action_15 = 0x7f0a0040;
    public static final int accessibility_custom_action_16 = 0x7f0a0041;
    public static final int accessibility_custom_action_17 = 0x7f0a0042;
    public static final int accessibility_custom_action_18 = 0x7f0a0043;
    public static final int accessibility_custom_action_19 = 0x7f0a0044;
    public static final int accessibility_custom_action_2 = 0x7f0a0045;
    public static final int accessibility_custom_action_20 = 0x7f0a0046;
    public static final int accessibility_custom_action_21 = 0x7f0a0047;
    public static final int accessibility_custom_action_22 = 0x7f0a0048;
    public static final int accessibility_custom_action_23 = 0x7f0a0049;
    public static final int accessibility_custom_action_24 = 0x7f0a004a;
    public static final int accessibility_custom_action_25 = 0x7f0a004b;
    public static final int accessibility_custom_action_26 = 0x7f0a004c;
    public static final int accessibility_custom_action_27 = 0x7f0a004d;
    public static final int accessibility_custom_action_28 = 0x7f0a004e;
    public static final int accessibility_custom_action_29 = 0x7f0a004f;
    public static final int accessibility_custom_action_3 = 0x7f0a0050;
    public static final int accessibility_custom_action_30 = 0x7f0a0051;
    public static final int accessibility_custom_action_31 = 0x7f0a0052;
    public static final int accessibility_custom_action_4 = 0x7f0a0053;
    public static final int accessibility_custom_action_5 = 0x7f0a0054;
    public static final int accessibility_custom_action_6 = 0x7f0a0055;
    public static final int accessibility_custom_action_7 = 0x7f0a0056;
    public static final int accessibility_custom_action_8 = 0x7f0a0057;
    public static final int accessibility_custom_action_9 = 0x7f0a0058;
    /**
     * Every field in this block is a constant expression, so any of them can serve as a case label
     * in a switch over an int or as an annotation element value. The fields assigned in the static
     * block below cannot.
     */
    public static final int action_bar = 0x7f0a005d;
    public static final int action_bar_activity_content = 0x7f0a005e;
    public static final int action_bar_container = 0x7f0a005f;
    public static final int action_bar_root = 0x7f0a0060;
    public static final int action_bar_spinner = 0x7f0a0061;
    public static final int action_bar_subtitle = 0x7f0a0062;
    public static final int action_bar_title = 0x7f0a0063;
    public static final int action_container = 0x7f0a0064;
    public static final int action_context_bar = 0x7f0a0065;
    public static final int action_divider = 0x7f0a0066;
    public static final int action_image = 0x7f0a0068;
    public static final int action_menu_divider = 0x7f0a0069;
    public static final int action_menu_presenter = 0x7f0a006a;
    public static final int action_mode_bar = 0x7f0a006b;
    public static final int action_mode_bar_stub = 0x7f0a006c;
    public static final int action_mode_close_button = 0x7f0a006d;
    public static final int action_text = 0x7f0a0070;
    public static final int actions = 0x7f0a0071;
    public static final int activity_chooser_view_content = 0x7f0a0072;
    public static final int ad_choices_container = 0x7f0a0077;
    public static final int add = 0x7f0a007b;
    public static final int alertTitle = 0x7f0a0080;
    public static final int aligned = 0x7f0a0081;
    public static final int animateToEnd = 0x7f0a008a;
    public static final int animateToStart = 0x7f0a008b;
    public static final int arc = 0x7f0a0091;
    public static final int asConfigured = 0x7f0a0092;
    public static final int async = 0x7f0a0093;
    public static final int auto = 0x7f0a0094;
    public static final int autoComplete = 0x7f0a0095;
    public static final int autoCompleteToEnd = 0x7f0a0096;
    public static final int autoCompleteToStart = 0x7f0a0097;
    public static final int barrier = 0x7f0a009a;
    public static final int baseline = 0x7f0a009b;
    public static final int blocking = 0x7f0a009f;
    public static final int bottom = 0x7f0a00a1;
    public static final int bottomContainer = 0x7f0a00a2;
    public static final int bounce = 0x7f0a00a7;
    public static final int browser_actions_header_text = 0x7f0a00ab;
    public static final int browser_actions_menu_item_icon = 0x7f0a00ac;
    public static final int browser_actions_menu_item_text = 0x7f0a00ad;
    public static final int browser_actions_menu_items = 0x7f0a00ae;
    public static final int browser_actions_menu_view = 0x7f0a00af;
    public static final int btnLayout = 0x7f0a00b1;
    public static final int buttonPanel = 0x7f0a00cc;
    public static final int cancel_button = 0x7f0a00df;
    public static final int center = 0x7f0a00e9;
    public static final int chain = 0x7f0a00ee;
    public static final int checkbox = 0x7f0a00f1;
    public static final int checked = 0x7f0a00f7;
    public static final int chip = 0x7f0a00f8;
    /**
     * chip1, chip2 and chip3 hold consecutive values, 0x7f0a00f9 to 0x7f0a00fb, right after chip
     * at 0x7f0a00f8. Nothing in the code ties them together, though. Code that steps from chip1 by
     * adding 1 depends on three separate literals staying in step, and elsewhere in this class
     * that pattern does not hold.
     */
    public static final int chip1 = 0x7f0a00f9;
    public static final int chip2 = 0x7f0a00fa;
    public static final int chip3 = 0x7f0a00fb;
    public static final int chip_group = 0x7f0a00fc;
    public static final int chronometer = 0x7f0a00fd;
    public static final int circle_center = 0x7f0a00fe;
    public static final int clear_text = 0x7f0a00ff;
    public static final int clockwise = 0x7f0a0102;
    public static final int confirm_button = 0x7f0a0109;
    public static final int container = 0x7f0a010b;
    public static final int content = 0x7f0a010c;
    public static final int contentPanel = 0x7f0a010d;
    public static final int contiguous = 0x7f0a010f;
    public static final int coordinator = 0x7f0a0111;
    public static final int cos = 0x7f0a0112;
    public static final int counterclockwise = 0x7f0a0113;
    public static final int custom = 0x7f0a011a;
    public static final int customPanel = 0x7f0a011b;
    public static final int cut = 0x7f0a011c;
    public static final int date_picker_actions = 0x7f0a0120;
    public static final int decelerate = 0x7f0a0121;
    public static final int decelerateAndComplete = 0x7f0a0122;
    public static final int decor_content_parent = 0x7f0a0123;
    public static final int default_activity_button = 0x7f0a0124;
    public static final int deltaRelative = 0x7f0a012d;
    public static final int design_bottom_sheet = 0x7f0a0131;
    public static final int design_menu_item_action_area = 0x7f0a0132;
    public static final int design_menu_item_action_area_stub = 0x7f0a0133;
    public static final int design_menu_item_text = 0x7f0a0134;
    public static final int design_navigation_view = 0x7f0a0135;
    public static final int dialog_button = 0x7f0a0136;
    public static final int disjoint = 0x7f0a013d;
    public static final int dragDown = 0x7f0a0141;
    public static final int dragEnd = 0x7f0a0142;
    public static final int dragLeft = 0x7f0a0143;
    public static final int dragRight = 0x7f0a0144;
    public static final int dragStart = 0x7f0a0145;
    public static final int dragUp = 0x7f0a0146;
    public static final int dropdown_menu = 0x7f0a0147;
    public static final int easeIn = 0x7f0a0148;
    public static final int easeInOut = 0x7f0a0149;
    public static final int easeOut = 0x7f0a014a;
    public static final int edit_query = 0x7f0a014d;
    public static final int elastic = 0x7f0a014f;
    public static final int end = 0x7f0a0152;
    public static final int endToStart = 0x7f0a0153;
    public static final int expand_activities_button = 0x7f0a0159;
    public static final int expanded_menu = 0x7f0a015a;
    public static final int fade = 0x7f0a015b;
    public static final int fill = 0x7f0a015e;
    public static final int filled = 0x7f0a0161;
    public static final int fixed = 0x7f0a0176;
    public static final int flip = 0x7f0a0177;
    public static final int floating = 0x7f0a0178;
    public static final int forever = 0x7f0a0179;
    public static final int fragment_container_view_tag = 0x7f0a017c;
    public static final int ghost_view = 0x7f0a0184;
    public static final int ghost_view_holder = 0x7f0a0185;
    public static final int gone = 0x7f0a0188;
    public static final int group_divider = 0x7f0a018d;
    public static final int guideline = 0x7f0a0190;
    public static final int header_title = 0x7f0a0192;
    public static final int home = 0x7f0a0196;
    public static final int honorRequest = 0x7f0a0198;
    public static final int icon = 0x7f0a019c;
    public static final int icon_group = 0x7f0a019d;
    public static final int id_download = 0x7f0a019f;
    public static final int id_native_fb = 0x7f0a01a1;
    public static final int ignore = 0x7f0a01a6;
    public static final int ignoreRequest = 0x7f0a01a7;
    public static final int image = 0x7f0a01a8;
    public static final int imgLogo = 0x7f0a01b3;
    public static final int info = 0x7f0a01b9;
    public static final int invisible = 0x7f0a01ba;
    public static final int inward = 0x7f0a01bb;
    public static final int italic = 0x7f0a01bc;
    public static final int item_touch_helper_previous_elevation = 0x7f0a01bd;
    public static final int jumpToEnd = 0x7f0a01c9;
    public static final int jumpToStart = 0x7f0a01ca;
    public static final int labeled = 0x7f0a01cb;
    public static final int layout = 0x7f0a01ce;
    public static final int left = 0x7f0a01d4;
    public static final int leftToRight = 0x7f0a01d5;
    /**
     * line1 at 0x7f0a01d7 and line3 at 0x7f0a01d8 are adjacent values even though there is no
     * line2 field. This is another case where the number in a name does not predict the value.
     */
    public static final int line1 = 0x7f0a01d7;
    public static final int line3 = 0x7f0a01d8;
    public static final int linear = 0x7f0a01d9;
    public static final int listMode = 0x7f0a01f0;
    public static final int list_item = 0x7f0a01f1;
    public static final int main_layout = 0x7f0a01f7;
    public static final int masked = 0x7f0a01f8;
    public static final int material_clock_display = 0x7f0a01fb;
    public static final int material_clock_face = 0x7f0a01fc;
    public static final int material_clock_hand = 0x7f0a01fd;
    public static final int material_clock_period_am_button = 0x7f0a01fe;
    public static final int material_clock_period_pm_button = 0x7f0a01ff;
    public static final int material_clock_period_toggle = 0x7f0a0200;
    public static final int material_hour_text_input = 0x7f0a0201;
    public static final int material_hour_tv = 0x7f0a0202;
    public static final int material_label = 0x7f0a0203;
    public static final int material_minute_text_input = 0x7f0a0204;
    public static final int material_minute_tv = 0x7f0a0205;
    public static final int material_textinput_timepicker = 0x7f0a0206;
    public static final int material_timepicker_cancel_button = 0x7f0a0207;
    public static final int material_timepicker_container = 0x7f0a0208;
    public static final int material_timepicker_edit_text = 0x7f0a0209;
    public static final int material_timepicker_mode_button = 0x7f0a020a;
    public static final int material_timepicker_ok_button = 0x7f0a020b;
    public static final int material_timepicker_view = 0x7f0a020c;
    public static final int material_value_index = 0x7f0a020d;
    public static final int message = 0x7f0a0210;
    public static final int middle = 0x7f0a0211;
    public static final int mini = 0x7f0a0212;
    public static final int month_grid = 0x7f0a0213;
    public static final int month_navigation_bar = 0x7f0a0214;
    public static final int month_navigation_fragment_toggle = 0x7f0a0215;
    public static final int month_navigation_next = 0x7f0a0216;
    public static final int month_navigation_previous = 0x7f0a0217;
    public static final int month_title = 0x7f0a0218;
    public static final int motion_base = 0x7f0a0219;
    public static final int mtrl_anchor_parent = 0x7f0a021a;
    public static final int mtrl_calendar_day_selector_frame = 0x7f0a021b;
    public static final int mtrl_calendar_days_of_week = 0x7f0a021c;
    public static final int mtrl_calendar_frame = 0x7f0a021d;
    public static final int mtrl_calendar_main_pane = 0x7f0a021e;
    public static final int mtrl_calendar_months = 0x7f0a021f;
    public static final int mtrl_calendar_selection_frame = 0x7f0a0220;
    public static final int mtrl_calendar_text_input_frame = 0x7f0a0221;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0a0222;
    public static final int mtrl_card_checked_layer_id = 0x7f0a0223;
    public static final int mtrl_child_content_container = 0x7f0a0224;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a0225;
    public static final int mtrl_motion_snapshot_view = 0x7f0a0226;
    public static final int mtrl_picker_fullscreen = 0x7f0a0227;
    public static final int mtrl_picker_header = 0x7f0a0228;
    public static final int mtrl_picker_header_selection_text = 0x7f0a0229;
    public static final int mtrl_picker_header_title_and_selection = 0x7f0a022a;
    public static final int mtrl_picker_header_toggle = 0x7f0a022b;
    public static final int mtrl_picker_text_input_date = 0x7f0a022c;
    public static final int mtrl_picker_text_input_range_end = 0x7f0a022d;
    public static final int mtrl_picker_text_input_range_start = 0x7f0a022e;
    public static final int mtrl_picker_title_text = 0x7f0a022f;
    public static final int mtrl_view_tag_bottom_padding = 0x7f0a0230;
    public static final int multiply = 0x7f0a0231;
    public static final int native_ad_body = 0x7f0a0232;
    public static final int native_ad_call_to_action = 0x7f0a0233;
    public static final int native_ad_icon = 0x7f0a0234;
    public static final int native_ad_media = 0x7f0a0235;
    public static final int native_ad_social_context = 0x7f0a0236;
    public static final int native_ad_sponsored_label = 0x7f0a0237;
    public static final int native_ad_title = 0x7f0a0238;
    public static final int navigation_bar_item_icon_view = 0x7f0a0239;
    public static final int navigation_bar_item_labels_group = 0x7f0a023a;
    public static final int navigation_bar_item_large_label_view = 0x7f0a023b;
    public static final int navigation_bar_item_small_label_view = 0x7f0a023c;
    public static final int navigation_header_container = 0x7f0a023d;
    public static final int none = 0x7f0a0246;
    public static final int normal = 0x7f0a0247;
    public static final int notification_background = 0x7f0a024a;
    public static final int notification_main_column = 0x7f0a024b;
    public static final int notification_main_column_container = 0x7f0a024c;
    public static final int off = 0x7f0a024d;
    public static final int on = 0x7f0a024e;
    public static final int outline = 0x7f0a0253;
    public static final int outward = 0x7f0a0254;
    public static final int packed = 0x7f0a0257;
    public static final int parallax = 0x7f0a0259;
    public static final int parent = 0x7f0a025d;
    public static final int parentPanel = 0x7f0a025e;
    public static final int parentRelative = 0x7f0a025f;
    public static final int parent_matrix = 0x7f0a0260;
    public static final int password_toggle = 0x7f0a0261;
    public static final int path = 0x7f0a0262;
    public static final int pathRelative = 0x7f0a0263;
    public static final int percent = 0x7f0a0266;
    public static final int pin = 0x7f0a0267;
    public static final int position = 0x7f0a0269;
    public static final int postLayout = 0x7f0a026a;
    public static final int progress_circular = 0x7f0a026e;
    public static final int progress_horizontal = 0x7f0a026f;
    public static final int radio = 0x7f0a0270;
    public static final int rectangles = 0x7f0a0276;
    public static final int reverseSawtooth = 0x7f0a0286;
    public static final int right = 0x7f0a0287;
    public static final int rightToLeft = 0x7f0a0288;
    public static final int right_icon = 0x7f0a0289;
    public static final int right_side = 0x7f0a028a;
    public static final int rounded = 0x7f0a028c;
    public static final int row_index_key = 0x7f0a028d;
    public static final int save_non_transition_alpha = 0x7f0a0294;
    public static final int save_overlay_view = 0x7f0a0295;
    public static final int sawtooth = 0x7f0a0296;
    public static final int scale = 0x7f0a0297;
    public static final int screen = 0x7f0a0298;
    public static final int scrollIndicatorDown = 0x7f0a029a;
    public static final int scrollIndicatorUp = 0x7f0a029b;
    public static final int scrollView = 0x7f0a029c;
    public static final int scrollable = 0x7f0a029d;
    public static final int search_badge = 0x7f0a029e;
    public static final int search_bar = 0x7f0a029f;
    public static final int search_button = 0x7f0a02a0;
    public static final int search_close_btn = 0x7f0a02a1;
    public static final int search_edit_frame = 0x7f0a02a2;
    public static final int search_go_btn = 0x7f0a02a3;
    public static final int search_mag_icon = 0x7f0a02a4;
    public static final int search_plate = 0x7f0a02a5;
    public static final int search_src_text = 0x7f0a02a6;
    public static final int search_voice_btn = 0x7f0a02a7;
    public static final int select_dialog_listview = 0x7f0a02b0;
    public static final int selected = 0x7f0a02b1;
    public static final int selection_type = 0x7f0a02b3;
    public static final int shortcut = 0x7f0a02bd;
    public static final int sin = 0x7f0a02c1;
    public static final int slide = 0x7f0a02c5;
    public static final int snackbar_action = 0x7f0a02c6;
    public static final int snackbar_text = 0x7f0a02c7;
    public static final int spacer = 0x7f0a02cc;
    public static final int special_effects_controller_view_tag = 0x7f0a02cd;
    public static final int spline = 0x7f0a02d0;
    public static final int split_action_bar = 0x7f0a02d1;
    public static final int spread = 0x7f0a02d2;
    public static final int spread_inside = 0x7f0a02d3;
    public static final int square = 0x7f0a02d5;
    public static final int src_atop = 0x7f0a02d6;
    public static final int src_in = 0x7f0a02d7;
    public static final int src_over = 0x7f0a02d8;
    public static final int standard = 0x7f0a02d9;
    public static final int start = 0x7f0a02da;
    public static final int startHorizontal = 0x7f0a02db;
    public static final int startToEnd = 0x7f0a02dc;
    public static final int startVertical = 0x7f0a02dd;
    public static final int staticLayout = 0x7f0a02de;
    public static final int staticPostLayout = 0x7f0a02df;
    public static final int stop = 0x7f0a02e1;
    public static final int stretch = 0x7f0a02e2;
    /**
     * submit_area is 0x7f0a02e6 yet sits before submenuarrow at 0x7f0a02e5, so even this mostly
     * rising run has a pair out of numeric order. A binary search over these values taken in
     * source order could miss one of the two.
     */
    public static final int submit_area = 0x7f0a02e6;
    public static final int submenuarrow = 0x7f0a02e5;
    public static final int tabMode = 0x7f0a02ea;
    public static final int tag_accessibility_actions = 0x7f0a02ed;
    public static final int tag_accessibility_clickable_spans = 0x7f0a02ee;
    public static final int tag_accessibility_heading = 0x7f0a02ef;
    public static final int tag_accessibility_pane_title = 0x7f0a02f0;
    public static final int tag_on_apply_window_listener = 0x7f0a02f1;
    public static final int tag_on_receive_content_listener = 0x7f0a02f2;
    public static final int tag_on_receive_content_mime_types = 0x7f0a02f3;
    public static final int tag_screen_reader_focusable = 0x7f0a02f4;
    public static final int tag_state_description = 0x7f0a02f5;
    public static final int tag_transition_group = 0x7f0a02f6;
    public static final int tag_unhandled_key_event_manager = 0x7f0a02f7;
    public static final int tag_unhandled_key_listeners = 0x7f0a02f8;
    public static final int tag_window_insets_animation_callback = 0x7f0a02f9;
    public static final int test_checkbox_android_button_tint = 0x7f0a02fa;
    public static final int test_checkbox_app_button_tint = 0x7f0a02fb;
    public static final int test_radiobutton_android_button_tint = 0x7f0a02fc;
    public static final int test_radiobutton_app_button_tint = 0x7f0a02fd;
    public static final int text = 0x7f0a02fe;
    public static final int text2 = 0x7f0a02ff;
    public static final int textSpacerNoButtons = 0x7f0a0301;
    public static final int textSpacerNoTitle = 0x7f0a0302;
    public static final int text_input_end_icon = 0x7f0a0305;
    public static final int text_input_error_icon = 0x7f0a0306;
    public static final int text_input_start_icon = 0x7f0a0307;
    public static final int textinput_counter = 0x7f0a0308;
    public static final int textinput_error = 0x7f0a0309;
    public static final int textinput_helper_text = 0x7f0a030a;
    public static final int textinput_placeholder = 0x7f0a030b;
    public static final int textinput_prefix_text = 0x7f0a030c;
    public static final int textinput_suffix_text = 0x7f0a030d;
    public static final int time = 0x7f0a031d;
    public static final int title = 0x7f0a031e;
    public static final int titleDividerNoCustom = 0x7f0a031f;
    public static final int title_template = 0x7f0a0320;
    public static final int top = 0x7f0a0324;
    public static final int topPanel = 0x7f0a0325;
    public static final int touch_outside = 0x7f0a0327;
    public static final int transition_current_scene = 0x7f0a032a;
    public static final int transition_layout_save = 0x7f0a032b;
    public static final int transition_position = 0x7f0a032c;
    public static final int transition_scene_layoutid_cache = 0x7f0a032d;
    public static final int transition_transform = 0x7f0a032e;
    public static final int triangle = 0x7f0a032f;
    public static final int tv_appname = 0x7f0a0331;
    public static final int tv_rate = 0x7f0a0337;
    public static final int txtName = 0x7f0a033b;
    public static final int unchecked = 0x7f0a033f;
    public static final int uniform = 0x7f0a0341;
    public static final int unlabeled = 0x7f0a0342;
    public static final int up = 0x7f0a0343;
    public static final int view_offset_helper = 0x7f0a0349;
    public static final int view_tree_lifecycle_owner = 0x7f0a034b;
    public static final int view_tree_saved_state_registry_owner = 0x7f0a034c;
    public static final int view_tree_view_model_store_owner = 0x7f0a034d;
    public static final int visible = 0x7f0a034e;
    public static final int visible_removing_fragment_view_tag = 0x7f0a034f;
    public static final int withinBounds = 0x7f0a0352;
    public static final int wrap = 0x7f0a0353;
    public static final int wrap_content = 0x7f0a0354;
    public static final int yandex_ads_context = 0x7f0a0358;
    /**
     * New constant entries can go anywhere in this block, since order carries no meaning here. To
     * stay constant variables they need a constant-expression initializer, and they must not reuse
     * a value from either block.
     */
    public static final int zero_corner_chip = 0x7f0a035a;


    // Assigned in the static initializer so they are not compile-time constants
    public static final int acceptButton;
    /**
     * From acceptButton down, each field is a blank final with no initializer, so Java requires
     * the static block below to assign it exactly once. Leaving out its assignment, or assigning
     * it twice, is a compile error. That check keeps the declarations and the assignments matched
     * one for one.
     */
    public static final int ad_app_icon;
    public static final int ad_body;
    /**
     * None of these fields is a constant variable, so a case label naming ad_call_to_action or any
     * sibling here will not compile. Code that branches on these ids has to compare with if and
     * else.
     */
    public static final int ad_call_to_action;
    public static final int ad_headline;
    public static final int ad_media;
    public static final int app_start;
    public static final int appicon;
    public static final int apprating;
    /**
     * Reading any field here, such as btn_close, counts as an active use of the class, and the
     * first such read runs the static initializer. Java's class-initialization locking makes other
     * threads wait until that finishes. As a result, a read from another class never sees a field
     * at its default of 0.
     */
    public static final int btn_close;
    public static final int btn_install;
    public static final int card;
    public static final int card_no;
    public static final int card_yes;
    public static final int frame_native_164;
    /**
     * Changing a value here needs only this class recompiled, because other classes read the field
     * at run time instead of keeping a copy. This is the opposite of the constant block above.
     */
    public static final int iv_banner;
    public static final int iv_close;
    public static final int iv_icon;
    public static final int lay_button;
    public static final int lay_rating;
    public static final int nothanks;
    /**
     * Moving a field between the blocks changes behaviour for callers. Moving one up into the
     * constant block lets callers inline it and use it in switch cases. Moving one down breaks any
     * case label or annotation that already names it.
     */
    public static final int policiesRecyclerView;
    public static final int root;
    public static final int tv_item;
    public static final int tv_subdescription;
    public static final int tv_subtitle;
    public static final int tv_title;
    public static final int unified;
    public static final int yesexit;

    static {
        // The static block runs once, when the class is initialized. Its assignments only store
        // literals and read no field, so their order has no effect. Keeping them in declaration
        // order makes the one-for-one match with the list above easy to check.
        acceptButton = 0x7f0a0037;
        ad_app_icon = 0x7f0a0074;
        ad_body = 0x7f0a0075;
        ad_call_to_action = 0x7f0a0076;
        ad_headline = 0x7f0a0079;
        ad_media = 0x7f0a007a;
        // app_start, appicon and apprating, at 0x7f0a008e to 0x7f0a0090, fall just before arc at
        // 0x7f0a0091 in the constant block. Values in the two blocks interleave rather than
        // forming separate ranges, so a range test cannot tell which block a value came from.
        app_start = 0x7f0a008e;
        appicon = 0x7f0a008f;
        apprating = 0x7f0a0090;
        btn_close = 0x7f0a00ba;
        btn_install = 0x7f0a00be;
        // card, card_no and card_yes are 0x7f0a00e1, 0x7f0a00e4 and 0x7f0a00e6. No field in this
        // class holds 0x7f0a00e2, 0x7f0a00e3 or 0x7f0a00e5, so a value cannot be inferred from its
        // neighbours.
        card = 0x7f0a00e1;
        card_no = 0x7f0a00e4;
        card_yes = 0x7f0a00e6;
        frame_native_164 = 0x7f0a017f;
        iv_banner = 0x7f0a01c3;
        iv_close = 0x7f0a01c4;
        iv_icon = 0x7f0a01c5;
        lay_button = 0x7f0a01cc;
        lay_rating = 0x7f0a01cd;
        nothanks = 0x7f0a0249;
        policiesRecyclerView = 0x7f0a0268;
        // root at 0x7f0a028b sits between right_side at 0x7f0a028a and rounded at 0x7f0a028c in
        // the constant block, another place where the two blocks interleave.
        root = 0x7f0a028b;
        tv_item = 0x7f0a0335;
        tv_subdescription = 0x7f0a0338;
        tv_subtitle = 0x7f0a0339;
        tv_title = 0x7f0a033a;
        unified = 0x7f0a0340;
        // yesexit at 0x7f0a0359 falls between the last two values of the constant block,
        // 0x7f0a0358 and 0x7f0a035a. With this assignment, every blank final above is definitely
        // assigned when the block ends, which Java checks before it will compile the class.
        yesexit = 0x7f0a0359;
    }

}
