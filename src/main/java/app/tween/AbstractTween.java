package app.tween;

import android.view.animation.Interpolator;

import app.scene.Node;

/**
 * Tween动画的抽象基类。每帧根据时长推进进度（0到1），可选地经过插值器处理，
 * 再交给子类的apply方法作用到节点上。
 */
public abstract class AbstractTween implements Tween {
    public float duration;
    public float elapsed;
    public Interpolator interpolator;

    public TweenListener listener;
    public boolean finished;

    public AbstractTween() {
        this(0);
    }

    /**
     * Constructs new AbstractTween with the given duration. A duration of zero means that the tween
     * will last forever.
     *
     * @param duration The amount of time it takes for the tween to finish.
     */
    public AbstractTween(float duration) {
        this(duration, null);
    }

    /**
     * Constructs new AbstractTween with the given duration and interpolation. A duration of zero means that the Tween
     * will last forever.
     *
     * @param duration      The amount of time it takes the Tween to finish
     * @param interpolation The interpolator, may be null
     */
    public AbstractTween(float duration, Interpolator interpolation) {
        this.duration = duration;
        this.interpolator = interpolation;
        this.finished = false;
        this.elapsed = 0f;
    }

    @Override
    public void complete(Node current) {
        // The listener is dropped after onEnd, so a second complete does not fire it again.
        finished = true;
        if (listener != null) {
            listener.onEnd(current);
            listener = null;
        }
    }

    @Override
    public void setDuration(float time) {
        duration = time;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public float getDuration() {
        return duration;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void start(Node current) {
        finished = false;
        elapsed = 0f;
        if (listener != null) {
            listener.onStart(current);
        }
    }

    @Override
    public void setListener(TweenListener listener) {
        this.listener = listener;
    }

    /**
     * update next frame of the tween. This method is final. Instead, implement apply method
     */
    @Override
    public final void update(Node current, float delta) {
        // sum is how many frames of this length the tween spans; its inverse is the progress step.
        // Example: duration 2, delta 0.5 gives sum 4 and a step of 0.25. A zero duration, or a
        // zero or negative delta, yields step 0, so the tween never ends.
        float sum = duration / delta;
        elapsed += (sum > 0 ? 1f / sum : 0);

        // Clamp and complete before apply, so the last apply sees exactly 1 and isFinished() is
        // already true inside it.
        if (elapsed >= 1) {
            elapsed = 1;
            complete(current);
        }

        if (interpolator != null) {
            apply(current, interpolator.getInterpolation(elapsed));
        } else {
            apply(current, elapsed);
        }
    }

    public abstract void apply(Node current, float elapsed);

}
