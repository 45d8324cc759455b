/*
 * A plain View that paints one anti-aliased disc through a single Paint; setFillColor changes its
 * colour and redraws at once.
 */
package com.online.sconline.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a filled circle centred in the view once a fill colour is set; until then only the
 * layout's background shows.
 */
public class CircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colour 0 is fully transparent, so the disc is drawn but shows nothing.
        paint.setColor(0);
    }

    public void setFillColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the shorter side; for example, 100 x 60 px gives a radius of 30
        // centred at (50, 30).
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
