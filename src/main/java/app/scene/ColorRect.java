package app.scene;

/**
 * A solid line or bar in one color between two corners given as fractions of the parent (x1, y1,
 * x2, y2): a guide line, the hit line, a bar line.
 */
public class ColorRect extends ColorSprite {

	public ColorRect(float x1, float y1, float x2, float y2) {
		super(x1, y1, x2 - x1, y2 - y1);
	}

	/** Brings the scaled bounds up to the current size and translation. */
	public void updateBounds() {
		updateScaledBounds();
	}
}
