/*
 * Item with display, price and link fields whose Toggleable enabled state is kept in a private
 * checked flag.
 */
package app.carousel

import app.toggle.Toggleable
import java.math.BigDecimal

class CheckableItem : Toggleable {

    var title: String? = null

    var subtitle: String? = null

    var price: BigDecimal? = null

    var iconUrl: String? = null

    var linkUrl: String? = null

    var tag: String? = null

    var remark: String? = null

    private var checked: Boolean = false

    override fun setEnabled(enabled: Boolean) {
        checked = enabled
    }

    override fun isEnabled(): Boolean = checked

    /**
     * Returns zero instead of null when no price is set.
     */
    fun getPriceOrZero(): BigDecimal = price ?: BigDecimal(0)
}
