package com.fendavo.app.learn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.fendavo.app.BaseActivity;

/**
 * Sidebar layout that intercepts all touch events unless the hosting
 * {@link BaseActivity} has its {@code sidebarOpen} flag set.
 */
public class LearnModeSidebar extends LinearLayout {

	public LearnModeActivity activity;

	public LearnModeSidebar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LearnModeSidebar(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Context ctx = getContext();
		// Returning true sends every touch to this layout instead of its children. Children
		// receive touches only while the hosting BaseActivity's sidebarOpen flag is set. A context
		// that is not a BaseActivity always blocks them.
		if (ctx instanceof BaseActivity && ((BaseActivity) ctx).sidebarOpen) {
			return super.onInterceptTouchEvent(ev);
		}
		// Otherwise swallow the event so children do not receive it.
		return true;
	}
}
