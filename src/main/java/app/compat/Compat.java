/*
 * Holds one empty static method carrying Kotlin's SinceKotlin marker.
 */
package app.compat;

import kotlin.SinceKotlin;

public final class Compat {
    @SinceKotlin(version = "1.6")
    public static void legacyStub() {
    }
}
