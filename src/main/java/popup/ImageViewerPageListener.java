/*
 * Callback receiving the XPopup image viewer and the selected page position.
 */
package popup;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface ImageViewerPageListener {
    void onPageSelected(@NonNull ImageViewerPopupView popupView, int position);
}
