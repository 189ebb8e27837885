/*
 * Loads the bundled preset song libraries from JSON assets, one per language (English, simplified
 * CN, TW), and keeps each parsed list in its own volatile static cache. getSongs returns the
 * cached list if present; otherwise it parses the asset through parseSongList and readAssetText
 * and stores the result. Every parsed song gets an id of the form "LANG:name", and findSong uses
 * that prefix to choose the library, searching all three libraries when there is no prefix.
 * Callers always receive a copy of a cached list.
 */
package app.learn;

public final class SongLibrary {
    public static final int SOURCE_ENG = 3;
    public static final int SOURCE_CN = 1;
    public static final int SOURCE_TW = 2;

    /**
     * Null means that language has not been loaded yet. An empty list from a missing or unreadable
     * asset is non-null, so it is cached and not parsed again.
     */
    public static volatile java.util.ArrayList<com.fendavo.app.learn.internal.SongMeta> englishCache = null;
    public static volatile java.util.ArrayList<com.fendavo.app.learn.internal.SongMeta> cnCache = null;
    public static volatile java.util.ArrayList<com.fendavo.app.learn.internal.SongMeta> twCache = null;

    /**
     * Uses the default locale. Chinese with country CN gives SOURCE_CN; any other Chinese locale,
     * such as zh_HK or zh with no country, gives SOURCE_TW; every other language gives SOURCE_ENG.
     */
    public static int detectLocaleSource() {
        java.util.Locale locale = java.util.Locale.getDefault();
        String lang = locale.getLanguage();
        // The country is lowercased so that "CN" and "cn" both match.
        String country = locale.getCountry().toLowerCase(java.util.Locale.ROOT);
        if ("zh".equalsIgnoreCase(lang)) {
            if ("cn".equals(country)) {
                return SOURCE_CN;
            }
            return SOURCE_TW;
        }
        return SOURCE_ENG;
    }

    public static java.util.ArrayList<com.fendavo.app.learn.internal.SongMeta> getCachedSongs(int source) {
        // Any value other than 1 or 2 selects the English cache, including SOURCE_ENG (3) and
        // unknown numbers.
        switch (source) {
            case SOURCE_CN:
                return cnCache;
            case SOURCE_TW:
                return twCache;
            default:
                return englishCache;
        }
    }

    public static java.util.ArrayList<com.fendavo.app.learn.internal.SongMeta> getSongs(android.content.Context context, int source) {
        java.util.ArrayList<com.fendavo.app.learn.internal.SongMeta> cached = getCachedSongs(source);
        if (cached != null) {
            // A copy is returned, so callers can sort or filter it without changing the shared
            // cache.
            return new java.util.ArrayList<com.fendavo.app.learn.internal.SongMeta>(cached);
        }
        java.util.ArrayList<com.fendavo.app.learn.internal.SongMeta> parsed = parseSongList(context, source);
        cacheSongs(source, parsed);
        return new java.util.ArrayList<com.fendavo.app.learn.internal.SongMeta>(parsed);
    }

    public static com.fendavo.app.learn.internal.SongMeta findSong(android.content.Context context, String songId) {
        if (songId == null) {
            return null;
        }
        // Ids built by buildSongId look like "ZH_CN:Moon", with the language before the first
        // colon.
        int sep = songId.indexOf(':');
        if (sep == -1) {
            // No language prefix: search every library in turn
            int[] order = new int[] {SOURCE_ENG, SOURCE_CN, SOURCE_TW};
            // The first match wins, checking English first; each library is loaded on demand as it
            // is reached.
            for (int source : order) {
                com.fendavo.app.learn.internal.SongMeta song = findById(getSongs(context, source), songId);
                if (song != null) {
                    return song;
                }
            }
            return null;
        }
        String prefix = songId.substring(0, sep);
        int source;
        // Maps the prefix to a library. "ZH_TW:Moon" searches TW; "ENG" or any unknown prefix
        // searches English. The full id, prefix included, is then matched.
        switch (prefix) {
            case "ZH_CN":
                source = SOURCE_CN;
                break;
            case "ZH_TW":
                source = SOURCE_TW;
                break;
            default:
                source = SOURCE_ENG;
        }
        return findById(getSongs(context, source), songId);
    }

