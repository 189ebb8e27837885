/*
 * Drives a falling-note piano lesson as a scene Screen: the constructor builds a backdrop, eight
 * octave guide lines, 88 key views, a hit line and a seek bar, then registers for settings
 * changes. Note events enter through spawnNote, which takes a pooled note per key index and queues
 * it on that key view and, for special notes on an accepted track, on pendingNotes. Key presses,
 * result reports and completion callbacks update the score counters, the pressed-key set and the
 * keyboard highlights. Setters only mark layoutDirty; onUpdate calls updateLayout to rebuild the
 * metrics and publish them to LearnFallView's static fields before the keys scroll.
 * detachFromSurface stops playback, releases the surface and unregisters the settings listener.
 */
package app.learn;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

import app.geometry.Bounds;
import midifile.MidiEvent;
import app.midi.NoteChangeEvent;
import app.scene.AtlasSprite;
import app.scene.ColorRect;
import app.scene.ColorSprite;
import app.scene.FileSprite;
import app.scene.Node;
import app.scene.RingLayout;
import app.scene.Screen;
import app.scene.ScreenManager;
import app.scene.TiledSprite;
import app.scene.Tween;
import app.skin.PianoSkinManager;

import com.fendavo.app.BaseInstrumentActivity;
import com.fendavo.app.R;
import com.fendavo.app.keyboard.KeyBoards;
import com.fendavo.app.opengl.GameSurfaceView;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

/**
 * Listens to three sources: per-key note results from LearnFallView, drag events from the seek
 * bar, and changes to the "settings" preferences file.
 */
