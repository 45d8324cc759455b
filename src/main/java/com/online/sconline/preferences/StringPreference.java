/*
 * Reads and writes one string key of the given SharedPreferences.
 */
package com.online.sconline.preferences;

import android.content.SharedPreferences;

/**
 * Null means never stored (BaseApplication takes a non-null email as logged in); delete() leaves
 * an empty string, so a cleared token still reads as "" (InitActivity compares it with "").
 */
public class StringPreference {
    private final SharedPreferences preferences;
    private final String key;

    public StringPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public String get() {
        return preferences.getString(key, null);
    }

    public void set(String value) {
        // SharedPreferences treats a null string value as a removal, so set(null) brings get back
        // to null, unlike delete.
        preferences.edit().putString(key, value).apply();
    }

    public void delete() {
        set("");
    }
}
