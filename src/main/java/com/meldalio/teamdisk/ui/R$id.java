/*
 * Declares int keys for view and option identifiers, so code can find a view or pick an attribute
 * option by a named constant. Every field is a public static final int set from a literal, and the
 * class has no methods and no state. Fields are sorted by name, but values follow a different
 * order that groups related names into runs, such as the settings and splash screen views. Values
 * here lie between 2131623936 and 2131624249.
 */
package com.meldalio.teamdisk.ui;

/**
 * The class has the same constant-only shape as the drawable keys. It is final and stateless, and
 * its values are copied into the classes that read them when those classes are compiled.
 */
public final class R$id {
    /**
     * This field is listed first but is far from the lowest value: 2131624162, against 2131624006
     * for action_bar on the next field, because fields are ordered alphabetically by name.
     */
    public static final int action0 = 2131624162;

    public static final int action_bar = 2131624006;

    public static final int action_bar_activity_content = 2131623936;

    public static final int action_bar_container = 2131624005;

    public static final int action_bar_root = 2131624001;

    public static final int action_bar_spinner = 2131623937;

    public static final int action_bar_subtitle = 2131623979;

    public static final int action_bar_title = 2131623978;

    public static final int action_context_bar = 2131624007;

    public static final int action_divider = 2131624166;

    public static final int action_menu_divider = 2131623938;

    public static final int action_menu_presenter = 2131623939;

    public static final int action_mode_bar = 2131624003;

    public static final int action_mode_bar_stub = 2131624002;

    public static final int action_mode_close_button = 2131623980;

    public static final int activity_chooser_view_content = 2131623981;

    public static final int alertTitle = 2131623991;

    /**
     * always, collapseActionView, ifRoom, never and withText hold consecutive values 2131623959 to
     * 2131623963, though they are spread across the file. Other option names form similar runs,
     * such as showCustom to useLogo at 2131623951 to 2131623954.
     */
    public static final int always = 2131623959;

    public static final int beginning = 2131623956;

    /**
     * This has the same name as the drawable key bubble but a different value, 2131624060 against
     * 2130837580. The two classes are separate namespaces, so passing one where the other is
     * expected refers to a different resource.
     */
    public static final int bubble = 2131624060;

    public static final int bubble_body = 2131624062;

    public static final int bubble_close_button = 2131624064;

    public static final int bubble_header = 2131624061;

    public static final int bubble_next_page_text = 2131624065;

    public static final int bubble_page_number = 2131624063;

    public static final int bubble_pointer = 2131624059;

    public static final int buffer_seek_bar = 2131624067;

    public static final int button = 2131623967;

    public static final int buttonPanel = 2131623997;

    public static final int cancel_action = 2131624163;

    public static final int checkbox = 2131623968;

    public static final int chronometer = 2131624169;

    public static final int close_button = 2131624028;

    public static final int close_layout = 2131624027;

    public static final int collapseActionView = 2131623960;

    public static final int contentPanel = 2131623992;

    public static final int custom = 2131623996;

    public static final int customPanel = 2131623995;

    public static final int decor_content_parent = 2131624004;

    public static final int default_activity_button = 2131623984;

    public static final int dialog = 2131623970;

    public static final int disableHome = 2131623948;

    public static final int dropdown = 2131623971;

    public static final int edit_query = 2131624008;

    public static final int elapsed_time = 2131624066;

    public static final int end = 2131623957;

    public static final int end_padder = 2131624174;

    public static final int expand_activities_button = 2131623982;

    public static final int expanded_menu = 2131623998;

    public static final int full_audio_title = 2131624233;

    public static final int home = 2131623940;

    public static final int homeAsUp = 2131623949;

    public static final int icon = 2131623986;

    public static final int ifRoom = 2131623961;

    public static final int image = 2131623983;

    public static final int imageView1 = 2131624222;

    public static final int image_source = 2131624249;

    public static final int info = 2131624173;

    public static final int line1 = 2131624167;

    public static final int line3 = 2131624171;

    public static final int listMode = 2131623945;

    public static final int list_item = 2131623985;

    public static final int max = 2131624052;

    public static final int media_actions = 2131624165;

    public static final int middle = 2131623958;

    public static final int multiply = 2131623973;

