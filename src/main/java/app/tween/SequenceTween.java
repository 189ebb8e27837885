/*
 * Runs tweens one after another from a first-in first-out queue; start starts only the head, and
 * each update either advances the head, swaps in the next tween or completes the whole sequence.
 * The sequence's finished flag and listener are its own, separate from those of the queued tweens.
 */
package app.tween;

import android.view.animation.Interpolator;

import app.scene.Node;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 把一个或多个动画放在一个队列中，按顺序依次执行
 */
public class SequenceTween implements Tween {
    public Queue<Tween> queue;
    public boolean finished;
    public TweenListener listener;

    public SequenceTween() {
        queue = new LinkedList<>();
        finished = false;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void complete(Node current) {
        finished = true;
        queue = null;
        // onEnd runs once; the listener is then cleared, so a repeated complete does not notify
        // again.
        if (listener != null) {
            listener.onEnd(current);
            listener = null;
        }
    }

    @Override
    public void setDuration(float time) {
        // Each queued tween gets the full time, not a share of it.
        Iterator<Tween> iterator = queue.iterator();
        // 遍历队列中所有元素
        while (iterator.hasNext()) {
            // 设置动画时间
            iterator.next()
                    .setDuration(time);
        }
    }

    @Override
    public void start(Node current) {
        finished = false;
        if (listener != null) {
            listener.onStart(current);
        }
        // 开始队列中的第一个动画
        Tween tween = queue.peek();
        if (tween != null) {
            tween.start(current);
        }
    }

    @Override
    public void setListener(TweenListener l) {
        listener = l;
    }

    // 给所有的动画设置相同的插值器
    @Override
    public void setInterpolator(Interpolator i) {
        Iterator<Tween> iterator = queue.iterator();
        while (iterator.hasNext()) {
            iterator.next()
                    .setInterpolator(i);
        }
    }

    @Override
    public void update(Node current, float delta) {
        // Switching spends a frame: the frame that finds the head finished polls it and starts the
        // next one without updating it. The sequence completes one frame after its last tween
        // finishes, when the queue is found empty.
        Tween current2 = queue.peek();
        // 队列为空时结束整个序列
        if (current2 == null) {
            complete(current);
        } else if (current2.isFinished()) {
            queue.poll();
            Tween tween = queue.peek();
            if (tween != null) {
                // 开始队列下一个动画
                tween.start(current);
            }
        } else {
            // 对当前Tween运行Update
            current2.update(current, delta);
        }
    }

    /**
     * 添加一个Tween到队列
     */
    public void add(Tween tween) {
        queue.offer(tween);
    }
}
