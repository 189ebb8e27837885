/*
 * Implements a horizontally scrollable piano keyboard view of up to 88 keys, of which a window of
 * consecutive white keys (leftKey..rightKey out of 52) is visible. Touches flow from onTouchEvent
 * through onPointerDown/onPointerMove/onPointerUp; findKeyAt picks the key under each pointer, a
 * per-pointer TouchState remembers which key is sounding, and beginKey/releaseTouch send presses
 * and releases to the KeyListener (initially the host activity's synth). The same press and
 * release also go to the TrackRecorder when one is set, and otherwise to the host's LayoutListener
 * tag. Scrolling keeps leftKey, rightKey, the key-index bounds from the subclass's getKeyIndexOf,
 * keyWidth and offsetX consistent before updateKeys lays out every key. Playback and remote
 * commands arrive as numeric codes in handleCommand, and the "settings" preferences feed visible
 * count, labels, pressure thresholds and vibration.
 */
package com.fendavo.app.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import com.fendavo.app.BaseInstrumentActivity;

import event.KeyboardCommand;
import event.MiscEvent;
import event.NoteChangeEvent;
import event.NoteOffEvent;
import event.NoteOnEvent;
import app.midi.MidiEngine;
import app.skin.PianoSkinManager;

import java.util.ArrayList;

/**
 * Scrollable piano keyboard view. Tracks multi-touch pointers, maps touch pressure to a velocity
 * and dispatches key-on / key-off events to a {@link KeyListener}.
 * <p>
 * Subclasses implement {@link #getKeyIndexOf(int)} to map a white-key ordinal (0..51) to a key
 * index into {@link #allKeys}.
 */
public abstract class KeyBoards extends View implements KeyboardLayout, KeyboardDisplay, SharedPreferences.OnSharedPreferenceChangeListener, EventListener, KeyboardViewable {

    /**
     * Listener for KeyBoards events.
     *
     */
    public interface KeyListener {
        /**
         * Called when a key is pressed.
         *
         * @param keyIndex The index of the key that is played.
         */
        void onKeyPress(int keyIndex, int velocity);


        /**
         * Called when a key is released.
         *
         * @param keyIndex The index of the key that is stopped.
         */
        void onKeyRelease(int keyIndex);

        /**
         * Called after a key has been released at once, from command code 8 in handleCommand and
         * from releaseKeyNow.
         */
        void onKeyCancel(int keyIndex);


        /**
         * Called for command code 14, with the MiscEvent's value as the key index.
         */
        void onKeyStop(int keyIndex);

        /**
         * Called for command code 9 after the key has been marked pressed with the event's
         * velocity.
         */
        void onKeyVelocity(int keyIndex, int velocity);

    }

    /**
     * Receives the note events produced by the keyboard.
     */
    public interface TrackRecorder {
        /**
         * Called when a key is pressed.
         *
         * @param note the note-on event
         */
        void onNoteOn(NoteOnEvent note);
        /**
         * Called when a key is released.
         *
         * @param note the note-off event
         */
        void onNoteOff(NoteOffEvent note);
    }

    /**
     * Shared by all instances and filled lazily by getInputKeysDic; each entry maps a key code to
     * a note number, covering notes 60 through 77 one by one.
     */
    public static SparseIntArray keyCodeMap;

    /**
     * When set, note events from touches and from sendNoteOn/sendNoteOff go here, and the host's
     * LayoutListener is not notified.
     */
    public TrackRecorder recordTrack;

    /**
     * Set in onSizeChanged; both stay 0 until the first layout, so a keyWidth computed from them
     * before then is 0.
     */
    public int viewWidth, viewHeight;
    /**
     * The left key visible.
     */
    public int leftKey;

    /**
     * The right key visible.
     */
    public int rightKey;

    // Lazily builds the map from key codes to note numbers.
    public static SparseIntArray getInputKeysDic() {
        // The size check refills the map both when it was just created and when it has been
        // emptied since.
        if (keyCodeMap == null) {
            keyCodeMap = new SparseIntArray();
        }
        if (keyCodeMap.size() == 0) {
            // Eighteen entries, one per note number from 60 to 77 in rising order.
            keyCodeMap.put(29, 60);
            keyCodeMap.put(51, 61);
            keyCodeMap.put(47, 62);
            keyCodeMap.put(33, 63);
            keyCodeMap.put(32, 64);
            keyCodeMap.put(34, 65);
            keyCodeMap.put(48, 66);
            keyCodeMap.put(35, 67);
            keyCodeMap.put(53, 68);
            keyCodeMap.put(36, 69);
            keyCodeMap.put(49, 70);
            keyCodeMap.put(38, 71);
            keyCodeMap.put(39, 72);
            keyCodeMap.put(43, 73);
            keyCodeMap.put(40, 74);
            keyCodeMap.put(44, 75);
            keyCodeMap.put(74, 76);
            keyCodeMap.put(68, 77);
        }
        return keyCodeMap;
    }

    /**
     * Turns a key index (0..87) into the white-key ordinal that handleCommand's jump code passes
     * to setWindow; the per-note part comes from KeyboardLayout.whiteKeyIndexes.
     */
    public static int keyIndexToWhiteKey(int keyIndex) {
        int shiftedIndex = keyIndex + 9;
        int octave = shiftedIndex / 12;
        // Octave 0 only holds key indexes 0, 1 and 2, which have no whole C-based group of 12 to
        // look up.
        if (octave == 0) {
            if (keyIndex == 0) {
                return 0;
            }
            return 1;
        }
        // Key index 0 is note 21 (A0), so adding 9 makes each group of 12 start on a C. The three
        // keys below the first C (indexes 0..2) get ordinals 0 and 1. From index 3 on, every
        // octave adds 7 white keys. For example, index 3 gives shiftedIndex = 12 and octave = 1, so the result
        // is 2 + whiteKeyIndexes[0].
        return 2 + (octave - 1) * 7 + KeyboardLayout.whiteKeyIndexes[shiftedIndex % 12];


    }


    /**
     * The number of keys visible in the view.
     */
    public int visibleKeys;

    /**
     * Holds viewHeight as of the last size change or visible-count change.
     */
    public int lastViewHeight;

    /**
     * Width in pixels of one visible white key: viewWidth / visibleKeys, e.g. 1040 / 13 = 80.
     * Scroll offsets are whole multiples of it in applyScroll.
     */
    public float keyWidth;

    // The position where the view is scrolled.
    public float offsetX;
    /**
     * scrollToOffset and applyScroll cast this to OverviewBar before calling setScrollPosition, so
     * the object set here must be an OverviewBar.
     */
    public MovedListener onMovedListener;

    /**
     * Told true/false with the key index on each touch press and release, and told offsetX and
     * visibleKeys after every scroll.
     */
    public PressKeyListener onPressKeyListener;

    /**
     * The context passed to the constructor; it is also cast to BaseInstrumentActivity there.
     */
    public Context context;

    /**
     * Passed to each key's draw call; read from preferences and refreshed when the label-type
     * preference changes.
     */
    public int labelType;

    /**
     * MIDI channel put on recorded note events and host notifications; starts at 0.
     */
    public int channel;

    @Override
    public int getLeftWhiteKeyNum() {
        return leftKey;
    }

