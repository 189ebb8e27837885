/*
 * Origins of a song entry; sources() returns them in declaration order.
 */
package app.learn;

public enum SongSource {
    PRE_SONG,
    DOWNLOAD_SONG,
    PIANO_CIRCLE_SEARCH;

    public static SongSource[] sources() {
        return new SongSource[]{PRE_SONG, DOWNLOAD_SONG, PIANO_CIRCLE_SEARCH};
    }
}
