/*
 * Stateless arithmetic for note timing and scrolling: a scale from a duration count, a factor for
 * each speed level, time scaling, a per-millisecond rate, and the distance still left to travel.
 */
package app.engine;

public final class ScoreMath {
    public static final ScoreMath INSTANCE = new ScoreMath();

    public static final int BEATS_PER_BAR = 4;

    public static final long DEFAULT_DURATION = 1500L;

    /**
     * Integer division rounds down, so the result is 374 / units plus one. For example, 100 units
     * give 474 / 100 = 4. Zero or negative input gives 0.
     */
    public final long scaleFor(int durationUnits) {
        if (durationUnits <= 0) return 0L;
        long units = (long) durationUnits;
        return (374L + units) / units;
    }

    /**
     * Levels 2 to 5 map to rising factors. Level 1, 0, negative levels and levels above 5 all fall
     * back to 0.5.
     */
    public final float speedFactor(int speedLevel) {
        switch (speedLevel) {
            case 2: return 0.8f;
            case 3: return 1.1f;
            case 4: return 1.6f;
            case 5: return 2.0f;
            default: return 0.5f;
        }
    }

    public final float scaleTime(float scale, long timeMs) {
        return scale * timeMs;
    }

    /**
     * A zero or negative span returns 0 instead of dividing by it.
     */
    public final float perUnit(float snapshotDistance, long timeSpan) {
        if (timeSpan <= 0L) return 0.0f;
        return snapshotDistance / timeSpan;
    }

    /**
     * Example: total 1000, rate 0.5, 400 ms elapsed and snapshot 100 leave 1000 - 200 - 100 = 700.
     */
    public final float residualDistance(long elapsedMs,
                                        float scaledUnitsPerMs,
                                        float totalScaledLength,
                                        float snapshotDistance) {
        return totalScaledLength - (scaledUnitsPerMs * elapsedMs) - snapshotDistance;
    }
}
