/*
 * Holds int keys for integer resources; each field is a lookup key, not the configured number
 * itself.
 */
package com.meldalio.teamdisk.ui;

public final class R$integer {

    public static final int abc_config_activityDefaultDur = 2131492865;

    public static final int abc_config_activityShortDur = 2131492866;

    /**
     * This is the lowest key, 2131492864, though it is listed third.
     */
    public static final int abc_max_action_buttons = 2131492864;

    public static final int cancel_button_image_alpha = 2131492867;

    public static final int status_bar_notification_info_maxnum = 2131492868;

    public static final int widget_disabled_alpha = 2131492869;

    public static final int widget_enabled_alpha = 2131492870;
}
