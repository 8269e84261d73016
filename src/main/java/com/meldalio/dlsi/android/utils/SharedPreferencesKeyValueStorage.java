package com.meldalio.dlsi.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * KeyValueStorage persisted in the app's private preferences file "key_value_storage". Writes are
 * committed at once.
 */
public class SharedPreferencesKeyValueStorage implements KeyValueStorage {

    private final SharedPreferences preferences;

    public SharedPreferencesKeyValueStorage(Context context) {
        this.preferences = context.getSharedPreferences("key_value_storage", Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key.
     */
    @Override
    public final boolean putString(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    @Override
    public final boolean deleteKeys(List<String> keys) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        return editor.commit();
    }

    /**
     * Null if the key is not stored.
     */
    @Override
    public final String getString(String key) {
        return preferences.getString(key, null);
    }

    @Override
    public final boolean putLong(String key, long value) {
        return preferences.edit().putLong(key, value).commit();
    }

    /**
     * Null if the key is not stored.
     */
    @Override
    public final Long getLong(String key) {
        return preferences.contains(key) ? Long.valueOf(preferences.getLong(key, 0L)) : null;
    }

    /**
     * False if the key was not stored.
     */
    @Override
    public final boolean remove(String key) {
        return preferences.contains(key) && preferences.edit().remove(key).commit();
    }
}