public class PianoGameController extends Screen implements LearnFallView.NoteListener, SeekBarControl.SeekListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * updateLayout divides this by speedScale to get the fall distance. For example,
     * setSpeed(1500) stores speedScale 2, so the distance becomes 1500.
     */
    public static final float BASE_FALL_DISTANCE = 3000f;
    /**
     * A single-finger horizontal move of this many pixels or less counts as a tap, not a pan, so
     * ACTION_UP still reports a tap.
     */
    public static final float TAP_SLOP = 15f;
    /**
     * Upper bound on the frame delta in onUpdate. A 120 ms frame is treated as 50 ms, so lines
     * never jump more than 50 ms worth of fall.
     */
    public static final float MAX_SCROLL_STEP = 50f;
    /**
     * Indexed by result - 1 for results 1 to 3, and gives the repeat count used by showStar.
     */
    public static final int[] STAR_COUNTS = new int[]{2, 4, 6};
    /**
     * Static, so it is shared by every controller; each onUpdate increments it.
     */
    public static int frameCounter = 0;

    public final BaseInstrumentActivity activity;
    public PlayerCallback callbacks;
    public GameSurfaceView surfaceView;
    /**
     * Selects the hit-line offset in updateLayout: 0.3 of a key width on tablets, 0.2 otherwise.
     */
    public final boolean isTablet;
    /**
     * Practice mode ignores touch, hides the hit line, builds plain ColorSprite notes and uses the
     * simpler scoring path in setKeyPressed.
     */
    public final boolean practiceMode;

    public float keyWidth;
    /**
     * Set only through setScroll. It must be non-zero before updateLayout runs, because both
     * keyWidth and the root scale divide by it.
     */
    public int visibleKeyCount;
    public float scrollOffset;
    /**
     * Setters raise this flag and updateLayout clears it, so the metrics are recomputed at most
     * once per frame.
     */
    public boolean layoutDirty;
    /**
     * Pixels moved per millisecond, computed in updateLayout and published as
     * LearnFallView.scrollFactor.
     */
    public float fallSpeed = 3f;
    public float speedScale = 1f;

    /**
     * Holds the guide lines, the key views and the moving assist lines, so one scaleX and one
     * translateX scroll all of them together.
     */
    public final Node rootLayer;
    public final ColorRect hitLine;
    /**
     * Horizontal assist lines already attached to rootLayer. onUpdate moves them down each frame
     * and drops each one once it passes LearnFallView.hitEnd.
     */
    public final LinkedList<ColorRect> activeNotes;
    /**
     * Staging queue filled by addAssistLine. The next onUpdate drains it into rootLayer and
     * activeNotes.
     */
    public final LinkedList<ColorRect> fallingNotes;
    public final ArrayList<ColorRect> guideLines;
    /**
     * Indexed by key index 0 to 87. The child order differs, because white keys are added before
     * black keys.
     */
    public final ArrayList<LearnFallView> keys;
    /**
     * Holds at most six star tweens, which showStar rotates through.
     */
    public final LinkedList<Tween> starPool;

    public ColorSprite background;
    public TiledSprite assistLayer;
    public FileSprite hintPanel;
    public boolean assistLineEnabled;

    public SeekBarControl playback;
    /**
     * onUpdate enforces the A-B loop only while this equals 2.
     */
    public int playMode = 3;
    /**
     * Read from the AUTOPLAY_S1 preference. Value 1 and value 2 each select a different path in
     * onValidateHit and in the speed rules.
     */
    public int autoPlayMode;
    public boolean autoPlayEnabled;
    public boolean autoSlideEnabled;
    public float autoPlaySpeed = 1f;

    /**
     * -1 means no loop point is set; setPlayMode fills or clears both values.
     */
    public double loopStartTime = -1;
    public double loopEndTime = -1;
    /**
     * Holds the total length given to setPlaybackTime or resetPlayback. It is the denominator for
     * loop-bar positions, and onUpdate skips time tracking while it is not positive.
     */
    public double startTimeMs = -1;
    /**
     * onResult adds result 1 to A, results 0 and 2 to B, and result 3 to C.
     */
    public int hitCountA;
    public int hitCountB;
    public int hitCountC;

    /**
     * Selects the accepted tracks in spawnNote: 1 accepts tracks 0 and 3, 2 accepts 1, 3 accepts 0
     * and 4 accepts 3.
     */
    public int hitMode = 1;
    public boolean hasMusicFile;
    public boolean hasPendingNotes;
    public boolean paused;
    public boolean stopped;
    public boolean holdingKey;
    /**
     * Pitches highlighted through onComplete. When the set goes from empty to non-empty,
     * onLoopChanged(true) fires; releaseKeyNote fires false when it empties again.
     */
    public final Set<Integer> pressedKeys = Collections.synchronizedSet(new HashSet<>());
    /**
     * Receives only special notes whose track passes the hitMode filter in spawnNote.
     */
    public final LinkedList<ActiveNote> pendingNotes;
    /**
     * One reuse queue per key index, filled by recycleNote and drained by obtainNote.
     */
    public final ArrayList<Queue<ActiveNote>> notePools;

    public boolean panning;
    public boolean pinching;
    public float dragStartOffset;
    public float dragStartX;
    /**
     * Screen width divided by 52 white keys, captured on ACTION_DOWN. Pinch movement is converted
     * into whole keys with it.
     */
    public float pixelsPerKey;
    public float lastPinchSpan;
    public float pinchAccumulator;
    /**
     * May be null; most paths that touch it check first.
     */
    public KeyBoards keyboard;

    public PianoGameController(BaseInstrumentActivity activity, PlayerCallback callbacks, boolean practiceMode) {
        this.activity = activity;
        this.callbacks = callbacks;
        this.practiceMode = practiceMode;
        // Static, so the most recently constructed controller sets the mode for every key view.
        LearnFallView.handMode = practiceMode;

        this.isTablet = activity.getResources().getBoolean(R.bool.isTablet);
        SharedPreferences prefs = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        this.assistLineEnabled = prefs.getBoolean("menu_show_assist_line", false);
        this.autoPlayMode = prefs.getInt("AUTOPLAY_S1", 0);
        // Auto play is on only for AUTOPLAY_S1 value 2; the same rule is reapplied in
        // resetPlayback and onSharedPreferenceChanged.
        this.autoPlayEnabled = autoPlayMode == 2;
        this.autoSlideEnabled = prefs.getBoolean("auto_slide_switch", false);

        surfaceView = new GameSurfaceView(activity);
        // The surface forwards its events to a ScreenManager; pushing this screen onto it lets
        // this class receive touch, update and resize callbacks.
        ScreenManager screenManager = new ScreenManager(activity);
        surfaceView.setProxy(screenManager);
        screenManager.pushScreen(this);

        // The skin file gates the backdrop, the assist layer and the hint panel; refreshAutoState
        // repeats this check later.
        hasMusicFile = PianoSkinManager.findSkinFile(activity) != null;

        background = new ColorSprite(0f, 0f, 1f, 1f);
        background.setPivot(0f, 0f);
        background.setColor(0xff0f0f0f);
        background.setFinished(!hasMusicFile);
        addChild(background);

        assistLayer = new TiledSprite();
        // The assist layer is shown only when a skin file exists and the assist-line setting is
        // on.
        assistLayer.setFinished(!hasMusicFile || !assistLineEnabled);
        addChild(assistLayer);

        hintPanel = new FileSprite();
        hintPanel.setAlpha(0.2f);
        hintPanel.setSourceFile(PianoSkinManager.findSkinFile(activity));
        hintPanel.setFinished(!hasMusicFile);
        addChild(hintPanel);

        rootLayer = new Node(0f, 0f, 1f, 1f);
        rootLayer.setPivot(0f, 0f);
        addChild(rootLayer);

        // one guide line per octave, placed in units of the 52 white keys
        guideLines = new ArrayList<>(8);
        for (int i = 0; i < 8; i++) {
            // Positions are in rootLayer's unit width before its scaleX. For example, i = 0 gives
            // 2/52 ≈ 0.038 and i = 7 gives 51/52 ≈ 0.981.
            float x = (i * 7 + 2) * 0.01923077f;
            ColorRect guide = new ColorRect(x, 0f, x, 1f);
            guide.setColor(0x787676);
            guide.setFinished(!assistLineEnabled);
            rootLayer.addChild(guide);
            guideLines.add(guide);
        }

        keys = new ArrayList<>(88);
        ArrayList<LearnFallView> whites = new ArrayList<>();
        ArrayList<LearnFallView> blacks = new ArrayList<>();
        // Every key takes the current hitMode. Black keys are added after all white keys, which
        // places them later in rootLayer's child order.
        for (int i = 0; i < 88; i++) {
            LearnFallView key = new LearnFallView(i);
            key.listener = this;
            key.matchMode = hitMode;
            keys.add(key);
            if (key.whiteKey) {
                whites.add(key);
            } else {
                blacks.add(key);
            }
        }
        for (LearnFallView key : whites) {
            rootLayer.addChild(key);
        }
        for (LearnFallView key : blacks) {
            rootLayer.addChild(key);
        }

        hitLine = new ColorRect(0f, 0f, 1f, 0f);
        hitLine.setColor(0x1f002854);
        // The hit line is hidden in practice mode.
        hitLine.setFinished(practiceMode);
        addChild(hitLine);

        fallingNotes = new LinkedList<>();
        activeNotes = new LinkedList<>();
        starPool = new LinkedList<>();
        pendingNotes = new LinkedList<>();
        notePools = new ArrayList<>(88);
        for (int i = 0; i < 88; i++) {
            notePools.add(new ArrayDeque<>());
        }

        playback = new SeekBarControl(activity);
        playback.listener = this;
        // The seek bar's sprites are added after the hit line, so they come last among this
        // screen's children.
        playback.addSprites(this);

        // Makes sure the first updateLayout computes the metrics even before any setter has run.
        layoutDirty = true;
        // detachFromSurface removes this registration again.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Static bridge used by the layout listener in waitForLayout. It reports whether the hint
     * panel could be placed yet.
     */
    public static boolean isLayoutReady(PianoGameController controller, GameSurfaceView surface) {
        return controller.updateAssistHint(surface);
    }

    public GameSurfaceView getSurfaceView() {
        return surfaceView;
    }

    // ---- 公开控制接口 ----

    public void detachKeyboard() {
        if (keyboard != null) {
            keyboard.setOnPressKeyListener(null);
            keyboard = null;
        }
    }

    /**
     * The value is stored both as the total length and as the seek bar's duration.
     */
    public void setPlaybackTime(long totalTicks) {
        startTimeMs = totalTicks;
        if (playback != null) {
            playback.duration = startTimeMs;
        }
    }

    public void setScroll(float scrollX, int visibleKeys) {
        scrollOffset = scrollX;
        visibleKeyCount = visibleKeys;
        layoutDirty = true;
    }

    public void setSpeedScale(float scale) {
        // A non-positive scale falls back to 1, which keeps the division in updateLayout finite.
        speedScale = scale > 0f ? scale : 1f;
        layoutDirty = true;
    }

    public void setHitMode(int mode) {
        hitMode = mode;
        for (LearnFallView key : keys) {
            key.matchMode = mode;
            // Each key is refreshed so that its existing notes pick up the new match mode.
            key.refreshAll();
        }
    }

    /**
     * Mode 1 sets loop start A, mode 2 sets loop end B, and any other mode clears both loop bars.
     * Mode 1 does nothing while the total length is not positive.
     */
    public void setPlayMode(int mode) {
        playMode = mode;
        if (playback == null) return;
        playback.mode = mode;

        int trackId = toHandIndex(mode);
        // Loop start becomes the smallest non-negative tick among the first active note of every
        // key; if no key has one, the host's current position is used. Example: first notes at
        // ticks 480 and 960 give 480; with length 4800 and bar scale 1000, the bar x is 100.
        if (trackId == 0 && startTimeMs > 0) {
            double earliest = Double.MAX_VALUE;
            for (LearnFallView key : keys) {
                if (!key.activeNotes.isEmpty()) {
                    ActiveNote note = key.activeNotes.get(0);
                    if (note == null) continue;
                    MidiEvent evt = note.source;
                    if (evt == null) continue;
                    long start = evt.getTick();
                    if (start >= 0 && start < earliest) {
                        earliest = start;
                    }
                }
            }
            if (earliest != Double.MAX_VALUE) {
                loopStartTime = earliest;
            } else if (callbacks != null) {
                loopStartTime = callbacks.getPosition();
            }
            playback.startPosition = loopStartTime;
            playback.loop1Bar.setFinished(false);
            playback.loop1Bar.setX((float) (loopStartTime / startTimeMs * playback.scale));
            playback.loop1Bar.setOffsetX(0f);
        } else if (trackId == 1) {
            if (callbacks != null) {
                // Loop end is the host's current position. It is left unchanged when callbacks is
                // null.
                loopEndTime = callbacks.getPosition();
            }
            playback.loop2Bar.setFinished(false);
            playback.loop2Bar.setX((float) (loopEndTime / startTimeMs * playback.scale));
        } else if (trackId == 2) {
            playback.loop1Bar.setFinished(true);
            playback.loop2Bar.setFinished(true);
            loopStartTime = -1;
            loopEndTime = -1;
        }
    }

    /**
     * Maps mode 1 to 0, mode 2 to 1, and every other mode to 2.
     */
    public final int toHandIndex(int mode) {
        if (mode == 1) {
            return 0;
        }
        if (mode == 2) {
            return 1;
        }
        return 2;
    }

    public void setAssistLine(boolean visible) {
        if (guideLines != null) {
            guideLines.size();
        }
        // An unchanged value returns early, so the guide lines are only toggled on a real change.
        if (visible == assistLineEnabled) {
            return;
        }

        assistLineEnabled = visible;
        for (ColorRect line : guideLines) {
            line.setFinished(!visible);
            line.updateBounds();
            line.getScaledBounds().getLeft();
            line.getScaledBounds().getTop();
            line.getScaledBounds().getWidth();
            line.getScaledBounds().getHeight();
        }
    }

    /**
     * Stores 3000 / value, so updateLayout's fall distance becomes value itself. Zero and negative
     * values are ignored.
     */
    public void setSpeed(float value) {
        if (value > 0f) {
            speedScale = BASE_FALL_DISTANCE / value;
            layoutDirty = true;
        }
    }

    /**
     * Re-checks the skin file, toggles the skin-dependent sprites and key highlights, marks the
     * layout dirty and places the hint panel once the surface has a size.
     */
    public void refreshAutoState() {
        Context context = activity;
        File file = PianoSkinManager.findSkinFile(context);
        hasMusicFile = file != null;

        background.setFinished(!hasMusicFile);
        assistLayer.setFinished(!hasMusicFile || !assistLineEnabled);
        hintPanel.setFinished(!hasMusicFile);
        hintPanel.setSourceFile(PianoSkinManager.findSkinFile(context));
        for (int i = 0, n = keys.size(); i < n; i++) {
            keys.get(i).setHighlightVisible(hasMusicFile);
        }

        layoutDirty = true;
        waitForLayout();
    }

    /**
     * holdingKey is set before the index check, so it changes even for an index outside 0 to 87.
     * Both shaders are hidden first, so only the branch taken below can show one again.
     */
    public void setKeyPressed(int keyIndex, boolean pressed) {
        holdingKey = pressed;
        LearnFallView key = keyAt(keyIndex);
        if (key == null) {
            return;
        }

        key.greenShader.setFinished(true);
        key.yellowShader.setFinished(true);
        key.ended = pressed;

        // Practice scoring: a press consumes the first unfinished special note among the key's hit
        // notes and reports 1; a press with none reports 4; a release hides the hit light.
        if (practiceMode) {
            if (!pressed) {
                key.hitLight.setFinished(true);
                return;
            }
            for (ActiveNote note : key.hitNotes) {
                if (!note.isSpecial || note.finished) continue;
                note.finished = true;
                key.reportResult(1);
                return;
            }
            key.reportResult(4);
            return;
        }

        // Normal scoring: a press consumes the first unfinished special note and reports its
        // hitState. Results 1 to 3 also show a star and release the highlight. A release changes
        // nothing beyond the shaders and the ended flag.
        if (pressed) {
            for (ActiveNote note : key.hitNotes) {
                if (!note.isSpecial || note.finished) continue;

                note.finished = true;
                int result = note.hitState;
                // A hitState below 1 is reported as 2. For example, a note never rated (0) still
                // counts as result 2.
                if (result < 1) {
                    result = 2;
                }
                key.reportResult(result);
                if (result >= 1 && result <= 3) {
                    // The star is centred on the key: its left edge plus half its width.
                    showStar(result, key.getScaledBounds().getSize().width / 2f + key.getScaledBounds().getLeft(), note.noteType, note.effectType);
                }
                key.greenShader.setFinished(false);
                releaseNote(note);
                return;
            }
            key.reportResult(4);
            key.yellowShader.setFinished(false);
        }
    }

    public void spawnNote(NoteChangeEvent noteEvent, MidiEvent originEvent) {
        int midiPitch = noteEvent.keyIndex;
        noteEvent.getDuration();
        noteEvent.getChannel();
        // Events outside the 88 key indexes are dropped before any pool is touched.
        if (midiPitch < 0 || midiPitch > 87) {
            return;
        }
        LearnFallView keyView = keys.get(midiPitch);
        int effectType = computeNoteOffset(noteEvent);
        ActiveNote active = obtainNote(midiPitch);

        // A new sprite is made only for a fresh note; a pooled note keeps its sprite and just
        // resets the transform. The pivot is bottom-centre.
        if (active.sprite == null) {
            if (practiceMode) {
                active.sprite = new ColorSprite(0f, 0f, 1f, 2f);
            } else {
                AtlasSprite sprite = new AtlasSprite(0f, 0f, 1f, 1f);
                sprite.setSizeMode(Node.SizeMode.MATCH_WIDTH);
                active.sprite = sprite;
            }
            active.sprite.setPivot(0.5f, 1f);
        } else {
            active.sprite.resetTransform();
        }

        active.bind(noteEvent);
        active.tinted = practiceMode;
        active.effectType = effectType;

        // Only special notes on a track that the hitMode table accepts go to pendingNotes; every
        // note still goes to its key's own queue.
        if (active.isSpecial) {
            int track = noteEvent.track;
            boolean acceptedTrack = false;
            if (hitMode == 1) {
                acceptedTrack = (track == 0 || track == 3);
            } else if (hitMode == 2) {
                acceptedTrack = (track == 1);
            } else if (hitMode == 3) {
                acceptedTrack = (track == 0);
            } else if (hitMode == 4) {
                acceptedTrack = (track == 3);
            }
            if (acceptedTrack) {
                pendingNotes.offer(active);
            }
        }

        keyView.pending.offer(active);

        // Auto slide needs a special note, a keyboard and callbacks all present.
        if (autoSlideEnabled && active.isSpecial && keyboard != null && callbacks != null) {
            scrollToKey(midiPitch);
        }
    }

    // keeps the keyboard window centred on a note that falls outside of it
    public final void scrollToKey(int midiPitch) {
        // A negative white-key index returns without scrolling.
        int whiteKey = KeyBoards.keyIndexToWhiteKey(midiPitch);
        if (whiteKey < 0) {
            return;
        }
        int leftKey = keyboard.getLeftWhiteKeyNum();
        int rightKey = keyboard.getRightWhiteKeyNum();
        // The window is moved only when the key lies outside it. The new start centres the key and
        // is clamped to 0 to 52 - visible. Example: key 50 with 20 visible gives 40, then clamped
        // to 32.
        if (whiteKey < leftKey || whiteKey > rightKey) {
            int visible = keyboard.visibleKeys;
            if (visible > 0) {
                int start = whiteKey - visible / 2;
                if (start < 0) {
                    start = 0;
                }
                if (start + visible > 52) {
                    start = 52 - visible;
                }
                callbacks.onTrackSelected(start);
            }
        }
    }

    public void onStartPlay() {
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void stopPlayback() {
        // Once stopped is set, onUpdate skips all scrolling until reset or resetPlayback clears
        // it.
        stopped = true;
        pendingNotes.clear();
        if (keyboard != null) {
            keyboard.releaseAllKeys();
        }
        hasPendingNotes = false;
    }

    public void resumeSurface() {
        if (surfaceView != null) {
            surfaceView.onResume();
        }
    }

    public void pauseSurface() {
        if (surfaceView != null) {
            surfaceView.onPause();
        }
    }

    /**
     * Clears flags, queues, assist lines, key notes, pools, score, keyboard state and seek
     * position, in that order.
     */
    public void reset() {
        paused = false;
        stopped = false;
        hasPendingNotes = false;
        pressedKeys.clear();
        pendingNotes.clear();
        clearActive();
        for (LearnFallView key : keys) {
            key.clearNotes();
        }
        clearNotePools();
        resetScore();
        if (keyboard != null) {
            keyboard.releaseAllKeys();
        }
        if (playback != null) {
            playback.updatePosition(0);
        }
    }

    public void resetScore() {
        hitCountA = hitCountB = hitCountC = 0;
    }

    public int[] getScoreCounts() {
        return new int[]{hitCountA, hitCountB, hitCountC};
    }

    /**
     * Reloads AUTOPLAY_S1. The speed becomes 0 for mode 1, 0.5 for mode 2 when the current speed
     * is positive, and 1 otherwise, including mode 2 with speed 0.
     */
    public void resetPlayback(long duration) {
        if (playback != null) {
            playback.duration = duration;
            playback.updatePosition(0);
        }
        stopped = false;
        startTimeMs = duration;
        SharedPreferences prefs = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        autoPlayMode = prefs.getInt("AUTOPLAY_S1", 0);
        autoPlayEnabled = autoPlayMode == 2;
        if (autoPlayMode == 1) {
            autoPlaySpeed = 0f;
        } else if (autoPlayMode == 2 && autoPlaySpeed > 0f) {
            autoPlaySpeed = 0.5f;
        } else {
            autoPlaySpeed = 1f;
        }
        hitCountA = hitCountB = hitCountC = 0;
        pressedKeys.clear();
    }

    /**
     * The line is only staged here; onUpdate attaches it to rootLayer, and nothing is staged while
     * assist lines are off.
     */
    public void addAssistLine() {
        if (assistLineEnabled) {
            ColorRect line = new ColorRect(0f, 0f, 1f, 0f);
            line.setColor(0x3f373636);
            fallingNotes.offer(line);
        }
    }

    // ---- surface 事件 ----

    @Override
    public void onTouch(MotionEvent event) {
        if (practiceMode) {
            return;
        }
        // The seek bar gets the first chance at each event; if it consumes the event, no pan or
        // pinch handling runs.
        if (playback != null && playback.onTouch(event)) {
            return;
        }

        int pointerCount = event.getPointerCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                panning = false;
                pinching = false;
                dragStartOffset = keyboard != null ? keyboard.offsetX : 0f;
                dragStartX = event.getX();
                pixelsPerKey = getScaledBounds().getWidth() / 52f;
                break;
            case MotionEvent.ACTION_MOVE:
                // Pinch: the change in span between two pointers accumulates until it reaches at
                // least one whole key. Then onSectionChanged receives the negated key count and
                // the sum restarts. Example: 20 px per key and +45 px accumulated gives
                // onSectionChanged(-2).
                if (pointerCount >= 2) {
                    float span = Math.abs(event.getX(0) - event.getX(1));
                    pinchAccumulator += span - lastPinchSpan;
                    if (pixelsPerKey > 0f) {
                        int steps = (int) (pinchAccumulator / pixelsPerKey);
                        if (Math.abs(steps) >= 1) {
                            pinching = true;
                            if (callbacks != null) {
                                callbacks.onSectionChanged(-steps);
                            }
                            pinchAccumulator = 0f;
                        }
                    }
                    lastPinchSpan = span;
                    break;
                }
                if (!pinching) {
                    float dx = event.getX() - dragStartX;
                    // A single-finger move beyond the slop reports the drag-start offset minus the
                    // drag distance and marks a pan. A pinch already in progress blocks this.
                    if (keyboard != null && !(Math.abs(dx) <= TAP_SLOP)) {
                        if (callbacks != null) {
                            callbacks.onSpeedChanged(dragStartOffset - dx);
                        }
                        panning = true;
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a gesture that was neither a pan nor a pinch counts as a tap here.
                if (callbacks != null && !panning && !pinching) {
                    callbacks.onPlaybackEnded();
                }
                panning = false;
                pinching = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Seeds the span when the second pointer lands, so the first two-finger move does
                // not count the jump from a stale span.
                if (event.getActionIndex() == 1 && event.getPointerCount() >= 2) {
                    lastPinchSpan = Math.abs(event.getX(0) - event.getX(1));
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getActionIndex() == 1) {
                    pinchAccumulator = 0f;
                }
                break;
        }
    }

    @Override
    public void onSeekStart(double time) {
        // Pausing makes onUpdate only prune notes while the user drags the seek bar.
        pause();
        if (callbacks != null) {
            callbacks.onSeekPosition(time);
        }
    }

    @Override
    public void onSeekMove(double time) {
        if (callbacks != null) {
            callbacks.onScrollPosition(time);
        }
    }

    @Override
    public void onSeekEnd(double time) {
        // Every queued and pooled note is dropped before resuming, so notes from the old position
        // cannot reach the new one.
        for (LearnFallView key : keys) {
            key.clearNotes();
        }
        clearNotePools();
        pendingNotes.clear();
        pressedKeys.clear();
        if (keyboard != null) {
            keyboard.clearHighlights();
        }
        resume();
        if (callbacks != null) {
            callbacks.onProgress(time);
            callbacks.onStopped();
        }
    }

    public void detachFromSurface() {
        // Stops and empties all note state before releasing the surface; the settings listener is
        // removed last.
        stopPlayback();
        clearActive();
        for (LearnFallView key : keys) {
            key.clearNotes();
        }
        clearNotePools();
        try {
            GameSurfaceView surface = surfaceView;
            if (surface != null) {
                surface.release();
                surfaceView = null;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        activity.getSharedPreferences("settings", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResize(float width, float height) {
        // Practice mode keeps rootLayer's vertical scale; only the other modes reset it.
        rootLayer.resetScaleX();
        if (!practiceMode) {
            rootLayer.resetScaleY();
        }
        rootLayer.resetTranslateX();
        if (playback != null) {
            playback.scale = width;
            playback.bar.setWidth(width);
            playback.bar.matchBoundsOf(this);
            playback.loop1Bar.setWidth(width);
            playback.loop1Bar.matchBoundsOf(this);
            playback.loop2Bar.setWidth(width);
            playback.loop2Bar.matchBoundsOf(this);
        }
        layoutDirty = true;
        // Forces a full recompute now rather than waiting for the next frame. scrollSpeed is then
        // overwritten with the raw width.
        updateLayout();
        LearnFallView.scrollSpeed = width;
    }

    @Override
    public void onUpdate(float dtMs) {
        float dt = dtMs > MAX_SCROLL_STEP ? MAX_SCROLL_STEP : dtMs;
        // Runs every frame, but does nothing unless a setter marked the layout dirty.
        updateLayout();

        frameCounter++;
        if (frameCounter % 60 == 0) {
            float width = getScaledBounds().getWidth();
            float height = getScaledBounds().getHeight();
            float speed = LearnFallView.scrollSpeed;
            float start = LearnFallView.hitStart;
            float end = LearnFallView.hitEnd;
        }

        if (stopped) {
            return;
        }
        // While paused, the keys only prune their notes; nothing scrolls and the position is not
        // read.
        if (paused) {
            for (int i = 0; i < 88; i++) {
                keys.get(i).pruneNotes();
            }
            return;
        }

        // 刚生成的线条提升到 rootLayer，使其跟随滚动
        Iterator<ColorRect> pendingIt = fallingNotes.iterator();
        while (pendingIt.hasNext()) {
            ColorRect line = pendingIt.next();
            line.removeFromParent();
            rootLayer.addChild(line);
            Bounds bounds = rootLayer.getBounds();
            line.layout(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
            activeNotes.add(line);
            pendingIt.remove();
        }

        // Each line moves by scrollFactor times the frame delta, for example 0.6 × 16 ms = 9.6 px.
        // A line below hitEnd is detached and forgotten.
        if (LearnFallView.scrollFactor > 0f && dt > 0f && !activeNotes.isEmpty()) {
            float delta = LearnFallView.scrollFactor * dt;
            Iterator<ColorRect> it = activeNotes.iterator();
            while (it.hasNext()) {
                ColorRect line = it.next();
                line.setTranslateY(line.getTranslateY() + delta);
                if (line.getTranslateY() > LearnFallView.hitEnd) {
                    line.removeFromParent();
                    it.remove();
                }
            }
        }

        // keyWidth times the visible key count equals the screen width computed in updateLayout.
        LearnFallView.scrollSpeed = keyWidth * visibleKeyCount;
        for (int i = 0; i < 88; i++) {
            keys.get(i).updateScroll(dt);
        }

        if (callbacks == null || !(startTimeMs > 0)) {
            return;
        }

        double playbackTime = callbacks.getPosition();
        // A-B loop: jump back to the loop start once the end point is passed
        if (playMode == 2 && loopStartTime >= 0 && loopEndTime > loopStartTime && playbackTime >= loopEndTime) {
            for (LearnFallView key : keys) {
                key.clearNotes();
            }
            clearNotePools();
            callbacks.onProgress(loopStartTime);
            playbackTime = loopStartTime;
        }

        if (playback != null) {
            playback.updatePosition(playbackTime);
        }
    }

    @Override
    public boolean onValidateHit(int midiPitch, boolean pressed, int velocity, int channel) {
        // Without a keyboard no sound is routed and false is returned.
        if (keyboard == null) return false;

        int dist = keyboard.distanceOutside(midiPitch);
        boolean inRange = (dist == 0);
        // isHandMatch is false for hitMode 1, which is why hitMode 1 gets its own branches below.
        boolean trackMatch = isHandMatch(channel, hitMode);

        // Auto-play mode 1 always returns false and routes the key either to playKeyDown or to
        // playKeyUp.
        if (autoPlayMode == 1) {
            if (hitMode == 1 || (inRange && trackMatch)) {
                playKeyDown(midiPitch, pressed, velocity);
            } else {
                playKeyUp(midiPitch, pressed, velocity);
            }
            return false;
        }

        if (hitMode == 1) {
            if (!inRange) {
                playKeyDown(midiPitch, pressed, velocity);
                return false;
            }
            // Returns true only when auto play is on, the key is pressed and play is not paused.
            return canAutoPlay(midiPitch, pressed);
        }

        if (inRange && trackMatch) {
            return canAutoPlay(midiPitch, pressed);
        }
        playKeyUp(midiPitch, pressed, velocity);
        return false;
    }

    @Override
    public void onResult(int midiPitch, int result) {
        keyAt(midiPitch);
        // Result 4 and values outside 0 to 3 are not counted.
        if (result == 0) {
            hitCountB++;
        } else if (result != 4 && result >= 1 && result <= 3) {
            if (result == 1) {
                hitCountA++;
            } else if (result == 2) {
                hitCountB++;
            } else {
                hitCountC++;
            }
        }
        // Under auto play every result except 3 releases the key's highlight.
        if (autoPlayEnabled && result != 3) {
            releaseKey(midiPitch);
        }
    }

    @Override
    public void onComplete(int midiPitch) {
        boolean wasEmpty = pressedKeys.isEmpty();
        // The keyboard is highlighted only for a newly added pitch, so duplicate completions are
        // ignored.
        if (pressedKeys.add(midiPitch) && keyboard != null) {
            keyboard.highlightKey(midiPitch);
        }
        if (wasEmpty && callbacks != null) {
            callbacks.onLoopChanged(true);
        }
    }

    // SharedPreferences.OnSharedPreferenceChangeListener
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // A null key changes nothing.
        if (key == null) {
            return;
        }
        if ("AUTOPLAY_S1".equals(key)) {
            int value = prefs.getInt("AUTOPLAY_S1", 0);
            autoPlayMode = value;
            autoPlayEnabled = value == 2;
            // Leaving auto play resets every key's notes and clears all highlights. In both
            // branches a paused session reports onLoopChanged(false).
            if (!autoPlayEnabled) {
                for (int i = 0, n = keys.size(); i < n; i++) {
                    keys.get(i).resetNotes();
                }
                pressedKeys.clear();
                if (keyboard != null) {
                    keyboard.clearHighlights();
                }
                if (paused && callbacks != null) {
                    callbacks.onLoopChanged(false);
                }
            } else if (paused && callbacks != null) {
                callbacks.onLoopChanged(false);
            }
            // Only values 1 and 2 change the speed here; any other value leaves it as it was.
            if (value == 1) {
                autoPlaySpeed = 0f;
            } else if (value == 2 && autoPlaySpeed > 0f) {
                autoPlaySpeed = 0.5f;
            }
        } else if ("auto_slide_switch".equals(key)) {
            autoSlideEnabled = prefs.getBoolean("auto_slide_switch", false);
        } else if ("menu_show_assist_line".equals(key)) {
            // Applies the setting directly to the guide lines and the assist layer, without
            // setAssistLine's check for an unchanged value.
            boolean value = prefs.getBoolean("menu_show_assist_line", false);
            assistLineEnabled = value;
            for (int i = 0, n = guideLines.size(); i < n; i++) {
                guideLines.get(i).setFinished(!value);
            }
            if (assistLayer != null) {
                assistLayer.setFinished(!hasMusicFile || !value);
            }
        }
    }

    // ---- 可复用对象池 ----

    public ActiveNote obtainNote(int midiPitch) {
        // An index outside 0 to 87 gets a new note that does not come from any pool.
        if (midiPitch < 0 || midiPitch >= 88) {
            return new ActiveNote();    // 越界时兜底
        }
        ActiveNote note = notePools.get(midiPitch).poll();
        // A cancelled note taken from the pool is discarded and replaced with a new one.
        if (note == null || note.cancelled) {
            note = new ActiveNote();
            note.cancelled = false;
        }
        return note;
    }

    public void recycleNote(ActiveNote note) {
        // The pool slot is chosen by startTick, so only values 0 to 87 are pooled; any other value
        // is simply dropped.
        if (note == null || note.startTick < 0 || note.startTick >= 88) {
            return;
        }
        note.cancelled = false;
        if (note.sprite != null) {
            // The sprite is detached from the scene but kept on the note for reuse by spawnNote.
            note.sprite.removeFromParent();
        }
        note.source = null;
        notePools.get(note.startTick).offer(note);
    }

    /**
     * Empties every pool, so later obtainNote calls allocate new notes.
     */
    public void clearNotePools() {
        for (Queue<ActiveNote> pool : notePools) {
            pool.clear();
        }
    }

    public void clearActive() {
        for (ColorRect line : activeNotes) {
            line.removeFromParent();
        }
        activeNotes.clear();
        fallingNotes.clear();
    }

    public final LearnFallView keyAt(int index) {
        return index >= 0 && index < 88 ? keys.get(index) : null;
    }

    /**
     * Mode 2 matches hand 1, mode 3 matches hand 0, mode 4 matches hand 3; every other mode
     * matches nothing.
     */
    public final boolean isHandMatch(int hand, int mode) {
        switch (mode) {
            case 2:
                return hand == 1;
            case 3:
                return hand == 0;
            case 4:
                return hand == 3;
            default:
                return false;
        }
    }

    public final void updateLayout() {
        if (!layoutDirty) {
            return;
        }
        layoutDirty = false;

        float width = getScaledBounds().getWidth();
        // Example: width 1040 with 26 visible keys gives keyWidth 40 and root scaleX 2. On a phone
        // the offset is 8, so a height of 600 gives hitY 592 and hitEnd 608.
        keyWidth = width / visibleKeyCount;
        float rootScaleX = 52f / visibleKeyCount;
        rootLayer.setScaleX(rootScaleX);

        float bottomOffset = (isTablet ? 0.3f : 0.2f) * keyWidth;
        float height = getScaledBounds().getHeight();
        float hitY = height - bottomOffset;
        hitLine.setY(hitY);
        hitLine.updateBounds();
        hitLine.getTranslateY();

        // These static values are read by every key view and by onUpdate's assist-line pruning.
        LearnFallView.hitStart = hitY;
        LearnFallView.hitEnd = bottomOffset + height;
        LearnFallView.scrollSpeed = width;

        rootLayer.setTranslateX(-scrollOffset);
        playback.scale = width;
        playback.bar.setWidth(width);
        playback.bar.matchBoundsOf(this);
        playback.loop1Bar.setWidth(width);
        playback.loop1Bar.matchBoundsOf(this);
        playback.loop2Bar.setWidth(width);
        playback.loop2Bar.matchBoundsOf(this);
        // The fall distance is 3000 / speedScale, and speed is hitY divided by it. Example:
        // speedScale 1 and hitY 592 give about 0.197 px per ms.
        float travelMs = speedScale > 0f ? speedScale : 1f;
        float distance = BASE_FALL_DISTANCE / travelMs;
        fallSpeed = hitY > 0f ? (hitY / distance) : 0f;
        LearnFallView.scrollFactor = fallSpeed;
        if (assistLayer != null) {
            assistLayer.setMetrics(keyWidth * 0.5f, height, width);
        }
    }

    /**
     * If the surface already has a size the hint panel is placed at once; otherwise a listener
     * retries on each layout change and removes itself after the first success.
     */
    public final void waitForLayout() {
        final GameSurfaceView surface = surfaceView;
        if (surface == null || updateAssistHint(surface)) {
            return;
        }
        surface.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (isLayoutReady(PianoGameController.this, surface)) {
                    v.removeOnLayoutChangeListener(this);
                }
            }
        });
    }

    /**
     * Maps the surface onto fractions of the root view's height. Example: top at 200 px with
     * height 600 in a 1000 px root gives 0.2 to 0.8. A zero height returns false.
     */
    public final boolean updateAssistHint(GameSurfaceView surface) {
        View root = surface.getRootView();
        if (root == null || root.getHeight() <= 0 || surface.getHeight() <= 0) {
            return false;
        }
        int[] location = new int[2];
        surface.getLocationInWindow(location);
        float rootHeight = root.getHeight();
        float top = location[1] / rootHeight;
        float bottom = (location[1] + surface.getHeight()) / rootHeight;
        hintPanel.setVRange(top, bottom);
        return true;
    }

    public final boolean canAutoPlay(int midiPitch, boolean pressed) {
        if (!autoPlayEnabled) {
            return false;
        }
        return pressed && !paused;
    }

    /**
     * Uses the keyboard's immediate press and release calls; callers have already checked that the
     * keyboard is not null.
     */
    public final void playKeyDown(int midiPitch, boolean pressed, int velocity) {
        if (pressed) {
            keyboard.pressKeyWithVelocity(midiPitch, velocity);
        } else {
            keyboard.releaseKeyNow(midiPitch);
        }
    }

    /**
     * Uses the keyboard's notify and send calls instead of the immediate ones used by playKeyDown.
     */
    public final void playKeyUp(int midiPitch, boolean pressed, int velocity) {
        if (pressed) {
            keyboard.notifyPress(midiPitch, velocity);
        } else {
            keyboard.sendKeyRelease(midiPitch);
        }
    }

    public final void releaseKey(int midiPitch) {
        releaseKeyNote(midiPitch);
    }

    public final void releaseNote(ActiveNote note) {
        // The note's startTick is used as the pitch to release.
        releaseKeyNote(note.startTick);
    }

    public final void onNoteSkipped(ActiveNote note) {
    }

    public final void releaseKeyNote(int midiPitch) {
        // Only a pitch actually in the set clears its highlight. When the set empties,
        // onLoopChanged(false) mirrors the true sent by onComplete.
        if (pressedKeys.remove(midiPitch)) {
            if (keyboard != null) {
                keyboard.clearHighlight(midiPitch);
            }
            if (pressedKeys.isEmpty() && callbacks != null) {
                callbacks.onLoopChanged(false);
            }
        }
    }

    public int computeNoteOffset(NoteChangeEvent v) {
        return 0;
    }

    public void showStar(int result, float x, int hand, int effectType) {
        Tween star;
        // New tweens are created until six exist; after that the oldest is taken from the head.
        // Every star, new or reused, goes back to the tail, so reuse rotates.
        if (starPool.size() < 6) {
            star = new RingLayout(0f, 1f, 0.18f, 0.2f);
            star.setSizeMode(Node.SizeMode.MATCH_WIDTH);
            star.setRemaining(9);
            addChild(star);
            star.matchBoundsOf(this);
            star.setLoopable(false);
        } else {
            star = starPool.poll();
        }

        if (star == null) {
            return;
        }

        starPool.offer(star);
        // Example: result 2 gives STAR_COUNTS[1] = 4 repeats; any result outside 1 to 3 gives 2.
        int starCount = (result >= 1 && result <= 3) ? STAR_COUNTS[result - 1] : 2;
        star.setRepeats(starCount);
        if (hand == 0) {
            star.setTag("mp_star_right.png");
        } else if (hand == 1) {
            star.setTag("mp_star_left.png");
        } else {
            star.setTag("mp_star_voice.png");
        }

        float iconWidth = keyWidth;
        // Scaled to about 0.7 of a key width and started at the bottom edge of the screen at x.
        star.setScale(0.7f * iconWidth / star.getBounds().getWidth());
        star.setX(x);
        star.setY(getScaledBounds().getHeight());
        star.setToScaleX(0.2f * iconWidth);
        star.setDelay(1.0995573997497559);
        star.start();
    }
}
