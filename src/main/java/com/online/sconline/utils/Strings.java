/*
 * Two string helpers: a null-safe blank test used by the address helper in PublicClass, and date
 * formatting in the device's default time zone.
 */
package com.online.sconline.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Strings {

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        // The loop stops at the first character that is not whitespace, so an empty string and a
        // run of spaces or tabs both count as blank.
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Formats a local time with the given pattern in the device's time zone.
     */
    public static String getLocalTimeStrFromLocalTime(Date date, String format) {
        // A fresh formatter is made per call, since SimpleDateFormat keeps mutable state.
        return new SimpleDateFormat(format).format(date);
    }
}
