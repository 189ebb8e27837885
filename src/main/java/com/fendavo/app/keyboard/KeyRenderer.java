/*
 * Draws one piano key on a Canvas from four shared bitmaps, choosing a white or black look from
 * the key's slot at construction. layout sets the key rectangle before drawing. draw then picks
 * the up or down bitmap, flips it vertically and adds an orange overlay while pressed; white keys
 * also get an upside-down label bubble. Bitmaps, paints and Resources are static and shared by all
 * keys, so setResources must run before the first draw or nothing is drawn.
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

public class KeyRenderer extends KeyBase {
    public static final int DARK_GRADIENT_TOP = 0xFFA85000;
    public static final int DARK_GRADIENT_BOTTOM = 0xFFFF9530;
    public static final int SHINE_COLOR = 0x40000000;
    public static final int TRANSPARENT_COLOR = 0;
    public static final int ACCENT_TOP_COLOR = 0x00FF8800;
    public static final int ACCENT_BOTTOM_COLOR = 0xFFFF9A40;

    public static final float HIGHLIGHT_WIDTH_RATIO = 0.18f;
    public static final float HIGHLIGHT_HEIGHT_RATIO = 0.15f;
    public static final float BORDER_RATIO = 0.15f;
    public static final float CORNER_RATIO = 0.35f;

    public static final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static Resources resources;
    public static Bitmap whiteUpBitmap;
    public static Bitmap whiteDownBitmap;
    public static Bitmap blackUpBitmap;
    public static Bitmap blackDownBitmap;
    public static boolean bitmapsLoaded;

    public KeyRenderer(int binding) {
        // (binding + 9) % 12 gives a slot from 0 to 11; for example, binding 3 gives slot 0. A
        // zero in blackKeyFlags marks a white key, and only white keys get a degreeIndex.
        super(binding, KeyboardLayout.blackKeyFlags[(binding + 9) % 12] == 0);
        int slot = (binding + 9) % 12;
        if (this.isWhite) {
            this.degreeIndex = KeyboardLayout.whiteKeyCeilIndexes[slot];
        }
    }

    public static void loadBitmaps() {
        // The flag is set only after a pass with non-null resources, so calls made before
        // setResources return without setting it and a later call retries. Each bitmap is decoded
        // only if it is still null.
        if (!bitmapsLoaded && resources != null) {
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
            bitmapsLoaded = true;
        }
    }

    public static void setResources(Resources res) {
        resources = res;
    }

    @Override
    public void draw(Canvas canvas, float width, int colorMode, int labelMode) {
        if (this.isWhite) {
            drawWhiteKey(canvas, width, colorMode, labelMode);
        } else {
            drawBlackKey(canvas);
        }
    }

    @Override
    public void drawLabel(Canvas canvas, float width, int labelMode) {
        // Black keys and keys 18 px wide or narrower get no label. Here labelMode is what selects
        // the kind of text passed to getLabelText, and a null or empty result draws nothing.
        if (this.isWhite && !(width <= 18.0f)) {
            String label = getLabelText(labelMode);
            if (label != null && !label.isEmpty()) {
                drawLabelBubble(canvas, width, label);
            }
        }
    }

    @Override
    public void layout(int offsetX, int offsetY, int viewW, int viewH, int totalW, float scale) {
        // A non-positive total height falls back to 500.
        if (totalW <= 0) {
            totalW = 500;
        }
        // White keys span the full height and are one scale unit wide, placed side by side by
        // whiteSlot.
        if (this.isWhite) {
            this.keyTop = 0;
            this.keyLeft = ((float) this.whiteSlot) * scale;
            this.keyWidth = scale;
            this.keyHeight = totalW;
        } else {
            // black keys take the lower 60% of the height
            int blackHeight = (int) (((float) totalW) * 0.6f);
            this.keyHeight = blackHeight;
            this.keyTop = totalW - blackHeight;
            // Black keys start 0.7 of a slot past blackSlot and are 0.6 wide, so each is centered
            // on the boundary between slots blackSlot and blackSlot + 1. With scale 100 and
            // blackSlot 2 the key spans x 270 to 330; with totalW 500 it is 300 high and its top
            // is at 200.
            this.keyLeft = (((float) this.blackSlot) + 0.7f) * scale;
            this.keyWidth = 0.6f * scale;
        }
    }

    /**
     * Draws a rounded shine inset 18% of the width on each side and trimmed 15% at the bottom,
     * shaded from transparent at the top to opaque orange at the bottom. For a 100 px wide key the
     * shine is 64 px wide with a 22.4 px corner radius. shadePaint is shared, so its shader is
     * replaced on every call.
     */
    public final void drawHighlight(Canvas canvas, RectF rect) {
        float inset = rect.width() * HIGHLIGHT_WIDTH_RATIO;
        float bottomInset = rect.height() * HIGHLIGHT_HEIGHT_RATIO;
        RectF shine = new RectF(rect.left + inset, rect.top, rect.right - inset, rect.bottom - bottomInset);
        float border = shine.width() * CORNER_RATIO;
        shadePaint.setShader(new LinearGradient(shine.left, shine.top, shine.left, shine.bottom, ACCENT_TOP_COLOR, ACCENT_BOTTOM_COLOR, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(shine, border, border, shadePaint);
    }

    /**
     * Makes two passes over the same rounded rect, with a radius of 15% of the width. The first is
     * a vertical dark-to-light orange fill, and the second is a horizontal gradient that darkens
     * the outer 8% at each side and leaves the middle clear.
     */
    public final void drawShade(Canvas canvas, RectF rect) {
        float half = rect.width() * BORDER_RATIO;
        int[] topCuts = new int[]{SHINE_COLOR, TRANSPARENT_COLOR, TRANSPARENT_COLOR, SHINE_COLOR};
        shadePaint.setShader(new LinearGradient(rect.left, rect.top, rect.left, rect.bottom, DARK_GRADIENT_TOP, DARK_GRADIENT_BOTTOM, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, half, half, shadePaint);
        shadePaint.setShader(new LinearGradient(rect.left, rect.top, rect.right, rect.top, topCuts, new float[]{0.0f, 0.08f, 0.92f, 1.0f}, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, half, half, shadePaint);
    }

    public final void drawBlackKey(Canvas canvas) {
        loadBitmaps();
        // A highlighted key shows the down bitmap, but the overlay below is drawn only when the
        // key is pressed.
        boolean down = this.highlighted || this.pressed;
        boolean pressed = this.pressed;
        Bitmap key = down ? blackDownBitmap : blackUpBitmap;
        // If no bitmap has been decoded yet, the key is skipped entirely.
        if (key != null) {
            RectF rect = new RectF(this.keyLeft, this.keyTop, this.keyLeft + this.keyWidth, this.keyTop + this.keyHeight);
            canvas.save();
            // The flip about the key's center draws the bitmap upside down; restore undoes it so
            // later keys are unaffected.
            canvas.scale(1.0f, -1.0f, rect.centerX(), rect.centerY());
            canvas.drawBitmap(key, (Rect) null, rect, this.paint);
            if (pressed) {
                drawHighlight(canvas, rect);
            }
            canvas.restore();
        }
    }

    public final void drawLabelBubble(Canvas canvas, float width, String label) {
        // Sizes scale with key width but have floors. For width 50: text 16, padX 6.72, padY 4
        // (floor), radius 6 (floor) and top margin 10 (floor). The bubble is centered horizontally
        // on the key and placed that margin below keyTop.
        float size = Math.max(0.32f * width, 8.0f);
        textPaint.setTextSize(size);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT);
        Rect box = new Rect();
        textPaint.getTextBounds(label, 0, label.length(), box);
        float textW = box.width();
        float textH = box.height();
        float padX = Math.max(0.42f * size, 6.0f);
        float padY = Math.max(0.22f * size, 4.0f);
        float radius = Math.max(0.3f * size, 6.0f);
        float topMargin = Math.max(size * 0.4f, 10.0f);
        float bubbleW = textW + (padX * 2.0f);
        float bubbleH = textH + (padY * 2.0f);
        float bubbleX = this.keyLeft + ((this.keyWidth - bubbleW) / 2.0f);
        float bubbleY = this.keyTop + topMargin;
        int tint = getLabelColor();
        labelPaint.setColor(tint);
        float cx = bubbleX + (bubbleW / 2.0f);
        float cy = bubbleY + (bubbleH / 2.0f);
        canvas.save();
        // Rotating 180 degrees about the bubble center turns the label upside down, matching the
        // flipped key bitmaps.
        canvas.rotate(180.0f, cx, cy);
        canvas.drawRoundRect(bubbleX, bubbleY, bubbleX + bubbleW, bubbleY + bubbleH, radius, radius, labelPaint);
        // Subtracting the bounds' exact center from cy centers the glyphs vertically in the
        // bubble.
        float textY = cy - box.exactCenterY();
        // The text takes one fixed color while the key is highlighted and another otherwise.
        textPaint.setColor(this.highlighted ? -1 : -872415232);
        canvas.drawText(label, cx, textY, textPaint);
        canvas.restore();
    }

    public final void drawWhiteKey(Canvas canvas, float width, int colorMode, int labelMode) {
        loadBitmaps();
        boolean down = this.highlighted || this.pressed;
        boolean pressed = this.pressed;
        Bitmap key = down ? whiteDownBitmap : whiteUpBitmap;
        if (key != null) {
            RectF rect = new RectF(this.keyLeft, this.keyTop, this.keyLeft + this.keyWidth, this.keyTop + this.keyHeight);
            canvas.save();
            canvas.scale(1.0f, -1.0f, rect.centerX(), rect.centerY());
            canvas.drawBitmap(key, (Rect) null, rect, this.paint);
            if (pressed) {
                drawShade(canvas, rect);
            }
            canvas.restore();
            // The label is drawn after restore, so only its own rotation applies. Here labelMode
            // only gates the label, while colorMode picks the text.
            if (labelMode != 0 && width > 18.0f) {
                String label = getLabelText(colorMode);
                if (label != null && !label.isEmpty()) {
                    drawLabelBubble(canvas, width, label);
                }
            }
        }
    }

    public final String getNoteName() {
        // keyNumber + 9 uses the same 0 to 11 slot scheme as the constructor. For example,
        // keyNumber 39 gives 48, which is slot 0 and octave 4, so the name is noteNames[0]
        // followed by 4.
        int note = (this.keyNumber + 9) % 12;
        int octave = (this.keyNumber + 9) / 12;
        // getDegreeIndex also returns 0 for slots missing from its table, so those keys reuse the
        // degree 0 name.
        int idx = getDegreeIndex(note);
        return noteNames[idx] + octave;
    }

    public final int getLabelColor() {
        // The octave is computed as in getNoteName and clamped to 0 to 8. Octaves 1 to 7 each get
        // their own tint, while 0 and 8 share the default.
        int octave = (this.keyNumber + 9) / 12;
        if (octave < 0) {
            octave = 0;
        }
        if (octave > 8) {
            octave = 8;
        }
        switch (octave) {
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
            default:
                return -2001686352;
        }
    }

    public final String getLabelText(int colorMode) {
        // Mode 3 labels only keys whose degreeIndex is 0, and modes outside 0 to 3 return null,
        // which callers treat as no label. Modes 1 and 2 index inherited tables by degreeIndex,
        // which the constructor sets for white keys only.
        switch (colorMode) {
            case 0:
                return getNoteName();
            case 1:
                return primaryLabels[this.degreeIndex];
            case 2:
                return secondaryLabels[this.degreeIndex];
            case 3:
                return this.degreeIndex == 0 ? getNoteName() : null;
            default:
                return null;
        }
    }

    public final int getDegreeIndex(int note) {
        // Maps slots 0, 2, 4, 5, 7, 9 and 11 to indexes 0 to 6; every other slot returns 0.
        switch (note) {
            case 2:
                return 1;
            case 4:
                return 2;
            case 5:
                return 3;
            case 7:
                return 4;
            case 9:
                return 5;
            case 11:
                return 6;
            default:
                return 0;
        }
    }
}
