/*
 * GL surface whose renderer and touch input forward to a ScreenManager set through setProxy. The
 * renderer clears the screen, resets the matrices, and asks the manager to load, resize or draw on
 * the GL thread, while touches and release run on the UI thread. Each renderer callback copies the
 * field into a local once, so a concurrent release cannot null it between the check and the call.
 * Without a manager, frames are only cleared.
 */
package com.fendavo.app.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.view.MotionEvent;

import app.scene.AtlasParser;
import app.scene.ScreenManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameSurfaceView extends GLSurfaceView {
	public ScreenManager proxy;

	public GameSurfaceView(Context context) {
		super(context);
		this.setRenderer(new GameRenderer());
		this.setClickable(true);
	}

	public void release() {
		if (this.proxy != null) {
			this.proxy.release();
			this.proxy = null;
		}
		AtlasParser.getInstance();
	}
	@Override
	public boolean onTouchEvent(final MotionEvent evt) {
		// Touches are reported as handled even when there is no manager.
		if (this.proxy == null) {
			return true;
		}
		this.proxy.dispatchTouch(evt);
		return true;
	}

	public void setProxy(final ScreenManager proxy) {
		this.proxy = proxy;
	}

	public final class GameRenderer implements Renderer
	{
		@Override
		public void onDrawFrame(final GL10 gl) {
			gl.glClear(16384);
			gl.glMatrixMode(5888);
			gl.glLoadIdentity();
			// 渲染线程上只读取一次, 避免与 release() 并发置空
			final ScreenManager proxy = GameSurfaceView.this.proxy;
			if (proxy != null) {
				proxy.drawFrame(gl);
			}
		}

		@Override
		public void onSurfaceChanged(final GL10 gl, final int width, final int height) {
			gl.glViewport(0, 0, width, height);
			gl.glMatrixMode(5889);
			gl.glLoadIdentity();
			// Bottom is height and top is 0, so y grows downward: on a 1080 by 1920 surface, (0,
			// 0) is the top-left corner and (1080, 1920) is the bottom-right.
			GLU.gluOrtho2D(gl, 0.0f, width, (float)height, 0.0f);
			final ScreenManager proxy = GameSurfaceView.this.proxy;
			if (proxy != null) {
				proxy.resizeScreens(width, height);
			}
		}

		@Override
		public void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
			gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
			gl.glHint(3152, 4354);
			gl.glDisable(2929);
			gl.glEnable(3042);
			gl.glBlendFunc(1, 771);
			gl.glDisable(2896);
			final ScreenManager proxy = GameSurfaceView.this.proxy;
			if (proxy != null) {
				proxy.loadAll(gl);
			}
		}
	}
}
