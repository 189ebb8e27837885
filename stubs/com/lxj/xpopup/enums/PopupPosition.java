// Stands in for XPopup's com.lxj.xpopup.enums.PopupPosition (where an attached popup opens against its anchor view).
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Bottom
}
