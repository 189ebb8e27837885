/*
 * A quad drawn with a single 2048x1024 texture built either from the current skin bitmap or from a
 * bitmap file, and tinted with its own textureAlpha. uploadTexture, run from loadResources,
 * creates the texture. render draws only once textureId is positive, and first rebuilds the
 * texture coordinates when setVRange has marked them dirty. The file and v-range fields are
 * volatile, so writes from another thread are seen by render.
 */
package app.scene;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import app.skin.PianoSkinManager;
import gl.util.GlBufferUtils;

public class FileSprite extends BaseQuad
{
	/**
	 * Every source bitmap is scaled to this size before upload, whatever its aspect ratio.
	 */
	public static final int TEXTURE_WIDTH = 2048;
	public static final int TEXTURE_HEIGHT = 1024;

	public volatile File sourceFile;
	public float textureAlpha = 0.2f;
	public int textureId = -1;
	public FloatBuffer texCoordBuffer;
	// 控制纹理坐标v在[0, 1]之间取子范围
	public volatile float vMin = 0;
	public volatile float vMax = 1;
	/**
	 * Starts true so the first render builds the coordinates.
	 */
	public volatile boolean texCoordsDirty = true;

	public void setSourceFile(File file)
	{
		sourceFile = file;
	}

	public FileSprite()
	{
		super(0.0f, 0.0f, (float) 1, (float) 1);
		setPivot(0.0f, 0.0f);
	}

	public void setAlpha2(float value)
	{
		this.textureAlpha = value;
	}

	public void setVRange(float vMin, float vMax)
	{
		this.vMin = vMin;
		this.vMax = vMax;
		texCoordsDirty = true;
	}

	@Override
	public void render(GL10 gl, Resources resources, float deltaTime)
	{
		if (!finished)
		{
			// textureId stays -1 until an upload succeeds, so nothing is drawn before then or when
			// both sources failed.
			if (textureId > 0 && vertexBuffer != null)
			{
				// 如果范围改变或首次渲染，更新一次纹理坐标
				if (texCoordsDirty || texCoordBuffer == null)
				{
					updateTexCoords();
				}

				gl.glPushMatrix();
				gl.glEnable(GL10.GL_TEXTURE_2D);
				gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
				gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
				gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
				gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
				gl.glColor4f(textureAlpha, textureAlpha, textureAlpha, textureAlpha);
				gl.glDrawElements(GL10.GL_TRIANGLES, INDICES.length,
								GL10.GL_UNSIGNED_SHORT, indexBuffer);
				gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
				gl.glDisable(GL10.GL_TEXTURE_2D);
				gl.glPopMatrix();

				gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
			}
		}
		// Children render even when this quad is finished or has no texture.
		super.render(gl, resources, deltaTime);
	}

	@Override
	public void loadResources(GL10 gl, Resources resources)
	{
		super.loadResources(gl, resources);
		uploadTexture(gl);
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
	}

	public final void uploadTexture(GL10 gl)
	{
		// Reset first so a skipped or failed upload leaves nothing drawable.
		textureId = -1;

		// 优先使用皮肤贴图
		Bitmap skinBmp = PianoSkinManager.getSkinBitmap();
		if (skinBmp != null && !skinBmp.isRecycled())
		{
			Bitmap bmp = null;
			Bitmap textureBmp = Bitmap.createScaledBitmap(skinBmp, TEXTURE_WIDTH,
							TEXTURE_HEIGHT, true);
			// createScaledBitmap can return the same object when the size already matches; in that
			// case a copy is made so the texture is built from a separate bitmap, and if copying
			// fails no texture is created.
			if (textureBmp != skinBmp)
			{
				bmp = textureBmp;
			} else
			{
				// 如果拉伸后bitmap没变化，就深度复制一个
				bmp = skinBmp.copy(Bitmap.Config.ARGB_8888, false);
				if (bmp == null)
				{
					return;
				}
			}
			textureId = GlBufferUtils.createTexture(gl, bmp);
			texCoordsDirty = true;
			return;
		}

		// Read once into a local because sourceFile is volatile and may change meanwhile; a
		// missing or empty file gives no texture.
		File file = sourceFile;
		if (file != null && file.exists() && file.length() > 0)
		{
			Bitmap fileBmp = BitmapFactory.decodeFile(file.getAbsolutePath());
			if (fileBmp != null)
			{
				Bitmap textureBmp = Bitmap.createScaledBitmap(fileBmp, TEXTURE_WIDTH,
								TEXTURE_HEIGHT, true);
				// The decoded bitmap is recycled only when scaling produced a new one, since
				// otherwise it is the bitmap being uploaded.
				if (textureBmp != fileBmp)
				{
					// 释放临时bitmap
					fileBmp.recycle();
				}

				textureId = GlBufferUtils.createTexture(gl, textureBmp);
				texCoordsDirty = true;
			}
		}
	}

	public final void updateTexCoords()
	{
		float u = 0;
		float vStart = vMin;
		float vEnd = vMax;

		// Corners get u of 0 or 1 and v of vMin or vMax: setVRange(0.25, 0.75) gives {0,0.25,
		// 0,0.75, 1,0.75, 1,0.25}, showing the middle half of the texture's height across its full
		// width.
		float[] rs = { u, vStart, u, vEnd, u + 1, vEnd, u + 1, vStart };
		if (texCoordBuffer != null)
		{
			GlBufferUtils.fillFloatBuffer(texCoordBuffer, rs);
		} else
		{
			texCoordBuffer = GlBufferUtils.createFloatBuffer(rs);
		}

		texCoordsDirty = false;
	}
}