    /**
     * Signed distance of a key index from the visible key-index range leftBound..rightBound:
     * negative to the left, positive to the right, 0 inside. With bounds 39..60, key 35 gives -4
     * and key 63 gives 3.
     */
    public int distanceOutside(int keyIndex) {
        int leftIndex = this.leftBound;
        if (keyIndex < leftIndex) {
            return keyIndex - leftIndex;
        }
        int rightIndex = this.rightBound;
        if (keyIndex > rightIndex) {
            return keyIndex - rightIndex;
        }
        return 0;
    }

    /**
     * Needs a context that is a BaseInstrumentActivity, since the cast below throws
     * ClassCastException otherwise; the key lists start empty and are filled elsewhere.
     */
    public KeyBoards(Context context) {
        super(context);
        this.rightKey = 0;
        this.leftBound = 0;
        this.rightBound = 0;
        this.viewWidth = 0;
        this.viewHeight = 0;
        this.keyWidth = 0.0f;
        this.vibrationEffect = null;
        // 多个手指触碰屏幕的状态集合
        this.touchPointers = new TouchPointers();

        this.offsetX = 0.0f;
        this.setClickable(true);
        this.context = context;
        // keyboardHost is final, so it is fixed here: the context if it implements TrackSource,
        // otherwise null and host notifications are skipped for good.
        if (context instanceof TrackSource) {
            this.keyboardHost = (TrackSource) context;
        } else {
            this.keyboardHost = null;
        }
        // Registered here and removed in release and detach, so one of those must be called to
        // stop preference callbacks.
        SharedPreferences sharedPreferences = context.getSharedPreferences("settings", 0);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // The view adds itself to the activity's list of keyboards and takes the activity's synth
        // as its first KeyListener.
        BaseInstrumentActivity act = (BaseInstrumentActivity) context;
        act.addKeyBoards(this);
        this.keyListener = act.getSynth();
        // The two thresholds sit 0.1 apart: the default ratio 0.5 gives minPressure 0.5 and
        // maxPressure 0.6.
        this.maxPressure = (this.minPressure = Prefs.getPressureRatio(context)) + 0.1f;
        Prefs.getPrefs(context).getBoolean(Prefs.KEY_PRESSURE_STATUS, true);
        this.labelType = Prefs.getLabelType(context);
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        this.vibrateEnabled = Prefs.isVibratorEnabled(context);
        // Capacities 88, 52 and 36 match a full piano; updateKeys does nothing until allKeys holds
        // at least 88 keys.
        this.allKeys = new ArrayList<>(88);
        this.whiteKeys = new ArrayList<>(52);
        this.blackKeys = new ArrayList<>(36);
        this.channel = 0;
    }

    /**
     * These rects and the location array are reused on every frame, so drawing the skin allocates
     * nothing per draw.
     */
    public final Rect sourceRect = new Rect();
    public final Rect destRect = new Rect();
    public final int[] windowLocation = new int[2];
    /**
     * Created on first use with bitmap filtering and alpha 77 of 255, so the skin shows at about
     * 30% opacity.
     */
    public Paint overlayPaint;

    /**
     * Clears the highlight state on all keys.
     */
    public void clearHighlights() {
        // A single postInvalidate is posted only when at least one key changed; null entries are
        // skipped.
        boolean anyChanged = false;
        int size = this.allKeys.size();
        for (int i = 0; i < size; ++i) {
            KeyBase key = this.allKeys.get(i);
            if (key == null || !key.highlighted) continue;
            key.highlighted = false;
            anyChanged = true;
        }
        if (anyChanged) {
            this.postInvalidate();
        }
    }

    /**
     * Clears the highlight state of the key at the given index.
     *
     * @param keyIndex key index
     */
    public void clearHighlight(int keyIndex) {
        // getKeyAt returns null for any index outside allKeys, so such indexes do nothing.
        KeyBase key = this.getKeyAt(keyIndex);
        if (key != null && key.highlighted) {
            key.highlighted = false;
            this.postInvalidate();
        }
    }

    /**
     * Draws the part of the skin bitmap that lies under this view, scaled to the view's area.
     */
    public final void drawBackgroundBitmap(Canvas canvas, Bitmap bitmap) {
        // The root view's size is taken as the full area the skin bitmap covers; before it is laid
        // out (width or height 0) nothing is drawn, which also avoids dividing by zero below.
        View decorView = this.getRootView();
        if (decorView == null || decorView.getWidth() <= 0 || decorView.getHeight() <= 0) return;

        if (this.overlayPaint == null) {
            this.overlayPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
            this.overlayPaint.setAlpha(77);
        }

        // Calculate keyboard's view position within the window
        int[] loc = this.windowLocation;
        this.getLocationInWindow(loc);
        // The ratios scale window pixels to bitmap pixels. With a 540x960 bitmap and a 1080x1920
        // root both are 0.5, so a 1080x520 view at window position (0, 1400) takes source rect (0,
        // 700, 540, 960).
        float widthRatio = (float) bitmap.getWidth() / (float) decorView.getWidth();
        float heightRatio = (float) bitmap.getHeight() / (float) decorView.getHeight();

        this.sourceRect.set(
                Math.round((float) loc[0] * widthRatio),
                Math.round((float) loc[1] * heightRatio),
                Math.round((float) (loc[0] + this.getWidth()) * widthRatio),
                Math.round((float) (loc[1] + this.getHeight()) * heightRatio));

        // intersect clips the source rect to the bitmap and returns false when they do not
        // overlap, in which case nothing is drawn.
        if (!this.sourceRect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) return;

        this.destRect.set(0, 0, this.getWidth(), this.getHeight());
        canvas.drawBitmap(bitmap, this.sourceRect, this.destRect, this.overlayPaint);
    }

    // return the adjusted key width, calculated based on the number of keys visible
    @Override
    public float getKeyWidth() {
        return this.keyWidth;
    }



    @Override
    public int getKeyboardChannel() {
        return this.channel;
    }

    public TrackRecorder getRecordTrack() {
        return this.recordTrack;
    }

    @Override
    public int getRightWhiteKeyNum() {
        return this.rightKey;
    }

    /**
     * Sets the left ordinal, then lets setVisibleKeys rebuild rightKey, the bounds, keyWidth and
     * offsetX; leftKey is only pulled back when the window would pass ordinal 51.
     */
    public void setWindow(int leftKey, int keyCount) {
        this.leftKey = leftKey;
        this.setVisibleKeys(keyCount);
    }

    @Override
    public int getVisibleWhiteKeyNum() {
        return visibleKeys;
    }

    @Override
    public float getOffsetX() {
        return this.offsetX;
    }

