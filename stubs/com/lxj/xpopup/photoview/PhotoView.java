// Stands in for XPopup's com.lxj.xpopup.photoview.PhotoView: named by the image-viewer loader type only.
package com.lxj.xpopup.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }
}
