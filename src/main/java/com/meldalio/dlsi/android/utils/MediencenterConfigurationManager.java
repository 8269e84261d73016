/*
 * Reads three settings, one under each fixed key, from a single private SharedPreferences file,
 * returning 0 or false for a key that was never stored.
 */
package com.meldalio.dlsi.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldalio.utils.ConfigurationManager;

public class MediencenterConfigurationManager implements ConfigurationManager {

    private Context context;

    public MediencenterConfigurationManager(Context context) {
        this.context = context;
    }

    @Override
    public final long getRefreshInterval() {
        // Returns the long stored under "configurationChunkSizeDefault".
        // MediencenterIOUtils.getChunkSize treats the default of 0 as "use the built-in size".
        return getPreferences().getLong(
                "configurationChunkSizeDefault", (long) 0);
    }

    @Override
    public final boolean isCacheEnabled() {
        return getBooleanPreference("configurationShareAllowMusic");
    }

    @Override
    public final boolean isTestMode() {
        return getBooleanPreference("configurationShareAllowVideo");
    }

    /**
     * Both boolean getters come through here, so an absent key reads as false.
     */
    private boolean getBooleanPreference(String key) {
        final SharedPreferences preferences = getPreferences();
        return preferences.getBoolean(key, false);
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(
                "ConfigurationProeferences", Context.MODE_PRIVATE);
    }


}
