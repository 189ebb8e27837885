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

}
