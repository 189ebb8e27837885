/*
 * Holds the two strings for an Alipay call: AlipayPayment passes orderInfo as the payment order
 * and as sign_params, and passes extraInfo as the first argument of the authorization call.
 */
package alipay

import payment.PayInfo

data class AlipayInfo(
        var orderInfo: String? = null,
        var extraInfo: String? = null
) : PayInfo {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlipayInfo) {
            return false
        }
        if (orderInfo != other.orderInfo) return false
        if (extraInfo != other.extraInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (orderInfo?.hashCode() ?: 0)
        result = 31 * result + (extraInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * The label reads AliPayInfoImpl and extraInfo is left out, so instances differing only in
     * extraInfo print alike.
     */
    override fun toString(): String {
        return "AliPayInfoImpl{" +
                "orderInfo='" + orderInfo + '\'' +
                '}'
    }
}
