/*
 * Declares one int constant per drawable resource name, so code can pass a named key to Android
 * resource and view calls instead of a raw number. The class has no methods and no state; each
 * field is a public static final int set from a literal, so it is fixed and readable without an
 * instance. Names run in alphabetical order, and values mostly rise by one per line. The sequence
 * does skip numbers, and one entry is out of order, so take each value by its field name rather
 * than working it out from a neighbour. All values here lie between 2130837504 and 2130837782.
 */
package com.meldalio.teamdisk.ui;

/**
 * The class is final and has no methods or instance fields, so it serves only as a holder of
 * static constants. Every field is a static final int with a literal value, so Java copies the
 * number into each class that reads it when that class is compiled. A changed value here does not
 * reach classes that are not recompiled.
 */
public final class R$drawable {

    /**
     * This is the lowest value in the class, 2130837504. Values rise by exactly one per field
     * through all the abc_ entries, up to abc_textfield_search_material at 2130837563.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;

    public static final int abc_btn_borderless_material = 2130837505;

    public static final int abc_btn_check_material = 2130837506;

    /**
     * The _000 and _015 suffixes mark two separate drawables, 2130837507 and 2130837508, each with
     * its own key. Code that wants both has to reference both fields.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;

    public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;

    public static final int abc_btn_default_mtrl_shape = 2130837509;

    public static final int abc_btn_radio_material = 2130837510;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;

    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;

    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;

    public static final int abc_cab_background_internal_bg = 2130837517;

    public static final int abc_cab_background_top_material = 2130837518;

    public static final int abc_cab_background_top_mtrl_alpha = 2130837519;

    public static final int abc_dialog_material_background_dark = 2130837520;

    public static final int abc_dialog_material_background_light = 2130837521;

    public static final int abc_edit_text_material = 2130837522;

    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;

    public static final int abc_ic_clear_mtrl_alpha = 2130837524;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;

    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;

    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;

    public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;

    public static final int abc_ic_search_api_mtrl_alpha = 2130837533;

    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;

    /**
     * Dark and light variants are separate fields with adjacent values, 2130837535 and 2130837536.
     * Choosing one by theme means naming the right field, since nothing in this class links the
     * two.
     */
    public static final int abc_item_background_holo_dark = 2130837535;

    public static final int abc_item_background_holo_light = 2130837536;

    public static final int abc_list_divider_mtrl_alpha = 2130837537;

    public static final int abc_list_focused_holo = 2130837538;

    public static final int abc_list_longpressed_holo = 2130837539;

    public static final int abc_list_pressed_holo_dark = 2130837540;

    public static final int abc_list_pressed_holo_light = 2130837541;

    public static final int abc_list_selector_background_transition_holo_dark = 2130837542;

    public static final int abc_list_selector_background_transition_holo_light = 2130837543;

    public static final int abc_list_selector_background_transition_mediencenter = 2130837544;

    public static final int abc_list_selector_disabled_holo_dark = 2130837545;

    public static final int abc_list_selector_disabled_holo_light = 2130837546;

    public static final int abc_list_selector_holo_dark = 2130837547;

    public static final int abc_list_selector_holo_light = 2130837548;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837549;

    public static final int abc_popup_background_mtrl_mult = 2130837550;

    public static final int abc_ratingbar_full_material = 2130837551;

    public static final int abc_spinner_mtrl_am_alpha = 2130837552;

    public static final int abc_spinner_textfield_background_material = 2130837553;

    public static final int abc_switch_thumb_material = 2130837554;

    public static final int abc_switch_track_mtrl_alpha = 2130837555;

    public static final int abc_tab_indicator_material = 2130837556;

    public static final int abc_tab_indicator_mtrl_alpha = 2130837557;

    public static final int abc_text_cursor_mtrl_alpha = 2130837558;

    public static final int abc_textfield_activated_mtrl_alpha = 2130837559;

    public static final int abc_textfield_default_mtrl_alpha = 2130837560;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837561;

    public static final int abc_textfield_search_default_mtrl_alpha = 2130837562;

    public static final int abc_textfield_search_material = 2130837563;

    /**
     * This is the first entry after the abc_ run. At 2130837564 it directly follows 2130837563, so
     * both groups share one continuous number range.
     */
    public static final int action_bar_spinner_selector = 2130837564;

