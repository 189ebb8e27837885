/*
 * A text view used as a tab badge, with its text centred.
 */
package me.charity.core.frame.tablayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * Tab 上的消息角标：居中显示数字的小文本。
 */
class MsgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // This is set after the superclass has applied attrs, so it overrides any gravity given in
        // XML.
        gravity = Gravity.CENTER
    }
}
