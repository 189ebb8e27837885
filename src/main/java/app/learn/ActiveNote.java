/*
 * Per-note play state for one falling note in a lane: the source event, the sprite that draws it,
 * an optional effect sprite, and the flags the lane sets as the note crosses the hit zone. bind
 * attaches a new event and resets that state before the lane uses the note.
 */
package app.learn;

import app.midi.NoteChangeEvent;
import app.scene.AtlasSprite;
import app.scene.BaseQuad;
import app.scene.Node;

public class ActiveNote {
    public AtlasSprite effectSprite;

    public NoteChangeEvent source;
    public boolean passedStart;
    public boolean finished;
    public boolean isSpecial;
    public int startTick;
    public int noteType;
    public boolean tinted;
    public boolean cancelled;
    public int hitState;
    public int effectType;
    public boolean scored;
    public boolean finishedPlay;
    public boolean accepted;
    public boolean scoreChecked;

    public BaseQuad sprite;

    /**
     * A note is special when its event kind is 9 and its finger is positive. hitState goes back to
     * -1 and the play flags are cleared, but tinted, cancelled and effectSprite keep their
     * previous values.
     */
    public void bind(NoteChangeEvent source) {
        this.source = source;
        
        final boolean isSpecial = source.getKind() == 9 && source.getFinger() > 0;
        this.isSpecial = isSpecial;
        this.startTick = source.keyIndex;
        this.noteType = source.type;

        Node sprite = (Node) this.sprite;
        if (sprite != null) {
            sprite.setFinished(!isSpecial);
            sprite.markReady();
            sprite.setAlpha(1);
        }
        passedStart = false;
        this.finished = false;
        this.hitState = -1;
        this.scored = false;
        this.effectType = 0;
        this.accepted = false;
        this.finishedPlay = false;
        this.scoreChecked = false;
    }

    /**
     * Reads the event's kind, not the noteType field (which is copied from the event's type).
     * Returns 0 when no event is bound.
     */
    public int getNoteType() {
        NoteChangeEvent source = this.source;
        if (source != null) {
            return source.getKind();
        }
        return 0;
    }

    public void setVisible(boolean visible) {
        Node sprite = (Node) this.sprite;
        if (sprite != null) {
            sprite.setFinished(visible);
        }

        AtlasSprite effect = this.effectSprite;
        if (effect != null) {
            effect.setFinished(visible);
        }
    }

    /**
     * Tinted notes and sprites that are not AtlasSprites ignore the frame name. Tinted notes are
     * coloured by the lane's spawn step instead.
     */
    public void setImage(String image) {
        if (!tinted) {
            Object sp = this.sprite;
            if (sp instanceof AtlasSprite) {
                ((AtlasSprite) sp).setFrameName(image);
            }
        }
    }
}
