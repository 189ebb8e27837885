package app.splash.mediation;

import java.lang.ref.SoftReference;

/**
 * Holds its value only softly, so every caller must null-check getReferent() on each use.
 */
public abstract class SoftRefHolder<T> {

    public final SoftReference<T> ref;

    public SoftRefHolder(T value) {
        ref = new SoftReference<>(value);
    }

    public T getReferent() {
        return ref.get();
    }

    /** The network's error code as a number; a code that is not a number becomes -1. */
    public static int codeOf(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

}
