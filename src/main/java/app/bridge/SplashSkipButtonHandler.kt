/*
 * Puts a tappable skip label over the splash screen for Flutter, driven by calls on a method
 * channel. onMethodCall routes "attach", "detach" and "dismissAdSmoothly" to the view methods,
 * which locate the same overlay container through findContentLayout; attach and remove also find
 * the label again by its tag. Tapping the label sends "onSkip" back over the same channel and then
 * removes it. Each view method needs the handler's context to be an Activity and otherwise does
 * nothing.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Keeps the channel so the tap listener can call back into Dart; the context is cast to Activity
 * on every call rather than once.
 */
class SplashSkipButtonHandler(
    private val context: Context,
    private val channel: MethodChannel,
) : MethodChannel.MethodCallHandler {

    companion object {
        const val CHANNEL_NAME = "cs/splash_skip_button"

        const val VIEW_NAME = "SkipButton"

        /**
         * Marks the injected label; attach and remove look it up by this value, so it must stay
         * unique within the content layout.
         */
        const val VIEW_TAG = "cs_splash_skip_button"
        /**
         * The sizes below are in dp or sp and are turned into pixels with the screen density at
         * attach time.
         */
        const val TOP_MARGIN_DP = 44
        const val RIGHT_MARGIN_DP = 16
        const val HORIZONTAL_PADDING_DP = 14
        const val VERTICAL_PADDING_DP = 6
        const val CORNER_RADIUS_DP = 100
        const val TEXT_SIZE_SP = 13f
        const val SKIP_BUTTON_TEXT = "跳过"
    }

    /**
     * Returns true when the label is present afterwards, including when it was already attached;
     * false only when there is no Activity or no suitable container.
     */
    fun attachSkipButton(): Boolean {
        val activity = context as? Activity ?: return false
        val contentLayout = findContentLayout(activity) ?: return false
        // The tag check makes repeated attach calls idempotent: a second call returns true without
        // adding a second label.
        if (contentLayout.findViewWithTag<View>(VIEW_TAG) != null) {
            return true
        }

        // Example: at density 3.0 the top margin is 44 × 3 = 132 px; toInt truncates, so at
        // density 2.625 it becomes 115 px rather than 115.5.
        val density = activity.resources.displayMetrics.density
        val button = TextView(activity).apply {
            tag = VIEW_TAG
            text = SKIP_BUTTON_TEXT
            setTextColor(Color.WHITE)
            // The single-argument setTextSize reads the value as sp.
            setTextSize(TEXT_SIZE_SP)
            setPadding(
                (HORIZONTAL_PADDING_DP * density).toInt(),
                (VERTICAL_PADDING_DP * density).toInt(),
                (HORIZONTAL_PADDING_DP * density).toInt(),
                (VERTICAL_PADDING_DP * density).toInt(),
            )
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#80000000"))
                cornerRadius = CORNER_RADIUS_DP * density
            }
            isClickable = true
            isFocusable = true
            // Notifies Dart first, then removes the label, so the view goes away without waiting
            // for a detach call and cannot be tapped again.
            setOnClickListener {
                channel.invokeMethod("onSkip", null)
                removeSkipButton()
            }
        }

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            // Anchors the label in the top end corner of the container, offset by the two margins.
            gravity = Gravity.TOP or Gravity.END
            topMargin = (TOP_MARGIN_DP * density).toInt()
            rightMargin = (RIGHT_MARGIN_DP * density).toInt()
        }
        contentLayout.addView(button, params)
        return true
    }

    fun removeSkipButton() {
        val activity = context as? Activity ?: return
        val contentLayout = findContentLayout(activity) ?: return
        contentLayout.findViewWithTag<View>(VIEW_TAG)?.let(contentLayout::removeView)
    }

    fun fadeOutSkipButton(durationMs: Long) {
        val activity = context as? Activity ?: return
        val contentLayout = findContentLayout(activity) ?: return
        contentLayout.animate()
            .alpha(0f)
            .setDuration(durationMs)
            .start()
    }

    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        when (call.method) {
            "attach" -> result.success(attachSkipButton())
            "detach" -> {
                removeSkipButton()
                result.success(null)
            }
            "dismissAdSmoothly" -> {
                // A missing durationMs argument falls back to 240 ms; the value is read as an Int
                // and widened to Long for the animator.
                fadeOutSkipButton((call.argument<Int>("durationMs") ?: 240).toLong())
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    /** 从 decorView 最上层往下找第一个宽高均为 MATCH_PARENT 的 FrameLayout。 */
    fun findContentLayout(activity: Activity): FrameLayout? {
        val decorView = activity.window?.decorView as? ViewGroup ?: return null
        // Walks the children from last to first, so the topmost full-size FrameLayout wins; e.g.
        // children [LinearLayout, FrameLayout(match, match)] return the one at index 1. Returns
        // null when none match or there is no window.
        for (index in decorView.childCount - 1 downTo 0) {
            val child = decorView.getChildAt(index)
            if (
                child is FrameLayout &&
                child.layoutParams?.width == ViewGroup.LayoutParams.MATCH_PARENT &&
                child.layoutParams?.height == ViewGroup.LayoutParams.MATCH_PARENT
            ) {
                return child
            }
        }
        return null
    }
}
