/*
 * Supplies the David-branded strings, string arrays and screen classes behind the ResourcesManager
 * interface, reading each value from Android resources through the injected Context on every call.
 * The constructor injects the Context itself, so instances made with plain new, as in
 * DavidApplicationModule, have it once the application graph exists. Every override is final and
 * no value is cached.
 */
package com.meldalio.dlsi.android.app.application.david;

import android.content.Context;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.utils.ResourcesManager;
import com.meldalio.dlsi.android.view.WebFlowLoginView;

import javax.inject.Inject;

public class DavidResourceManager implements ResourcesManager {

    @Inject
    protected Context context;

    public DavidResourceManager() {
        // BaseApplication's graph must be available at construction time, because every getter
        // reads the Context assigned here.
        BaseApplication.getGraph().inject(this);
    }

    @Override
    public final String getAppName() {
        return getString(R.string.david_app_name);
    }

    @Override
    public final String getWelcomeText() {
        return getString(R.string.david_app_welcome_title);
    }

    @Override
    public final String getSkipText() {
        return getString(R.string.david_app_not_registered_skip);
    }

    @Override
    public final String getStartText() {
        return getString(R.string.david_app_not_registered_start);
    }

    /**
     * Shared by the single-string getters; the id is resolved in the Context's current
     * configuration, so the text follows the active locale.
     */
    private String getString(int resId) {
        return context.getString(resId);
    }

    @Override
    public final String[] getBulletTitles() {
        // Each call reads the array from resources again; DavidFirstTimeAppStartActivity builds
        // bullets only when this array and getBulletContents() have the same length.
        return context.getResources().getStringArray(R.array.david_first_launch_bullet_titles);
    }

    @Override
    public final String[] getBulletContents() {
        return context.getResources().getStringArray(R.array.david_first_launch_bullet_contents);
    }

    @Override
    public final String getHeaderText() {
        // Returns the same resource as getAppName() and getNotificationTitle().
        return getString(R.string.david_app_name);
    }

    @Override
    public final String getPrivacyText() {
        // Returns the privacy policy URL string, not body text.
        return getString(R.string.david_privacy_policy_url);
    }

    @Override
    public final String getTermsText() {
        return getString(R.string.david_terms_and_conditions_url);
    }

    @Override
    public final String getHelpText() {
        return getString(R.string.david_help_url);
    }

    @Override
    public final String getContactText() {
        // Uses the report-problem title resource.
        return getString(R.string.david_settings_report_problem_title);
    }

    @Override
    public final String getVersionText() {
        return getString(R.string.david_app_version_firebase);
    }

    @Override
    public final Class<?> getFirstTimeActivityClass() {
        // Returns the class object only; no instance is created here.
        return DavidFirstTimeAppStartActivity.class;
    }

    @Override
    public final Class<?> getLoginActivityClass() {
        return WebFlowLoginView.class;
    }

    @Override
    public final String getUrl() {
        return getString(R.string.david_url);
    }

    @Override
    public final String getMarketUrl() {
        return getString(R.string.david_market_url);
    }

    @Override
    public final String getNotificationTitle() {
        // Notifications are titled with the app name.
        return getString(R.string.david_app_name);
    }

    @Override
    public final String getFolderName() {
        return getString(R.string.david_folder_name);
    }

    @Override
    public final String getProductName() {
        return getString(R.string.david_product_name);
    }

    @Override
    public final String getLeftBubbleTarget() {
        return getString(R.string.david_left_bubble_target);
    }

    @Override
    public final String getRightBubbleTarget() {
        return getString(R.string.david_right_bubble_target);
    }

    @Override
    public final String getCenterBubbleTarget() {
        return getString(R.string.david_center_bubble_target);
    }
}
