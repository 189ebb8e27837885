/*
 * Describes a track by a tag, an index and whether it is active.
 */
package com.fendavo.app.keyboard;

public interface TrackSource {
    Object getTag();

    int getIndex();

    boolean isActive();
}
