/*
 * Translation tween whose start clears the recorded offset, so each run begins with nothing yet
 * added to the node.
 */
package app.tween;

import android.view.animation.Interpolator;

import app.scene.Node;

/**
 * 按相对位移移动节点：每帧只叠加本帧与上一帧之间的位移增量，
 * 新位置由节点当前的位置减去上一帧的位移量再加上当前帧的位移量得到，
 * 因此可以与其他改变位移的动画同时作用。
 */
public class OffsetTween extends AbstractTween {
    public float dx;
    public float dy;
    public float lastX;
    public float lastY;

    public OffsetTween(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }

    public OffsetTween(float duration, float dx, float dy) {
        super(duration);
        this.dx = dx;
        this.dy = dy;
    }

    public OffsetTween(float duration, Interpolator interpolator, float dx, float dy) {
        super(duration, interpolator);
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void start(Node current) {
        super.start(current);

        // Without this reset, a restart would subtract the previous run's final offset from the
        // node.
        lastX = 0f;
        lastY = 0f;
    }

    @Override
    public void apply(Node current, float elapsed) {
        float ix = dx * elapsed;
        float iy = dy * elapsed;

        // Example with dx 40: elapsed 0.25 adds 10; at 0.5 it removes that 10 and adds 20, so the
        // node ends 20 further along and any change made elsewhere is kept.
        current.setTranslateX(current.getTranslateX() - lastX + ix);
        current.setTranslateY(current.getTranslateY() - lastY + iy);

        lastX = ix;
        lastY = iy;
    }
}
