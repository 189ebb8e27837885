// Stands in for XPopup's com.lxj.xpopup.core.BasePopupView: inflates getImplLayoutId() into a container, lays itself over the activity's decor view, dismisses, and reports the lifecycle to the popup and its callback.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import popup.PopupEventListener;

public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = Color.parseColor("#7F000000");

    public PopupInfo popupInfo;
    private final FrameLayout container;
    private View implView;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        container = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(limit(widthMeasureSpec, getMaxWidth()), limit(heightMeasureSpec, getMaxHeight()));
            }
        };
        container.setClickable(true);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setFocusableInTouchMode(true);
    }

    private static int limit(int measureSpec, int max) {
        if (max <= 0) {
            return measureSpec;
        }
        int size = MeasureSpec.getSize(measureSpec);
        if (MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED || size > max) {
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        return measureSpec;
    }

    /** The layout of the popup's own content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** 0 leaves the width unlimited. */
    protected int getMaxWidth() {
        return 0;
    }

    /** 0 leaves the height unlimited. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Where the content sits in the full-screen layer; the popup types set it. */
    protected void placeContent(FrameLayout.LayoutParams params) {
        params.gravity = android.view.Gravity.CENTER;
    }

    public View getPopupImplView() {
        return implView;
    }

    public Window getHostWindow() {
        Activity activity = findActivity(getContext());
        return activity == null ? null : activity.getWindow();
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    private PopupInfo info() {
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        return popupInfo;
    }

    private PopupEventListener callback() {
        return info().xPopupCallback;
    }

    /** Adds the popup over the activity it was made with; the first show creates its content. */
    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (showing || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return this;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (!created) {
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                implView = LayoutInflater.from(getContext()).inflate(layoutId, container, false);
                container.addView(implView);
            }
            created = true;
            onCreate();
            if (callback() != null) {
                callback().onCreated(this);
            }
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        placeContent(params);
        container.setLayoutParams(params);
        setBackgroundColor(Boolean.TRUE.equals(info().hasShadowBg) ? SHADOW_COLOR : Color.TRANSPARENT);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (callback() != null) {
            callback().onAttached(this);
        }
        requestFocus();
        doShowAnimation();
        doAfterShow();
        return this;
    }

    /** The stand-in has no animation: the content is just laid out again, fully visible. */
    protected void doShowAnimation() {
        container.setAlpha(1f);
        container.requestLayout();
    }

    /** Reports the popup as shown, to itself and to its callback. */
    protected void doAfterShow() {
        onShow();
        if (callback() != null) {
            callback().onShow(this);
        }
    }

    /** Removes the popup; with isDestroyOnDismiss its content is destroyed too and rebuilt by the next show. */
    public void dismiss() {
        if (!showing) {
            return;
        }
        if (callback() != null) {
            callback().onHide(this);
        }
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        PopupEventListener callback = callback();
        if (callback != null) {
            callback.onDismiss(this);
        }
        if (info().isDestroyOnDismiss) {
            // As after XPopup's dismiss animation: the popup is destroyed once the code that dismissed it has run.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(this::destroy);
        }
    }

    /** Dismisses, then runs the action. */
    public void dismissWith(Runnable runnable) {
        dismiss();
        if (runnable != null) {
            runnable.run();
        }
    }

    public void destroy() {
        if (!created) {
            return;
        }
        onDestroy();
        if (callback() != null) {
            callback().onDestroy(this);
        }
        container.removeAllViews();
        implView = null;
        created = false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                PopupEventListener callback = callback();
                if ((callback == null || !callback.onBackPressed(this))
                        && Boolean.TRUE.equals(info().isDismissOnBackPressed)) {
                    dismiss();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** A touch outside the content dismisses when dismissOnTouchOutside; the layer below gets no touch. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect rect = new Rect();
            container.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())
                    && Boolean.TRUE.equals(info().isDismissOnTouchOutside)) {
                dismiss();
            }
        }
        return true;
    }

    /** The activity the popup shows over (its context's). */
    public Activity getActivity() {
        return findActivity(getContext());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
