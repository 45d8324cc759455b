/*
 * Keeps a clear icon in the right compound-drawable slot in step with the text. A
 * TextWatcherAdapter shows or hides it on every change. A tap on the icon calls setText(""), which
 * also fires onTextChanged and so hides the icon again.
 */
package com.online.sconline.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.online.sconline.textwatcher.TextWatcherAdapter;

/**
 * EditText with a clear icon at its right end while it holds text; tapping the icon empties it.
 */
public class ClearableEditText extends EditText {

    private final Drawable clearDrawable;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // Bounds must be set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
        // form, draws with the drawable's own bounds.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Covers text set from XML before the watcher exists.
        showClearIcon(length() > 0);
        addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClearIcon(s.length() > 0);
            }
        });
    }

    private void showClearIcon(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged, so only the right slot
        // changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release over the icon clears the text instead of moving the cursor; not while disabled.
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled() && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            // The hit zone runs from width - paddingRight - icon width to the edge; at width 600,
            // padding 20 and a 48 px icon, that means x >= 532.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