    /**
     * Dispatches numeric command codes: 6 jump, 5 one key left, 4 one key right, 3 page left, 2
     * page right, 14 stop, 9 press with velocity, 8 cancel. Any other code is ignored.
     */
    public void handleCommand(KeyboardCommand keyboardEvent) {
        int index;
        NoteChangeEvent noteChangeEvent;
        KeyBase key;
        switch (keyboardEvent.getType()) {
            default: {
                break;
            }
            case 6:
                // A negative key index is taken as 0, turned into a white ordinal, and the window
                // is pulled back to end at ordinal 51. With 15 visible keys, ordinal 45 gives 45 +
                // 15 = 60 > 52, so leftKey becomes 37.
                index = ((NoteChangeEvent) keyboardEvent).keyIndex;
                index = KeyBoards.keyIndexToWhiteKey(index < 0 ? 0 : index);
                this.setWindow(index + this.visibleKeys > 52 ? 52 - this.visibleKeys : index, this.visibleKeys);
                break;
            case 5:
                this.scrollOneKeyLeft();
                break;
            case 4:
                this.scrollOneKeyRight();
                break;
            case 3:
                this.scrollPageLeft();
                break;
            case 2:
                this.scrollPageRight();
                break;
            case 14:
                // The event is cast to MiscEvent here, and its value is the key index to stop.
                this.keyListener.onKeyStop(((MiscEvent) keyboardEvent).getValue());
                break;
            case 9:
                key = this.getKeyAt(((NoteChangeEvent) keyboardEvent).keyIndex);
                noteChangeEvent = (NoteChangeEvent) keyboardEvent;
                index = noteChangeEvent.keyIndex;
                if (key != null) {
                    // Playback presses use state 1 and the event's velocity, whereas touch presses
                    // in beginKey use state 0 and velocity -1.
                    key.pressed = true;
                    key.velocity = noteChangeEvent.velocity;
                    key.state = 1;
                    this.keyListener.onKeyVelocity(index, noteChangeEvent.getVelocity());
                }
                // The view is invalidated even when the key index has no key.
                this.postInvalidate();
                break;
            case 8:
                key = this.getKeyAt(((NoteChangeEvent) keyboardEvent).keyIndex);
                noteChangeEvent = (NoteChangeEvent) keyboardEvent;
                index = noteChangeEvent.keyIndex;
                if (key != null) {
                    // The key's visual state is released before the listener cancels the sound.
                    key.release();
                    this.keyListener.onKeyCancel(index);
                }
                this.postInvalidate();
                break;
        }
    }

    /**
     * Plays back one event of a MIDI file: a note becomes a press or release of its key, the
     * keyboard's own command codes (scrolls, jump, stop) go through {@link #handleCommand}.
     */
    public void handleMidiEvent(midifile.ChannelEvent midiEvent) {
        // Events that are not MidiNote are dropped.
        if (!(midiEvent instanceof midifile.MidiNote)) return;
        midifile.MidiNote note = (midifile.MidiNote) midiEvent;
        // Code 14 becomes a MiscEvent whose value is the note's key index, matching what
        // handleCommand passes to onKeyStop.
        if (note.type == 14) {
            handleCommand(new MiscEvent(note.time, 14, note.channel, note.keyIndex));
            return;
        }
        // Every note-off becomes code 8, a cancel; other types pass through unchanged, so codes 2
        // to 6 and 9 reach the matching handleCommand branch.
        int type = note.isNoteOff() ? 8 : note.type;
        handleCommand(new NoteChangeEvent(note.time, type, note.channel, note.keyIndex, note.getVelocity()));
    }

    /** The listener that plays this keyboard's keys: the engine, or a second player's channel. */
    public KeyListener getChannelState() {
        // Returns the current KeyListener, which onEvent and setChannelState can replace.
        return keyListener;
    }

    public void setChannelState(KeyListener channelState) {
        this.keyListener = channelState;
    }

    /**
     * With no KeyListener, pointerId is set to -1 so that releaseTouch later skips every
     * notification for this touch. Otherwise pointerId stores the key index, not the MotionEvent
     * pointer id. The velocity comes from the pressure already saved in state.position.
     */
    public final void beginKey(int keyIndex, KeyBase key, TouchState state, long uptimeMillis) {
        int velocity = this.velocityFor(state.position);
        KeyListener synth = this.keyListener;
        if (synth == null) {
            state.pointerId = -1;
            return;
        }
        state.pointerId = keyIndex;
        synth.onKeyPress(keyIndex, velocity);
        uptimeMillis = SystemClock.uptimeMillis();
        key.pressed = true;
        // Velocity -1 and state 0 mark a touch press, as opposed to the playback presses in
        // handleCommand.
        key.velocity = -1;
        key.state = 0;
        if (this.vibrateEnabled) {
            this.vibrate();
        }
        if (this.onPressKeyListener != null) {
            this.onPressKeyListener.onKeyPressed(keyIndex, true);
        }

        // Note number is key index + 21. The recorder takes priority; the host's LayoutListener is
        // told with code 9, the same code handleCommand uses for a press, only when the host is
        // active.
        if (this.recordTrack != null) recordTrack.onNoteOn(new NoteOnEvent(0, channel, keyIndex + 21, velocity));
        else if (keyboardHost != null && keyboardHost.isActive()) {
            Object object = keyboardHost.getTag();
            if (object instanceof LayoutListener)
                ((LayoutListener) object).onSizeChanged(keyIndex, 9, velocity, channel);

        }
        this.invalidate();


    }

    // 手指按下时调用
    public final void onPointerDown(MotionEvent motionEvent, int pointerIndex, long uptimeMillis) {
        // A touch that lands on no key is ignored, and no TouchState is made for it.
        KeyBase key = this.findKeyAt(motionEvent, pointerIndex);
        if (key == null) {
            return;
        }

        // One TouchState per pointer id is made on first sight and reused for later events of that
        // pointer.
        int pointerId = motionEvent.getPointerId(pointerIndex);
        if (!this.touchPointers.contains2(pointerId)) {
            this.touchPointers.put(pointerId, new TouchState());
        }

        TouchState touchState = this.touchPointers.get(pointerId);
        int keyIndex = key.noteIndex;
        // maxNote holds the key now under the finger and minNote the key that is sounding;
        // onPointerUp sets both to 99 to mean none.
        touchState.maxNote = keyIndex;

        // 只有换到另一个键时才重新发音
        if (touchState.minNote != keyIndex) {
            // Pressure is saved before releaseTouch here, so the previous key's release velocity
            // is judged by the new pressure; onPointerMove saves it after the release.
            touchState.position = motionEvent.getPressure(pointerIndex);
            this.releaseTouch(touchState, uptimeMillis);
            this.beginKey(touchState.maxNote, key, touchState, uptimeMillis);
            // Recording the sounding key means a later DOWN or MOVE on the same key does not
            // retrigger it.
            touchState.minNote = touchState.maxNote;
            touchState.key = key;

        }

    }

    /**
     * Called by KeyboardRegistry.onKeyboardCommand on the current keyboard; empty in this class.
     */
    public void onIdle() {
    }

    public void onDataChanged(Object object) {
        this.invalidate();
    }

