package com.fendavo.app.keyboard;

/**
 * A keyboard view that re-reads its settings on request.
 */
public interface KeyboardViewable {
    void refresh();
}
