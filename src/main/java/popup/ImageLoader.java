/*
 * Image-loading contract for an XPopup image viewer: loadImage fills a PhotoView and an optional
 * thumbnail, and createView builds the page view for one position with its progress bar.
 */
package popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

public interface ImageLoader {


    //加载一个图片
    void loadImage(@NonNull Object uri, @NonNull PhotoView imageView, @Nullable ImageView thumbnailView);

    View createView(int position, @NonNull Object uri, @NonNull ImageViewerPopupView popupView, @NonNull PhotoView photoView, @NonNull ProgressBar progressBar);

    /**
     * The uri is an Object, so each implementation decides which source types it accepts.
     */
    File getCachedFile(@NonNull Context context, @NonNull Object uri);

}