    /**
     * A finger sliding onto a new key releases the old one and presses the new one, so dragging
     * across keys plays each in turn. A pointer with no state yet gets one, so a move that enters
     * a key starts a note.
     */
    public final void onPointerMove(MotionEvent motionEvent, int pointerIndex) {
        int pointerId = motionEvent.getPointerId(pointerIndex);
        KeyBase key = this.findKeyAt(motionEvent, pointerIndex);
        if (key == null) {
            return;
        }
        if (!this.touchPointers.contains2(pointerId)) {
            this.touchPointers.put(pointerId, new TouchState());
        }

        TouchState touchState = this.touchPointers.get(pointerId);
        int keyIndex = key.noteIndex;
        touchState.maxNote = keyIndex;
        if (touchState.minNote != keyIndex) {
            this.releaseTouch(touchState, motionEvent.getEventTime());
            touchState.position = motionEvent.getPressure(pointerIndex);
            this.beginKey(touchState.maxNote, key, touchState, motionEvent.getEventTime());
            touchState.minNote = touchState.maxNote;
            touchState.key = key;
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The skin bitmap is looked up on every draw, so a change of skin shows on the next frame.
        Bitmap skinBitmap = PianoSkinManager.getSkinBitmap();
        if (skinBitmap == null) {
            // No skin: draw white keys, then black keys
            canvas.save();
            // Keys are drawn at their positions across the whole keyboard; shifting the canvas by
            // -offsetX brings the visible window to the view's left edge.
            canvas.translate(-this.offsetX, 0.0f);
            for (int i = 0; i < this.whiteKeys.size(); ++i) {
                this.whiteKeys.get(i).draw(canvas, this.keyWidth, this.labelType, 1);
            }
            for (int i = 0; i < this.blackKeys.size(); ++i) {
                this.blackKeys.get(i).draw(canvas, this.keyWidth, this.labelType, 1);
            }
            canvas.restore();
        } else {
            // Pass 1: white keys
            canvas.save();
            canvas.translate(-this.offsetX, 0.0f);
            for (int i = 0; i < this.whiteKeys.size(); ++i) {
                this.whiteKeys.get(i).draw(canvas, this.keyWidth, this.labelType, 0);
            }
            canvas.restore();
            // Pass 2: skin overlay, scaled to cover the keyboard's viewport
            drawBackgroundBitmap(canvas, skinBitmap);
            // Pass 3: black keys, then white key overlays on top of the skin
            canvas.save();
            canvas.translate(-this.offsetX, 0.0f);
            for (int i = 0; i < this.blackKeys.size(); ++i) {
                this.blackKeys.get(i).draw(canvas, this.keyWidth, this.labelType, 1);
            }
            for (int i = 0; i < this.whiteKeys.size(); ++i) {
                this.whiteKeys.get(i).drawOverlay(canvas, this.keyWidth, this.labelType);
            }
            canvas.restore();
        }
    }

    @Override
    public void onEvent(MidiEngine synth) {
        this.keyListener = synth;
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key == null) {
            return;
        }
        switch (key) {
            case Prefs.KEY_VISIBLE_COUNT               : {
                // setVisibleKeys rebuilds the window, keyWidth and scroll offset for the new
                // count.
                this.setVisibleKeys(Prefs.getVisibleKeyCount(this.getContext()));
                break;
            }
            case Prefs.KEY_LABEL_TYPE             : {
                this.labelType = Prefs.getLabelType(this.getContext());
                this.invalidate();
                break;
            }
            case Prefs.KEY_PRESSURE_RATIO    :{
                // Both thresholds move together, keeping maxPressure 0.1 above minPressure.
                this.maxPressure = (this.minPressure = Prefs.getPressureRatio(this.getContext())) + 0.1f;
                break;
            }
            case Prefs.KEY_VIBRATOR_STATE :{
                this.vibrateEnabled = Prefs.isVibratorEnabled(this.context);
                break;
            }
        }
    }

    @Override
    public void onSizeChanged(int viewWidth, int viewHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(viewWidth, viewHeight, oldWidth, oldHeight);
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.keyWidth = (float) this.viewWidth / (float) this.visibleKeys;
        lastViewHeight = viewHeight;
        this.applyScroll(this.leftKey, false, false);
    }

    /**
     * Only keys marked pressed are released; the KeyListener, recorder and host are not called.
     */
    public void releaseAllKeys() {
        final ArrayList<KeyBase> keys = this.allKeys;
        final int size = keys.size();

        for (int i = 0; i < size; i++) {
            Object element = keys.get(i);
            KeyBase k = (KeyBase) element;
            if (k != null && k.pressed) {
                k.release();
            }
        }
    }

    /**
     * Used on ACTION_CANCEL. Each pointer's sounding key is released with the current uptime, then
     * all pointer states are dropped.
     */
    public void releaseAllTouches() {
        final SparseArray<TouchState> pointers = this.touchPointers.array();
        final int size = pointers.size();

        if (size == 0) {
            return;
        }

        for (int i = 0; i < size; i++) {
            final TouchState state = pointers.valueAt(i);

            if (state != null && state.key != null) {
                releaseTouch(state, SystemClock.uptimeMillis());
            }
        }

        this.touchPointers.clear();
    }



    /**
     * A state whose minNote is 99 has already been released by onPointerUp, so it returns early;
     * the time argument is not read.
     */
    public final void releaseTouch(final TouchState state, final long now) {
        final KeyBase k = state.key;
        if (state.minNote == 99 || k == null) {
            return;
        }
        // A release velocity is chosen from the pressure saved at press time: at or above
        // minPressure gives 100, below gives 120. With minPressure 0.5, pressure 0.7 gives 100 and
        // 0.3 gives 120.
        final boolean hardPress = state.position >= this.minPressure;

        k.release();

        final int pi = state.pointerId;
        // pointerId -1 means no KeyListener was set at press time, so only the key's visual state
        // is released and no invalidate is posted.
        if (pi != -1) {
            this.keyListener.onKeyRelease(pi);
            if (this.onPressKeyListener != null) {
                this.onPressKeyListener.onKeyPressed(pi, false);
            }
            if (this.recordTrack != null)
                this.recordTrack.onNoteOff(new NoteOffEvent(0, this.channel, pi + 21, hardPress ? 100 : 120));
            else if (this.keyboardHost != null && this.keyboardHost.isActive()) {
                final Object obj = this.keyboardHost.getTag();
                if (obj instanceof LayoutListener) {
                    ((LayoutListener) obj).onSizeChanged(pi, 8, (int) (hardPress ? 100 : 120), (int) this.channel);
                }
            }

            this.invalidate();
        }
    }

