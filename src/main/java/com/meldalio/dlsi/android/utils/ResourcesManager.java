package com.meldalio.dlsi.android.utils;

/**
 * The texts, links and screens that differ between the app's brandings.
 */
public interface ResourcesManager {

    String getAppName();

    String getWelcomeText();

    String getSkipText();

    String getStartText();

    String[] getBulletTitles();

    String[] getBulletContents();

    String getHeaderText();

    String getPrivacyText();

    String getTermsText();

    String getHelpText();

    String getContactText();

    String getVersionText();

    Class<?> getFirstTimeActivityClass();

    Class<?> getLoginActivityClass();

    /**
     * The page opened in the browser from the first-start screen.
     */
    String getUrl();

    /**
     * The app's page in the store, opened by the rating prompt.
     */
    String getMarketUrl();

    String getNotificationTitle();

    /**
     * The app's folder on external storage.
     */
    String getFolderName();

    String getProductName();

    String getLeftBubbleTarget();

    String getRightBubbleTarget();

    String getCenterBubbleTarget();
}
