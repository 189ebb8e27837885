/*
 * Holds compile-time string constants: two screen route paths and six key names, each key prefixed
 * piano_ (MIDI URL, MIDI path, title, song id, cover URL, difficulty). Java callers inline such
 * constants, so changing a value needs those callers recompiled. INSTANCE carries no state.
 */
package app.routes;

import org.jetbrains.annotations.NotNull;

public final class MiraRixRoutes {
    @NotNull
    public static final MiraRixRoutes INSTANCE = new MiraRixRoutes();

    @NotNull
    public static final String ACTIVITY_PATH = "/mirarix/MiraRixActivity";

    @NotNull
    public static final String HOME_ACTIVITY_PATH = "/mirarix/MiraRixHomeActivity";

    @NotNull
    public static final String MIDI_URL_KEY = "piano_midi_url";

    @NotNull
    public static final String MIDI_PATH_KEY = "piano_midi_path";

    @NotNull
    public static final String TITLE_KEY = "piano_title";

    @NotNull
    public static final String SONG_ID_KEY = "piano_song_id";

    @NotNull
    public static final String COVER_URL_KEY = "piano_cover_url";

    @NotNull
    public static final String DIFFICULTY_KEY = "piano_difficulty";
}
