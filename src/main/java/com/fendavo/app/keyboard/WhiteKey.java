/*
 * Draws and positions one piano key of either colour, with the colour chosen from its index in the
 * constructor. layout places white keys edge to edge by their white index, and black keys narrower
 * and shorter, straddling the boundary after their left white neighbour. draw picks a pressed or
 * released bitmap from four static bitmaps, which are decoded lazily from the Resources passed to
 * setResources. It then adds a gradient overlay when the key is highlighted and, on white keys, an
 * optional rounded label. All keys share the static bitmaps and paints, so a gradient shader is
 * set again before each use.
 */
package com.fendavo.app.keyboard;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.fendavo.app.R;

public class WhiteKey extends KeyBase {
    public static final int defaultState = 0;
    public static final int highlightColor = 1073741824;
    public static final int pressedEndColor = -26048;
    public static final int pressedStartColor = 16746496;
    public static final int shineReleasedColor = -27344;
    public static final int shinePressedColor = -5746688;

    public static final float cornerRatio = 0.35f;
    public static final float insetRatioX = 0.15f;
    public static final float insetRatioY = 0.18f;
    public static final float shadeRatio = 0.15f;

    /**
     * Becomes true after the first loadBitmaps call that finds resources set, so each bitmap is
     * decoded at most once.
     */
    public static boolean resourcesLoaded = false;
    /**
     * Must be set with setResources before the first draw. While it is null, loadBitmaps does
     * nothing, the bitmaps stay null and draw paints nothing.
     */
    public static Resources resources = null;
    public static final Paint labelBackgroundPaint = new Paint(1);
    public static Bitmap whiteUpBitmap = null;
    public static Bitmap whiteDownBitmap = null;
    public static Bitmap blackUpBitmap = null;
    public static Bitmap blackDownBitmap = null;
    public static final Paint labelTextPaint = new Paint(1);
    public static final Paint gradientPaint = new Paint(1);

    /**
     * For example, index 0 gives pitch class 9 (A), which is white with whiteStep 5. Index 1 gives
     * pitch class 10, which is flagged black, so whiteStep keeps its inherited value.
     */
    public WhiteKey(int i) {
        // Key 0 is A0, so the index is shifted by 9 to count pitch classes from C.
        super(i, KeyboardLayout.blackKeyFlags[(i + 9) % 12] == 0);
        if (this.isWhite) {
            this.whiteStep = KeyboardLayout.whiteKeyIndexes[(i + 9) % 12];
        }
    }

