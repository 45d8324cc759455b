/*
 * Sets up a single-line scrolling ticker in the constructor, and overrides isFocused so the text
 * keeps scrolling without the view holding focus.
 */
package com.online.sconline.myview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Single-line TextView that scrolls text too long to fit, without needing focus.
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Marquee scrolling only applies to single-line text.
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the scroll repeat forever.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * The marquee only runs in a focused view, so this view always reports focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
