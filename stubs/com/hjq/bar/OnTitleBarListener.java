// Stand-in for the TitleBar library's com.hjq.bar.OnTitleBarListener (TitleBar is not served): the three click callbacks of a TitleBar.
package com.hjq.bar;

public interface OnTitleBarListener {

    default void onLeftClick(TitleBar titleBar) {}

    default void onTitleClick(TitleBar titleBar) {}

    default void onRightClick(TitleBar titleBar) {}
}
