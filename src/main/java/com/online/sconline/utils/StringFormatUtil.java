/*
 * Builds a coloured CharSequence in two steps. The constructor stores the text with the plain text
 * as the result; fillColor replaces it with a spanned copy only when the highlight is found;
 * getResult returns whichever is current.
 */
package com.online.sconline.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours the first occurrence of one part of a text.
 */
public class StringFormatUtil {

    private final Context context;
    private final String wholeStr;
    private final String highlightStr;
    private final int colorId;
    private CharSequence result;

    public StringFormatUtil(Context context, String wholeStr, String highlightStr, int colorId) {
        this.context = context;
        this.wholeStr = wholeStr;
        this.highlightStr = highlightStr;
        this.colorId = colorId;
        // Starting from the plain text means getResult is usable even if fillColor is never called
        // or finds nothing.
        this.result = wholeStr;
    }

    public StringFormatUtil fillColor() {
        // Only the first occurrence is coloured: in "a-b-a" with "a", only index 0 to 1 is
        // coloured.
        int start = wholeStr.indexOf(highlightStr);
        if (start >= 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(wholeStr);
            // colorId is a colour resource id, which is resolved here through the context's
            // resources.
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId)),
                    start, start + highlightStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            result = builder;
        }
        return this;
    }

    public CharSequence getResult() {
        return result;
    }
}
