/*
 * Extends CollapsingToolbarLayout to remember whether its scrims are shown and to tell one
 * registered listener each time that state changes.
 */
package me.charity.core.frame

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.CollapsingToolbarLayout

class XCollapsingToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CollapsingToolbarLayout(context, attrs, defStyleAttr) {


    /**
     * Starts as false, so a first call that hides the scrims notifies no one; isScrimsShown treats
     * null as false.
     */
    private var scrimsShown: Boolean? = false

    private var onScrimsListener: OnScrimsListener? = null

    fun isScrimsShown(): Boolean {
        return scrimsShown ?: false
    }

    /**
     * Only one listener is kept; a new one replaces the old.
     */
    fun setOnScrimsListener(listener: OnScrimsListener) {
        onScrimsListener = listener
    }

    override fun setScrimsShown(shown: Boolean, animate: Boolean) {
        // The superclass always gets true for animate, whatever the caller passed; the listener
        // fires only on a real change, so repeating the same value stays silent.
        super.setScrimsShown(shown, true)
        if (scrimsShown != shown) {
            scrimsShown = shown
            if (onScrimsListener != null && onScrimsListener != null) {
                onScrimsListener!!.onScrimsChanged(this, shown)
            }
        }
    }

    interface OnScrimsListener {
        fun onScrimsChanged(toolbar: XCollapsingToolbarLayout, shown: Boolean)
    }
}
