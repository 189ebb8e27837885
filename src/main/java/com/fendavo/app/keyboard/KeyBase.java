package com.fendavo.app.keyboard;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One of the 88 piano keys: its index (0 is A0), its colour, its rectangle in keyboard
 * coordinates and its press state. Subclasses lay it out and draw it.
 */
public abstract class KeyBase {
    /** Names of the seven white keys of an octave, from C; label type 0 and 3 add the octave. */
    public static final String[] NOTE_NAMES = {"C", "D", "E", "F", "G", "A", "B"};
    /** Label type 1: solfege. */
    public static final String[] PRIMARY_LABELS = {"Do", "Re", "Mi", "Fa", "Sol", "La", "Si"};
    /** Label type 2: numbered notation. */
    public static final String[] SECONDARY_LABELS = {"1", "2", "3", "4", "5", "6", "7"};

    /** Key index 0..87; the MIDI note is this + 21. */
    public final int noteIndex;
    public final boolean isWhite;

    /** White-key ordinal (0..51) of a white key. */
    public int whiteIndex;
    /** White-key ordinal of the white key left of a black key. */
    public int leftWhiteIndex;
    /** Position 0..6 of a white key in its octave, from C. */
    public int whiteStep;

    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public float left;
    public float top;
    public float width;
    public int height;

    public boolean pressed;
    public boolean highlighted;
    public boolean disabled;
    /** Velocity of a press that came as an event, -1 for touch presses. */
    public int velocity = -1;
    /** 0 for a touch press, 1 for a press that came as an event. */
    public int state;

    public KeyBase(int noteIndex, boolean isWhite) {
        this.noteIndex = noteIndex;
        this.isWhite = isWhite;
    }

    /** Clears the pressed look; a highlight stays until it is cleared on its own. */
    public void release() {
        this.pressed = false;
    }

    public abstract void draw(Canvas canvas, float keyWidth, int labelType, int showLabel);

    public abstract void drawOverlay(Canvas canvas, float keyWidth, int labelType);

    public abstract void layout(int leftBound, int leftKey, int rightBound, int rightKey, int viewHeight, float keyWidth);
}
