package app.geometry;

/**
 * A point (or texture coordinate pair) in floats.
 */
public class FloatPoint {
    public float x;
    public float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
