/*
 * Draws a scaled picture of the whole keyboard, darkens the parts outside the range the main
 * keyboard shows, and turns taps and drags on it into scroll requests. keyLayout must be set
 * before the view is sized or touched, since onSizeChanged, setScrollPosition and the touch
 * handling read it. Positions are in this view's pixels, with the width split into 52 equal
 * white-key slots. setScrollPosition converts from the keyboard's own pixels and posts a redraw
 * through the handler. The picture is decoded once into a static field, so every instance shares
 * it.
 */
package com.fendavo.app.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fendavo.app.R;

/**
 * Mini-map of the full piano: draws the overview bitmap and dims the keys outside the currently
 * visible key range. User can drag to position the visible window.
 */
public class OverviewBar extends View implements MovedListener {
    /** Left/right x positions of the currently visible keyboard window (in view coordinates) */
    public float leftOffset;
    /**
     * Always leftOffset plus the visible white-key count times keyWidth.
     */
    public float rightOffset;
    public Bitmap bitmap;

    /** Set if the map bitmap is drawn flipped vertically */
    public final boolean turned;
    public final Paint bitmapPaint;
    public final Paint overlayPaint;
    public float width;

    /**
     * Pixels per white key in this view, width / 52.
     */
    public float keyWidth;
    public float height;
    public KeyboardLayout keyLayout;
    public final Path path = new Path();
    public final RectF rect = new RectF();
    /**
     * Four x/y radius pairs for the top-left, top-right, bottom-right and bottom-left corners, the
     * order Path.addRoundRect reads.
     */
    public final float[] radii = new float[8];
    public float cornerRadius;

    /** Bitmap cache shared by all view instances */
    public static class BitmapCache {
        public static Bitmap spareBitmap;
        public static Bitmap overviewBitmap;
    }

    /** Handler that invalidates the view after scroll position updates */
    public static class InvalidateHandler extends Handler {
        public final OverviewBar overviewBar;


        public InvalidateHandler(OverviewBar view) {
            overviewBar = view;
        }

        @Override
        public void handleMessage(Message msg) {
            overviewBar.invalidate();
        }
    }
    /**
     * Any message sent here leads to invalidate on the thread whose looper the handler was bound
     * to at construction.
     */
    public final Handler handler;
    public float touchStartX = 0f;// x where the current touch started
    public boolean dragging = false; // whether user is dragging the slider

    /**
     * Reused on every ACTION_DOWN instead of allocating a new Rect.
     */
    public final Rect hitRect;

    public OverviewBar(Context c, AttributeSet attrs) {
        super(c, attrs);
        TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.OverviewBar);
        turned = a.getBoolean(R.styleable.OverviewBar_turn, false);
        cornerRadius = a.getDimension(R.styleable.OverviewBar_overlayCornerRadius, 0);
        a.recycle();

