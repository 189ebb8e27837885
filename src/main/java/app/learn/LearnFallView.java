/*
 * One falling-note lane for a single keyboard key. Notes placed in the pending queue are attached
 * to the note layer by spawnNote, which picks an image or a tint and any light effect.
 * updateScroll drains that queue, moves the active notes down and tracks them through the hit zone
 * between hitStart and hitEnd. A note entering the zone joins hitNotes and is offered to the
 * listener once at the zone middle. It is removed with result 3 when its bottom reaches hitEnd.
 * The static zone, scroll and hand-mode fields are shared by every lane.
 */
package app.learn;

import com.fendavo.app.R;
import com.fendavo.app.keyboard.KeyBoards;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import app.midi.NoteChangeEvent;
import app.scene.AtlasSprite;
import app.scene.ColorSprite;
import app.scene.FrameAnimation;
import app.scene.Node;

import app.tween.FloatTween;
import app.tween.YoyoTween;

public class LearnFallView extends Node {

    /**
     * Callbacks a lane makes, each with its trackIndex as keyIndex. onValidateHit is called once
     * per note at the zone middle; returning true accepts and holds the note, and onComplete
     * follows. onResult carries the values passed to reportResult.
     */
    public interface NoteListener {
        boolean onValidateHit(int keyIndex, boolean isHandPlus, int finger, int type);

        void onComplete(int keyIndex);

        void onResult(int keyIndex, int resultType);
    }

    public static final int MODE_ALL = 1;

    public static final int TYPE_RIGHT = 0;

    public static final int TYPE_VOICE = 3;

    public static final int NO_INDEX = -1;

    public static final int MODE_VOICE = 4;

    /**
     * ARGB colour of the white-lane highlight.
     */
    public static final int HIT_COLOR = 0xD00F0F0F;

    public static final String TAG = "LearnFall";

    /**
     * Each colour-and-hand set has six frames. spawnNote indexes them with the source event's
     * getIndex(), so that index must stay between 0 and 5.
     */
    public static final String[] BLACK_LEFT_IMAGES = {"drop_note_b_left_1.png",
            "drop_note_b_left_2.png", "drop_note_b_left_4.png",
            "drop_note_b_left_8.png", "drop_note_b_left_16.png",
            "drop_note_b_left_32.png"};
    public static final String[] BLACK_RIGHT_IMAGES = {"drop_note_b_right_1.png",
            "drop_note_b_right_2.png", "drop_note_b_right_4.png",
            "drop_note_b_right_8.png", "drop_note_b_right_16.png",
            "drop_note_b_right_32.png"};
    public static final String[] BLACK_VOICE_IMAGES = {"drop_note_b_voice_1.png",
            "drop_note_b_voice_2.png", "drop_note_b_voice_4.png",
            "drop_note_b_voice_8.png", "drop_note_b_voice_16.png",
            "drop_note_b_voice_32.png"};
    public static final String[] WHITE_LEFT_IMAGES = {"drop_note_w_left_1.png",
            "drop_note_w_left_2.png", "drop_note_w_left_4.png",
            "drop_note_w_left_8.png", "drop_note_w_left_16.png",
            "drop_note_w_left_32.png"};
    public static final String[] WHITE_RIGHT_IMAGES = {"drop_note_w_right_1.png",
            "drop_note_w_right_2.png", "drop_note_w_right_4.png",
            "drop_note_w_right_8.png", "drop_note_w_right_16.png",
            "drop_note_w_right_32.png"};
    public static final String[] WHITE_VOICE_IMAGES = {"drop_note_w_voice_1.png",
            "drop_note_w_voice_2.png", "drop_note_w_voice_4.png",
            "drop_note_w_voice_8.png", "drop_note_w_voice_16.png",
            "drop_note_w_voice_32.png"};
    public static final int[] HIT_LIGHT_IMAGES = {R.drawable.hit_light1,
            R.drawable.hit_light2};

    public static final boolean ENABLED = true;

    /**
     * Static, so every lane shares one hit zone; a note's scaled bottom is compared against these
     * bounds.
     */
    public static float hitStart;

