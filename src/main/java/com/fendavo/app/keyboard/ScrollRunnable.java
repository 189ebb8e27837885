package com.fendavo.app.keyboard;

/**
 * Smooth scroll posted by {@link KeyBoards#applyScroll}: moves the offset a third of the way to
 * the target white key each frame, then settles there with a plain applyScroll. Its timer is the
 * keyboard's pendingScroll, so a newer scroll stops it.
 */
public class ScrollRunnable implements Runnable {
    public final KeyBoards keyBoards;
    /** White-key ordinal the left edge moves to. */
    public final float targetKey;
    public final boolean immediate;
    public PlaybackTimer timer;

    public ScrollRunnable(KeyBoards keyBoards, float targetKey, boolean immediate) {
        this.keyBoards = keyBoards;
        this.targetKey = targetKey;
        this.immediate = immediate;
    }

    @Override
    public void run() {
        KeyBoards kb = this.keyBoards;
        if (this.timer == null) {
            if (kb.pendingScroll != null) {
                kb.pendingScroll.running = false;
            }
            this.timer = new PlaybackTimer(kb);
            this.timer.running = true;
            kb.pendingScroll = this.timer;
            kb.updateKeys();
        }
        if (!this.timer.running) {
            return;
        }
        float distance = this.targetKey * kb.keyWidth - kb.offsetX;
        if (this.immediate || Math.abs(distance) < 1.0f) {
            this.timer.running = false;
            kb.pendingScroll = null;
            kb.applyScroll(this.targetKey, false, false);
            return;
        }
        kb.offsetX += distance / 3.0f;
        kb.invalidate();
        kb.postOnAnimation(this);
    }
}
