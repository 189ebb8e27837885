package com.fendavo.app.keyboard;

import android.graphics.Canvas;

/**
 * One of the 88 piano keys: its index (0 is A0), its colour, its rectangle in keyboard
 * coordinates and its press state. Subclasses lay it out and draw it.
 */
public abstract class KeyBase {
    /** Key index 0..87; the MIDI note is this + 21. */
    public final int noteIndex;
    public final boolean isWhite;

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