    public static float hitEnd;

    /**
     * Shared by all lanes. When set, spawnNote colours notes and shortens waiting special notes
     * instead of choosing images.
     */
    public static boolean handMode = false;

    /**
     * Only scrollFactor sets the distance moved per update (scrollFactor * dt); scrollSpeed only
     * has to be positive for notes to move.
     */
    public static float scrollSpeed;
    public static float scrollFactor;

    public final String[] leftImages;
    /**
     * At most 8 notes wait here until updateScroll attaches them. Further inserts fail or wait
     * while the queue is full.
     */
    public final LinkedBlockingQueue<ActiveNote> pending;
    public final String[] rightImages;
    public final String[] voiceImages;
    public final boolean whiteKey;

    public final int trackIndex;
    /**
     * All attached notes. hitNotes holds the subset whose bottom has reached hitStart, and every
     * removal path takes a note out of both lists.
     */
    public final ArrayList<ActiveNote> activeNotes;
    public final ArrayList<ActiveNote> hitNotes;

    public final Node noteLayer;
    public final AtlasSprite greenShader;
    public final AtlasSprite yellowShader;
    public ColorSprite highlight;
    public final FrameAnimation hitLight;

    /**
     * 1 by default, which matchesMode treats as matching every type.
     */
    public int matchMode = 1;
    public NoteListener listener;
    public boolean stopped;

    public boolean ended;

    public LearnFallView(int trackIndex) {
        setPivot(0.5f, 0f);

        this.trackIndex = trackIndex;
        KeyBoards.getInputKeysDic();

        // Shifts the index so that remainders 1, 3, 6, 8 and 10 mark black lanes. Example: track 0
        // gives 9, a white lane; track 1 gives 10, a black lane.
        final int mod = (trackIndex + 9) % 12;
        final boolean white = mod != 1 && mod != 3 && mod != 6 && mod != 8 && mod != 10;
        whiteKey = white;

        ended = false;
        pending = new LinkedBlockingQueue<>(8);

        float widthRatio;
        float offsetX;
        if (white) {
            // Values are ratios of the parent width: one white-key step is 0.01923077, and a white
            // lane is offset half a step in and is half a step wide. Example: white key 2 sits at
            // 2 * 0.01923077 + 0.009615385 = 0.04807693.
            offsetX = KeyBoards.keyIndexToWhiteKey(trackIndex) * 0.01923077f + 0.009615385f;
            widthRatio = 0.009615385f;

            this.leftImages = WHITE_LEFT_IMAGES;
            this.rightImages = WHITE_RIGHT_IMAGES;
            this.voiceImages = WHITE_VOICE_IMAGES;
        }
        else {
            // A black lane sits on the boundary after the white key before it and is 0.4 of a step
            // wide.
            offsetX = (KeyBoards.keyIndexToWhiteKey(trackIndex - 1) + 1.0f) * 0.01923077f;
            widthRatio = 0.007692308f;

            this.leftImages = BLACK_LEFT_IMAGES;
            this.rightImages = BLACK_RIGHT_IMAGES;
            this.voiceImages = BLACK_VOICE_IMAGES;
        }

        setOffsetX(offsetX);
        setOffsetY(0);
        setWidthRatio(widthRatio);
        setHeightRatio(1);

        // Only white lanes get a highlight, so setHighlightVisible does nothing on black lanes.
        if (white) {
            ColorSprite hl = new ColorSprite(0, 0.5f, 1, 1);
            hl.setColor(HIT_COLOR);
            highlight = hl;
            addChild(hl);
        }

        AtlasSprite gs = new AtlasSprite(0, 0.75f, 1, 0.5f);
        gs.setFrameName("learn_shader_green.png");
        gs.setFinished(true);
        this.greenShader = gs;
        addChild(gs);
        AtlasSprite ys = new AtlasSprite(0, 0.75f, 1, 0.5f);
        ys.setFrameName("learn_shader_yellow.png");
        ys.setFinished(true);
        this.yellowShader = ys;
        addChild(ys);

        // Notes and their light effects are added to this layer, so removing a note detaches its
        // sprites from here.
        Node note_layer = new Node(0, 0, 1, 1);
        note_layer.setPivot(0.5f, 0f);
        note_layer.setForward(false);
        this.noteLayer = note_layer;
        addChild(note_layer);

        FrameAnimation hit = new FrameAnimation(0, 0.925f, 1.2f, 0.15f);
        hit.setFrames(HIT_LIGHT_IMAGES);
        hit.setFrameInterval(60);
        hit.setFinished(true);
        this.hitLight = hit;
        addChild(hit);

        this.activeNotes = new ArrayList<>();
        this.hitNotes = new ArrayList<>();
    }

