package com.fendavo.app.learn.internal;

import java.io.Serializable;

/**
 * A song of the learn mode: its id ("ENG:Canon"), name and extra, the MIDI asset file, cover,
 * leftmost key, difficulty, language, favourite state and practice progress. Passed between
 * screens as the "song_meta" extra.
 */
public class SongMeta implements Serializable {
    public String id;
    public String name;
    public String extra;
    public String fileName;
    public String coverUrl;
    public String language;
    public int isNative;
    public int leftKey;
    public int difficultyLevel;
    public int collectState;
    public int progress;

    public SongMeta() {
    }
}
