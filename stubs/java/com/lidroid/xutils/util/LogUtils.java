/* Stand-in for xUtils' LogUtils: hands on to android.util.Log, tagged with the caller's class. */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static void d(String msg) {
        Log.d(tag(), msg);
    }

    public static void i(String msg) {
        Log.i(tag(), msg);
    }

    public static void e(String msg) {
        Log.e(tag(), msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(tag(), msg, tr);
    }

    /** The simple name of the class that called d, i or e, or "xUtils". */
    private static String tag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length < 3) {
            return "xUtils";
        }
        String name = stack[2].getClassName();
        name = name.substring(name.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        return inner > 0 ? name.substring(0, inner) : name;
    }
}