    /**
     * setVisible gets false only for a special note whose type the current matchMode selects;
     * every other note gets true. A null note is ignored.
     */
    public final void refreshVisibility(ActiveNote note) {
        if (note == null) {
            return;
        }
        boolean visible = !note.isSpecial || !matchesMode(note.noteType);
        note.setVisible(visible);
    }

    /**
     * Detaches the sprites (and effect lights) of attached notes. Pending notes were never attached
     * and are simply dropped.
     */
    public void clearNotes() {
        final int count = activeNotes.size();
        for (int i = 0; i < count; i++) {
            ActiveNote note = activeNotes.get(i);
            if (note == null) {
                continue;
            }
            Node sprite = (Node) note.sprite;
            if (sprite != null) {
                sprite.removeFromParent();
            }
            if (note.effectSprite != null) note.effectSprite.removeFromParent();
        }

        // hitNotes only holds notes that are also in activeNotes, so the loop above has already
        // detached their sprites.
        activeNotes.clear();
        hitNotes.clear();
        pending.clear();
    }

    public void spawnNote() {
        // Attaches at most one queued note per call; an empty queue returns at once.
        ActiveNote note = pending.poll();
        if (note == null) {
            return;
        }
        boolean tinted = note.tinted;
        float scaleX = getScaleX();
        Node sprite = (Node) note.sprite;
        if (sprite != null) {
            // The note copies the lane's horizontal scale and the layer's horizontal offset.
            sprite.setScaleX(scaleX);
            sprite.setTranslateX(noteLayer.getTranslateX());
        }
        final boolean handMode = LearnFallView.handMode;
        final int noteType = note.noteType;
        if (handMode) {
            // A non-special note marks every unscored special note that has a sprite as scored. It
            // also cuts that note's height to its bottom minus 1, at least 3: a bottom of 2 would
            // give 1, which is raised to 3. Each special note is shortened only once.
            if (!note.isSpecial) {
                // shorten special notes that are still waiting to be scored
                final ArrayList<ActiveNote> notes = activeNotes;
                for (int i = 0, size = notes.size(); i < size; i++) {
                    ActiveNote el = notes.get(i);
                    if (el.isSpecial && !el.scored) {
                        Node elSp = (Node) el.sprite;
                        if (elSp != null) {
                            el.scored = true;
                            float h = elSp.getScaledBounds().getBottom() - 1;
                            if (h < 3) h = 3;
                            elSp.setHeight(h);
                        }
                    }
                }
            }
            int color;
            // Type 0, type 1 and every other type each get a white-lane colour and a darker
            // black-lane colour. The colour is applied only to tinted notes whose sprite is a
            // ColorSprite.
            if (noteType == 0) {
                color = whiteKey ? 0xFFFFBB33 : 0xFFFF8800;
            } else if (noteType == 1) {
                color = whiteKey ? 0xFF77BCFF : 0xFF0088BB;
            } else {
                color = whiteKey ? 0xFFAEE823 : 0xFF85B01E;
            }
            if (tinted) {
                Object spNode = note.sprite;
                if (spNode instanceof ColorSprite) {
                    ((ColorSprite) spNode).setColor(color);
                }
            }
            noteLayer.addChild((Node) note.sprite);
        }
        else {
            // The image index defaults to 0 when the note has no source event.
            int idx = 0;
            NoteChangeEvent srcEvent = note.source;
            if (srcEvent != null) {
                idx = srcEvent.getIndex();
            }
            // Type 1 takes the left images; other types choose their image by effectType.
            if (noteType == 1) {
                note.setImage(leftImages[idx]);
                noteLayer.addChild((Node) note.sprite);
            } else {
                int effect = note.effectType;
                if (effect == 0) {
                    // Type 3 takes the voice images; every other type takes the right images.
                    if (noteType == 3) {
                        note.setImage(voiceImages[idx]);
                    } else {
                        note.setImage(rightImages[idx]);
                    }
                    noteLayer.addChild((Node) note.sprite);
                } else if (effect == 1) {
                    note.setImage("drop_note_light_double.png");
                    AtlasSprite layerSprite = new AtlasSprite("mp_light.png");
                    layerSprite.setPivot(0.5f, 1f);
                    layerSprite.setSizeMode(Node.SizeMode.MATCH_WIDTH);
                    layerSprite.setScaleX(scaleX);
                    layerSprite.setTranslateX(noteLayer.getTranslateX());
                    noteLayer.addChild(layerSprite);
                    noteLayer.addChild((Node) note.sprite);
                    Node spriteWrapperNode = (Node) note.sprite;
                    spriteWrapperNode.setAnimator(new YoyoTween(new FloatTween(350.0f, 0.5f, 1.0f)));
                    note.effectSprite = layerSprite;
                } else if (effect == 2) {
                    note.setImage("drop_note_light_increase.png");
                    AtlasSprite layerSprite = new AtlasSprite("mp_light.png");
                    layerSprite.setPivot(0.5f, 1f);
                    layerSprite.setSizeMode(Node.SizeMode.MATCH_WIDTH);
                    layerSprite.setScaleX(scaleX);
                    layerSprite.setTranslateX(noteLayer.getTranslateX());
                    noteLayer.addChild(layerSprite);
                    noteLayer.addChild((Node) note.sprite);
                    Node spriteWrapperNode = (Node) note.sprite;
                    spriteWrapperNode.setAnimator(new YoyoTween(new FloatTween(350.0f, 0.5f, 1.0f)));
                    note.effectSprite = layerSprite;
                } else {
                    note.setImage(rightImages[idx]);
                    noteLayer.addChild((Node) note.sprite);
                }
            }
        }
        // Visibility follows the current matchMode from the moment the note is spawned.
        refreshVisibility(note);
        activeNotes.add(note);
    }

