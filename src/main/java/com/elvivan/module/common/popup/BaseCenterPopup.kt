/*
 * Base for centered XPopup dialogs that draw edge to edge in immersive mode. When a subclass's
 * onCreate chains to this one, the host window is first allowed into short-edge display cutouts
 * and then has its status and navigation bars hidden. Either step does nothing when no host window
 * exists.
 */
package com.elvivan.module.common.popup

import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager

import com.lxj.xpopup.core.CenterPopupView

abstract class BaseCenterPopup(context: Context) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        applyCutoutMode()
        hideSystemUi()
    }

    fun applyCutoutMode() {
        // Cutout modes only exist from API 28, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            hostWindow?.let { window ->
                window.attributes = window.attributes.apply {
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        }
    }

    fun hideSystemUi() {
        hostWindow?.decorView?.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            )
    }
}
