/*
 * No-op PopupEventListener, so a subclass overrides only the callbacks it needs. Every method has
 * an empty body except onBackPressed, which returns false.
 */
package popup;

import com.lxj.xpopup.core.BasePopupView;

/**
 * 空实现，默认不拦截返回键
 */
public class PopupEventAdapter implements PopupEventListener {

    @Override
    public void onCreated(BasePopupView popupView) {

    }

    /**
     * A subclass that must consume the back key overrides this and returns true.
     */
    @Override
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }

    @Override
    public void onDismiss(BasePopupView popupView) {

    }

    @Override
    public void onDragging(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

    }

    @Override
    public void onShow(BasePopupView popupView) {

    }

    @Override
    public void onHide(BasePopupView popupView) {

    }

    @Override
    public void onKeyboardHeightChanged(BasePopupView popupView, int height) {
    }

    @Override
    public void onAttached(BasePopupView popupView) {

    }

    @Override
    public void onDestroy(BasePopupView popupView) {

    }
}
