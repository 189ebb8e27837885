/*
 * Builds a KeyboardCommand from a tick, pitch, velocity and duration, passing the constant 11 as
 * the second super argument. It adds read and write access to the inherited velocity and duration
 * fields.
 */
package com.fendavo.app.keyboard;

import commands.KeyboardCommand;

public class NoteEvent extends KeyboardCommand {
    public NoteEvent(long tick, int pitch, int velocity, int duration) {
        super(tick, 11, pitch, velocity, duration);
    }

    public void setDuration(int duration2) {
        this.duration = duration2;
    }

    public int getVelocity() {
        return this.velocity;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setVelocity(int velocity) {
        this.velocity = velocity;
    }
}
