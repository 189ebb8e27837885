/*
 * Mutable per-touch record of the key, position, pointer id and note bounds; pointerId starts at
 * -1.
 */
package com.fendavo.app.keyboard;

public class TouchState {
    public KeyBase key;
    public float position;
    public int pointerId = -1;
    public int minNote = 99;
    public int maxNote = 99;
}
