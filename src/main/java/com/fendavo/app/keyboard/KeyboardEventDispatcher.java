/*
 * Turns incoming MIDI events into changes on the MainWindow it was built with. Sustain-controller
 * messages update the window's pedal flag, its pedal icon and its pedal callback. Note-on and
 * note-off messages are shifted from MIDI numbers to key indexes and applied to the window's
 * primary keyboard, if one exists. Miscellaneous events are accepted and ignored.
 */
package com.fendavo.app.keyboard;

import android.widget.ImageView;

import com.fendavo.app.R;

import event.MiscEvent;
import event.NoteOffEvent;
import event.NoteOnEvent;
import midifile.MidiController;

public class KeyboardEventDispatcher {
    public final MainWindow window;

    public KeyboardEventDispatcher(MainWindow mainWindow) {
        this.window = mainWindow;
    }

    /**
     * Any other controller number is ignored. The flag is written first because both the icon
     * choice and the onPedalChanged call read it back from the window, so a value of 63 shows the
     * up icon and reports false.
     */
    public void onSustainEvent(MidiController controlEvent) {
        // Controller 64 is the sustain pedal.
        if (controlEvent.getControllerType() == 64) {
            // Values of 64 and above count as down.
            this.window.pedalDown = controlEvent.getValue() >= 64;
            MainWindow mainWindow = this.window;
            ImageView imageView = mainWindow.pedalButton;
            if (imageView != null) {
                imageView.setImageResource(mainWindow.pedalDown ? R.mipmap.action_bar_pedal_down : R.mipmap.action_bar_pedal_up);
            }
            MainWindow mainWindow2 = this.window;
            mainWindow2.onPedalChanged(mainWindow2.pedalDown);
        }
    }

    public void onNoteOff(NoteOffEvent noteOffEvent) {
        // MIDI note 21 (A0) is key 0.
        int key = noteOffEvent.note - 21;
        KeyBoards keyBoards = this.window.primaryKeyboard;
        // Events that arrive before the primary keyboard exists are dropped.
        if (keyBoards != null) {
            keyBoards.releaseKeyNow(key);
        }
    }

    public void onNoteOn(NoteOnEvent noteOnEvent) {
        int key = noteOnEvent.note - 21;
        KeyBoards keyBoards = this.window.primaryKeyboard;
        if (keyBoards != null) {
            keyBoards.pressKeyWithVelocity(key, noteOnEvent.getVelocity());
        }
    }

    /**
     * Accepted and ignored.
     */
    public void onMiscEvent(MiscEvent miscEvent) {
    }
}
