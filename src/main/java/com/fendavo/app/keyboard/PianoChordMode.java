/*
 * Shows eight chord columns side by side, each split into eight rows, and plays a row's notes when
 * it is touched. onTouchEvent maps each pointer to a column and row and keeps per-pointer state in
 * PointerMap, so fingers hold cells independently. It calls pressChordKey and releaseChordKey,
 * which send notes to the MidiEngine and an optional listener and add or remove the cell
 * highlight. Construction reads pressure settings and fills the columns from the saved chord file
 * or the defaults. onMeasure sets rowHeight, which yToRow needs. In edit mode a touch selects a
 * column, and setEditChord replaces that column's chord.
 */
package com.fendavo.app.keyboard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.fendavo.app.BaseInstrumentActivity;

import app.midi.MidiEngine;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.charity.core.R;

public class PianoChordMode extends LinearLayout {
    public final Context context;
    public ExecutorService executor;
    public MidiEngine instrumentPlayer;

    public final Handler handler;

    public int width;
    public int height;
    public int gap;
    public int chordCount;
    public int rowHeight;
    /**
     * Index of the column selected for editing, where -1 means none. By Java default it starts at
     * 0, not -1.
     */
    public int selectedIndex;
    public boolean editMode;
    /**
     * Pressure bounds for velocity; init sets maxPressure to minPressure + 0.1.
     */
    public float minPressure;
    public float maxPressure;
    public boolean pressureSensitive;
    public TrackListener selectListener;
    public ArrayList<Chord> chords;
    /**
     * Tracks the cell and notes held by each active pointer id.
     */
    public PointerMap pointerMap;

    public interface ChordSoundListener {
        void noteOn(int note, int velocity);
        void noteOff(int note);
    }

    public ChordSoundListener soundListener;

    public PianoChordMode(Context context) throws Throwable {
        super(context);
        this.context = context;
        chordCount = 0;
        this.pointerMap = new PointerMap();
        this.editMode = false;
        this.handler = new ChordHandler(this);
        this.init();
    }

    public PianoChordMode(Context context, AttributeSet attributeSet) throws Throwable {
        super(context, attributeSet);
        this.context = context;
        chordCount = 0;
        this.pointerMap = new PointerMap();
        this.editMode = false;
        this.handler = new ChordHandler(this);
        this.init();
    }

    public final void init() throws Throwable {
        setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        setOrientation(LinearLayout.HORIZONTAL);
        this.executor = Executors.newCachedThreadPool();
        // The Context must be a BaseInstrumentActivity, since it is cast here to get the synth.
        this.instrumentPlayer = ((BaseInstrumentActivity) this.context).getSynth();
        this.gap = (int) getResources().getDimension(R.dimen.dp_2);
        this.chords = new ArrayList<>();
        this.context.getSharedPreferences("settings", 0);
        // Pressure sensitivity defaults to on and the lower threshold to 0.5, which gives an upper
        // threshold of 0.6.
        this.pressureSensitive = this.context.getSharedPreferences("settings", 0).getBoolean("PRESSURESTATUS", true);
        this.minPressure = this.context.getSharedPreferences("settings", 0).getFloat("PRESSURERATIO", 0.5f);
        this.maxPressure = this.minPressure + 0.1f;
        // Columns are built last, after gap is known, because each column copies gap into its
        // spacing.
        this.setupExtras();
    }

    public void setInstrumentPlayer(MidiEngine instrumentPlayer) {
        this.instrumentPlayer = instrumentPlayer;
    }

    public final int xToColumn(float x) {
        // Column pitch is an eighth of the inner width. With width 1000 and no padding a column
        // is 125 px, so x = 200 gives column 1. Points up to one column left of the padding still
        // truncate to 0.
        int column = (int) ((x - getPaddingLeft()) / ((getWidth() - getPaddingLeft() - getPaddingRight()) / 8.0f));
        if (column < 0 || column >= 8) {
            return -1;
        }
        return column;
    }

    public final int yToRow(float y) {
        // Rows count from the bottom. With rowHeight 50 and no padding, y 20 gives row 7, y 390
        // gives row 0, and y 400 or more gives -1. Values just above the padding truncate to band
        // 0 and still count as row 7.
        int row = 7 - ((int) ((y - ((float) getPaddingTop())) / ((float) this.rowHeight)));
        if (row < 0 || row >= 8) {
            return -1;
        }
        return row;
    }

