/*
 * Declares DataStore and SharedPreferences accessors, inherited by ApplicationComponent and
 * implemented by DaggerApplicationComponent.
 */
package com.online.sconline.modules.baselib;

import android.content.SharedPreferences;

import com.online.sconline.preferences.DataStore;

public interface PreferenceComponent {
    DataStore dataStore();
    SharedPreferences preferences();
}
