/*
 * Drives a wrapped AbstractTween back and forth by keeping its own progress and calling the
 * wrapped tween's apply directly, so the wrapped update and its completion are bypassed. Only
 * complete sets finished to true. Start copies duration and interpolator from the wrapped tween,
 * so later setDuration or setInterpolator calls take effect at the next start.
 */
package app.tween;

import android.view.animation.Interpolator;

import app.scene.Node;

/**
 * 往返动画：包装一个Tween，进度从起点到达终点后再返回起点，如此循环。
 */
public class YoyoTween implements Tween {
    public boolean finished;
    public float duration;
    public Interpolator interpolator;

    public AbstractTween wrapped;

    public float progress;
    public boolean reversing;

    public YoyoTween(AbstractTween tween) {
        finished = false;
        progress = 0f;
        reversing = false;

        wrapped = tween;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void complete(Node current) {
        finished = true;

        wrapped.complete(current);
        wrapped = null;
    }

    @Override
    public void setDuration(float time) {
        wrapped.setDuration(time);
    }

    @Override
    public void start(Node current) {
        finished = false;
        interpolator = wrapped.getInterpolator();
        duration = wrapped.getDuration();
        progress = 0f;
        reversing = false;

        wrapped.start(current);
    }

    /**
     * 不使用：监听器由被包装的Tween负责。
     */
    @Override
    public void setListener(TweenListener listener) {

    }

    @Override
    public void setInterpolator(Interpolator tt) {
        wrapped.setInterpolator(tt);
    }

    @Override
    public void update(Node current, float delta) {
        // Progress moves by delta over duration each frame; duration 2 and delta 0.5 give 0.25, so
        // progress climbs 0.25, 0.5, 0.75, 1, then falls. A zero duration leaves it at 0.
        float sum = duration / delta;
        float inc = sum > 0 ? 1f / sum : 0;

        // switch direction
        if (progress == 1) {
            // Clamping below makes progress land on exactly 1 or 0, which is what lets these
            // equality checks flip direction.
            reversing = true;
        } else if (progress == 0) {
            reversing = false;
        }

        if (reversing) {
            progress -= inc;
            if (progress < 0) {
                progress = 0;
            }
        } else {
            progress += inc;
            if (progress > 1) {
                progress = 1;
            }
        }

        if (interpolator != null) {
            wrapped.apply(current, interpolator.getInterpolation(progress));
        } else {
            wrapped.apply(current, progress);
        }
    }
}
