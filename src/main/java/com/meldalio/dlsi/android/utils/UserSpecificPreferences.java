package com.meldalio.dlsi.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Settings of the signed-in user. Each user has a private preferences file of their own, chosen
 * by setCurrentUser(email); without a user the anonymous file is used. The chosen user is kept
 * across restarts.
 */
public class UserSpecificPreferences {

    private static final String USERS_FILE = "user_specific_preferences";
    private static final String CURRENT_USER_KEY = "current_user";
    private static final String ANONYMOUS_FILE = "user_preferences";

    private static final String SORT_TYPE_SHOW_FILES_KEY = "sort_type_show_files";
    private static final String SORT_TYPE_UPLOAD_FROM_STORAGE_KEY = "sort_type_upload_from_storage";
    private static final String LOGINS_UNTIL_LAST_PROMPT_KEY = "logins_until_last_prompt";

    private final Context context;

    /**
     * The current user's preferences. preferences and sharedPreferences are always the same
     * object.
     */
    public SharedPreferences preferences;
    public SharedPreferences sharedPreferences;

    public UserSpecificPreferences(Context context) {
        this.context = context;
        String user = getUsers().getString(CURRENT_USER_KEY, null);
        use(context.getSharedPreferences(fileName(user), Context.MODE_PRIVATE));
    }

    /**
     * Switches to the preferences of the given user, or to the anonymous file for null. The values
     * written while no user was set (the group name and quota saved during login) move into the
     * user's file.
     */
    public final synchronized void setCurrentUser(String email) {
        SharedPreferences anonymous = context.getSharedPreferences(ANONYMOUS_FILE, Context.MODE_PRIVATE);
        SharedPreferences target = context.getSharedPreferences(fileName(email), Context.MODE_PRIVATE);
        if (email != null) {
            copy(anonymous, target);
            anonymous.edit().clear().commit();
        }
        getUsers().edit().putString(CURRENT_USER_KEY, email).commit();
        use(target);
    }

    private void use(SharedPreferences userPreferences) {
        this.preferences = userPreferences;
        this.sharedPreferences = userPreferences;
    }

    private SharedPreferences getUsers() {
        return context.getSharedPreferences(USERS_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Characters other than letters, digits, '.', '_', '-' and '@' become '_'.
     */
    private static String fileName(String email) {
        if (email == null) {
            return ANONYMOUS_FILE;
        }
        return ANONYMOUS_FILE + "_" + email.replaceAll("[^A-Za-z0-9._@-]", "_");
    }

    private static void copy(SharedPreferences from, SharedPreferences to) {
        SharedPreferences.Editor editor = to.edit();
        for (Map.Entry<String, ?> entry : from.getAll().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                editor.putString(entry.getKey(), (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            }
        }
        editor.commit();
    }

    public final void saveString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public final void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public final void setBoolean(String key, boolean value) {
        saveBoolean(key, value);
    }

    /**
     * Null until a group name has been saved.
     */
    public final String getGroupName() {
        return preferences.getString("group_name", null);
    }

    public final int getExitToastCounter() {
        return preferences.getInt("exitToastCounter", 0);
    }

    /**
     * "grid_view_type", "list_view_type", or null if unset.
     */
    public final String getMainViewType() {
        return preferences.getString("main_view_type", null);
    }

    public final String getShufflePref() {
        return preferences.getString("shuffle_pref", null);
    }

    public final boolean isShuffleOn() {
        return "shuffle_on".equals(getShufflePref());
    }

    public final boolean isShuffleEnabled() {
        return isShuffleOn();
    }

    /**
     * The three looping checks are all false while no looping mode is stored.
     */
    public final boolean isLoopAll() {
        return "LOOP_ALL".equals(preferences.getString("looping_pref", null));
    }

    public final boolean isLoopOne() {
        return "LOOP_ONE".equals(preferences.getString("looping_pref", null));
    }

    public final boolean isLoopNone() {
        return "LOOP_NONE".equals(preferences.getString("looping_pref", null));
    }

    /**
     * A date of 0 means auto upload is off.
     */
    public final boolean hasLastAutoUploadDate() {
        return preferences.getLong("lastAutoUploadDate", 0L) != 0L;
    }

    public final boolean isAutoUploadForMobileNetworks() {
        return preferences.getBoolean("auto_upload_for_mobile_networks", false);
    }

    public final boolean shouldShowNoQuotaDialog() {
        return !"dont_show_no_quota_dialog".equals(preferences.getString("show_no_quota_dialog_key", null));
    }

    public final int getLoginsUntilLastPrompt() {
        return preferences.getInt(LOGINS_UNTIL_LAST_PROMPT_KEY, 0);
    }

    public final void setLoginsUntilLastPrompt(int logins) {
        preferences.edit().putInt(LOGINS_UNTIL_LAST_PROMPT_KEY, logins).commit();
    }

    public final void markUserLoginDate() {
        preferences.edit().putLong("user_login_date_until_prompt", System.currentTimeMillis()).commit();
    }

    /**
     * The sort type of the file lists; the same preference as getSortTypeForShowFiles.
     */
    public final SortType getSortType(int defaultCode) {
        return getSortTypeForShowFiles(defaultCode);
    }

    public final SortType getSortTypeForShowFiles(int defaultCode) {
        return SortType.fromCode(preferences.getInt(SORT_TYPE_SHOW_FILES_KEY, defaultCode));
    }

    public final SortType getSortTypeForShowFiles(String defaultValue) {
        return getSortTypeForShowFiles(SortType.fromValue(defaultValue).code);
    }

    public final SortType getSortTypeForUploadFromStorage(String defaultValue) {
        return SortType.fromCode(preferences.getInt(SORT_TYPE_UPLOAD_FROM_STORAGE_KEY,
                SortType.fromValue(defaultValue).code));
    }

    /**
     * Stored by the sort spinner of the file lists.
     */
    public final void setSortTypeForShowFiles(SortType sortType) {
        preferences.edit().putInt(SORT_TYPE_SHOW_FILES_KEY, sortType.code).commit();
    }

    /**
     * Stored by the sort spinner of the upload-from-storage browser.
     */
    public final void setSortTypeForUploadFromStorage(SortType sortType) {
        preferences.edit().putInt(SORT_TYPE_UPLOAD_FROM_STORAGE_KEY, sortType.code).commit();
    }
}
