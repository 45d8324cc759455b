/*
 * Static helpers that start another activity from a given context, either with no extras or
 * carrying one string extra that tells the new screen which screen opened it.
 */
package com.online.sconline.activities.utils;

import android.content.Context;
import android.content.Intent;

public class SwitchActivity {

    public static void switchActivityNoData(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * The string travels as the extra "source_activity" (the opener's simple class name).
     */
    public static void switchActivityData(Context context, Class<?> cls, String sourceActivity) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("source_activity", sourceActivity);
        context.startActivity(intent);
    }
}
