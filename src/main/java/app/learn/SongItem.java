/*
 * Wraps one song list entry and records where it came from, fixed by which constructor built it.
 * getDisplayName prefers the parsed meta name, with extra appended, over the raw name.
 */
package app.learn;

public final class SongItem {
    public final SongSource source;
    public final String name;
    public final com.fendavo.app.learn.internal.SongMeta meta;
    public final DownloadEntry download;

    public SongItem(String name, com.fendavo.app.learn.internal.SongMeta meta) {
        this.source = SongSource.PRE_SONG;
        this.name = name;
        this.meta = meta;
        this.download = null;
    }

    public SongItem(DownloadEntry download, com.fendavo.app.learn.internal.SongMeta meta) {
        this.source = SongSource.DOWNLOAD_SONG;
        this.download = download;
        this.meta = meta;
        // A null download leaves the name null as well.
        this.name = (download == null ? null : download.name);
    }

    public SongItem() {
        // Search placeholder entry: every other field is null, so getDisplayName returns null.
        this.source = SongSource.PIANO_CIRCLE_SEARCH;
        this.name = null;
        this.meta = null;
        this.download = null;
    }

    public SongSource getSource() {
        return source;
    }

    public String getDisplayName() {
        if (meta == null) {
            return name;
        }
        // An empty extra, or the literal text "null", counts as absent, so only the meta name is
        // shown.
        if (meta.extra == null || meta.extra.length() <= 0 || "null".equals(meta.extra)) {
            return meta.name;
        }
        return meta.name + meta.extra;
    }
}
