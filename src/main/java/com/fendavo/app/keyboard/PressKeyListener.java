package com.fendavo.app.keyboard;

public interface PressKeyListener {
    void onKeyMoved(float f, int i);

    /**
     * Press and release both arrive here, told apart by pressed.
     */
    void onKeyPressed(int i, boolean pressed);
}
