package com.fendavo.app.keyboard;

/**
 * A keyboard view that can be put back to its start state.
 */
public interface KeyboardDisplay {
    void onReset();
}
