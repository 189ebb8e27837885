/*
 * Keeps a stack of Screen objects and forwards GL life-cycle calls and input to them. drawFrame
 * and dispatchTouch reach only the top screen, while resizeScreens and loadAll reach every screen.
 * Before screens load their own resources, loadAll uploads the atlas texture and clears the
 * resource texture cache. Push, pop and replace all work on the head of the deque.
 */
package app.scene;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;

import java.io.IOException;
import java.io.InputStream;
import java.util.Deque;
import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

import app.skin.NoteSkinManager;
import gl.util.GlBufferUtils;

public final class ScreenManager
{
	/**
	 * Delta used for the very first frame, when no previous time exists.
	 */
	public static final long DEFAULT_FRAME_MS = 17L;

	public final Resources resources;
	public final Context context;
	public Deque<Screen> screens;
	public long lastFrameTime = 0L;

	public ScreenManager(Context context)
	{
		this.screens = new LinkedList<Screen>();
		resources = context.getResources();
		this.context = context.getApplicationContext();
	}

	public void release()
	{
		for (Screen screen : screens)
			screen.removeAll();
		screens.clear();
		screens = null;
	}
	
	/**
	 * 从assets加载图集纹理并设置给图集中的所有帧
	 * @param gl 图形库
	 * @param atlas 材质解析类
	 * @param path 文件名称
	 * @return 是否加载成功
	 */
	public final boolean loadTextureFromAssets(GL10 gl, AtlasParser atlas, String path) {
		InputStream in = null;
		try {
			in = resources.getAssets().open(path);
			// Any exception from opening, decoding or uploading is logged and returned as false,
			// so the caller can try another file.
			int texId = GlBufferUtils.createTexture(gl, BitmapFactory.decodeStream(in));
			atlas.setTextureId(texId);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
		
		return true;
	}
	

	public void drawFrame(GL10 gl10)
	{
		long frameTime = System.currentTimeMillis();
		// deltaTime is in milliseconds: frames at 1000 and 1016 give 16.
		float deltaTime = DEFAULT_FRAME_MS;
		if (lastFrameTime != 0L)
		{
			deltaTime = frameTime - lastFrameTime;
		}
		lastFrameTime = frameTime;
		Screen screen = screens.peek();
		if (screen != null)
		{
			screen.render(gl10, resources, deltaTime);
		}
	}

	public void resizeScreens(float width, float height)
	{
		for (Screen screen : screens)
			screen.layout(0, 0, width, height);
	}

	public void loadAll(GL10 gl10)
	{
		AtlasParser atlas = AtlasParser.getInstance();
		// Cleared before screens load, so AtlasParser.loadTexture uploads each resource texture
		// again instead of returning an earlier ID.
		AtlasParser.clearTextureCache();
		if (atlas != null) {
			// The skin image is tried first, and the atlas's own texture file name is used only if
			// that fails.
			if (!loadTextureFromAssets(gl10, atlas, NoteSkinManager.getSkinImageName(context)))
				loadTextureFromAssets(gl10, atlas, atlas.getTextureFileName());
		}
		
		for (Screen screen : screens)
			screen.loadResources(gl10, resources);
	}

	public void dispatchTouch(MotionEvent event)
	{
		Screen screen = screens.peek();
		if (screen != null)
		{
			screen.onTouch(event);
		}
	}

	public boolean popScreen()
	{
		if (screens.isEmpty())
		{
			return false;
		}
		Screen screen = screens.poll();
		screen.removeAll();
		return true;
	}

	public void pushScreen(Screen screen)
	{
		// push adds at the head, so peek and poll address the screen added last.
		screens.push(screen);
	}

	public void replaceScreen(Screen screen)
	{
		if (!screens.isEmpty())
		{
			screens.poll().removeAll();
		}
		screens.push(screen);
	}

}