    public static final int actionbar_background = 2130837565;

    public static final int actionbar_selectable_item_selector = 2130837566;

    public static final int add_new_item_generic_authentic_center = 2130837567;

    /**
     * Value 2130837569 follows add_new_item_generic_authentic_center at 2130837567, without the
     * step of one seen above, so a field's position in this class does not predict its value.
     */
    public static final int archive_generic_authentic_center = 2130837569;

    /**
     * A _grid field pairs with the same name without the suffix, here 2130837569 and 2130837570.
     * Each is its own key and has to be named separately.
     */
    public static final int archive_generic_authentic_center_grid = 2130837570;

    public static final int audio_button = 2130837571;

    public static final int audio_button_default = 2130837572;

    public static final int audio_button_selected = 2130837573;

    /**
     * 2130837575 follows 2130837573, which skips one number again.
     */
    public static final int audio_player_bottom_controller = 2130837575;

    public static final int background_tab = 2130837579;

    public static final int bubble = 2130837580;

    public static final int bubble_pointer = 2130837581;

    /**
     * These are three state variants of one button image, 2130837582 to 2130837584, kept as three
     * keys so a caller can swap them individually.
     */
    public static final int button_beveled_l_available = 2130837582;

    public static final int button_beveled_l_taking_input = 2130837583;

    public static final int button_beveled_l_unavailable = 2130837584;

    public static final int button_widget_background = 2130837585;

    public static final int buttons_default_bg_selector = 2130837586;

    /**
     * The plain and _phone control button names interleave by spelling. button, default,
     * default_phone and phone get 2130837588 to 2130837591, and selected and selected_phone follow
     * at 2130837592 and 2130837593.
     */
    public static final int control_button = 2130837588;

    public static final int control_button_default = 2130837589;

    public static final int control_button_default_phone = 2130837590;

    public static final int control_button_phone = 2130837591;

    public static final int control_button_selected = 2130837592;

    public static final int control_button_selected_phone = 2130837593;

    public static final int custom_seek_bar = 2130837594;

    /**
     * The checked, selector and unchecked keys are adjacent, 2130837595 to 2130837597, and are
     * sorted by name rather than by any state order.
     */
    public static final int custom_telekom_checkbox_checked = 2130837595;

    public static final int custom_telekom_checkbox_selector = 2130837596;

    public static final int custom_telekom_checkbox_unchecked = 2130837597;

    public static final int davidtheme_activated_background_holo_light = 2130837598;

    /**
     * The radio button keys run from 2130837599 to 2130837609. One base name comes first, followed
     * by five off-state and five on-state variants, each addressed by its own constant.
     */
    public static final int davidtheme_btn_radio_holo_light = 2130837599;

    public static final int davidtheme_btn_radio_off_disabled_focused_holo_light = 2130837600;

    public static final int davidtheme_btn_radio_off_disabled_holo_light = 2130837601;

    public static final int davidtheme_btn_radio_off_focused_holo_light = 2130837602;

    public static final int davidtheme_btn_radio_off_holo_light = 2130837603;

    public static final int davidtheme_btn_radio_off_pressed_holo_light = 2130837604;

    public static final int davidtheme_btn_radio_on_disabled_focused_holo_light = 2130837605;

    public static final int davidtheme_btn_radio_on_disabled_holo_light = 2130837606;

    public static final int davidtheme_btn_radio_on_focused_holo_light = 2130837607;

    public static final int davidtheme_btn_radio_on_holo_light = 2130837608;

    public static final int davidtheme_btn_radio_on_pressed_holo_light = 2130837609;

    public static final int davidtheme_item_background_holo_light = 2130837610;

    public static final int davidtheme_list_activated_holo = 2130837611;

    public static final int davidtheme_list_focused_holo = 2130837612;

    public static final int davidtheme_list_longpressed_holo = 2130837613;

    public static final int davidtheme_list_pressed_holo_light = 2130837614;

    public static final int davidtheme_list_selector_background_transition_holo_light = 2130837615;

    public static final int davidtheme_list_selector_disabled_holo_light = 2130837616;

    public static final int davidtheme_list_selector_holo_light = 2130837617;

