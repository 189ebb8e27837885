/*
 * Makes a popup's host window behave like a full-screen page: from Android P it lays out into the
 * short-edge cutout, and on every version it hides both system bars with immersive-sticky flags.
 */
package popup

import android.os.Build
import android.view.View
import android.view.WindowManager
import com.lxj.xpopup.core.BasePopupView

/**
 * 全屏页面上的弹窗：窗口延伸进刘海区并保持系统栏隐藏。
 */
object PopupViewHelper {

    @JvmStatic
    fun setup(popup: BasePopupView) {
        // Without a host window nothing changes, so this must run after the popup has its window.
        val window = popup.hostWindow ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
}
