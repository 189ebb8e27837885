package com.fendavo.app.keyboard;

/**
 * Follows the keyboard's scroll position (the overview bar).
 */
public interface MovedListener {
    void setScrollPosition(float x);
}
