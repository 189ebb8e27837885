/*
 * Lifecycle callbacks for an XPopup BasePopupView, each receiving the popup itself. Only
 * onBackPressed returns a value, a boolean, and PopupEventAdapter supplies empty defaults for all
 * nine methods.
 */
package popup;

import com.lxj.xpopup.core.BasePopupView;

public interface PopupEventListener {
    void onCreated(BasePopupView popupView);

    boolean onBackPressed(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    void onDragging(BasePopupView popupView, int value, float percent, boolean upOrLeft);

    void onShow(BasePopupView popupView);

    void onHide(BasePopupView popupView);

    void onKeyboardHeightChanged(BasePopupView popupView, int height);

    void onAttached(BasePopupView popupView);

    void onDestroy(BasePopupView popupView);
}
