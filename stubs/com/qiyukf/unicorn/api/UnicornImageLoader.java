// Stands in for Qiyu (Unicorn) customer service's image loader hook (not served).
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    void loadImage(String url, int width, int height, ImageLoaderListener listener);

    Bitmap loadImageSync(String url, int width, int height);
}
