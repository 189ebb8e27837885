/*
 * Callbacks for keyboard scrolling and for a key being pressed or released.
 */
package com.fendavo.app.keyboard;

public interface PressKeyListener {
    void onKeyMoved(float offsetX, int visibleKeys);

    void onKeyPressed(int keyIndex, boolean pressed);
}