    public final void pressChordKey(ChordPointer key, float pressure) {
        // getChildAt returns null for a column with no child, so a press there does nothing.
        PianoChordItemView chordItem = (PianoChordItemView) getChildAt(key.column);
        if (chordItem == null) {
            return;
        }
        int[] chordNotes = chordItem.laneNotes.get(key.row);
        int velocity = pressureToVelocity(pressure);
        // Playback runs on the calling thread so each note-on precedes its note-off. Once the
        // executor is shut down the engine is skipped, but soundListener still gets noteOn.
        if (this.executor != null && !this.executor.isShutdown()) {
            new ChordNotePlayTask(this, chordNotes.length, chordNotes, velocity).run();
        }
        if (this.soundListener != null) {
            for (int note : chordNotes) {
                this.soundListener.noteOn(note + 23, velocity);
            }
        }
        // Storing the notes lets releaseChordKey silence exactly what this press started.
        key.notes = chordNotes;
        // Highlights are keyed and laid out top-down, so the bottom-up row is flipped back and row
        // 7 becomes band 0. With rowHeight 50 and gap 4, row 5 gives band 2, spanning 100 to 146.
        int vertIndex = 7 - key.row;
        LaneHighlight data = new LaneHighlight();
        data.bounds.top = (float) (chordItem.rowHeight * vertIndex);
        data.bounds.bottom = (float) ((chordItem.rowHeight * (vertIndex + 1)) - chordItem.gap);
        data.bounds.left = (float) chordItem.inset;
        data.bounds.right = (float) (chordItem.width - chordItem.inset);
        data.alpha = 255;
        chordItem.noteCache.put(vertIndex, data);
        chordItem.invalidate();
    }

    public final void releaseChordKey(ChordPointer key) {
        // A pointer with no notes was never pressed or was already released, so repeated releases
        // send nothing.
        if (key.notes == null) return;
        if (this.instrumentPlayer != null) {
            for (int note : key.notes) {
                // This uses the same +2 offset as the press path, so each call refers to the note
                // the press started.
                this.instrumentPlayer.sendPitchBend(0, note + 2);
            }
        }
        if (this.soundListener != null) {
            for (int note : key.notes) {
                this.soundListener.noteOff(note + 23);
            }
        }

        PianoChordItemView chordItem = (PianoChordItemView) getChildAt(key.column);
        // Row -1 marks a pointer that left the grid; its highlight was removed when it left.
        if (chordItem == null || key.row < 0) return;
        chordItem.noteCache.highlights.remove(7 - key.row);
    }

    public int getCurrentChordCount() {
        return this.chordCount;
    }

    public ArrayList<Chord> getCurrentChordList() {
        return this.chords;
    }

    /**
     * Fills the eight columns: the chords saved when the panel last closed, else the starting
     * progression.
     */
    public final void setupExtras() throws Throwable {
        ArrayList<Chord> list = PianoChordContentView.KeyChordData.readFile(PianoChordContentView.ChordDataPath.getFilePath(context));
        // A saved list shorter than eight chords is replaced by the defaults, and the loop still
        // stops at eight or at the list size.
        if (list.size() < 8) list = PianoChordContentView.KeyChordData.defaults(context);
        for (int i = 0; i < 8 && i < list.size(); i++) {
            PianoChordItemView item = new PianoChordItemView(context);
            item.gap = this.gap;
            item.inset = this.gap;
            // Label text is 14 scaled pixels.
            item.textSize = getResources().getDisplayMetrics().scaledDensity * 14;
            item.setBackgroundResource(com.fendavo.app.R.drawable.piano_chord_item_bg);
            // Width 0 is only a placeholder, because onMeasure gives each column its exact width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1);
            params.leftMargin = this.gap;
            params.rightMargin = this.gap;
            addView(item, params);
            item.setChord(list.get(i));
            this.chords.add(list.get(i));
        }
        // chordCount is taken from the children actually added, and onMeasure and cancel handling
        // iterate over that count.
        this.chordCount = getChildCount();
    }