    /**
     * Handles the given motion event for a single pointer only.
     *
     * @param motionEvent  the event
     * @param pointerIndex index of the pointer to handle
     */
    public void handleTouch(MotionEvent motionEvent, int pointerIndex) {
        // Masking with 0xFF drops the pointer-index bits, leaving the plain action code.
        final int action = motionEvent.getAction() & 0xFF;
        final long t = motionEvent.getEventTime();
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            onPointerDown(motionEvent, pointerIndex, t);
        }
        else if (action == MotionEvent.ACTION_DOWN) {
            onPointerDown(motionEvent, pointerIndex, t);
        }
        else if (action == MotionEvent.ACTION_UP) {
            onPointerUp(motionEvent, pointerIndex, t);
        }
        else if (action == MotionEvent.ACTION_POINTER_UP) {
            onPointerUp(motionEvent, pointerIndex, t);
        }
        else if (action == MotionEvent.ACTION_MOVE) {
            onPointerMove(motionEvent, pointerIndex);
        }
    }

    /**
     * Called when a MotionEvent is dispatched to this View. Presses and releases the keys
     * under the pointers.
     *
     * @param me MotionEvent
     * @return always true
     */
    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // 获取事件类型
        final int action = me.getAction() & 0xFF;
        // 获取事件时间
        final long t = me.getEventTime(), tm = SystemClock.uptimeMillis();

        // getActionIndex gives the index of the pointer whose state changed in this event.
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            final int index = me.getActionIndex();
            onPointerDown(me, index, t);
        }
        else if (action == MotionEvent.ACTION_DOWN) {
            // For ACTION_DOWN the only pointer is at index 0.
            this.onPointerDown(me, 0, t);
        }
        else if (action == MotionEvent.ACTION_UP) {
            final int index = me.getActionIndex();
            onPointerUp(me, index, t);

        }
        // action 表示指针状态（比如按下、抬起、平移)，actionIndex 表示生成此次事件的指针的索引值
        //
        else if (action == MotionEvent.ACTION_POINTER_UP) {
            final int index = me.getActionIndex();
            onPointerUp(me, index, t);
        }
        else if (action == MotionEvent.ACTION_CANCEL) {
            releaseAllTouches();
        }

        //  ACTION_MOVE 遍历所有手指,并判断触碰到哪个键
        else if (action == MotionEvent.ACTION_MOVE) {
            // A move event carries every pointer, so each one is checked for having slid onto
            // another key.
            for (int i = 0; i < me.getPointerCount(); ++i) {
                onPointerMove(me, i);
            }
        }
        // Returning true claims the whole gesture, so later move and up events keep arriving here.
        return true;
    }


    /**
     * An up for a pointer with no state, such as one that went down outside every key, is ignored.
     */
    public final void onPointerUp(final MotionEvent me, final int pointerIndex, final long t) {

        final int pid = me.getPointerId(pointerIndex);
        TouchState pstate = touchPointers.get(pid);

        if (pstate != null) {
            releaseTouch(pstate, t);

            touchPointers.remove(pid);

            // Setting 99 marks the state as released, so any later releaseTouch on it returns
            // early.
            pstate.maxNote = 99;
            pstate.minNote = 99;
            pstate.key = null;

        }
    }



    /**
     * Causes the left edge of the keyboard view to align to the white key given.
     *
     * @param key white-key ordinal (0..51) to scroll to
     */
    public void scrollToKey(int key) {
        // The target ordinal is clamped to 0..52 - visibleKeys; with 15 visible keys, key 40
        // becomes 37.
        if (key < 0) {
            key = 0;
        }
        if (key + this.visibleKeys > 52) {
            key = 52 - this.visibleKeys;
        }

        setWindow(key, this.visibleKeys);


        // The host is told with code 6 and the clamped white ordinal as the first value.
        if (keyboardHost != null && keyboardHost.isActive()) {
            final Object obj = keyboardHost.getTag();
            if (obj instanceof LayoutListener) {
                ((LayoutListener) obj).onSizeChanged(key, 6, 120, channel);
            }
        }
    }

    /**
     * Takes a pixel offset, unlike applyScroll which takes a white ordinal, and keeps offsetX at
     * that exact pixel value.
     */
    public void scrollToOffset(float offset) {
        // Largest offset that still fills the view: with 13 visible keys 80 px wide, (52 - 13) *
        // 80 = 3120.
        float maxOffset = (52 - this.visibleKeys) * this.keyWidth;
        if (offset <= 0.0f) {
            this.offsetX = 0.0f;
            this.leftKey = 0;
            this.rightKey = this.visibleKeys - 1;
        } else if (offset >= maxOffset) {
            this.offsetX = maxOffset;
            this.rightKey = 51;
            this.leftKey = 52 - this.visibleKeys;
        } else {
            this.offsetX = offset;
            int keyIndex = (int) (offset / this.keyWidth);
            // leftKey rounds to the nearest white key. With a width of 40, offset = 130 gives 3 and offset =
            // 150 gives 4.
            this.leftKey = offset % this.keyWidth > this.keyWidth / 2.0f ? keyIndex + 1 : keyIndex;
            this.rightKey = this.leftKey + this.visibleKeys - 1;
            // Rounding up can push the window past ordinal 51, so it is pulled back to the last
            // page.
            if (this.rightKey > 51) {
                this.rightKey = 51;
                this.leftKey = 52 - this.visibleKeys;
            }
        }
        // Bounds are rebuilt from the ordinals through the subclass before updateKeys lays the
        // keys out.
        this.leftBound = this.getKeyIndexOf(this.leftKey);
        this.rightBound = this.getKeyIndexOf(this.rightKey);
        this.updateKeys();
        this.postInvalidate();
        if (this.onMovedListener != null) {
            ((OverviewBar) this.onMovedListener).setScrollPosition(this.offsetX);
        }
        if (this.onPressKeyListener != null) {
            this.onPressKeyListener.onKeyMoved(this.offsetX, this.visibleKeys);
        }
    }

    // scroll the keyboard view right by a full page of keys
    public void scrollPageRight() {
        // With 15 visible keys and rightKey 24, the new rightKey 39 fits, so leftKey goes from 10
        // to 25; from rightKey 44, 59 is past 51, so the window snaps to 37..51.
        int newRightKey = this.rightKey;
        int pageKeys = this.visibleKeys;

        // Once rightKey plus one page exceeds 51, the window snaps to the last page,
        // whose leftKey is 52 - visibleKeys.
        if ((newRightKey += pageKeys) > 51) {
            this.rightKey = 51;
            this.leftKey = 52 - pageKeys;
        } else {
            this.leftKey += pageKeys;
            this.rightKey = newRightKey;
        }

        this.leftBound = this.getKeyIndexOf(this.leftKey);
        this.rightBound = this.getKeyIndexOf(this.rightKey);
        // The smooth scroll is posted for later, while the bounds are set at once.
        this.applyScroll(this.leftKey, true, false);

        // The host is told with code 2, the code handleCommand maps to a page right.
        if (this.keyboardHost != null && this.keyboardHost.isActive()) {
            final Object obj = this.keyboardHost.getTag();
            if (obj instanceof LayoutListener) {
                ((LayoutListener) obj).onSizeChanged(0, 2, 120, this.channel);
            }
        }
    }

    // scroll the keyboard view left by a full page of keys
    public void scrollPageLeft() {
        // With 15 visible keys, leftKey 20 moves to 5 with rightKey 34 - 15 = 19; leftKey 5 snaps
        // to 0..14; at leftKey 0 nothing moves.
        final int last = this.rightKey - this.visibleKeys;

        if (this.leftKey >= this.visibleKeys) {
            this.leftKey -= this.visibleKeys;
            this.rightKey = last;
        }
        else if (this.leftKey > 0) {
            this.leftKey = 0;
            this.rightKey = (this.leftKey + this.visibleKeys) - 1;
        }

        this.leftBound = this.getKeyIndexOf(this.leftKey);
        this.rightBound = this.getKeyIndexOf(this.rightKey);
        this.applyScroll(this.leftKey, true, false);

        // The host is told with code 3, the code handleCommand maps to a page left.
        if (this.keyboardHost != null && this.keyboardHost.isActive()) {
            final Object obj = this.keyboardHost.getTag();
            if (obj instanceof LayoutListener) {
                ((LayoutListener) obj).onSizeChanged(0, 3, 120, this.channel);
            }
        }
    }

    public void scrollOneKeyRight() {
        // At the right end the window does not move, but the scroll is still applied and the host
        // is still told.
        if (this.rightKey < 51) {
            ++this.leftKey;
            ++this.rightKey;
        }
        this.leftBound = this.getKeyIndexOf(this.leftKey);
        this.rightBound = this.getKeyIndexOf(this.rightKey);
        this.applyScroll(this.leftKey, true, true);
        if (this.keyboardHost != null && this.keyboardHost.isActive()) {
            Object object = this.keyboardHost.getTag();
            if (object instanceof LayoutListener) {
                ((LayoutListener) object).onSizeChanged((int) 0, (int) 4, (int) 120, (int) this.channel);
            }
        }
    }

    public void scrollOneKeyLeft() {
        // At the left end the window stays put, yet the scroll and host notification still happen.
        if (this.leftKey > 0) {
            --this.leftKey;
            --this.rightKey;
        }
        this.leftBound = this.getKeyIndexOf(this.leftKey);
        this.rightBound = this.getKeyIndexOf(this.rightKey);
        this.applyScroll(this.leftKey, true, true);
        if (this.keyboardHost != null && this.keyboardHost.isActive()) {
            Object object = this.keyboardHost.getTag();
            if (object instanceof LayoutListener) {
                ((LayoutListener) object).onSizeChanged((int) 0, (int) 5, (int) 120, (int) this.channel);
            }
        }
    }

    // position the offset of the keyboard view and update the keys
    public void applyScroll(float offsetX, boolean smooth, boolean oneKey) {
        // A running PlaybackTimer is stopped and dropped first, so an earlier scroll cannot keep
        // moving the view.
        if (this.pendingScroll != null && this.pendingScroll.running) {
            this.pendingScroll.running = false;
            this.pendingScroll = null;
        }
        if (smooth) {
            // In smooth mode a ScrollRunnable is posted to the view's queue and this call returns
            // without laying out keys or telling listeners itself.
            this.post(new ScrollRunnable(this, offsetX, false));
            return;
        }
        this.updateKeys();
        // The argument is a white ordinal, so the pixel offset is ordinal times keyWidth: leftKey
        // 25 with 80 px keys gives 2000.
        this.offsetX = offsetX * this.keyWidth;
        if (this.onMovedListener != null) {
            ((OverviewBar) this.onMovedListener).setScrollPosition(this.offsetX);
        }
        if (this.onPressKeyListener != null) {
            this.onPressKeyListener.onKeyMoved(this.offsetX, this.visibleKeys);
        }
        this.postInvalidate();
    }

    /**
     * Gives one of three velocities: above maxPressure 120, below minPressure 106, otherwise 113.
     * With thresholds 0.5 and 0.6, pressures 0.8, 0.2 and 0.55 give 120, 106 and 113. With
     * pressure turned off it is always 113.
     */
    public final int velocityFor(float pressure) {
        int velocity = 113;
        if (Prefs.isPressureEnabled(this.context)) {
            if (pressure > this.maxPressure) {
                velocity = 120;
            }
            else if (pressure < this.minPressure) {
                velocity = 106;
            }
        }

        return velocity;
    }

    /**
     * @param noteNumber note number (key index + 21)
     */
    public void sendNoteOff(int noteNumber) {

        // Only records or tells the host; no key state changes and the KeyListener is not called.
        // The velocity is always 120.
        NoteOffEvent e=new NoteOffEvent(0,this.channel,noteNumber,120);

        if (recordTrack!=null) {
            recordTrack.onNoteOff(e);
        } else {
        	if(keyboardHost != null && keyboardHost.isActive()) {
        		Object obj=keyboardHost.getTag();
        		// The host is given a key index, so 21 is taken back off the note number.
        		if (obj instanceof LayoutListener) ((LayoutListener) obj).onSizeChanged(noteNumber - 21, 8, 120, this.channel);
        		}
        }
    }

    /**
     * @param noteNumber note number (key index + 21)
     */
    public void sendNoteOn(int noteNumber) {
        // Like sendNoteOff, this records or tells the host only, always with velocity 120.
        NoteOnEvent e=new NoteOnEvent(0,this.channel,noteNumber,120);

        if (recordTrack!=null)
            recordTrack.onNoteOn(e);
        else {
            if(this.keyboardHost!=null &&this.keyboardHost.isActive()) {
                Object obj=keyboardHost.getTag();
                if (obj instanceof LayoutListener) ((LayoutListener) obj).onSizeChanged(noteNumber - 21, 9, 120, this.channel);
            }
        }
    }

    /**
     * @param keyIndex key index
     */
    public void noteOn(int keyIndex) {
        // Any index from 0 to 127 passes this check, but getKeyAt returns null past the end of
        // allKeys, so only existing keys play.
        if (keyIndex < 0 || keyIndex > 127) {
            return;
        }

        KeyBase key = this.getKeyAt(keyIndex);
        // A key already pressed is not struck again.
        if (key == null || key.pressed) {
            return;
        }

        key.pressed = true;
        key.state = 0;

        // 113 is the middle level of velocityFor. No vibration, recording or host notification
        // happens on this path.
        final int vel = 113;
        // Play the note via the KeyListener
        if (keyListener != null) {
            keyListener.onKeyPress(keyIndex, vel);
        }

        this.invalidate();
    }

    /**
     * @param keyIndex key index
     */
    public void noteOff(int keyIndex) {
        // Only existing, pressed keys are released.
        if (keyIndex < 0 || keyIndex > 127) {
            return;
        }

        KeyBase key = this.getKeyAt(keyIndex);
        if (key == null || !key.pressed) {
            return;
        }

        // The flag is cleared directly instead of through key.release(), and only the KeyListener
        // is told.
        key.pressed = false;

        if (keyListener != null) {
            keyListener.onKeyRelease(keyIndex);
        }

        this.invalidate();
    }

    /**
     * Presses the key and plays it with the given velocity.
     * @param vel MIDI velocity 0..127
     */
    public void pressKeyWithVelocity(int keyIndex, int vel) {
        // Unlike noteOn there is no check for a key already down, so the key is struck again each
        // call.
        KeyBase key = this.getKeyAt(keyIndex);
        if (key == null)
            return;

        key.pressed = true;
        key.velocity = -1;
        // State 1 is the same state handleCommand's press code uses.
        key.state = 1;
        // Play the note via the KeyListener
        keyListener.onKeyPress(keyIndex, vel);

        // Update the key display
        this.postInvalidate();
    }

    /**
     * @param keyIndex key index
     * @see #keyListener
     */
    public void notifyPress(int keyIndex, int velocity) {
        // Only forwards to the KeyListener; no key state or drawing changes.
        if (this.keyListener != null) {
            this.keyListener.onKeyPress(keyIndex, velocity);
        }
    }

    /**
     * Forwards a release to the KeyListener without touching the key's drawn state.
     */
    public void sendKeyRelease(int keyIndex) {
        if (this.keyListener != null) {
            this.keyListener.onKeyRelease(keyIndex);
        }
    }

    /**
     * Release a pressed key immediately and cancel its sound.
     */
    public void releaseKeyNow(int keyIndex) {
        // Releases the key's visual state even if it was not pressed, then cancels its sound.
        KeyBase key = this.getKeyAt(keyIndex);
        if (key == null) {
            return;
        }
        key.release();
        this.keyListener.onKeyCancel(keyIndex);
        this.postInvalidate();
    }


    /**
     * Highlights a key and posts an invalidation.
     *
     * @param keyIndex index on all keys
     */
    public void highlightKey(int keyIndex) {
        // The flag stays until clearHighlight or clearHighlights resets it.
        KeyBase key = this.getKeyAt(keyIndex);
        if (key == null) {
            return;
        }

        key.highlighted = true;
        this.postInvalidate();
    }

    /**
     * The start ordinal is clamped to 0..52 - keyCount; with 15 keys, start 45 becomes 37.
     * keyWidth is only recomputed once the view has a width.
     */
    public void setKeyRange(int startKey, int keyCount) {
        this.visibleKeys = keyCount;
        if (startKey < 0) {
            startKey = 0;
        }
        if (startKey + keyCount > 52) {
            startKey = 52 - keyCount;
        }
        this.leftKey = startKey;
        this.rightKey = this.leftKey + this.visibleKeys - 1;
        this.leftBound = this.getKeyIndexOf(this.leftKey);
        this.rightBound = this.getKeyIndexOf(this.rightKey);
        if (this.viewWidth > 0) {
            this.keyWidth = (float) this.viewWidth / (float) this.visibleKeys;
        }
        this.applyScroll(this.leftKey, false, false);
    }

    // 设置可见的白键数量,并重新计算按键宽度和可见范围
    public void setVisibleKeys(int visibleKeys) {
        this.visibleKeys = visibleKeys;

        // With 15 keys, leftKey 40 gives 55 > 52, so the window snaps to 37..51; leftKey 30 gives
        // 45 and rightKey 44. A sum of exactly 52 takes the else branch and also ends at 51.
        this.rightKey = this.leftKey + this.visibleKeys;
        if (this.rightKey > 52) {
            this.rightKey = 51;
            this.leftKey = 52 - this.visibleKeys;
        }
        else {
            this.rightKey = this.rightKey - 1;
        }

        this.leftBound = getKeyIndexOf(this.leftKey);
        this.rightBound = getKeyIndexOf(this.rightKey);
        // Before the first layout viewWidth is 0, so keyWidth and offsetX are 0 until
        // onSizeChanged runs.
        this.keyWidth = this.viewWidth / (float) this.visibleKeys;
        this.lastViewHeight = viewHeight;

        this.applyScroll(this.leftKey, false, false);
    }

    @Override
    public void setKeyboardChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public void setOnMovedListener(MovedListener onMovedListener) {
        this.onMovedListener = onMovedListener;
    }

    @Override
    public void setOnMultiplayListener(ChordSource onMultiplayListener) {
        this.onMultiplayListener = onMultiplayListener;
    }

    @Override
    public void setOnPressKeyListener(PressKeyListener onPressKeyListener) {
        this.onPressKeyListener = onPressKeyListener;
    }


    /**
     * Receives every sounding press and release; starts as the activity's synth and is replaced by
     * onEvent or setChannelState.
     */
    public KeyListener keyListener;

    /**
     * Null when the context does not implement TrackSource; notifications also need isActive() and
     * a LayoutListener as its tag.
     */
    public final TrackSource keyboardHost;

    public Object tag;

    public Object extra;

    /**
     * leftBound and rightBound are the key indexes of the leftmost and rightmost visible white
     * keys, from getKeyIndexOf; each key's layout and distanceOutside use them.
     */
    public int leftBound;

    public int rightBound;

    /**
     * A scroll still running when applyScroll is called is stopped there.
     */
    public PlaybackTimer pendingScroll;

    /**
     * Indexed by key index, where key index + 21 is the note number used on events; updateKeys
     * lays out its first 88 entries.
     */
    public final ArrayList<KeyBase> allKeys;

    /**
     * Indexed by white ordinal 0..51; findKeyAt reads the width of the entry at leftKey.
     */
    public final ArrayList<KeyBase> whiteKeys;

    // 这里将黑白按键区分开,绘制时白键先绘制,黑键不会被挡住
    public final ArrayList<KeyBase> blackKeys;

    /**
     * Used by vibrate and cancelled in release.
     */
    public final Vibrator vibrator;



    /**
     * Pressures below this give velocity 106; at release, pressures at or above it count as hard
     * presses.
     */
    public float minPressure;

    /**
     * Pressures above this give velocity 120.
     */
    public float maxPressure;


    public ChordSource onMultiplayListener;
    /**
     * Built on the first vibrate call on Android Q and later, then reused.
     */
    public VibrationEffect vibrationEffect;


    /**
     * Checked on each touch press; kept in step with the vibration preference.
     */
    public boolean vibrateEnabled;

    /**
     * Maps MotionEvent pointer ids to their TouchState, so each finger keeps its own sounding key.
     */
    public static class TouchPointers {

        public final SparseArray<TouchState> pointers = new SparseArray<TouchState>();

        public void clear() {
            pointers.clear();
        }

        /**
         * True only when a non-null state is stored for the id.
         */
        public boolean contains2(final int id) {
            return pointers.get(id) != null;
        }

        public TouchState get(final int id) {
            return pointers.get(id);
        }

        public SparseArray<TouchState> array() {
            return pointers;
        }

        public void put(final int id, final TouchState state) {
            pointers.put(id, state);
        }

        public void remove(final int id) {
            pointers.remove(id);
        }

        public int size() {
            return pointers.size();
        }
    }

    /**
     * Provides access to the keyboard's SharedPreferences values.
     */
    public static class Prefs {
        /**
         * Every setting lives in the "settings" file opened with mode 0, the same file this view
         * listens to.
         */
        public static SharedPreferences getPrefs(final Context context) {
            return context.getSharedPreferences("settings", 0);
        }

        public static boolean isVibratorEnabled(Context context) {
            // Vibration is off unless the preference has been set.
            return getPrefs(context).getBoolean(KEY_VIBRATOR_STATE, false);
        }



        public static boolean isPressureEnabled(final Context context) {
            // Pressure-based velocity is on unless the preference has been turned off.
            return getPrefs(context).getBoolean(KEY_PRESSURE_STATUS, true);
        }

        public static int getLabelType(final Context context) {
            final SharedPreferences prefs = getPrefs(context);

            try {
                // The label type is stored as a string. If an int was stored instead, getString
                // throws ClassCastException, so the int is read and written back as a string for
                // later reads.
                return Integer.parseInt(prefs.getString(KEY_LABEL_TYPE, "0"));
            }
            catch (ClassCastException e) {
                int type = prefs.getInt(KEY_LABEL_TYPE, 0);

                prefs.edit()
                        .putString(KEY_LABEL_TYPE, String.valueOf(type))
                        .apply();

                return type;
            }
        }

        public static int getVisibleKeyCount(final Context context) {
            // When no count is stored, the activity's getMaxPolyphony value is used as the
            // default.
            return getPrefs(context).getInt(KEY_VISIBLE_COUNT, BaseInstrumentActivity.getMaxPolyphony(context));
        }

        public static float getPressureRatio(Context context) {
            // The default 0.5 gives thresholds 0.5 and 0.6.
            return getPrefs(context).getFloat(KEY_PRESSURE_RATIO, 0.5F);
        }

        public static final String KEY_PRESSURE_STATUS = "PRESSURESTATUS";
        public static final String KEY_PRESSURE_RATIO = "PRESSURERATIO";
        public static final String KEY_LABEL_TYPE = "DRAWLABELTYPE";
        public static final String KEY_VIBRATOR_STATE = "VIBRATOR_STATE";
        public static final String KEY_VISIBLE_COUNT = "KEYSNUMBER";
    }

    // 接着可以设置多个手指同时控制键盘
    public TouchPointers touchPointers;

    /**
     * Return the KeyBase at the given index.
     */
    @Override
    public KeyBase getKeyAt(int i) {
        // Indexes outside 0..size-1 give null instead of throwing.
        if (i < 0 || i >= this.allKeys.size()) {
            return null;
        } else {
            return this.allKeys.get(i);
        }
    }


    /**
     * Registers this keyboard as the current one in {@link KeyboardRegistry}.
     */
    public void attachToRegistry() {
        // Makes this view the one KeyboardRegistry.onKeyboardCommand reaches.
        KeyboardRegistry.get().setCurrent(this);
    }

    /**
     * After the lists are cleared updateKeys does nothing, since allKeys holds fewer than 88 keys.
     */
    public void release() {
        if (this.vibrator != null) {
            this.vibrator.cancel();
        }
        getContext().getSharedPreferences("settings", 0).unregisterOnSharedPreferenceChangeListener(this);

        this.allKeys.clear();
        this.whiteKeys.clear();
        this.blackKeys.clear();
    }


    /**
     * Turns a touch into keyboard coordinates and hit-tests the nearest black-key candidates
     * before the white key.
     */
    public final KeyBase findKeyAt(MotionEvent motionEvent, int index) {
        float viewX;
        // Adding offsetX turns view x into a position along the whole keyboard: touch x 100 with
        // offsetX 2000 and 80 px keys gives 2100, which is white ordinal 26.
        float x = viewX = motionEvent.getX(index);
        if (this.offsetX != 0.0f) {
            x = viewX + this.offsetX;
        }
        float y = motionEvent.getY(index);
        float whiteKeyWidth = this.whiteKeys.get(this.leftKey).width;
        // A zero width means keys have not been laid out yet, which also avoids dividing by zero.
        if (whiteKeyWidth == 0.0f) {
            return null;
        }
        //通过 X 坐标,寻找白键
        index = (int) (x / whiteKeyWidth);
        if (index < 0 || index > 51) {
            return null;
        }
        int whiteKeyIndex = this.getKeyIndexOf(index);
        KeyBase key = null;
        int fallbackIndex = whiteKeyIndex;
        // Black keys sit over the top of the neighbouring white keys, so indexes whiteKeyIndex + 1 and whiteKeyIndex - 1
        // are tested before the white key itself. The < 87 and > 0 checks keep both neighbours
        // within 0..87.
        if (whiteKeyIndex < 87) {
            key = this.getKeyAt(whiteKeyIndex + 1);
            if (key != null && !key.disabled) {
                float keyLeft = key.left;
                fallbackIndex = whiteKeyIndex;
                if (new Rect((int) keyLeft, (int) key.top, (int) (keyLeft + key.width), (int) key.top + key.height).contains((int) x, (int) y)) {
                    return key;
                }
            }
        }
        if (whiteKeyIndex > 0) {
            key = this.getKeyAt(whiteKeyIndex - 1);
            if (key != null && !key.disabled) {
                float keyLeft = key.left;
                if (new Rect((int) keyLeft, (int) key.top, (int) (keyLeft + key.width), (int) key.top + key.height).contains((int) x, (int) y)) {
                    return key;
                }
            }
        }
        // The white key is tested last, so a point covered by both a black key and a white key
        // goes to the black key; a point outside all three gives null.
        if ((key = this.getKeyAt(fallbackIndex)) != null) {
            if (new Rect((int) key.left, (int) key.top, (int) (key.left + key.width), (int) key.top + key.height).contains((int) x, (int) y)) {
                return key;
            }
        }
        return null;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void refresh() {
        this.reloadSettings();
    }

    /**
     * Only the visible count and label type are read again here; pressure and vibration settings
     * change through the preference listener.
     */
    public void reloadSettings() {
        this.setVisibleKeys(Prefs.getVisibleKeyCount(this.getContext()));
        this.labelType = Prefs.getLabelType(this.getContext());

        this.invalidate();
    }

    public final void vibrate() {
        try {
            // On Android Q and later a 15 ms one-shot at default amplitude is cached and reused;
            // older versions vibrate for 22 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (vibrationEffect == null) {
                    this.vibrationEffect = VibrationEffect.createOneShot(15, VibrationEffect.DEFAULT_AMPLITUDE);
                }
                this.vibrator.vibrate(this.vibrationEffect);
            } else {
                this.vibrator.vibrate(22L);
            }
        }
        catch (Exception e) {
            // Any exception is printed and swallowed, so a failed vibration does not stop the key
            // press that called it.
            e.printStackTrace();
        }
    }

    /**
     * Unregisters this keyboard from {@link KeyboardRegistry} and stops listening to
     * preference changes.
     */
    public void detach() {
        // Sets the current keyboard to null whether or not this view was the current one; unlike
        // release, the keys are kept.
        KeyboardRegistry.get().setCurrent(null);
        getContext().getSharedPreferences("settings", 0).unregisterOnSharedPreferenceChangeListener(this);
    }

    // 重新计算界面,按键是否可以显示
    public final void updateKeys() {
        // Nothing is laid out until all 88 keys exist; each key gets the visible bounds, ordinals,
        // view height and key width.
        if (this.allKeys.size() >= 88) {
            for (int i = 0; i < 88; ++i) {
                this.allKeys.get(i).layout(this.leftBound, this.leftKey, this.rightBound, this.rightKey, this.viewHeight, this.keyWidth);
            }
        }
    }

    /**
     * Maps a white-key ordinal (0..51) to a key index into {@link #allKeys}.
     */
    @Override
    public abstract int getKeyIndexOf(int whiteKey);

    /**
     * Holds the keyboard view that is currently active.
     */
    public static class KeyboardRegistry {
        /**
         * Set by attachToRegistry and cleared by detach.
         */
        public KeyBoards currentKeyboard;

        /**
         * One shared registry for the whole process, made when the class loads.
         */
        public static final KeyboardRegistry instance = new KeyboardRegistry();

        public static KeyboardRegistry get() {
            return instance;
        }

        public void onReset() {
        }

        /**
         * Forwards to the current keyboard's onIdle, which is empty in this class; with no current
         * keyboard it does nothing.
         */
        public void onKeyboardCommand() {
            if (currentKeyboard != null) {
                currentKeyboard.onIdle();
            }
        }

        public void setCurrent(KeyBoards view) {
            this.currentKeyboard = view;
        }
    }
}
