/*
 * Draws one chord of the strip as eight stacked rows with the chord's short name over the top row.
 * A row shows as a rounded bar in its LANE_COLORS color, or, if noteCache holds a highlight for
 * it, as that highlight's bounds in a color blended by its alpha. setChord must run before the
 * first draw, because onDraw reads label and chord. It also builds laneNotes, the notes for each
 * row.
 */
package com.fendavo.app.keyboard;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public class PianoChordItemView extends View {

    /**
     * Indexed by row; entry 0 is only used as the start of a highlight blend, because row 0 gets
     * no bar.
     */
    public static final int[] LANE_COLORS = {0, -3355910, -1447528, -2632042, -3816044, -4475070, -5132504, -5789938, -6447864};

    public Paint lanePaint;
    public Paint notePaint;
    public Paint textPaint;

    public Chord chord;
    public int width;
    public int rowHeight;
    public float radius;
    public int gap;
    public float textSize;

    public String label;
    public ArrayList<int[]> laneNotes;
    /**
     * Highlights by row index; releaseResources in the content view clears it.
     */
    public ChordLaneCache noteCache;
    public Bitmap background;
    public int inset;
    public ExecutorService executor;

    public PianoChordItemView(Context context) {
        super(context);
        initPaints();
    }

    public PianoChordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        lanePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        notePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        noteCache = new ChordLaneCache();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Row 0 is drawn only when highlighted, which leaves the top row for the label.
        for (int i = 0; i < 8; i++) {
            if (noteCache.has(i) && noteCache.get(i).alpha > 0) {
                // 高亮的行按强度在行颜色与高亮色之间渐变
                LaneHighlight highlight = noteCache.get(i);
                // alpha / 256 is the blend fraction, e.g. alpha 128 gives 0.5, halfway between the
                // row color and the highlight color.
                int color = (Integer) new ArgbEvaluator().evaluate(highlight.alpha / 256F, LANE_COLORS[i], 0xF0888888);
                notePaint.setColor(color);
                canvas.drawRoundRect(highlight.bounds, radius, radius, notePaint);
            } else if (i != 0) {
                lanePaint.setColor(LANE_COLORS[i]);

                // Each bar spans one row less the gap, e.g. rowHeight 50, gap 4, row 2 gives top
                // 100 and bottom 146, inset from both sides.
                RectF laneRect = new RectF();
                laneRect.top = rowHeight * i;
                laneRect.bottom = rowHeight * (i + 1) - gap;
                laneRect.left = inset;
                laneRect.right = width - inset;

                canvas.drawRoundRect(laneRect, radius, radius, lanePaint);
            }
        }
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // The text is centered by the label's width; with rowHeight 60, width 40 and two
        // characters, y is (60 + 20) / 2 = 40.
        float textWidth = textPaint.measureText(label);
        float textX = (width - textWidth) / 2;
        float textY = (rowHeight + textWidth / label.length()) / 2;
        canvas.drawText(chord.getShortName(), textX, textY, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        // Rounds a row's height, e.g. 410 / 8 = 51.25 gives 51, so the rows may not fill the
        // height exactly.
        rowHeight = Math.round(getMeasuredHeight() / 8F);
        radius = width / 9F;
    }

    /**
     * Inserting at index 0 reverses the order: laneNotes[0..2] hold inversion notes 2, 1 and 0 as
     * single-note arrays, and laneNotes[3..7] hold inversions 4 down to 0. The chord needs at
     * least three inversion notes.
     */
    public final void buildLanes() {
        laneNotes = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            if (i < 5) {
                laneNotes.add(0, chord.getInversion(i));
            } else {
                laneNotes.add(0, new int[]{chord.getInversionNotes()[i - 5]});
            }
        }
    }

    public void setChord(Chord chord) {
        this.chord = chord;
        this.label = chord.getShortName();
        buildLanes();
        postInvalidate();
    }

    /**
     * A SparseArray keyed by row; has is true only for a non-null entry.
     */
    public static class ChordLaneCache {
        public final SparseArray<LaneHighlight> highlights = new SparseArray<>();

        public void clear() {
            highlights.clear();
        }

        public boolean has(int index) {
            return highlights.get(index) != null;
        }

        public LaneHighlight get(int index) {
            return highlights.get(index);
        }

        public void put(int index, LaneHighlight highlight) {
            highlights.put(index, highlight);
        }
    }

}
