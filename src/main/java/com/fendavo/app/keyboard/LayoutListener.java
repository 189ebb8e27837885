/*
 * Callback receiving a view's new and previous width and height.
 */
package com.fendavo.app.keyboard;

public interface LayoutListener {
    void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
}
