/*
 * Progress bar plus two loop bars, drawn as ColorSprites coloured from resources and sized by the
 * dp_3 thickness; both loop bars start finished. updatePosition stores the position and scales the
 * progress bar by pos / duration. In mode 1 or 2 it also sizes the matching loop bar from
 * startPosition.
 */
package app.learn;

import android.content.res.Resources;
import android.view.MotionEvent;

import app.scene.ColorSprite;
import app.scene.Node;

import com.fendavo.app.BaseInstrumentActivity;

import me.charity.core.R;

public class SliderBase {

    public final ColorSprite bar;
    public final float thickness;
    public final ColorSprite loop1Bar;
    public final ColorSprite loop2Bar;

    /**
     * Defaults to 10. A zero duration skips every visual update in updatePosition, although the
     * position is still stored.
     */
    public double duration;
    public double position;

    public int mode;
    public double startPosition;
    /**
     * Pixel length that positions map onto. At its default of 0, the loop bars get zero width.
     */
    public float scale = 0;

    public SliderBase(BaseInstrumentActivity activity) {
        final ColorSprite bar = new ColorSprite();
        bar.setPivot(0, 0);
        bar.setSizeMode(Node.SizeMode.WRAP_CONTENT);
        this.bar = bar;

        final ColorSprite loop1 = new ColorSprite();
        loop1.setPivot(0, 0);
        loop1.setSizeMode(Node.SizeMode.WRAP_CONTENT);
        loop1.setFinished(true);
        this.loop1Bar = loop1;

        final ColorSprite loop2 = new ColorSprite();
        loop2.setPivot(0, 0);
        loop2.setSizeMode(Node.SizeMode.WRAP_CONTENT);
        loop2.setFinished(true);
        this.loop2Bar = loop2;

        duration = 10;

        Resources res = activity.getResources();
        final int dimen = res.getDimensionPixelSize(R.dimen.dp_3);

        final int barColor = res.getColor(com.fendavo.app.R.color.button_white);
        final int loop1Color = res.getColor(com.fendavo.app.R.color.drop_progressbar_loop_1);
        final int loop2Color = res.getColor(com.fendavo.app.R.color.drop_progressbar_loop_2);

        final float thickness = dimen;

        bar.setWrapWidth(thickness);
        bar.setColor(barColor);

        loop1.setWrapWidth(thickness);
        loop1.setColor(loop1Color);

        loop2.setWrapWidth(thickness);
        loop2.setColor(loop2Color);
        this.thickness = thickness;
    }

    public void addSprites(Node parent) {
        parent.addChild(bar);
        parent.addChild(loop1Bar);
        parent.addChild(loop2Bar);
    }

    /**
     * The base slider ignores touch and never consumes the event.
     */
    public boolean onTouch(MotionEvent event) {
        return false;
    }

    public void updatePosition(double pos) {
        position = pos;
        if (duration != 0) {
            // Example: pos 2.5 and duration 10 give a scale of 0.25. In mode 1 with startPosition
            // 1 and scale 400, the loop bar is (1.5 / 10) * 400 = 60 wide.
            bar.setScaleX((float) (pos / duration));

            final int mode = this.mode;
            if (mode == 1) {
                loop1Bar.setWidth((float) ((pos - startPosition) / duration * scale));
            } else if (mode == 2) {
                loop2Bar.setWidth((float) ((pos - startPosition) / duration * scale));
            }
        }
    }
}
