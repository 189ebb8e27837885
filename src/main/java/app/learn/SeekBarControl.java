/*
 * Touch-driven seek bar that adds a draggable handle to the bars of SliderBase and turns touch x
 * into a song position. A press inside the bar width (scale) and touchHeight starts a drag. Moves
 * and the release map x to x / scale * duration and clamp the result. They then move the bar and
 * handle through updatePosition and notify the SeekListener. A cancel ends the drag silently.
 * scale starts at 0 in SliderBase, so no drag can begin until it is set.
 */
package app.learn;

import android.view.MotionEvent;

import app.geometry.Bounds;
import app.scene.AtlasSprite;
import app.scene.Node;

import com.fendavo.app.BaseInstrumentActivity;

import me.charity.core.R;

public class SeekBarControl extends SliderBase {

    public interface SeekListener {
        void onSeekStart(double position);
        void onSeekMove(double position);
        void onSeekEnd(double position);
    }

    public AtlasSprite handle;
    /**
     * Twice the handle size, so the touch band is taller than the handle itself.
     */
    public float touchHeight;
    public SeekListener listener;
    public boolean dragging = false;

    public SeekBarControl(BaseInstrumentActivity activity) {
        super(activity);

        final float handleSize = activity.getResources().getDimensionPixelSize(R.dimen.dp_12);
        touchHeight = handleSize * 2;

        AtlasSprite handle = new AtlasSprite("seek_bar_ic.png");
        handle.setPivot(0.5f, 0f);
        handle.setSizeMode(Node.SizeMode.WRAP_CONTENT);
        handle.setWrapHeight(handleSize);
        handle.setWrapWidth(handleSize);
        this.handle = handle;

        // center the bars vertically on the handle
        float offset = (handleSize - thickness) / 2;
        // Example: a 36 px handle and a 9 px thickness give an offset of 13.5.
        bar.setY(offset);
        loop1Bar.setY(offset);
        loop2Bar.setY(offset);
    }

    @Override
    public void addSprites(Node parent) {
        super.addSprites(parent);

        final AtlasSprite handle = this.handle;
        if (handle != null) {
            parent.addChild(handle);
        }
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        boolean result = false;
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                // starting a drag does not consume the event
                if (x > 0 && x < scale && y > 0 && y < touchHeight) {
                    // Example: scale 400, duration 120 and x 100 give position 30. With no
                    // listener, the drag is still tracked but the bar is not moved.
                    dragging = true;
                    if (listener != null) {
                        double position = (x / scale) * duration;
                        updatePosition(position);
                        listener.onSeekStart(position);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (dragging) {
                    result = true;
                    if (listener != null) {
                        // The position is clamped, so dragging past either end reports 0 or
                        // duration.
                        double position = Math.max(0, Math.min(duration, (x / scale) * duration));
                        updatePosition(position);
                        listener.onSeekMove(position);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    dragging = false;
                    result = true;
                    if (listener != null) {
                        double position = Math.max(0, Math.min(duration, (x / scale) * duration));
                        updatePosition(position);
                        listener.onSeekEnd(position);
                    }
                }
                break;
            }

            // A cancel ends the drag without onSeekEnd, so a listener can receive onSeekStart with
            // no matching end.
            case MotionEvent.ACTION_CANCEL: {
                if (dragging) {
                    dragging = false;
                    result = true;
                }
                break;
            }
        }
        return result;
    }

    /**
     * The handle follows the right edge of the scaled progress bar. A negative edge leaves the
     * handle where it was.
     */
    @Override
    public void updatePosition(double pos) {
        super.updatePosition(pos);

        AtlasSprite handle = this.handle;
        if (handle != null) {
            Bounds bounds = bar.getScaledBounds();
            float x = bounds.getLeft() + bounds.getWidth();
            if (x >= 0) {
                handle.setX(x);
            }
        }
    }
}
