/*
 * Holds one chord's display names and note numbers as public fields with plain getters and
 * setters. getInversion derives rotated voicings from notes on demand, while inversionNotes is
 * stored separately and is not computed here.
 */
package com.fendavo.app.keyboard;

public class Chord {
    public String name;
    public String shortName;
    public int[] notes;
    public int[] inversionNotes;
    public String rootName;
    public String bassName;

    public String getName() {
        return this.name;
    }

    public String getShortName() {
        return this.shortName;
    }

    public int[] getNotes() {
        return this.notes;
    }

    /**
     * The first (inversion mod size) notes each drop an octave and move to the end, and each full
     * cycle of size lowers every note a further octave. Example: notes {60,64,67} with inversion 1
     * gives shift 0 and rem 1, so 60 becomes 48 at index 2, giving {64,67,48}. Inversion 0 returns
     * the notes array itself, not a copy.
     */
    public int[] getInversion(int inversion) {
        if (inversion == 0) {
            return this.notes;
        }
        int size = this.notes.length;
        int[] rotated = new int[size];
        int shift = inversion / size;
        int rem = inversion % size;
        for (int i = 0; i < size; i++) {
            int val = this.notes[i] - 12 * shift;
            if (rem - (i + 1) >= 0) {
                val -= 12;
            }
            int targetIdx = i - rem;
            if (targetIdx < 0) {
                targetIdx += size;
            }
            rotated[targetIdx] = val;
        }
        return rotated;
    }

    public int[] getInversionNotes() {
        return this.inversionNotes;
    }

    public String getRootName() {
        return this.rootName;
    }

    public String getBassName() {
        return this.bassName;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setShortName(String str) {
        this.shortName = str;
    }

    public void setNotes(int[] iArr) {
        this.notes = iArr;
    }

    public void setInversionNotes(int[] iArr) {
        this.inversionNotes = iArr;
    }

    public void setRootName(String str) {
        this.rootName = str;
    }

    public void setBassName(String str) {
        this.bassName = str;
    }
}
