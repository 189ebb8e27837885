/*
 * Holds a payment order result: a status from the companion constants, the payment amount and the
 * product, with both of the last two null until they are set. ProductInfo keeps its fields private
 * behind explicit get and set functions, while PayAmount exposes plain properties.
 */
package app.model

import java.math.BigDecimal
import java.math.BigInteger

/**
 * 支付订单结果模型
 */
class PayOrder {
    companion object {
        /**
         * Used as the default for status, so a new PayOrder reads as unknown until a caller sets
         * it.
         */
        const val STATUS_UNKNOWN = -1
        const val STATUS_PENDING = 0
        const val STATUS_SUCCESS = 1
        const val STATUS_FAILED = 2
    }

    /**
     * In Kotlin these get and set functions have to be called by name; they do not give property
     * syntax.
     */
    class ProductInfo {
        private var title: String? = null
        private var subtitle: String? = null
        private var imageUrl: String? = null
        private var linkUrl: String? = null
        private var sortOrder: Int = 0
        /**
         * This is the only field here that starts non-zero: a new ProductInfo has a payType of 1.
         */
        private var payType: Int = 1
        private var productName: String? = null
        private var count: Int = 0
        private var period: Int = 0

        fun getCount(): Int = count
        fun setCount(count: Int) {
            this.count = count
        }

        fun getTitle(): String? = title
        fun setTitle(title: String?) {
            this.title = title
        }

        fun getPeriod(): Int = period
        fun setPeriod(period: Int) {
            this.period = period
        }

        fun getSubtitle(): String? = subtitle
        fun setSubtitle(subtitle: String?) {
            this.subtitle = subtitle
        }

        fun getImageUrl(): String? = imageUrl
        fun setImageUrl(imageUrl: String?) {
            this.imageUrl = imageUrl
        }

        fun getLinkUrl(): String? = linkUrl
        fun setLinkUrl(linkUrl: String?) {
            this.linkUrl = linkUrl
        }

        fun getSortOrder(): Int = sortOrder
        fun setSortOrder(sortOrder: Int) {
            this.sortOrder = sortOrder
        }

        fun getPayType(): Int = payType
        fun setPayType(payType: Int) {
            this.payType = payType
        }

        fun getProductName(): String? = productName
        fun setProductName(productName: String?) {
            this.productName = productName
        }
    }

    class PayAmount {
        /**
         * Starts at zero with scale 0. Nothing ties the precision field below to the scale of this
         * BigDecimal.
         */
        var amount: BigDecimal = BigDecimal(BigInteger.ZERO)

        var code: String? = null

        var precision: Int = 0

        var displayText: String? = null
    }

    var payInfo: PayAmount? = null

    var status: Int = STATUS_UNKNOWN

    var product: ProductInfo? = null
}
