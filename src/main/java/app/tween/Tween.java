package app.tween;

import android.view.animation.Interpolator;

import app.scene.Node;

/**
 * Tween是一个动画接口，实现类对节点执行动画，
 * 例如透明度、缩放和位移的变化。
 */
public interface Tween {
    // 判断Tween是否完成
    boolean isFinished();

    // 结束Tween，并标记Tween完成
    void complete(Node current);

    // 设置Tween播放的时间长度
    void setDuration(float duration);

    // 开始Tween动画
    void start(Node current);

    // 设置Tween的动画监听器
    void setListener(TweenListener tweenListener);

    // 对当前传入的节点应用Tween动画
    void update(Node current, float dt);

    // 设置Tween动画的插值器
    void setInterpolator(Interpolator interpolator);
}