        handler = new InvalidateHandler(this);

        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        overlayPaint = new Paint();
        overlayPaint.setColor(Color.BLACK);
        // An alpha of 122 out of 255 gives a roughly half-transparent black.
        overlayPaint.setAlpha(122);
        hitRect = new Rect();
        loadBitmap();
    }

    public final void drawOverlay(Canvas canvas, float left, float right, boolean roundLeft, boolean roundRight) {
        // Empty or inverted spans draw nothing; for example, leftOffset 0 means no left overlay.
        if (right <= left) {
            return;
        }
        // A plain rectangle is drawn when there is no radius or neither end is rounded.
        if (cornerRadius <= 0f || (!roundLeft && !roundRight)) {
            canvas.drawRect(left, 0f, right, height, overlayPaint);
            return;
        }
        float left_radius = roundLeft ? cornerRadius : 0f;
        float right_radius = roundRight ? cornerRadius : 0f;
        // The left corners take the left radius and the right corners the right one, so the left
        // overlay rounds only its outer left end.
        radii[0] = left_radius;
        radii[1] = left_radius;
        radii[2] = right_radius;
        radii[3] = right_radius;
        radii[4] = right_radius;
        radii[5] = right_radius;
        radii[6] = left_radius;
        radii[7] = left_radius;
        rect.set(left, 0f, right, height);
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, overlayPaint);
    }

    public final void loadBitmap() {
        // Decoded once per process; later instances reuse the static bitmap.
        if (BitmapCache.overviewBitmap == null) {
            BitmapCache.overviewBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.overviewbar);
        }

        bitmap = BitmapCache.overviewBitmap;
    }

    /**
     * @param x is the x-position of the left end keyboard
     */
    public void setScrollPosition(float x) {
        // Scales keyboard pixels to overview pixels. With a keyboard white key of 120 px and
        // keyWidth 20, x = 2400 gives leftOffset 400; with 8 visible white keys, rightOffset is
        // 560.
        float initObWidth = keyLayout.getKeyWidth();
        leftOffset = x * keyWidth / initObWidth;
        rightOffset = leftOffset +
                keyLayout.getVisibleWhiteKeyNum()*keyWidth;

        // The handler ignores the message code, so any message triggers a redraw.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        invalidate();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /** Draws bitmap (optionally vertically flipped) then left/right dimmed overlays */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            loadBitmap();
            if (bitmap == null) {
                return;
            }
        }
        try {
            if (turned) {
                int count = canvas.save();
                // Mirrors about the line y = height / 2 to flip the picture top to bottom. The
                // save/restore pair keeps the overlays drawn below unflipped.
                canvas.scale(1f, -1f, 0f, height / 2f);//Coordinate reversal
                canvas.drawBitmap(bitmap, null, new RectF(0f, 0f, width, height), bitmapPaint);//draw the bitmap to fit the size of the view
                canvas.restoreToCount(count);
            } else {
                canvas.drawBitmap(bitmap, null, new RectF(0f, 0f, width, height), bitmapPaint);
            }

            drawOverlay(canvas, 0f, leftOffset, true, false);
            drawOverlay(canvas, rightOffset, width, false, true);
        } catch (NullPointerException e) {
            loadBitmap();
            invalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;

        // For example, a 1040 px wide bar gives 20 px per white key.
        keyWidth = width / 52f;// 52 white keys
        // The starting window comes from the layout's leftmost visible white key, before any
        // scroll update arrives.
        leftOffset = keyLayout.getLeftWhiteKeyNum() * keyWidth;
        rightOffset = leftOffset +
                keyLayout.getVisibleWhiteKeyNum() * keyWidth;
        forceLayout();
        invalidate();
    }

    /** User tap/drag on the overview bar -> scroll the main keyboard to center the touched x */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchStartX = x;
                dragging = false;
                // A tap inside the current window does not scroll; it can only begin a drag.
                hitRect.set((int) leftOffset, 0, (int) rightOffset, (int) height);
                if (!hitRect.contains((int) x, (int) y)) {
                    // Tap outside the highlighted slider, scroll so that the tap lands in the center
                    float initObWidth = keyLayout.getKeyWidth();
                    float whiteKeyW = keyWidth;
                    // Centers the window on the tap. With x = 300, keyWidth 20 and 8 visible keys,
                    // desiredLeftPix is 220, which is 11 white keys, or 1320 keyboard pixels at
                    // 120 px each.
                    float desiredLeftPix = x - whiteKeyW * keyLayout.getVisibleWhiteKeyNum() / 2f;
                    float desiredLeftWhite = desiredLeftPix / whiteKeyW;
                    float scrollX = desiredLeftWhite * initObWidth;
                    ((KeyBoards) keyLayout).scrollToOffset(scrollX);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A drag starts only after moving more than 5 px from the touch start; from then
                // on every move recenters the window.
                if (keyLayout != null
                        && (dragging || (Math.abs(x - touchStartX) > 5f))) {
                    float initObWidth = keyLayout.getKeyWidth();
                    float whiteKeyW = keyWidth;
                    float desiredLeftPix = x - whiteKeyW * keyLayout.getVisibleWhiteKeyNum() / 2f;
                    float desiredLeftWhite = desiredLeftPix / whiteKeyW;
                    float scrollX = desiredLeftWhite * initObWidth;
                    ((KeyBoards) keyLayout).scrollToOffset(scrollX);
                    dragging = true;
                }
                break;
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
