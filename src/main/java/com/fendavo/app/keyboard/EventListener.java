/*
 * Callback interface that hands a MidiEngine to a listener on an event.
 */
package com.fendavo.app.keyboard;

import app.midi.MidiEngine;

public interface EventListener {
    void onEvent(MidiEngine midiEngine);
}
