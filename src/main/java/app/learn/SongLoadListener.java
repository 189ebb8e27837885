/*
 * Single callback that hands over a SongMeta result.
 */
package app.learn;

import com.fendavo.app.learn.internal.SongMeta;

public interface SongLoadListener {
    void onSongLoaded(SongMeta result);
}