    /**
     * The media player controls occupy 2131624051 to 2131624058, in the order mute, max,
     * volume_seek_bar, repeat, previos_button, play, next, shuffle. elapsed_time, buffer_seek_bar
     * and total_time sit at 2131624066 to 2131624068.
     */
    public static final int mute = 2131624051;

    public static final int navigation_layout = 2131624029;

    public static final int navigation_spinner = 2131624031;

    public static final int navigation_title = 2131624030;

    public static final int never = 2131623962;

    public static final int next_button = 2131624057;

    public static final int none = 2131623950;

    public static final int normal = 2131623946;

    public static final int parentPanel = 2131623988;

    public static final int play_button = 2131624056;

    public static final int previos_button = 2131624055;

    public static final int progress_circular = 2131623941;

    public static final int progress_horizontal = 2131623942;

    public static final int quota_progress_bar = 2131624179;

    public static final int quota_total_space = 2131624180;

    public static final int radio = 2131624000;

    public static final int repeat_button = 2131624054;

    public static final int screen = 2131623974;

    public static final int scrollView = 2131623993;

    public static final int search_badge = 2131624010;

    public static final int search_bar = 2131624009;

    public static final int search_button = 2131624011;

    public static final int search_close_btn = 2131624016;

    public static final int search_edit_frame = 2131624012;

    public static final int search_go_btn = 2131624018;

    public static final int search_mag_icon = 2131624013;

    public static final int search_plate = 2131624014;

    public static final int search_src_text = 2131624015;

    public static final int search_voice_btn = 2131624019;

    public static final int select_dialog_listview = 2131624020;

    /**
     * Eight settings_block keys run from 2131624072 to 2131624079 in this order: section title
     * text, section title separator, icon text, title text, description text, checkbox, button,
     * separator. That order differs from their alphabetical order here.
     */
    public static final int settings_block_button = 2131624078;

    public static final int settings_block_checkbox = 2131624077;

    public static final int settings_block_description_text = 2131624076;

    public static final int settings_block_icon_text = 2131624074;

    public static final int settings_block_section_title_separator = 2131624073;

    public static final int settings_block_section_title_text = 2131624072;

    public static final int settings_block_separator = 2131624079;

    public static final int settings_block_title_text = 2131624075;

    public static final int shortcut = 2131623999;

    public static final int showCustom = 2131623951;

    public static final int showHome = 2131623952;

    public static final int showTitle = 2131623953;

    public static final int shuffle_button = 2131624058;

    /**
     * splash_activity_layout stands apart at 2131624099. The splash screen views run from
     * 2131624217 to 2131624225, with splash_cloud_layout at 2131624221 and imageView1 at
     * 2131624222 inside that run.
     */
    public static final int splash_activity_layout = 2131624099;

    public static final int splash_cloud_layout = 2131624221;

    public static final int splash_clound_text = 2131624223;

    public static final int splash_screen_app_icon = 2131624218;

    public static final int splash_screen_application_name = 2131624219;

    public static final int splash_screen_bottom_place_holder = 2131624224;

    public static final int splash_screen_footer = 2131624225;

    public static final int splash_screen_middle_place_holder = 2131624220;

    public static final int splash_screen_upper_place_holder = 2131624217;

    public static final int split_action_bar = 2131623943;

    /**
     * src_atop, src_in and src_over at 2131623975 to 2131623977 continue the run started by
     * multiply at 2131623973 and screen at 2131623974.
     */
    public static final int src_atop = 2131623975;

    public static final int src_in = 2131623976;

    public static final int src_over = 2131623977;

    public static final int status_bar_latest_event_content = 2131624164;

    public static final int submit_area = 2131624017;

    public static final int tabMode = 2131623947;

    public static final int tele_grotesk = 2131623955;

    public static final int tele_icons = 2131623969;

    public static final int text = 2131624172;

    public static final int text2 = 2131624170;

    public static final int textSpacerNoButtons = 2131623994;

    public static final int time = 2131624168;

    public static final int title = 2131623987;

    public static final int title_template = 2131623990;

    public static final int topPanel = 2131623989;

    public static final int total_time = 2131624068;

    public static final int up = 2131623944;

    public static final int useLogo = 2131623954;

    public static final int volume_seek_bar = 2131624053;

    public static final int withText = 2131623963;

    /**
     * This is the last field by name but not by value: 2131623972, while the highest value in the
     * class is image_source at 2131624249.
     */
    public static final int wrap_content = 2131623972;
}
