/*
 * Converts dp to pixels with one cached density. instance creates the single object on the first
 * call from the application context, and every later call returns that object whatever context is
 * passed.
 */
package com.online.sconline.utils;

import android.content.Context;

/**
 * Converts density-independent pixels with the display density of the context given first.
 */
public class ScreenTools {

    private static ScreenTools mScreenTools;
    private final float density;

    private ScreenTools(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static synchronized ScreenTools instance(Context context) {
        if (mScreenTools == null) {
            // The application context is used so that the cached object holds no reference to an
            // activity.
            mScreenTools = new ScreenTools(context.getApplicationContext());
        }
        return mScreenTools;
    }

    public int dip2px(int dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 12 dp at density 1.5 gives
        // 18.5, so 18, and 3 dp gives 5.0, so 5.
        return (int) (dip * density + 0.5f);
    }
}
