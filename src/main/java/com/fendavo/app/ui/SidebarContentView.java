package com.fendavo.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the instrument screens' sidebar (base_instrument_layout); BaseActivity puts the
 * sidebar content into it.
 */
public class SidebarContentView extends FrameLayout {
    public SidebarContentView(Context context) {
        super(context);
    }

    public SidebarContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
