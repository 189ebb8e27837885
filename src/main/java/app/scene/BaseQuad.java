package app.scene;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import gl.util.GlBufferUtils;

/**
 * A node drawn as one quad over its bounds: the base of the sprites. Layout rebuilds the vertex
 * buffer from the new bounds.
 */
public class BaseQuad extends Node {
	/** Two triangles over the four vertices rectVertices writes. */
	public static final short[] INDICES = {0, 1, 2, 0, 2, 3};

	public FloatBuffer vertexBuffer;
	public ShortBuffer indexBuffer;

	public BaseQuad() {
		super();
		indexBuffer = GlBufferUtils.createShortBuffer(INDICES);
	}

	public BaseQuad(float offsetX, float offsetY, float widthRatio, float heightRatio) {
		super(offsetX, offsetY, widthRatio, heightRatio);
		indexBuffer = GlBufferUtils.createShortBuffer(INDICES);
	}

	@Override
	public void layout(float x, float y, float width, float height) {
		super.layout(x, y, width, height);
		float left = bounds.getX(), top = bounds.getY(), right = left + bounds.getWidth(), bottom = top + bounds.getHeight();
		float[] vertices = {left, top, 0, left, bottom, 0, right, bottom, 0, right, top, 0};
		if (vertexBuffer == null) {
			vertexBuffer = GlBufferUtils.createFloatBuffer(vertices);
		} else {
			GlBufferUtils.fillFloatBuffer(vertexBuffer, vertices);
		}
	}

	@Override
	public void removeAll() {
		super.removeAll();
		vertexBuffer = null;
	}
}
