/*
 * Maps color names to public static final int constants set from literals between 2131558400 and
 * 2131558518, a range apart from the 2130771968 to 2130772232 used by R$attr in this package. As
 * in R$attr, each field is a compile-time constant that javac inlines into reading classes, so a
 * changed value reaches a reader only after that reader is recompiled. Values rise with listed
 * order across two runs, broken where twelve names take the numbers above white.
 */
package com.meldalio.teamdisk.ui;

/**
 * Final, with no explicit constructor and only static fields, so it cannot be subclassed and an
 * instance would hold no state.
 */
public final class R$color {
    /**
     * This constant and eleven other listed names take 2131558507 to 2131558518, above white at
     * 2131558506. Those names are the abc_background_cache_hint, abc_primary_text,
     * abc_search_url_text and abc_secondary_text entries, buttons_default_color_selector, and the
     * two switch_thumb_material entries. Every other constant rises with listed order from
     * 2131558400 up to white.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131558507;
    public static final int abc_background_cache_hint_selector_material_light = 2131558508;
    /**
     * abc_input_method_navigation_guard carries 2131558400, the lowest value here. It is listed
     * after two larger values because of name order.
     */
    public static final int abc_input_method_navigation_guard = 2131558400;
    public static final int abc_primary_text_disable_only_material_dark = 2131558509;
    public static final int abc_primary_text_disable_only_material_light = 2131558510;
    public static final int abc_primary_text_material_dark = 2131558511;
    public static final int abc_primary_text_material_light = 2131558512;
    /**
     * abc_search_url_text (2131558513) is a constant separate from abc_search_url_text_normal,
     * _pressed and _selected (2131558401 to 2131558403); asking for the bare name never yields one
     * of the suffixed values.
     */
    public static final int abc_search_url_text = 2131558513;
    public static final int abc_search_url_text_normal = 2131558401;
    public static final int abc_search_url_text_pressed = 2131558402;
    public static final int abc_search_url_text_selected = 2131558403;
    public static final int abc_secondary_text_material_dark = 2131558514;
    public static final int abc_secondary_text_material_light = 2131558515;
    public static final int accent_material_dark = 2131558404;
    public static final int accent_material_light = 2131558405;
    public static final int background_floating_material_dark = 2131558406;
    public static final int background_floating_material_light = 2131558407;
    public static final int background_material_dark = 2131558408;
    public static final int background_material_light = 2131558409;
    public static final int background_tab_pressed = 2131558410;
    public static final int black = 2131558411;
    public static final int bottom_separator = 2131558412;
    public static final int bright_foreground_disabled_material_dark = 2131558413;
    public static final int bright_foreground_disabled_material_light = 2131558414;
    public static final int bright_foreground_inverse_material_dark = 2131558415;
    public static final int bright_foreground_inverse_material_light = 2131558416;
    public static final int bright_foreground_material_dark = 2131558417;
    public static final int bright_foreground_material_light = 2131558418;
    public static final int button__widget_background_start_color = 2131558419;
    public static final int button_background = 2131558420;
    public static final int button_border_color = 2131558421;
    public static final int button_material_dark = 2131558422;
    public static final int button_material_light = 2131558423;
    public static final int buttons_default_color_selector = 2131558516;
    public static final int davidtheme_color = 2131558424;
    public static final int dim_foreground_disabled_material_dark = 2131558425;
    public static final int dim_foreground_disabled_material_light = 2131558426;
    public static final int dim_foreground_material_dark = 2131558427;
    public static final int dim_foreground_material_light = 2131558428;
    public static final int drawer_divider = 2131558429;
    public static final int drawer_list_item_selected = 2131558430;
    public static final int drawer_list_view_background = 2131558431;
    public static final int file_date_text = 2131558432;
    /**
     * The full_grey constants (2131558433 to 2131558435) and gray (2131558436) are different names
     * with different values, so code must use the exact spelling it needs.
     */
    public static final int full_grey_2 = 2131558433;
    public static final int full_grey_5 = 2131558434;
    public static final int full_grey_6 = 2131558435;
    public static final int gray = 2131558436;
    public static final int highlighted_text_material_dark = 2131558437;
    public static final int highlighted_text_material_light = 2131558438;
    public static final int hint_foreground_material_dark = 2131558439;
    public static final int hint_foreground_material_light = 2131558440;
    public static final int light_actionbar_background_color = 2131558441;
    public static final int light_actionbar_background_end_color = 2131558442;
    public static final int light_actionbar_background_start_color = 2131558443;
    public static final int light_actionbar_border_color = 2131558444;
    public static final int light_actionbar_border_transparant_color = 2131558445;
    public static final int link_text_material_dark = 2131558446;
    public static final int link_text_material_light = 2131558447;
    public static final int login_bottom_separator = 2131558448;
    public static final int login_hint_text = 2131558449;
    public static final int login_register_link = 2131558450;
    public static final int login_register_question = 2131558451;
    public static final int login_subtitle_grey = 2131558452;
    public static final int login_text = 2131558453;
    public static final int login_title_grey = 2131558454;
    public static final int login_top_separator = 2131558455;
    public static final int material_blue_grey_800 = 2131558456;
    public static final int material_blue_grey_900 = 2131558457;
    public static final int material_blue_grey_950 = 2131558458;
    public static final int material_deep_teal_200 = 2131558459;
    public static final int material_deep_teal_500 = 2131558460;
    public static final int multiselect_shape_background_color = 2131558461;
    public static final int popup_list_items_disabled_text_color = 2131558462;
    public static final int popup_list_items_text_color = 2131558463;
    public static final int primary_dark_material_dark = 2131558464;
    public static final int primary_dark_material_light = 2131558465;
    public static final int primary_material_dark = 2131558466;
    public static final int primary_material_light = 2131558467;
    public static final int primary_text_default_material_dark = 2131558468;
    public static final int primary_text_default_material_light = 2131558469;
    public static final int primary_text_disabled_material_dark = 2131558470;
    public static final int primary_text_disabled_material_light = 2131558471;
    public static final int quota_background_color = 2131558472;
    public static final int red = 2131558473;
    public static final int ripple_material_dark = 2131558474;
    public static final int ripple_material_light = 2131558475;
    public static final int secondary_text_default_material_dark = 2131558477;
    public static final int secondary_text_default_material_light = 2131558478;
    public static final int secondary_text_disabled_material_dark = 2131558479;
    public static final int secondary_text_disabled_material_light = 2131558480;
    public static final int selected_button_color = 2131558481;
    public static final int settings_block_description_color = 2131558482;
    public static final int settings_block_separator_color = 2131558483;
    public static final int settings_block_title_color = 2131558484;
    public static final int settings_icon_color = 2131558485;
    public static final int settings_section_main_title_color = 2131558486;
    public static final int settings_section_separator_color = 2131558487;
    public static final int settings_section_title_color = 2131558488;
    public static final int source_picker_selected_bg = 2131558489;
    public static final int splash_screen_background = 2131558490;
    public static final int switch_thumb_disabled_material_dark = 2131558491;
    public static final int switch_thumb_disabled_material_light = 2131558492;
    /**
     * switch_thumb_material_dark and _light (2131558517 and 2131558518) are the last two values.
     * The switch_thumb_disabled and switch_thumb_normal entries sit inside the main run at
     * 2131558491 to 2131558494.
     */
    public static final int switch_thumb_material_dark = 2131558517;
    public static final int switch_thumb_material_light = 2131558518;
    public static final int switch_thumb_normal_material_dark = 2131558493;
    public static final int switch_thumb_normal_material_light = 2131558494;
    public static final int time_color = 2131558496;
    public static final int title_underline_color = 2131558497;
    public static final int top_button_color = 2131558498;
    public static final int transparent = 2131558499;
    public static final int upload_status_text_color = 2131558500;
    public static final int upload_title_text_color = 2131558501;
    public static final int videoplayer_button_widget_color = 2131558502;
    public static final int videoplayer_button_widget_end_color = 2131558503;
    public static final int volumecontrol_progress = 2131558504;
    public static final int volumecontrol_seecbar = 2131558505;
    /**
     * white at 2131558506 is the highest value in the run that follows listed order; every larger
     * value belongs to the twelve names that appear earlier in the listing.
     */
    public static final int white = 2131558506;
}