    /**
     * Fills a rounded rectangle with a vertical gradient. The rectangle is inset by 18% of the key
     * width on each side and stops 15% of the key height above the bottom, with a corner radius of
     * 35% of the inset width. For a 24 by 300 key that is about 15.4 by 255, with a radius of
     * about 5.4.
     */
    private void drawHighlight(Canvas canvas, RectF rect) {
        float width = rect.width() * 0.18f;
        RectF rect2 = new RectF(rect.left + width, rect.top, rect.right - width, rect.bottom - (rect.height() * 0.15f));
        float width3 = rect2.width() * 0.35f;
        gradientPaint.setShader(new LinearGradient(rect2.left, rect2.top, rect2.left, rect2.bottom, pressedStartColor, pressedEndColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect2, width3, width3, gradientPaint);
    }

    /**
     * Paints two layers over the whole key rectangle, with a corner radius of 15% of its width.
     * The first is a top-to-bottom gradient. The second is a left-to-right gradient that uses
     * highlightColor only at the edges and fades to defaultState between 8% and 92% of the width.
     */
    private void drawShine(Canvas canvas, RectF rect) {
        float width = rect.width() * 0.15f;
        gradientPaint.setShader(new LinearGradient(rect.left, rect.top, rect.left, rect.bottom, shinePressedColor, shineReleasedColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, width, width, gradientPaint);
        gradientPaint.setShader(new LinearGradient(rect.left, rect.top, rect.right, rect.top, new int[]{highlightColor, defaultState, defaultState, highlightColor}, new float[]{0.0f, 0.08f, 0.92f, 1.0f}, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, width, width, gradientPaint);
    }

    /**
     * Sizes everything from the text size, which is 32% of keyWidth but at least 8. For keyWidth
     * 50 this gives text 16, horizontal padding 6.72, vertical padding 4, corner radius 6 and
     * bottom margin 10. The background is centred horizontally on the key, and its bottom sits
     * marginBottom above the key's bottom edge.
     */
    private void drawLabel(Canvas canvas, float keyWidth, String label) {
        float textSize = Math.max(0.32f * keyWidth, 8.0f);
        Paint textPaint = labelTextPaint;
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT);
        Rect textBounds = new Rect();
        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        float textWidth = textBounds.width();
        float textHeight = textBounds.height();
        float padding = Math.max(0.42f * textSize, 6.0f);
        float padding2 = Math.max(0.22f * textSize, 4.0f);
        float radius = Math.max(0.3f * textSize, 6.0f);
        float marginBottom = Math.max(textSize * 0.4f, 10.0f);

        float totalWidth = textWidth + (padding * 2.0f);
        float totalHeight = textHeight + (padding2 * 2.0f);
        float bgLeft = this.left + ((this.width - totalWidth) / 2.0f);

        float bgTop = (top + height) - totalHeight - marginBottom;

        int labelColor = getLabelColor();

        Paint bgPaint = labelBackgroundPaint;
        bgPaint.setColor(labelColor);

        canvas.drawRoundRect(bgLeft, bgTop, bgLeft + totalWidth, bgTop + totalHeight, radius, radius, bgPaint);

        float centerX = bgLeft + (totalWidth / 2.0f);
        // Subtracting the bounds' exactCenterY, which is measured from the baseline, puts the
        // glyphs' visual centre at the background's centre.
        float centerY = bgTop + (totalHeight / 2.0f) - textBounds.exactCenterY();
        // The text colour depends on whether the key is pressed.
        textPaint.setColor(this.pressed ? -1 : -872415232);

        canvas.drawText(label, centerX, centerY, textPaint);
    }

    /**
     * Only white keys reach here from draw.
     */
    private void drawImageKey(Canvas canvas, float keyWidth, int labelType, int showLabel) {
        loadBitmaps();
        boolean isActive;
        Bitmap keyBitmap = null;

        // A pressed or a highlighted key uses the down bitmap, but only highlighting adds the
        // shine.
        if (this.pressed || this.highlighted) {
            isActive = true;
        } else {
            isActive = false;
        }

        boolean isHighlighted = this.highlighted;
        if (isActive) {
            keyBitmap = whiteDownBitmap;
        } else {
            keyBitmap = whiteUpBitmap;
        }

        if (keyBitmap != null) {
            RectF rect = new RectF(this.left, this.top, this.left + this.width, this.top + this.height);
            // A null source rectangle scales the whole bitmap to the key rectangle.
            canvas.drawBitmap(keyBitmap, (Rect) null, rect, this.paint);
            if (isHighlighted) {
                drawShine(canvas, rect);
            }
            // A label needs a non-zero showLabel and a key wider than 18.
            if ((showLabel != 0) && (keyWidth > 18.0f)) {
                String label = getLabel(labelType);

                if (label != null && !label.isEmpty()) {
                    drawLabel(canvas, keyWidth, label);
                }
            }

        }

    }

    /**
     * Decodes only on the first call after setResources; the null checks keep any bitmap already
     * present.
     */
    private static void loadBitmaps() {
        if (!resourcesLoaded && resources != null) {
            if (whiteUpBitmap == null) {
                whiteUpBitmap = BitmapFactory.decodeResource(resources, R.mipmap.white_up);
            }
            if (whiteDownBitmap == null) {
                whiteDownBitmap = BitmapFactory.decodeResource(resources, R.mipmap.white_down);
            }
            if (blackUpBitmap == null) {
                blackUpBitmap = BitmapFactory.decodeResource(resources, R.mipmap.black_up);
            }
            if (blackDownBitmap == null) {
                blackDownBitmap = BitmapFactory.decodeResource(resources, R.mipmap.black_down);
            }
            resourcesLoaded = true;
        }
    }

    /**
     * For noteIndex 39 (middle C) the pitch class is 0 and the octave is 4, giving NOTE_NAMES[0]
     * followed by "4". noteIndex 0 gives pitch class 9, which maps to name index 5, with octave 0.
     */
    private String getNoteName() {
        int note = this.noteIndex;
        int pitchClass = (note + 9) % 12;
        int octave = (note + 9) / 12;
        return KeyBase.NOTE_NAMES[getWhiteStep(pitchClass)] + octave;
    }

    /**
     * The octave uses the same shift as getNoteName and is clamped to 0..8. Octave 8 has no case
     * and takes the default, which matches octave 0.
     */
    private int getLabelColor() {
        int octave = (this.noteIndex + 9) / 12;
        if (octave < 0) {
            octave = 0;
        }
        if (octave > 8) {
            octave = 8;
        }

        switch (octave) {
            case 0:
                return -2001686352;
            case 1:
                return -1996513158;
            case 2:
                return -1996508345;
            case 3:
                return -1996499200;
            case 4:
                return -2003240040;
            case 5:
                return -2004365589;
            case 6:
                return -1998741283;
            case 7:
                return -2001681186;
        }
        return -2001686352;
    }

    /**
     * Label type 0 gives the note name, and types 1 and 2 index the primary and secondary tables
     * by whiteStep. Type 3 names only keys with whiteStep 0, and any other type gives null, which
     * callers skip.
     */
    private String getLabel(int i) {
        if (i != 0) {
            if (i == 1) {
                return KeyBase.PRIMARY_LABELS[this.whiteStep];
            }
            if (i == 2) {
                return KeyBase.SECONDARY_LABELS[this.whiteStep];
            }
            if (i != 3) {
                return null;
            }
            if (this.whiteStep == 0) {
                return getNoteName();
            }
            return null;
        }
        return getNoteName();
    }

    /**
     * Maps the seven natural pitch classes 0, 2, 4, 5, 7, 9 and 11 to 0 through 6; any other
     * value, the sharp classes included, gives 0.
     */
    private int getWhiteStep(int i) {
        if (i == 2) {
            return 1;
        }
        if (i == 4) {
            return 2;
        }
        if (i == 5) {
            return 3;
        }
        if (i == 7) {
            return 4;
        }
        if (i == 9) {
            return 5;
        }
        if (i != 11) {
            return 0;
        }
        return 6;
    }

    /**
     * Stored statically and shared by all keys. It only takes effect while loadBitmaps has not yet
     * run with resources set.
     */
    public static void setResources(Resources resources2) {
        resources = resources2;
    }

    @Override
    public void draw(Canvas canvas, float keyWidth, int labelType, int showLabel) {

        if (this.isWhite) {
            drawImageKey(canvas, keyWidth, labelType, showLabel);
        } else {
            drawIdle(canvas, labelType, showLabel);
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, float keyWidth, int labelType) {

        if (this.isWhite && !(keyWidth <= 18.0f)) {
            String label = getLabel(labelType);
            if (label != null && !label.isEmpty()) {
                drawLabel(canvas, keyWidth, label);
            }
        }

    }

    /**
     * Black-key counterpart of drawImageKey: it uses the black bitmaps, and the inset highlight
     * instead of the shine.
     */
    public final void drawIdle(Canvas canvas, int labelType, int label) {
        loadBitmaps();
        boolean isActive;
        Bitmap blackBitmap = null;

        if (this.pressed || this.highlighted) {
            isActive = true;
        } else {
            isActive = false;
        }

        boolean isHighlighted = this.highlighted;
        if (isActive) {
            blackBitmap = blackDownBitmap;
        } else {
            blackBitmap = blackUpBitmap;
        }

        if (blackBitmap != null) {
            RectF rect = new RectF(this.left, this.top, this.left + this.width, this.top + this.height);
            canvas.drawBitmap(blackBitmap, (Rect) null, rect, this.paint);
            if (isHighlighted) {
                drawHighlight(canvas, rect);
            }

        }

    }

    @Override
    public void layout(int left, int top, int right, int bottom, int keyHeight, float keyWidth) {
        if (keyHeight <= 0) {
            keyHeight = 500;
        }

        this.top = 0;

        if (this.isWhite) {
            this.left = this.whiteIndex * keyWidth;
            this.width = keyWidth;
            this.height = keyHeight;
            return;
        }
        // A black key is 60% as wide and as tall as a white key and starts 0.7 of a white width
        // past its left neighbour, so it straddles their boundary. With keyWidth 40 and
        // leftWhiteIndex 2 it spans 108 to 132, centred on the edge at 120.
        this.left = (this.leftWhiteIndex + 0.7f) * keyWidth;
        this.width = keyWidth * 0.6f;
        this.height = (int) (keyHeight * 0.6f);
    }
}