    /**
     * The spinner keys run from 2130837618 to 2130837622: the background name first, then four
     * state names in alphabetical order.
     */
    public static final int davidtheme_spinner_background_holo_light = 2130837618;

    public static final int davidtheme_spinner_default_holo_light = 2130837619;

    public static final int davidtheme_spinner_disabled_holo_light = 2130837620;

    public static final int davidtheme_spinner_focused_holo_light = 2130837621;

    public static final int davidtheme_spinner_pressed_holo_light = 2130837622;

    public static final int detail_photo_default = 2130837624;

    public static final int drawer_list_view_background = 2130837625;

    public static final int drawer_list_view_item_selected = 2130837626;

    public static final int drawer_list_view_selector = 2130837627;

    public static final int dropdown_list_selector = 2130837633;

    public static final int dropdown_list_selector_background = 2130837634;

    /**
     * File-type icons come in list and _grid pairs that are one apart, for example 2130837635 and
     * 2130837636. The same pairing repeats for folder, pdf, presentation, spreadsheet and text
     * file keys below, such as 2130837723 and 2130837724 for pdf.
     */
    public static final int file_generic_authentic_center = 2130837635;

    public static final int file_generic_authentic_center_grid = 2130837636;

    public static final int file_rights_authentic_center = 2130837637;

    public static final int file_rights_authentic_center_grid = 2130837638;

    public static final int folder_generic_authentic_center = 2130837639;

    public static final int folder_generic_authentic_center_grid = 2130837640;

    public static final int folder_locked_authentic_center = 2130837641;

    public static final int folder_locked_authentic_center_grid = 2130837642;

    public static final int folder_rights_authentic_center = 2130837645;

    public static final int folder_rights_authentic_center_grid = 2130837646;

    public static final int folder_share_authentic_center = 2130837647;

    public static final int folder_share_generic_authentic_center = 2130837648;

    public static final int folder_share_generic_authentic_center_grid = 2130837649;

    public static final int gridview_item_background_selector = 2130837651;

    /**
     * ic_cancel at 2130837652 is followed by ic_new_folder at 2130837663, a jump of eleven, which
     * again shows that values are not positional.
     */
    public static final int ic_cancel = 2130837652;

    public static final int ic_new_folder = 2130837663;

    public static final int ic_new_folder_grid = 2130837664;

    public static final int ic_next_info_flag = 2130837665;

    public static final int ic_x_close_info_flag = 2130837667;

    public static final int image_landscape = 2130837668;

    public static final int image_landscape_grid = 2130837669;

    public static final int image_music = 2130837670;

    public static final int image_music_grid = 2130837671;

    public static final int image_portrait = 2130837672;

    public static final int image_portrait_grid = 2130837673;

    public static final int image_share = 2130837674;

    public static final int image_share_grid = 2130837675;

    public static final int image_states = 2130837676;

    public static final int image_states_grid = 2130837677;

    public static final int image_video = 2130837678;

    public static final int image_video_grid = 2130837679;

    public static final int info_flag_bottom = 2130837680;

    public static final int listview_item_background_selector = 2130837684;

    /**
     * Loader frames are sorted as text. load_indicator1 is 2130837685 and load_indicator10 is
     * 2130837686, while load_indicator2 comes only at 2130837695. Ordering the frames by numeric
     * value therefore gives 1, then 10 to 18, then 2 to 8, not 1 to 18.
     */
    public static final int load_indicator1 = 2130837685;

    public static final int load_indicator10 = 2130837686;

    public static final int load_indicator11 = 2130837687;

    public static final int load_indicator12 = 2130837688;

    public static final int load_indicator13 = 2130837689;

    public static final int load_indicator14 = 2130837690;

    public static final int load_indicator15 = 2130837691;

    public static final int load_indicator16 = 2130837692;

    public static final int load_indicator17 = 2130837693;

    public static final int load_indicator18 = 2130837694;

    public static final int load_indicator2 = 2130837695;

    public static final int load_indicator3 = 2130837696;

    public static final int load_indicator4 = 2130837697;

    public static final int load_indicator5 = 2130837698;

    public static final int load_indicator6 = 2130837699;

    public static final int load_indicator7 = 2130837700;

    public static final int load_indicator8 = 2130837701;

    public static final int media_play = 2130837705;

