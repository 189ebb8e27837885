/*
 * A mutable box with public fields. Position and size are set together or separately, the
 * four-argument constructor puts the pivot at the centre (0.5, 0.5), and a texture point is
 * optional. Right and bottom are derived: for example, x 10 with width 30 gives right 40.
 */
package app.geometry;

/**
 * A node's box: position (left, top), size, the pivot it scales about (fractions of the size) and
 * the texture coordinates it shows.
 */
public class Bounds {
    /** Width and height of a box. */
    public static class Size {
        public float width;
        public float height;
    }

    public float x;
    public float y;
    public float width;
    public float height;
    public float pivotX;
    public float pivotY;
    public FloatPoint texture;
    /**
     * A single Size object reused by getSize, which refreshes it from width and height on each
     * call. A caller that keeps it sees the values of later calls.
     */
    public final Size size = new Size();

    /**
     * Leaves position and size at 0 and the texture null.
     */
    public Bounds(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public Bounds(float x, float y, float width, float height) {
        this(0.5f, 0.5f);
        set(x, y, width, height);
    }

    public void set(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setPivot(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public void setTexture(FloatPoint texture) {
        this.texture = texture;
    }

    public FloatPoint getTexture() {
        return texture;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getLeft() {
        return x;
    }

    public float getTop() {
        return y;
    }

    public float getRight() {
        return x + width;
    }

    public float getBottom() {
        return y + height;
    }

    /**
     * Copies the current width and height into the shared Size before returning it, so its values
     * are correct only until the box changes.
     */
    public Size getSize() {
        size.width = width;
        size.height = height;
        return size;
    }
}
