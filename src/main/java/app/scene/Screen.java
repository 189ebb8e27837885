/*
 * Base screen: an opaque black ColorSprite starting at 1x1 with its pivot at the top-left, whose
 * render, loadResources and layout each do the parent's work first and then call the matching
 * empty hook (onUpdate, onLoad, onResize) for subclasses.
 */
package app.scene;

import android.content.res.Resources;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

public class Screen extends ColorSprite
{

	public Screen()
	{
		super(0.0f, 0.0f, (float) 1, (float) 1);
		setPivot(0.0f, 0.0f);
		setColor(0xFF000000);
	}

	@Override
	public void render(GL10 gl, Resources resources, float deltaTime)
	{
		super.render(gl, resources, deltaTime);
		// The hook runs after drawing, so state changed here shows from the next frame.
		onUpdate(deltaTime);
	}

	@Override
	public void loadResources(GL10 gl, Resources resources)
	{
		super.loadResources(gl, resources);
		onLoad();
	}

	@Override
	public void layout(float left, float top, float width, float height)
	{
		super.layout(left, top, width, height);
		onResize(width, height);
	}

	public void onLoad()
	{
	}

	public void onUpdate(float deltaTime)
	{
	}

	public void onResize(float width, float height)
	{
	}

	public void onTouch(MotionEvent event)
	{
	}
}
