/*
 * Holds int IDs that name dimension resources, so layout and drawing code can ask the Android
 * Resources object for a size, margin, padding or text size by ID instead of by a literal pixel
 * count. Each field is a static final int with a constant initializer, so javac copies its value
 * into every class that reads it, and callers compiled against one set of values keep those values
 * until they are recompiled. An ID has meaning only against the matching resource table: Resources
 * resolves it for the current device configuration, and a lookup of an ID absent from that table
 * throws Resources.NotFoundException. There are no methods and no mutable state; readers just pass
 * a field to a Resources getter.
 */
package com.meldalio.teamdisk.ui;

/**
 * Final, with only static constants, so nothing extends it; the implicit public constructor still
 * exists, but an instance carries no state of its own.
 */
public final class R$dimen {
    /**
     * Fields are listed by name, not by value: names starting with an underscore sort first, and
     * this run of 34 fields takes the consecutive IDs 2131296297 through 2131296330. The abc_ run
     * that follows jumps back to 2131296281 and then 2131296259, so code must never infer one ID
     * from a neighbour's by adding or subtracting.
     */
    public static final int _10_BU = 2131296297;
    public static final int _12__BU = 2131296298;
    public static final int _12_and_one_thirds_BU = 2131296299;
    public static final int _12_and_two_thirds_BU = 2131296300;
    public static final int _13_and_two_thirds_BU = 2131296301;
    public static final int _15_BU = 2131296302;
    public static final int _1_BU = 2131296303;
    public static final int _1_and_five_sixt_BU = 2131296304;
    public static final int _1_and_half_BU = 2131296305;
    public static final int _1_and_quarter_BU = 2131296306;
    public static final int _25_BU = 2131296307;
    public static final int _28_BU = 2131296308;
    public static final int _2_BU = 2131296309;
    public static final int _2_and_half_BU = 2131296310;
    public static final int _3_BU = 2131296311;
    public static final int _3_and_third_BU = 2131296312;
    public static final int _40_BU = 2131296313;
    public static final int _45_BU = 2131296314;
    public static final int _4_BU = 2131296315;
    public static final int _5_BU = 2131296316;
    public static final int _5_and_5_sixths_BU = 2131296317;
    /**
     * The fraction in a name such as _5_sixths_BU or _twelfth_BU is part of the identifier only.
     * The actual size lives in the resource table and may differ per configuration, so read it
     * through Resources rather than computing it from the name.
     */
    public static final int _5_sixths_BU = 2131296318;
    public static final int _6_BU = 2131296319;
    public static final int _6_and_5_sixths_BU = 2131296320;
    public static final int _7_BU = 2131296321;
    public static final int _8_BU = 2131296322;
    public static final int _9_BU = 2131296323;
    public static final int _eleven_twelfth_BU = 2131296324;
    public static final int _half_BU = 2131296325;
    /**
     * This ID is a positive int like every other here; any sign implied by the name belongs to the
     * stored resource value, not to this constant.
     */
    public static final int _minus_3_BU = 2131296326;
    public static final int _quarter_BU = 2131296327;
    public static final int _sixth_BU = 2131296328;
    public static final int _three_fourth_BU = 2131296329;
    public static final int _twelfth_BU = 2131296330;
    /**
     * Each ID is a plain int, so the compiler cannot tell a dimension ID from an ID of another
     * resource type. Passing one to the wrong Resources getter, or passing an unrelated int where
     * one of these is expected, is not caught at compile time and shows up only at runtime.
     */
    public static final int abc_action_bar_content_inset_material = 2131296281;
    public static final int abc_action_bar_default_height_material = 2131296259;
    public static final int abc_action_bar_default_padding_material = 2131296260;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296331;
    public static final int abc_action_bar_navigation_padding_start_material = 2131296282;
    public static final int abc_action_bar_overflow_padding_end_material = 2131296283;
    public static final int abc_action_bar_overflow_padding_start_material = 2131296332;
    public static final int abc_action_bar_progress_bar_size = 2131296261;
    public static final int abc_action_bar_stacked_max_height = 2131296333;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296334;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296335;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296336;
    public static final int abc_action_button_min_height_material = 2131296337;
    public static final int abc_action_button_min_width_material = 2131296338;
    public static final int abc_action_button_min_width_overflow_material = 2131296339;
    public static final int abc_alert_dialog_button_bar_height = 2131296256;
    public static final int abc_button_inset_horizontal_material = 2131296340;
    public static final int abc_button_inset_vertical_material = 2131296341;
    public static final int abc_button_padding_horizontal_material = 2131296342;
    public static final int abc_button_padding_vertical_material = 2131296343;
    public static final int abc_config_prefDialogWidth = 2131296264;
    public static final int abc_control_corner_material = 2131296344;
    public static final int abc_control_inset_material = 2131296345;
    public static final int abc_control_padding_material = 2131296346;
    public static final int abc_dialog_list_padding_vertical_material = 2131296347;
    public static final int abc_dialog_min_width_major = 2131296348;
    public static final int abc_dialog_min_width_minor = 2131296349;
    public static final int abc_dialog_padding_material = 2131296350;
    public static final int abc_dialog_padding_top_material = 2131296351;
    public static final int abc_disabled_alpha_material_dark = 2131296352;
    public static final int abc_disabled_alpha_material_light = 2131296353;
    public static final int abc_dropdownitem_icon_width = 2131296354;
    public static final int abc_dropdownitem_text_padding_left = 2131296355;
    public static final int abc_dropdownitem_text_padding_right = 2131296356;
    public static final int abc_edit_text_inset_bottom_material = 2131296357;
    public static final int abc_edit_text_inset_horizontal_material = 2131296358;
    public static final int abc_edit_text_inset_top_material = 2131296359;
    public static final int abc_floating_window_z = 2131296360;
    public static final int abc_list_item_padding_horizontal_material = 2131296361;
    public static final int abc_panel_menu_list_width = 2131296362;
    public static final int abc_search_view_preferred_width = 2131296363;
    public static final int abc_search_view_text_min_width = 2131296265;
    public static final int abc_switch_padding = 2131296296;
    public static final int abc_text_size_body_1_material = 2131296364;
    public static final int abc_text_size_body_2_material = 2131296365;
    public static final int abc_text_size_button_material = 2131296366;
    public static final int abc_text_size_caption_material = 2131296367;
    public static final int abc_text_size_display_1_material = 2131296368;
    public static final int abc_text_size_display_2_material = 2131296369;
    public static final int abc_text_size_display_3_material = 2131296370;
    public static final int abc_text_size_display_4_material = 2131296371;
    public static final int abc_text_size_headline_material = 2131296372;
    public static final int abc_text_size_large_material = 2131296373;
    public static final int abc_text_size_medium_material = 2131296374;
    public static final int abc_text_size_menu_material = 2131296375;
    public static final int abc_text_size_small_material = 2131296376;
    public static final int abc_text_size_subhead_material = 2131296377;
    public static final int abc_text_size_subtitle_material_toolbar = 2131296262;
    public static final int abc_text_size_title_material = 2131296378;
    public static final int abc_text_size_title_material_toolbar = 2131296263;
    public static final int action_bar_sort_item_title_size = 2131296280;
    public static final int action_bar_title_size = 2131296284;
    /**
     * The spelling in names such as audio_controll_button_height, and in
     * drawer_list_view_devider_height and splash_icon_hight further down, must match the resource
     * name used wherever the resource is referenced; renaming only the field here breaks every
     * reference to it.
     */
    public static final int audio_controll_button_height = 2131296285;
    public static final int audio_controll_button_margin_left = 2131296286;
    public static final int audio_controll_button_margin_right = 2131296287;
    public static final int audio_controll_button_width = 2131296288;
    public static final int audio_repeat_shuffle_controll_button_height = 2131296379;
    public static final int audio_repeat_shuffle_controll_button_width = 2131296380;
    public static final int audio_seek_bar_padding = 2131296381;
    public static final int audio_title_margin_left = 2131296382;
    public static final int audio_title_margin_right = 2131296383;
    public static final int audio_top_seek_bar_height = 2131296384;
    public static final int audio_volume_button_margin_left = 2131296385;
    public static final int audio_volume_button_margin_right = 2131296386;
    public static final int audio_volume_seek_bar_max_height = 2131296387;
    public static final int audio_volume_seek_bar_min_height = 2131296388;
    public static final int audio_volumebar_margin_top = 2131296389;
    public static final int checkbox_width = 2131296396;
    public static final int dialog_fixed_height_major = 2131296266;
    public static final int dialog_fixed_height_minor = 2131296267;
    public static final int dialog_fixed_width_major = 2131296268;
    public static final int dialog_fixed_width_minor = 2131296269;
    public static final int disabled_alpha_material_dark = 2131296398;
    public static final int disabled_alpha_material_light = 2131296399;
    public static final int drawer_list_view_devider_height = 2131296400;
    public static final int drawer_list_view_item_height = 2131296401;
    public static final int drawer_list_view_item_icon = 2131296402;
    public static final int drawer_width = 2131296403;
    /**
     * One ID can resolve to different sizes under different configurations, so a caller that turns
     * several of these into pixel values should read them again after a configuration change
     * rather than keep the old numbers.
     */
    public static final int land_repeat_controll_button_margin_right = 2131296289;
    public static final int land_shuffle_controll_button_margin_left = 2131296290;
    public static final int notification_large_icon_height = 2131296404;
    public static final int notification_large_icon_width = 2131296405;
    public static final int notification_subtext_size = 2131296406;
    public static final int shuffle_repeat_audio_controll_button_width = 2131296292;
    public static final int splash_activity_application_name_margin_top = 2131296407;
    public static final int splash_activity_cloud_margin_top = 2131296408;
    public static final int splash_activity_footer_margin_bottom = 2131296409;
    public static final int splash_activity_text_height = 2131296410;
    public static final int splash_icon_hight = 2131296411;
    public static final int splash_icon_width = 2131296412;
    /**
     * The text_ run repeats the fraction naming of the underscore run at the top but has its own
     * IDs, 19 of them, from 2131296413 for text_1_BU to 2131296431 for text_twelfth_BU. For
     * example, text_1_BU and _1_BU (2131296303) are distinct resources and may hold different
     * values.
     */
    public static final int text_1_BU = 2131296413;
    public static final int text_1_and_five_sixth_BU = 2131296414;
    public static final int text_1_and_half_BU = 2131296415;
    public static final int text_1_and_quarter_BU = 2131296416;
    public static final int text_1_and_seven_twelfth_BU = 2131296417;
    public static final int text_1_and_third_BU = 2131296418;
    public static final int text_1_and_three_quarters_BU = 2131296419;
    public static final int text_1_and_two_thirds_BU = 2131296420;
    public static final int text_2_BU = 2131296421;
    public static final int text_2_and_sixth_BU = 2131296422;
    public static final int text_3_BU = 2131296423;
    public static final int text_3_and_half_BU = 2131296424;
    public static final int text_4_BU = 2131296425;
    public static final int text_5_BU = 2131296426;
    public static final int text_6_BU = 2131296427;
    public static final int text_7_BU = 2131296428;
    public static final int text_half_BU = 2131296429;
    public static final int text_sixth_BU = 2131296430;
    public static final int text_twelfth_BU = 2131296431;
    /**
     * Grid and list thumbnails have separate width and height IDs. A caller sizing a thumbnail has
     * to take the width and height from the same variant, because pairing the width of one with
     * the height of the other compiles without complaint.
     */
    public static final int thumbnail_folder_height_grid = 2131296432;
    public static final int thumbnail_folder_width_grid = 2131296433;
    public static final int thumbnail_height = 2131296434;
    public static final int thumbnail_height_grid = 2131296435;
    public static final int thumbnail_width = 2131296436;
    public static final int thumbnail_width_grid = 2131296437;
    public static final int top_panel_seek_bar_layout_height = 2131296438;
    public static final int top_seek_bar_margin_left = 2131296439;
    public static final int top_seek_bar_margin_right = 2131296440;
    public static final int top_widget_layout_padding_left = 2131296441;
    public static final int top_widget_layout_padding_right = 2131296442;
    /**
     * Because each field is a constant expression, it can serve as a case label in a switch over
     * resource IDs, and two labels with the same value in one switch would be a compile error
     * there.
     */
    public static final int upload_manager_text_size = 2131296443;
    public static final int video_seekbar_margin_bottom = 2131296444;
    public static final int video_seekbar_margin_top = 2131296445;
    public static final int volume_seek_bar_margin_left = 2131296446;
    /**
     * Every value here lies between 2131296256 and 2131296447, well below Integer.MAX_VALUE
     * (2147483647), so storing or comparing these IDs as int never overflows.
     */
    public static final int volume_seek_bar_margin_right = 2131296447;
}
