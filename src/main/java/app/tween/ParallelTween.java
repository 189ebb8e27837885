package app.tween;

import android.view.animation.Interpolator;

import app.scene.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Tweens animation applied together. This Tween acts as a container by holding one or more other Tween animations.
 * Tweens are added to a list using add(AbstractTween). Each frame the progress of this tween is applied to all children;
 * the ParallelTween finishes after its own duration.
 */
public class ParallelTween extends AbstractTween {
    // List of children
    public List<AbstractTween> children;

    /**
     * Constructs a new ParallelTween with the given duration and interpolator.
     *
     * @param duration     The duration
     * @param interpolator The interpolator
     */
    public ParallelTween(float duration, Interpolator interpolator) {
        super(duration, interpolator);
        children = new ArrayList<AbstractTween>();
    }

    public ParallelTween(float time) {
        super(time);
        children = new ArrayList<AbstractTween>();
    }

    @Override
    public void start(Node current) {
        // Children start after this tween, so their listeners' onStart fires after this one's.
        super.start(current);

        // start all children
        for (int i = 0, l = children.size(); i < l; i++) {
            AbstractTween child = children.get(i);
            child.start(current);
        }
    }

    // 当前动画每次滴答时调用
    @Override
    public void apply(Node current, float delta) {

        // Children receive the already interpolated progress through apply, so their own durations
        // and interpolators do not apply.
        for (int i = 0, l = children.size(); i < l; i++) {
            AbstractTween child = children.get(i);
            child.apply(current, delta);
        }

        // Releases the children once this tween has finished
        if (isFinished()) {
            // isFinished is already true on the final apply because update completes before
            // applying. The list is then null, so this tween cannot be extended or restarted.
            children.clear();
            children = null;
        }
    }

    /**
     * Adds a tween to the list of animations
     *
     * @param tween
     */
    public void add(AbstractTween tween) {
        children.add(tween);
    }
}
