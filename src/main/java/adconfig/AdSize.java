/*
 * Holds a requested ad's pixel width and height. Both are set once in the constructor and only
 * read afterwards.
 */
package adconfig;

/**
 * 广告尺寸（px），0 表示由广告位自行决定。
 */
public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
