/*
 * Reads and writes one int key of the given SharedPreferences; delete removes the key, which
 * brings back the -1 default.
 */
package com.online.sconline.preferences;

import android.content.SharedPreferences;

/**
 * -1 when nothing is stored: "no language chosen" for the current language, and neither user type.
 */
public class IntPreference {
    private final SharedPreferences preferences;
    private final String key;

    public IntPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public int get() {
        return preferences.getInt(key, -1);
    }

    public void set(int value) {
        // apply changes the in-memory value at once and writes to disk in the background, so a get
        // straight after set already sees the new value.
        preferences.edit().putInt(key, value).apply();
    }

    public void delete() {
        preferences.edit().remove(key).apply();
    }
}
