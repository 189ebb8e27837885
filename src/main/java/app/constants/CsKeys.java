/*
 * Holds the CS_-prefixed key strings: csPrefix plus five numbered keys, each being csPrefix
 * followed by its digit, so csPrefix + "3" equals cs3.
 */
package app.constants;

import org.jetbrains.annotations.NotNull;

public final class CsKeys {
    private CsKeys() {}

    @NotNull
    public static final String csPrefix = "CS_";

    @NotNull
    public static final String cs1 = "CS_1";

    @NotNull
    public static final String cs2 = "CS_2";

    @NotNull
    public static final String cs3 = "CS_3";

    @NotNull
    public static final String cs4 = "CS_4";

    @NotNull
    public static final String cs5 = "CS_5";

    @NotNull
    public static final CsKeys INSTANCE = new CsKeys();
}
