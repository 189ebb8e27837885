package app.routes;

import fn.l_2;

/**
 * Screen routes for piano tiles, plus the key names used to pass a song's MIDI, title, cover and
 * difficulty.
 */
public final class MiraRixRoutes {
    @l_2
    public static final MiraRixRoutes INSTANCE = new MiraRixRoutes();

    @l_2
    public static final String ACTIVITY_PATH = "/mirarix/MiraRixActivity";

    @l_2
    public static final String HOME_ACTIVITY_PATH = "/mirarix/MiraRixHomeActivity";

    @l_2
    public static final String MIDI_URL_KEY = "piano_midi_url";

    @l_2
    public static final String MIDI_PATH_KEY = "piano_midi_path";

    @l_2
    public static final String TITLE_KEY = "piano_title";

    @l_2
    public static final String SONG_ID_KEY = "piano_song_id";

    @l_2
    public static final String COVER_URL_KEY = "piano_cover_url";

    @l_2
    public static final String DIFFICULTY_KEY = "piano_difficulty";
}