    /**
     * The metaphor_ keys, such as metaphor_photo_landscape at 2130837708, are distinct from
     * similarly named image_ keys, such as image_landscape at 2130837668. The two sets share no
     * values.
     */
    public static final int metaphor_music = 2130837706;

    public static final int metaphor_music_grid = 2130837707;

    public static final int metaphor_photo_landscape = 2130837708;

    public static final int metaphor_photo_landscape_grid = 2130837709;

    public static final int metaphor_photo_portrait = 2130837710;

    public static final int metaphor_photo_portrait_grid = 2130837711;

    public static final int metaphor_share = 2130837712;

    public static final int metaphor_share_grid = 2130837713;

    public static final int metaphor_video = 2130837714;

    public static final int metaphor_video_grid = 2130837715;

    public static final int multiselect_background_grid = 2130837716;

    public static final int multiselect_background_list = 2130837717;

    public static final int multiselect_date_selector = 2130837718;

    public static final int multiselect_item_selector = 2130837719;

    public static final int music_icon = 2130837720;

    public static final int music_icon_grid = 2130837721;

    /**
     * This value is out of order. 2130837782 sits between 2130837721 and 2130837723 and is the
     * largest value in the class, so values cannot be assumed to rise line by line, and a search
     * that assumes sorted values would miss it.
     */
    public static final int notification_template_icon_bg = 2130837782;

    public static final int pdf_generic_authentic_center = 2130837723;

    public static final int pdf_generic_authentic_center_grid = 2130837724;

    public static final int photo_icon = 2130837725;

    public static final int photo_icon_grid = 2130837726;

    /**
     * Repeat keys 2130837728 to 2130837730 and shuffle keys 2130837731 and 2130837732 hold active
     * and inactive states as separate fields. Repeat also has an extra player_repeat1_active
     * variant.
     */
    public static final int player_repeat1_active = 2130837728;

    public static final int player_repeat_active = 2130837729;

    public static final int player_repeat_inactive = 2130837730;

    public static final int player_shuffle_active = 2130837731;

    public static final int player_shuffle_inactive = 2130837732;

    public static final int presentation_generic_authentic_center = 2130837733;

    public static final int presentation_generic_authentic_center_grid = 2130837734;

    public static final int progress_animation = 2130837735;

    public static final int progress_button_default = 2130837736;

    public static final int progress_button_pressed = 2130837737;

    public static final int progress_button_selector = 2130837738;

    public static final int progressbar_bg = 2130837739;

    /**
     * quota_custom_progress_bar, quota_progress and quota_progress_bg are three separate keys at
     * 2130837742 to 2130837744.
     */
    public static final int quota_custom_progress_bar = 2130837742;

    public static final int quota_progress = 2130837743;

    public static final int quota_progress_bg = 2130837744;

    public static final int shadow_black = 2130837746;

    public static final int shares_icon = 2130837747;

    public static final int shares_icon_grid = 2130837748;

    public static final int sound_max = 2130837749;

    public static final int sound_mute = 2130837750;

    public static final int source_picker_background_selector = 2130837751;

    public static final int splash_cloud = 2130837752;

    public static final int spreadsheets_generic_authentic_center = 2130837754;

    public static final int spreadsheets_generic_authentic_center_grid = 2130837755;

    /**
     * These are the default, error and selector keys for an edit text, at 2130837756 to
     * 2130837758.
     */
    public static final int stateful_edittext_default = 2130837756;

    public static final int stateful_edittext_error = 2130837757;

    public static final int stateful_edittext_selector = 2130837758;

    public static final int tbrand_light_android = 2130837759;

    public static final int text_file_generic_authentic_center = 2130837760;

    public static final int text_file_generic_authentic_center_grid = 2130837761;

    public static final int thumb = 2130837762;

    public static final int triangle = 2130837767;

    public static final int upload_progress_bar = 2130837771;

    public static final int video_icon = 2130837774;

    public static final int video_icon_grid = 2130837775;

    public static final int video_next = 2130837776;

    public static final int video_pause = 2130837777;

    public static final int video_play = 2130837778;

    public static final int video_player_bottom_controller = 2130837779;

    /**
     * This is the last field and the second-highest value, 2130837780; only
     * notification_template_icon_bg is higher.
     */
    public static final int video_prev = 2130837780;
}
