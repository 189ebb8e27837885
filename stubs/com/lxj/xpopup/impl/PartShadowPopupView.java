// Stands in for XPopup's com.lxj.xpopup.impl.PartShadowPopupView: the content opens right below the builder's atView, full width.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams params) {
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        // The shadow here covers the whole screen, unlike XPopup, which shades only below atView.
        params.gravity = Gravity.TOP;
        View atView = popupInfo == null ? null : popupInfo.atView;
        if (atView != null) {
            int[] location = new int[2];
            atView.getLocationOnScreen(location);
            params.topMargin = location[1] + atView.getHeight();
        }
    }
}
