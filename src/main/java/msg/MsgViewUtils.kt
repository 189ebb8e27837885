/*
 * Sets a MsgView badge's visibility and text from a count.
 */
package msg

import android.view.View
import me.charity.core.frame.tablayout.widget.MsgView

/**
 * 消息角标的显示：数字不大于 0 时隐藏，超过 99 显示 "99+"。
 */
object MsgViewUtils {

    @JvmStatic
    fun show(msgView: MsgView?, num: Int) {
        // A null view is ignored.
        msgView ?: return
        if (num <= 0) {
            msgView.visibility = View.GONE
            return
        }
        msgView.visibility = View.VISIBLE
        // For example, 5 shows "5" and 150 shows "99+".
        msgView.text = if (num > 99) "99+" else num.toString()
    }
}
