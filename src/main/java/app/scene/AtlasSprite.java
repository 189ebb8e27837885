/*
 * A textured quad whose texture is either a whole bitmap resource or one frame of the shared atlas
 * parsed by AtlasParser. useFrame selects the path. The frame path converts the frame rectangle
 * into texture coordinates and takes the texture handle from the MeshData. The resource path uses
 * full 0–1 coordinates and uploads or reuses the texture through AtlasParser's cache. prepared
 * records that loadTexture has run: render calls loadTexture lazily when prepared is false, and
 * the setters clear or consult the flag to schedule reloading.
 */
package app.scene;

import android.content.res.Resources;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import app.geometry.Bounds;
import gl.util.GlBufferUtils;

public class AtlasSprite extends BaseQuad
{
	/**
	 * Four u,v pairs, one per quad corner, covering the whole texture.
	 */
	public static final float[] FULL_TEX_COORDS = { 0, 0, 0, 1, 1, 1, 1, 0 };

	public String frameName;
	public int resourceId = -1;
	public boolean useFrame;
	public int textureId = -1;
	public FloatBuffer texCoordBuffer;
	/**
	 * False until loadTexture runs from loadResources or the first render; setResourceId clears it
	 * when the new resource has no cached texture yet.
	 */
	public boolean prepared;

	public AtlasSprite(float left, float top, float width, float height)
	{
		super(left, top, width, height);
		initBuffers();
		useFrame = false;
	}

	public AtlasSprite(int resourceId)
	{
		initBuffers();
		this.resourceId = resourceId;
		useFrame = false;
	}

	public AtlasSprite(String frameName)
	{
		initBuffers();
		setFrameName(frameName);
	}

	private void initBuffers()
	{
		prepared = false;
	}

	@Override
	public void loadResources(GL10 gl, Resources resources)
	{
		super.loadResources(gl, resources);
		loadTexture(gl, resources);
		prepared = true;
	}

	@Override
	public void removeAll()
	{
		super.removeAll();
		if (texCoordBuffer != null)
		{
			texCoordBuffer.clear();
			texCoordBuffer = null;
		}
		textureId = -1;
		resourceId = -1;
	}

	public final void loadTexture(GL10 gl, Resources resources)
	{
		if (useFrame)
		{
			loadFrame(frameName);
		} else
		{
			if (texCoordBuffer != null)
			{
				GlBufferUtils.fillFloatBuffer(texCoordBuffer, FULL_TEX_COORDS);
			} else
			{
				texCoordBuffer = GlBufferUtils.createFloatBuffer(FULL_TEX_COORDS);
			}

			// With WRAP_CONTENT, only a dimension still at 0 takes the bitmap's size, so an
			// explicitly set width or height is kept.
			if (sizeMode == SizeMode.WRAP_CONTENT)
			{
				Bounds b = GlBufferUtils.getBitmapBounds(resources, resourceId);
				if (this.bounds.getWidth() == 0.0f)
				{
					this.setWrapWidth(b.getWidth());
				}
				if (this.bounds.getHeight() == 0.0f)
				{
					this.setWrapHeight(b.getHeight());
				}
			}

			textureId = AtlasParser.loadTexture(gl, resources, resourceId);
		}

		// Layout is redone inside the parent's bounds because the wrap size may have just changed.
		if (this.parent != null)
		{
			Bounds b = this.parent.getBounds();
			layout(b.getX(), b.getY(), b.getWidth(), b.getHeight());
		}
	}

	public final void loadFrame(String frameName)
	{
		try
		{
			AtlasParser parser = AtlasParser.getInstance();
			if (parser != null)
			{
				float[] imgSize = parser.getSize();
				MeshData f = parser.getFrame(frameName);
				// An unknown frame name leaves the coordinate buffer and textureId as they were.
				if (f != null)
				{
					float[] v = f.getVertices();
					boolean isLoaded = f.isLoaded();
					// Frame values are divided by the atlas size: with values 10,20,30,40 and
					// atlas size 100x200, left=0.1 and top=0.1, and right/bottom are 0.3/0.2, or
					// 0.4/0.15 when the frame is flagged loaded and the last two values swap.
					float left = v[0] / imgSize[0];
					float top = v[1] / imgSize[1];
					float right = (isLoaded ? v[3] / imgSize[0] : v[2] / imgSize[0]);
					float bottom = (isLoaded ? v[2] / imgSize[1] : v[3] / imgSize[1]);

					if (texCoordBuffer != null)
					{
						GlBufferUtils.fillFloatBuffer(texCoordBuffer,
										GlBufferUtils.rectVertices(left,
														top, right, bottom,
														isLoaded));
					} else
					{
						texCoordBuffer = GlBufferUtils.createFloatBuffer(GlBufferUtils
										.rectVertices(left, top, right,
														bottom, isLoaded));
					}
					textureId = f.getHandle();

					if (this.sizeMode == SizeMode.WRAP_CONTENT)
					{
						if (this.bounds.getWidth() == 0.0f)
						{
							this.setWrapWidth(v[2]);
						}
						if (this.bounds.getHeight() == 0.0f)
						{
							this.setWrapHeight(v[3]);
						}
					}
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void setFrameName(String frameName)
	{
		this.frameName = frameName;
		useFrame = true;

		if (prepared)
		{
			loadFrame(this.frameName);
		}
	}

	public void setResourceId(int resourceId)
	{
		this.resourceId = resourceId;
		useFrame = false;

		// A cached texture lets the sprite switch at once; otherwise prepared=false makes the next
		// render call loadTexture to upload it.
		int id = AtlasParser.getTextureId(resourceId);
		if (id != 0)
		{
			textureId = id;
			if (texCoordBuffer != null)
			{
				GlBufferUtils.fillFloatBuffer(texCoordBuffer, FULL_TEX_COORDS);
			} else
			{
				texCoordBuffer = GlBufferUtils.createFloatBuffer(FULL_TEX_COORDS);
			}
		} else
		{
			prepared = false;
		}
	}

	@Override
	public final void render(GL10 gl, Resources resources, float deltaTime)
	{
		if (!prepared)
		{
			loadTexture(gl, resources);
			prepared = true;
		}
		// Both this quad and its children are skipped when finished or when no texture coordinates
		// exist yet.
		if (!finished && texCoordBuffer != null)
		{
			gl.glPushMatrix();
			gl.glTranslatef(this.translateX, this.translateY, 0);
			gl.glScalef(this.scaleX, this.scaleY, 0);
			// After scaling, this shift keeps the bounds origin in place: for x=100 and scale 2
			// the shift is 100*(0.5-1)=-50, and 2*(100-50)=100.
			gl.glTranslatef(this.bounds.getX() * (1.0f / this.scaleX - 1.0f),
							this.bounds.getY() * (1.0f / this.scaleY - 1.0f), 0);

			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
			gl.glColor4f(alpha, alpha, alpha, alpha);
			gl.glDrawElements(GL10.GL_TRIANGLES, INDICES.length,
							GL10.GL_UNSIGNED_SHORT, indexBuffer);

			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glPopMatrix();

			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

			super.render(gl, resources, deltaTime);
		}
	}
}
