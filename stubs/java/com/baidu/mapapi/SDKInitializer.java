/*
 * Stand-in for the Baidu map SDK's start-up call: it only keeps the application context, which
 * the stand-in GeoCoder needs to read the app's manifest.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
