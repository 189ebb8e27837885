package app.tween;

import android.view.animation.Interpolator;

import app.scene.Node;

/**
 * PositionTween在起点和终点之间改变节点的位置（x轴和y轴的平移）。
 */
public class PositionTween extends AbstractTween {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float deltaX;
    public float deltaY;
    public boolean firstUpdate;

    /**
     * 建立一个到达给定终点的tween动画，起点在第一次应用时从节点当前值读取。
     *
     * @param end_x The ending x value
     * @param end_y The ending y value
     */
    public PositionTween(float end_x, float end_y) {
        this.firstUpdate = true;
        this.endX = end_x;
        this.endY = end_y;
    }

    /**
     * 构建一个PositionTween的新的动画过程，在给定时长内达到终点，起点在第一次应用时从节点读取。
     *
     * @param duration The duration of the effect
     * @param endX     The ending x point
     * @param endY     The ending y point
     */
    public PositionTween(float duration, float endX, float endY) {
        super(duration);
        this.firstUpdate = true;

        this.endX = endX;
        this.endY = endY;
    }

    /**
     * 手动设置起点参数
     */
    public PositionTween(float time, float startX, float endX, float startY, float endY) {
        // firstUpdate stays false here, so start() computes the deltas from the given points.
        super(time);
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    public PositionTween(float time, Interpolator interpolator, float startX, float endX, float startY, float endY) {
        super(time, interpolator);
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    // 每次动画开始的时候调用这个方法
    @Override
    public void start(Node current) {
        super.start(current);
        // Tweens built without a start point skip the deltas here; apply reads the node's current
        // translation on its first call instead.
        if (firstUpdate) {
            return;
        }

        // delta is the change between start and end
        deltaX = endX - startX;
        deltaY = endY - startY;
    }

    /**
     * 每帧动画调用，按进度把x、y值应用到节点
     */
    @Override
    public void apply(Node current, float elapsed) {
        // On the first update of the tween, initialize the starting values and deltas
        if (firstUpdate) {
            // The start values come from the translation. firstUpdate is cleared, so a restart
            // keeps the first captured start. Example: x 10 toward end 20 gives delta 10 and x 15
            // at elapsed 0.5.
            this.startX = current.getTranslateX();
            this.startY = current.getTranslateY();
            deltaX = endX - startX;
            deltaY = endY - startY;
            firstUpdate = false;

        }
        current.setTranslateX(startX + deltaX * elapsed);
        current.setTranslateY(startY + deltaY * elapsed);

    }
}
