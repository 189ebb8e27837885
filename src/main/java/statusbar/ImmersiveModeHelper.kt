/*
 * Switches an activity's window between full-screen immersive mode and visible system bars,
 * keeping the chosen mode in a flag. setImmersiveEnabled stores the flag and applies it. The
 * reapply methods only act when immersive is on, so they can be called again after the system
 * shows the bars. Both modes draw edge to edge with transparent bars; they differ only in whether
 * the bars are hidden.
 */
package statusbar

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class ImmersiveModeHelper(private val activity: Activity) {

    private var isImmersive = false

    fun setImmersiveEnabled(enabled: Boolean) {
        isImmersive = enabled
        applyImmersive()
    }

    fun reapplyImmersive() {
        if (isImmersive) {
            applyImmersive()
        }
    }

    fun applyImmersiveIfEnabled() {
        if (isImmersive) {
            applyImmersive()
        }
    }

    fun applyIfEnabled(enabled: Boolean) {
        if (enabled) {
            reapplyImmersive()
        }
    }

    fun applyImmersive() {
        val window = activity.window ?: return
        // The work is posted to the decor view's message queue and reads the flag when it runs, so
        // the last setting made before then is the one applied.
        window.decorView.post {
            if (isImmersive) {
                setImmersiveMode(window)
            } else {
                showSystemBars(window)
            }
        }
    }

    private fun setImmersiveMode(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // The short-edges cutout mode exists from Android P onward; it lets content fill the
        // display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
        // The deprecated flags set the same hidden, full-screen layout through the older API;
        // IMMERSIVE_STICKY lets a swipe reveal the bars for a short time.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    private fun showSystemBars(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.show(WindowInsetsCompat.Type.systemBars())
        // Only the layout flags remain, so content still lays out behind the now visible bars.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }
}
