/*
 * Shared pitch-class tables, plus the contract a keyboard view implements: key lookup, sizes,
 * scroll offset, channel and listeners. The twelve-entry tables are indexed by pitch class counted
 * from C.
 */
package com.fendavo.app.keyboard;

import android.view.View;

public interface KeyboardLayout {
    public static final int[] blackKeyFlags = new int[]{0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 0};
    /**
     * Semitone offsets of the seven scale degrees. The lydian table differs from the major one
     * only in the fourth degree, 6 instead of 5.
     */
    public static final int[] lydianScaleOffsets = new int[]{0, 2, 4, 6, 7, 9, 11};
    public static final int[] majorScaleOffsets = new int[]{0, 2, 4, 5, 7, 9, 11};
    /**
     * For a pitch class, whiteKeyIndexes gives the white key at or below it and
     * whiteKeyCeilIndexes the one at or above it; C sharp (1) gives 0 and 1.
     */
    public static final int[] whiteKeyCeilIndexes = new int[]{0, 1, 1, 2, 2, 3, 4, 4, 5, 5, 6, 6};
    public static final int[] whiteKeyIndexes = new int[]{0, 0, 1, 1, 2, 3, 3, 4, 4, 5, 5, 6};

    KeyBase getKeyAt(int i);

    int getKeyIndexOf(int i);

    float getKeyWidth();

    int getKeyboardChannel();

    int getLeftWhiteKeyNum();

    float getOffsetX();

    int getRightWhiteKeyNum();

    View getView();

    int getVisibleWhiteKeyNum();

    void setKeyboardChannel(int i);

    void setOnMovedListener(MovedListener movedListener);

    void setOnMultiplayListener(ChordSource chordSource);

    void setOnPressKeyListener(PressKeyListener pressKeyListener);
}
