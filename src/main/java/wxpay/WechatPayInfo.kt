/*
 * Carries the seven nullable strings of a WeChat Pay request, which WechatPayment checks for
 * emptiness and copies one to one into the SDK PayReq. Equality and hashing are written by hand
 * over all seven fields in declaration order.
 */
package wxpay

import payment.PayInfo

data class WechatPayInfo(
        var sign: String? = null,
        var timestamp: String? = null,

        var partnerId: String? = null,
        var packageValue: String? = null,
        var appId: String? = null,
        var nonceStr: String? = null,
        var prepayId: String? = null
) : PayInfo {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WechatPayInfo) {
            return false
        }
        if (sign != other.sign) return false
        if (timestamp != other.timestamp) return false
        if (partnerId != other.partnerId) return false
        if (packageValue != other.packageValue) return false
        if (appId != other.appId) return false
        if (nonceStr != other.nonceStr) return false
        if (prepayId != other.prepayId) return false
        return true
    }

    override fun hashCode(): Int {
        // Starting at 0, the first step yields sign's hash, and each later step multiplies the
        // running total by 31 before adding the next field's hash (null adds 0), so moving a value
        // to another field changes the result.
        var result = 0
        result = 31 * result + (sign?.hashCode() ?: 0)
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + (partnerId?.hashCode() ?: 0)
        result = 31 * result + (packageValue?.hashCode() ?: 0)
        result = 31 * result + (appId?.hashCode() ?: 0)
        result = 31 * result + (nonceStr?.hashCode() ?: 0)
        result = 31 * result + (prepayId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WXPayInfoImpl(" +
                "sign=" + sign +
                ", timestamp=" + timestamp +
                ", partnerId=" + partnerId +
                ", packageValue=" + packageValue +
                ", appId=" + appId +
                ", nonceStr=" + nonceStr +
                ", prepayId=" + prepayId +
                ')'
    }
}
