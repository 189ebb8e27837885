package com.fendavo.app.keyboard;

import android.graphics.RectF;

/**
 * A pressed lane of a chord column: where it is drawn and how strongly (alpha 0..255).
 */
public class LaneHighlight {
    public final RectF bounds = new RectF();
    public int alpha;
}
