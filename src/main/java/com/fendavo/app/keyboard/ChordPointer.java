package com.fendavo.app.keyboard;

/**
 * One finger on the chord grid: the cell it is on and the notes its press played, which its
 * release turns off.
 */
public class ChordPointer {
    public int column = -1;
    public int row = -1;
    public int[] notes;
}
