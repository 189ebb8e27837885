/*
 * Draws a solid-color quad. rgba holds the color as four 0–1 floats set by setColor or setAlpha.
 * render applies the node's translate and scale, then draws the inherited vertex and index buffers
 * in that color before calling super.render.
 */
package app.scene;

import android.content.res.Resources;

import javax.microedition.khronos.opengles.GL10;

public class ColorSprite extends BaseQuad {
	public static final int MAX_CHANNEL = 255;

	public float[] rgba;

	public ColorSprite() {
		initBuffers();
	}

	public ColorSprite(float offsetX, float offsetY, float widthRatio, float heightRatio) {
		super(offsetX, offsetY, widthRatio, heightRatio);
		initBuffers();
	}

	@Override
	public void removeAll()	{
		super.removeAll();
		// With rgba null, initBuffers must run again before setColor, setAlpha or render touch it.
		rgba = null;
	}

	@Override
	public void setAlpha(float alpha) {
		super.setAlpha(alpha);
		rgba[3] = this.alpha;
	}

	public final void initBuffers() {
		rgba = new float[4];
	}

	public void setColor(int argb) {
		//首字节是透明值
		rgba[0] = ((argb >>> 16) & 0xFF) / (float) MAX_CHANNEL;
		rgba[1] = ((argb >>> 8) & 0xFF) / (float) MAX_CHANNEL;
		rgba[2] = (argb & 0xFF) / (float) MAX_CHANNEL;
		int a = (argb >>> 24) & 0xFF;
		rgba[3] = a > 0 ? a / (float) MAX_CHANNEL : alpha;
	}

	@Override
	public void render(GL10 gl, Resources r, float elapsedMilliSeconds) {
		if (finished) return;

		gl.glPushMatrix();
		gl.glTranslatef(translateX, translateY, 0);
//		缩放对中心
		gl.glScalef(scaleX, scaleY, 0);
		// Shifting by x·(1/scale − 1) after scaling keeps the bounds origin fixed, so the quad
		// grows from that point.
		gl.glTranslatef(bounds.getX() * (1 / scaleX - 1), bounds.getY() * (1 / scaleY - 1), 0);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glColor4f(rgba[0], rgba[1], rgba[2], rgba[3]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glDrawElements(GL10.GL_TRIANGLES, INDICES.length, GL10.GL_UNSIGNED_SHORT, indexBuffer);

		gl.glPopMatrix();

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);


		super.render(gl, r, elapsedMilliSeconds);		
	}

}
