/*
 * Same page-selected shape, but typed to any BasePopupView rather than the viewer.
 */
package popup;

import com.lxj.xpopup.core.BasePopupView;

public interface PageChangeListener {
    void onPageSelected(BasePopupView popupView, int position);
}
