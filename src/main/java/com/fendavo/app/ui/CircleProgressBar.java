/*
 * Draws a ring as an arc that grows clockwise from the top as progress goes from 0 to 100;
 * setProgress clamps the value and redraws.
 */
package com.fendavo.app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (0..100).
 */
public class CircleProgressBar extends View {
    public int progress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(0xFFE3BF9A);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 draws a full ring and -5 draws none.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 4 px inset keeps the 4 px stroke, which is centred on the oval's edge, inside the
        // view.
        oval.set(4f, 4f, getWidth() - 4f, getHeight() - 4f);
        // -90 degrees starts the arc at twelve o'clock, and each percent is 3.6 degrees, so 25
        // sweeps 90 degrees to three o'clock.
        canvas.drawArc(oval, -90f, progress * 3.6f, false, paint);
    }
}