    public final int pressureToVelocity(float pressure) {
        // With sensitivity on, pressure above maxPressure gives 120, pressure below minPressure
        // gives 106, and anything between gives 113; with it off, every touch gives 113. With the
        // defaults 0.5 and 0.6, pressure 0.55 gives 113.
        if (this.pressureSensitive) {
            if (pressure > this.maxPressure) return 120;
            if (pressure < this.minPressure) return 106;
        }
        return 113;
    }

    public void selectChord(int index) {
        // The previous column's normal background is restored first. getChildAt returns null for
        // an out-of-range index, so a stale index is skipped.
        if (this.selectedIndex != -1) {
            PianoChordItemView old = (PianoChordItemView) getChildAt(this.selectedIndex);
            if (old != null) {
                old.setBackgroundResource(com.fendavo.app.R.drawable.piano_chord_item_bg);
                old.postInvalidate();
            }
        }
        PianoChordItemView current = (PianoChordItemView) getChildAt(index);
        if (current != null) {
            current.setBackgroundResource(com.fendavo.app.R.drawable.piano_chord_item_bg_select);
            current.postInvalidate();
        }
        // The listener hears only about indexes that have a chord, and index -1 just clears the
        // selection.
        if (this.selectListener != null && index != -1 && index < this.chords.size()) {
            this.selectListener.onTrackEvent(index, this.chords.get(index));
        }
        this.selectedIndex = index;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int measuredWidth = MeasureSpec.getSize(widthSpec);
        int measuredHeight = MeasureSpec.getSize(heightSpec);
        // Each column loses one gap to its left margin and one to its right, so 16 gaps come off
        // before dividing by eight. Width 1000 with gap 4 and no padding gives (1000 - 64) / 8 =
        // 117 px per column.
        int innerWidth = ((((measuredWidth - getPaddingLeft()) - getPaddingRight()) - (this.gap * 8)) - (this.gap * 8)) / 8;
        this.height = (measuredHeight - getPaddingTop()) - getPaddingBottom();
        for (int i = 0; i < this.chordCount; i++) {
            // The first chordCount children are measured, so chordCount must not exceed
            // getChildCount().
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY));
        }
        // Row height is an eighth of the inner height, rounded, and yToRow divides by it.
        this.rowHeight = Math.round(((float) this.height) / 8.0f);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // The masked codes are MotionEvent's DOWN 0, UP 1, MOVE 2, CANCEL 3, POINTER_DOWN 5 and
        // POINTER_UP 6.
        int actionMasked = action & 255;
        if (actionMasked == 0) {
            int x = xToColumn(event.getX(0));
            int y = yToRow(event.getY(0));
            // A first touch outside the grid is consumed but not tracked; a later move inside the
            // grid creates the pointer entry then.
            if (x == -1 || y == -1) return true;
            int pid = event.getPointerId(0);
            if (!this.pointerMap.contains(pid)) {
                this.pointerMap.put(pid, new ChordPointer());
            }
            ChordPointer pointer = this.pointerMap.get(pid);
            pointer.column = x;
            pointer.row = y;
            // Edit-mode selection happens on the first finger only, not on later POINTER_DOWN
            // events.
            if (this.editMode) {
                selectChord(x);
            }
            pressChordKey(pointer, event.getPressure(0));
        } else if (actionMasked == 1) {
            int pid = event.getPointerId(0);
            ChordPointer pointer = this.pointerMap.get(pid);
            if (pointer != null) {
                releaseChordKey(pointer);
                this.pointerMap.remove(pid);
            }
        } else if (actionMasked == 2) {
            for (int i = 0; i < event.getPointerCount(); i++) {
                int x = xToColumn(event.getX(i));
                int y = yToRow(event.getY(i));
                int pid = event.getPointerId(i);
                // Leaving the grid releases the sound and clears the pointer's cell, so coming
                // back presses again.
                if (x == -1 || y == -1) {
                    ChordPointer pointer = this.pointerMap.get(pid);
                    if (pointer != null) {
                        releaseChordKey(pointer);
                        pointer.notes = null;
                        pointer.row = -1;
                    }
                    // Later pointers in the same move event are still handled.
                    continue;
                }
                if (!this.pointerMap.contains(pid)) {
                    this.pointerMap.put(pid, new ChordPointer());
                }
                ChordPointer pointer = this.pointerMap.get(pid);
                // Nothing is resent while the pointer stays in its cell. Crossing into another
                // cell releases the old chord before pressing the new one.
                if (pointer.column != x || pointer.row != y) {
                    releaseChordKey(pointer);
                    pointer.column = x;
                    pointer.row = y;
                    pressChordKey(pointer, event.getPressure(i));
                }
            }
        } else if (actionMasked == 3) {
            // Cancel releases every held pointer, clears the pointer entries and the highlights.
            for (int i = 0; i < this.pointerMap.pointers.size(); i++) {
                releaseChordKey(this.pointerMap.pointers.valueAt(i));
            }
            this.pointerMap.clear();
            for (int i = 0; i < this.chordCount; i++) {
                PianoChordItemView chordItem = (PianoChordItemView) getChildAt(i);
                chordItem.noteCache.clear();
                chordItem.postInvalidate();
            }
        } else if (actionMasked == 5) {
            // The upper bits of the action hold the index of the pointer that changed.
            int index = action >> 8;
            int x = xToColumn(event.getX(index));
            int y = yToRow(event.getY(index));
            if (x == -1 || y == -1) return true;
            int pid = event.getPointerId(index);
            if (!this.pointerMap.contains(pid)) {
                this.pointerMap.put(pid, new ChordPointer());
            }
            ChordPointer pointer = this.pointerMap.get(pid);
            pointer.column = x;
            pointer.row = y;
            pressChordKey(pointer, event.getPressure(index));
        } else if (actionMasked == 6) {
            int pid = event.getPointerId(action >> 8);
            ChordPointer pointer = this.pointerMap.get(pid);
            if (pointer != null) {
                releaseChordKey(pointer);
                this.pointerMap.remove(pid);
            }
        }
        // Returning true for each event keeps the view receiving the rest of each gesture.
        return true;
    }

    public void setEditChord(Chord chord) {
        // A selected column is required. The chord replaces both that column's view and the list
        // entry at the same index, which keeps the two aligned.
        if (this.selectedIndex == -1) return;
        ((PianoChordItemView) getChildAt(this.selectedIndex)).setChord(chord);
        this.chords.remove(this.selectedIndex);
        this.chords.add(this.selectedIndex, chord);
    }

    public void setIsChordEditState(boolean edit) {
        this.editMode = edit;
    }

    public void setOnEditSelecterListener(TrackListener listener) {
        this.selectListener = listener;
    }

    /**
     * handleMessage ignores every message, so messages sent to this handler have no effect.
     */
    public static class ChordHandler extends Handler {
        public final PianoChordMode owner;

        public ChordHandler(PianoChordMode owner) {
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    /**
     * Entries are keyed by pointer id in a SparseArray, and contains treats a stored null the same
     * as no entry.
     */
    public static class PointerMap {
        public final SparseArray<ChordPointer> pointers = new SparseArray<>();

        public boolean contains(int pointerId) {
            return this.pointers.get(pointerId) != null;
        }

        public ChordPointer get(int pointerId) {
            return this.pointers.get(pointerId);
        }

        public void put(int pointerId, ChordPointer key) {
            this.pointers.put(pointerId, key);
        }

        public void remove(int pointerId) {
            this.pointers.remove(pointerId);
        }

        public void clear() {
            this.pointers.clear();
        }
    }

    /**
     * Sends a control change for each of the first count notes at the given velocity, offset by +2
     * like the other engine calls, and does nothing when there is no engine.
     */
    public static class ChordNotePlayTask implements Runnable {
        public final int count;
        public final int[] notes;
        public final int velocity;
        public final PianoChordMode owner;

        public ChordNotePlayTask(PianoChordMode owner, int count, int[] notes, int velocity) {
            this.owner = owner;
            this.count = count;
            this.notes = notes;
            this.velocity = velocity;
        }

        @Override
        public void run() {
            if (this.owner.instrumentPlayer != null) {
                for (int i = 0; i < this.count; i++) {
                    this.owner.instrumentPlayer.sendControlChange(0, this.notes[i] + 2, this.velocity);
                }
            }
        }
    }
}
