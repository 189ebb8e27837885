package app.tween;

import app.scene.Node;

/**
 * Tween动画监听器接口
 * 这个接口用来监听当前tween动画。当开始/结束一个tween时，将会触发onStart()和onEnd()方法。
 */
public interface TweenListener {
    // 当Tween动画开始时会调用这个方法
    void onStart(Node current);

    // 当Tween动画结束时会调用这个方法
    void onEnd(Node current);
}
