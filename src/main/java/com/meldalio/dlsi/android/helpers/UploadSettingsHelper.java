/*
 * Drives an upload-settings section made of a title and two checkbox entries, one for auto upload
 * and one for uploading over mobile networks. setup applies the typeface, then attaches click
 * handlers that change the stored preferences, then calls refreshState. Each handler calls
 * refreshState again, so the checkboxes and the visibility follow the stored values after every
 * click. The constructor only injects dependencies and stores the views, so setup must be called
 * before the entries respond to clicks.
 */
package com.meldalio.dlsi.android.helpers;

import android.content.SharedPreferences;
import android.view.View;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.fonts.TypefaceLoader;
import com.meldalio.textviews.SettingsEntryView;
import com.meldalio.textviews.SettingsTitleView;

import javax.inject.Inject;

public class UploadSettingsHelper {
    @Inject
    protected UserSpecificPreferences userPreferences;

    @Inject
    protected TypefaceLoader typefaceLoader;

    private SettingsTitleView titleView;
    private SettingsEntryView autoUploadEntry;
    private SettingsEntryView mobileNetworksEntry;

    public UploadSettingsHelper(SettingsTitleView titleView, SettingsEntryView autoUploadEntry, SettingsEntryView mobileNetworksEntry) {
        BaseApplication.getGraph().inject(this);
        this.titleView = titleView;
        this.autoUploadEntry = autoUploadEntry;
        this.mobileNetworksEntry = mobileNetworksEntry;
    }

    public final void setup() {
        titleView.applyTypeface(typefaceLoader);
        autoUploadEntry.applyTypeface(typefaceLoader);
        mobileNetworksEntry.applyTypeface(typefaceLoader);

        autoUploadEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen by whether a last auto-upload date is stored. Turning auto
                // upload off writes 0 as the date and also clears the mobile-networks flag.
                // Turning it on stores the current time in milliseconds.
                if (userPreferences.hasLastAutoUploadDate()) {
                    SharedPreferences.Editor editor = userPreferences.preferences.edit();
                    editor.putLong("lastAutoUploadDate", 0L);
                    editor.commit();
                    userPreferences.setBoolean("auto_upload_for_mobile_networks", false);
                } else {
                    SharedPreferences.Editor editor = userPreferences.preferences.edit();
                    editor.putLong("lastAutoUploadDate", System.currentTimeMillis());
                    editor.commit();
                }

                refreshState();
            }
        });

        mobileNetworksEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the mobile-networks flag. refreshState shows this entry only while a
                // last auto-upload date is stored.
                if (userPreferences.isAutoUploadForMobileNetworks()) {
                    userPreferences.setBoolean("auto_upload_for_mobile_networks", false);
                } else {
                    userPreferences.setBoolean("auto_upload_for_mobile_networks", true);
                }

                refreshState();
            }
        });

        refreshState();
    }

    /**
     * Reads both preferences again: each checkbox mirrors its preference, the mobile-networks
     * entry is visible only while auto upload has a stored date, and the auto-upload entry's
     * section separator shows only when it does not.
     */
    void refreshState() {
        autoUploadEntry.getCheckbox().setChecked(userPreferences.hasLastAutoUploadDate());
        mobileNetworksEntry.getCheckbox().setChecked(userPreferences.isAutoUploadForMobileNetworks());

        final boolean isAutoUploadActivated = userPreferences.hasLastAutoUploadDate();

        mobileNetworksEntry.setVisibility(isAutoUploadActivated ? View.VISIBLE : View.GONE);
        autoUploadEntry.setSectionSeparatorVisible(!isAutoUploadActivated);
    }
}