    // modes 2, 3 and 4 each select a single note type; any other mode matches all
    public final boolean matchesMode(int type) {
        switch (matchMode) {
            case 2: {
                return type == 1;
            }
            case 3: {
                return type == 0;
            }
            case 4: {
                return type == 3;
            }
        }
        return true;
    }

    /**
     * Sends the result with this lane's trackIndex. With no listener set, the result is dropped.
     */
    public void reportResult(int result) {
        final NoteListener listener = this.listener;
        if (listener != null) {
            listener.onResult(trackIndex, result);
        }
    }

    /**
     * Re-applies visibility to every active note. This is needed after matchMode changes, because
     * otherwise visibility is only set when a note is spawned.
     */
    public void refreshAll() {
        final int len = activeNotes.size();
        for (int i = 0; i < len; i++) {
            ActiveNote note = activeNotes.get(i);
            refreshVisibility(note);
        }
    }

    /**
     * Clears accepted, finishedPlay and scoreChecked, so held notes scroll again and every note
     * can be validated again at the zone middle. passedStart and hitNotes are left as they are.
     */
    public void resetNotes() {
        final int len = activeNotes.size();
        for (int i = 0; i < len; i++) {
            ActiveNote note = activeNotes.get(i);
            note.accepted = false;
            note.finishedPlay = false;
            note.scoreChecked = false;
        }
    }

    /**
     * Out-of-range indexes are ignored. Unlike pruneNotes, this leaves the note's sprite and
     * effect sprite attached to the layer.
     */
    public void removeNote(int index) {
        if (activeNotes.isEmpty()) {
            return;
        }
        if (index >= 0 && index < activeNotes.size()) {
            ActiveNote removed = activeNotes.remove(index);
            hitNotes.remove(removed);
        }
    }