    public static void cacheSongs(int source, java.util.ArrayList<com.fendavo.app.learn.internal.SongMeta> songs) {
        // Uses the same number-to-cache mapping as getCachedSongs, so a list stored here is the
        // one read back for that source.
        switch (source) {
            case SOURCE_CN:
                cnCache = songs;
                break;
            case SOURCE_TW:
                twCache = songs;
                break;
            default:
                englishCache = songs;
        }
    }

    /**
     * Chooses the asset path and language tag for the source, then builds one SongMeta for each
     * array element. It reads keys name, midi, album, leftKey and diff; a missing key gives "" or
     * 0. A malformed array or element stops parsing and returns the songs read up to that point.
     */
    public static java.util.ArrayList<com.fendavo.app.learn.internal.SongMeta> parseSongList(android.content.Context context, int source) {
        String assetPath;
        String language;
        switch (source) {
            case SOURCE_CN:
                assetPath = "presongs/pre_cn_lib.json";
                language = "ZH_CN";
                break;
            case SOURCE_TW:
                assetPath = "presongs/pre_tw_lib.json";
                language = "ZH_TW";
                break;
            default:
                assetPath = "presongs/pre_en_lib.json";
                language = "ENG";
                break;
        }
        java.util.ArrayList<com.fendavo.app.learn.internal.SongMeta> songs = new java.util.ArrayList<com.fendavo.app.learn.internal.SongMeta>();
        String json = readAssetText(context, assetPath);
        // readAssetText returns "" when the asset can't be read, which gives an empty library.
        if (json.isEmpty()) {
            return songs;
        }
        try {
            org.json.JSONArray songArray = new org.json.JSONArray(json);
            int len = songArray.length();
            for (int i = 0; i < len; i++) {
                org.json.JSONObject songObj = songArray.getJSONObject(i);
                com.fendavo.app.learn.internal.SongMeta sm = new com.fendavo.app.learn.internal.SongMeta();
                sm.isNative = 0;
                sm.language = language;
                sm.name = songObj.optString("name");
                sm.fileName = songObj.optString("midi");
                sm.coverUrl = songObj.optString("album");
                sm.leftKey = songObj.optInt("leftKey");
                sm.difficultyLevel = songObj.optInt("diff");
                // Ids come from the language tag and name, so two songs with the same name in one
                // library share an id, and findById returns the earlier one.
                sm.id = buildSongId(language, sm.name);
                songs.add(sm);
            }
        } catch (org.json.JSONException ex) {
            ex.printStackTrace();
        }
        return songs;
    }

    /**
     * Reads the whole asset as UTF-8 in 4096-character chunks. It returns "" on any IOException,
     * and the stream is closed in the finally block whether or not reading succeeded.
     */
    public static String readAssetText(android.content.Context context, String assetPath) {
        java.io.InputStream is = null;
        try {
            is = context.getAssets().open(assetPath);
            java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(is, java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[4096];
            int len;
            while ((len = reader.read(buf)) != -1) {
                sb.append(buf, 0, len);
            }
            return sb.toString();
        } catch (java.io.IOException ex) {
            return "";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (java.io.IOException ignored) {
                }
            }
        }
    }

    public static String buildSongId(String language, String name) {
        // A null language becomes "ENG" and a null name becomes "", so ("ZH_CN", "Moon") gives
        // "ZH_CN:Moon" and (null, null) gives "ENG:".
        return (language == null ? "ENG" : language) + ":" + (name == null ? "" : name);
    }

    /**
     * Linear scan that returns the first song whose id equals songId. songId must be non-null,
     * which findSong checks first; songs with a null id never match.
     */
    public static com.fendavo.app.learn.internal.SongMeta findById(java.util.ArrayList<com.fendavo.app.learn.internal.SongMeta> songs, String songId) {
        for (com.fendavo.app.learn.internal.SongMeta song : songs) {
            if (songId.equals(song.id)) {
                return song;
            }
        }
        return null;
    }
}
