package app.tween;

import android.view.animation.Interpolator;

import app.scene.Node;

// 在起始值和结束值之间改变节点的透明度
public class FloatTween extends AbstractTween {
    public float start;
    public float end;

    // 结束值与起始值之差
    public float delta;

    /**
     * 建立一个从start到end、时长为0（不会自行结束）的tween动画
     *
     * @param start The starting value
     * @param end   The Ending value
     */
    public FloatTween(float start, float end) {
        this.start = start;
        this.end = end;
    }

    /**
     * 建立一个从start到end，持续t的tween动画
     *
     * @param t     The duration
     * @param start The starting value
     * @param end   The Ending value
     */
    public FloatTween(float t, float start, float end) {
        super(t);
        this.start = start;
        this.end = end;
    }

    // 每次开始动画的时候调用
    @Override
    public void start(Node current) {
        super.start(current);
        // delta is recomputed at each start, so changing start or end between runs takes effect.
        delta = end - start;
    }

    @Override
    public void apply(Node current, float elapsed) {
        // Writes alpha: from 0 to 1 at elapsed 0.5 this sets alpha 0.5.
        current.setAlpha(start + delta * elapsed);
    }

    /**
     * 构建一个新的float Tween,带有起点和终点和动画段Interpolation的变量
     *
     * @param t             The duration
     * @param interpolation The interpolator
     * @param start         The starting value
     * @param end           the ending value
     */
    public FloatTween(float t, Interpolator interpolation, float start, float end) {
        super(t, interpolation);
        this.start = start;
        this.end = end;
    }
}
