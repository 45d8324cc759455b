/*
 * Reads and writes one boolean key of the given SharedPreferences. A missing key reads as false,
 * and delete() removes the key so it reads as false again.
 */
package com.online.sconline.preferences;

import android.content.SharedPreferences;

public class BooleanPreference {
    private final SharedPreferences preferences;
    private final String key;

    public BooleanPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public boolean get() {
        return preferences.getBoolean(key, false);
    }

    public void set(boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void delete() {
        preferences.edit().remove(key).apply();
    }
}
