// Stands in for XPopup's com.lxj.xpopup.core.ImageViewerPopupView: named by the image-viewer listener types only.
package com.lxj.xpopup.core;

import android.content.Context;

public class ImageViewerPopupView extends BasePopupView {
    public ImageViewerPopupView(Context context) {
        super(context);
    }
}
