/*
 * Reads and writes one long key of the given SharedPreferences. A missing or deleted key reads as
 * 0, so a stored 0 cannot be told apart from nothing stored.
 */
package com.online.sconline.preferences;

import android.content.SharedPreferences;

public class LongPreference {
    private final SharedPreferences preferences;
    private final String key;

    public LongPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public long get() {
        return preferences.getLong(key, 0L);
    }

    public void set(long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void delete() {
        preferences.edit().remove(key).apply();
    }
}