    /**
     * Walks backwards so that removing an entry does not shift the entries still to be visited.
     * Notes with no sprite, cancelled notes and finished notes are removed and their sprites
     * detached.
     */
    public void pruneNotes() {
        for (int i = activeNotes.size() - 1; i >= 0; i--) {
            ActiveNote note = activeNotes.get(i);
            if (note.sprite == null || note.cancelled || note.finished) {
                hitNotes.remove(note);
                activeNotes.remove(i);
                Node sprite = (Node) note.sprite;
                if (sprite != null) {
                    sprite.removeFromParent();
                }
                if (note.effectSprite != null) note.effectSprite.removeFromParent();
            }
        }
    }

    public void setHighlightVisible(boolean visible) {
        ColorSprite hl = highlight;
        if (hl != null) {
            hl.setFinished(!visible);
        }
    }

    /**
     * Pending notes are attached first, even when scrolling is stopped or dt is not positive. Each
     * spawnNote call removes one note, so the loop ends.
     */
    public void updateScroll(float dt) {
        while (!pending.isEmpty()) {
            spawnNote();
        }
        if (scrollSpeed <= 0 || dt <= 0) {
            return;
        }
        final float move = scrollFactor * dt;
        final ArrayList<ActiveNote> notes = activeNotes;
        if (notes.size() > 0) {
            notes.size();
        }
        // Runs backwards because notes are removed by index during the loop.
        for (int i = notes.size() - 1; i >= 0; i--) {
            ActiveNote note = notes.get(i);
            Node sprite = (Node) note.sprite;
            // Such notes leave both lists and their sprites are detached.
            if (sprite == null || note.cancelled) {
                hitNotes.remove(note);
                notes.remove(i);
                if (sprite != null) sprite.removeFromParent();
                if (note.effectSprite != null) note.effectSprite.removeFromParent();
                continue;
            }
            // Notes finished elsewhere are dropped without reporting a result.
            if (note.finished) {
                hitNotes.remove(note);
                notes.remove(i);
                sprite.removeFromParent();
                if (note.effectSprite != null) note.effectSprite.removeFromParent();
                continue;
            }
            // Accepted notes stay where they were snapped.
            if (!note.accepted) {
                float translateY = sprite.getTranslateY();
                sprite.setTranslateY(translateY + move);
            }
            final float bottom = sprite.getScaledBounds().getBottom();
            // A note joins hitNotes once, on the first update in which its bottom reaches
            // hitStart.
            if (!note.passedStart && bottom >= hitStart) {
                note.passedStart = true;
                if (!hitNotes.contains(note)) {
                    hitNotes.add(note);
                }
            }
            // Example: hitStart 800 and hitEnd 900 give mid 850. scoreChecked is set even with no
            // listener, so each note is offered at most once until resetNotes.
            float mid = (hitStart + hitEnd) * 0.5f;
            if (!note.scoreChecked && bottom >= mid) {
                note.scoreChecked = true;
                NoteListener l = listener;
                if (l != null) {
                    int finger = 0;
                    NoteChangeEvent src = note.source;
                    if (src != null) {
                        finger = src.getFinger();
                    }
                    if (l.onValidateHit(trackIndex, note.isSpecial, finger, note.noteType)) {
                        // snap the accepted note onto the middle of the hit zone
                        sprite.setTranslateY(sprite.getTranslateY() + (mid - bottom));
                        note.accepted = true;
                        l.onComplete(trackIndex);
                    }
                }
            }
            // An accepted note is held with its bottom at mid, so while hitStart is below hitEnd,
            // only unaccepted notes reach this branch by scrolling. They report result 3 and leave
            // both lists.
            if (bottom >= hitEnd && !note.finished) {
                note.finished = true;
                note.hitState = 3;
                reportResult(3);
                hitNotes.remove(note);
                notes.remove(i);
                Node sp = (Node) note.sprite;
                if (sp != null) {
                    sp.removeFromParent();
                }
                if (note.effectSprite != null) note.effectSprite.removeFromParent();
            }
        }
    }
}
