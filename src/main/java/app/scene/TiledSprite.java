package app.scene;

/**
 * The assist layer: a column pattern repeated across the width, one tile per given width.
 */
public class TiledSprite extends ColorSprite {
	public float tileWidth;
	public float tileHeight;
	public float totalWidth;

	public void setMetrics(float tileWidth, float tileHeight, float totalWidth) {
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.totalWidth = totalWidth;
	}
}
