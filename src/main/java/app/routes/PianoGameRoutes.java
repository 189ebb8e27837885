/*
 * String constants for three paths under /open/common/piano/game (score, top rank, hot page);
 * INSTANCE holds no state.
 */
package app.routes;

import org.jetbrains.annotations.NotNull;

public final class PianoGameRoutes {
    @NotNull
    public static final PianoGameRoutes INSTANCE = new PianoGameRoutes();

    @NotNull
    public static final String SCORE_PATH = "/open/common/piano/game/score";

    @NotNull
    public static final String RANK_PATH = "/open/common/piano/game/rank/top";

    @NotNull
    public static final String HOT_PAGE_PATH = "/open/common/piano/game/hot/page";
}
