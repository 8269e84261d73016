/*
 * Picks the title to show for the current user: the group name stored in the user's preferences,
 * or the standard group name string when none is stored.
 */
package com.meldalio.dlsi.android.helpers;

import android.content.Context;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;

public class ActionBarHelper {

    public static String getDisplayName(UserSpecificPreferences preferences, Context context) {
        String displayName = preferences.getGroupName();
        if (displayName == null) {
            displayName = context.getString(R.string.standard_group_name);
        }
        return displayName;
    }
}
