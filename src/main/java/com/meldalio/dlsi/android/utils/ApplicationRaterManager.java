package com.meldalio.dlsi.android.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import com.meldalio.dlsi.android.app.application.MediencenterApplication;
import com.meldalio.dlsi.android.view.MainView;

import javax.inject.Inject;

/**
 * Keeps track of user logins to decide when to ask the user to rate the application.
 * If user clicks to rate application don't show more prompts.
 */
public class ApplicationRaterManager {

    public Context context;

    @Inject
    protected UserSpecificPreferences userSpecificPreferences;

    @Inject
    protected ResourcesManager resourcesManager;

    /**
     * Injection runs here, so both injected fields are set before any other method can be used.
     * The object graph must already exist when this is constructed.
     */
    public ApplicationRaterManager(Context context) {
        this.context = context;
        MediencenterApplication.getGraph().inject(this);
    }

    /**
     * Counts a login and stores the login date if none is stored yet.
     */
    public final void incrementPromptCount() {
        // A stored date of 0 means no login date has been saved yet. The flag is true when a date
        // already exists, so the date is only written on the first counted login.
        boolean firstLoginPrompt = userSpecificPreferences.preferences.getLong("user_login_date_until_prompt", 0L) != 0L;

        if (!firstLoginPrompt) {
            //Save actual date as login date
            userSpecificPreferences.markUserLoginDate();
        }

        // The count only grows here. Only resetPromptCount sets it back to 0.
        userSpecificPreferences.setLoginsUntilLastPrompt(userSpecificPreferences.getLoginsUntilLastPrompt() + 1);
    }

    /**
     * The prompt is due seven days after the stored login date and after at least five logins,
     * unless the user asked never to be prompted again.
     *
     * @return true if prompt should be shown, false otherwise
     */
    public final boolean shouldShowPrompt() {
        int loginsUntilPrompt = userSpecificPreferences.getLoginsUntilLastPrompt();
        // An unset date reads as 0, so with no stored date the seven-day check always passes. The
        // window is 3600000 * 24 * 7 = 604,800,000 ms, computed as long.
        long launchDateUntilPrompt = userSpecificPreferences.preferences.getLong("user_login_date_until_prompt", 0L);

        //Show the dialog if it's 7 days from the last login and this is at least the 5th login
        boolean is7days = System.currentTimeMillis() >= launchDateUntilPrompt + 3600000 * 24L * 7L;
        boolean never = userSpecificPreferences.preferences.getBoolean("never_show_prompt", false);

        // All three conditions must hold. A stored never flag wins over any date or count.
        return !never && is7days && loginsUntilPrompt >= 5;
    }

    /**
     * Stores the current login date and resets the login count.
     */
    public final void resetPromptCount() {
        // Restarts both the seven-day window and the five-login count from now.
        userSpecificPreferences.markUserLoginDate();
        userSpecificPreferences.setLoginsUntilLastPrompt(0);
    }

    /**
     * Created by MainPresenter for the rating prompt's positive button.
     */
    public static final class PositiveOnClickListener implements DialogInterface.OnClickListener {

        final ApplicationRaterManager manager;

        public PositiveOnClickListener(ApplicationRaterManager manager) {
            this.manager = manager;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {

            // Saved before any activity is started, so the prompt stays off even if starting an
            // activity throws.
            manager.userSpecificPreferences.saveBoolean("never_show_prompt", true);

            manager.context.startActivity(
                    new Intent(manager.context, MainView.class));

            String marketUrl = manager.resourcesManager.getMarketUrl();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
            manager.context.startActivity(intent);

            dialog.dismiss();
        }

    }

    /**
     * The prompt is switched off for good only when the checkbox is ticked. Otherwise it shows
     * again once shouldShowPrompt returns true.
     */
    public static final class NegativeOnClickListener implements DialogInterface.OnClickListener {

        final ApplicationRaterManager manager;
        private final CheckBox checkBox;

        public NegativeOnClickListener(ApplicationRaterManager manager, CheckBox checkBox) {
            this.manager = manager;
            this.checkBox = checkBox;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            boolean isChecked = checkBox.isChecked();

            if (isChecked) {
                manager.userSpecificPreferences.saveBoolean("never_show_prompt", true);

            }
            dialog.dismiss();

        }

    }
}
