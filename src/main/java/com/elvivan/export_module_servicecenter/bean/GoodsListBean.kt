/*
 * GoodsListBean describes one purchasable goods entry. It is serializable and is shown as an item
 * in a multi-type list, which reads its view type from dataType. A JSON array in extendField
 * carries extra properties, and parseExtendFeild copies them into goodsIcon, memberEquityPopImage
 * and isAgreementDescHighLight, so those three fields stay at their defaults until that method has
 * run. Read-only getters turn the raw fields into what callers use: the payable price, the coupon
 * amount, the coupon list, the subscription and upgrade flags, and a Chinese time-unit label.
 */
package com.elvivan.export_module_servicecenter.bean

import android.content.Context

import androidx.annotation.Keep

import com.blankj.utilcode.util.LogUtils

import java.io.Serializable
import java.math.BigDecimal
import java.math.BigInteger

import org.json.JSONArray

import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.bumptech.glide.Glide

import com.chad.library.adapter.base.entity.MultiItemEntity

@Keep
class GoodsListBean : MultiItemEntity, Serializable {
    /**
     * The EXTEND_FEILD_ codes are compared with each "code" entry in extendField, and
     * SUBORDER_CATEGORY_UPGRADE is compared with category.
     */
    companion object {
        const val HUAWEI_GOODS_TYPE_NOCONSUME = "noConsume"
        const val HUAWEI_GOODS_TYPE_SUBSCRIBE = "subscribe"

        const val EXCHANGE_MODE_PAY = 1 //单次支付
        const val EXCHANGE_MODE_SUBSCRIBE = 2 //周期订阅
        const val EXCHANGE_MODE_RING = 3 //环包赠送

        const val GOODS_SHOW_TYPE_NORMAL = 1
        const val GOODS_SHOW_TYPE_TWO = 2
        const val GOODS_SHOW_TYPE_SINGLE = 3

        const val EXTEND_FEILD_goodsIcon = "goodsIcon"
        const val EXTEND_FEILD_memberEquityPopImage = "memberEquityPopImage"
        const val EXTEND_FEILD_isAgreementDescHighLight = "isAgreementDescHighLight"
        const val SUBORDER_CATEGORY_UPGRADE = "5" //升级
    }

    @Keep
    class MemberInfo : Serializable {
        var memberId = "0"
        var memberName: String? = null
        var memberWeight = 0
    }

    var status = 0
    var id = "0"
    var channel: String? = ""
    var name: String? = ""
    var innerName: String? = ""
    var images: String? = ""
    var price: BigDecimal? = BigDecimal(0)
    var discountPrice: BigDecimal? = BigDecimal(0)
    var description: String? = ""
    var tags: String? = ""
    var tagsSub: String? = ""
    var payType: String? = ""
    var payPeriod: String? = ""
    var showPrice: String? = ""
    var couponId = "0"
    var sort = 0
    /**
     * With the default single-payment mode, isSubscribe stays false until exchange is set to 2.
     */
    var exchange = EXCHANGE_MODE_PAY
    var deduct = 0
    var startPayType: String? = null
    var firstDuration = 0
    var duration = 0
    var doctrine: String? = ""
    var timeUnit = 1 //1天 2小时 3秒 4分 5周 6月 7 季 8年
    /**
     * This value is returned unchanged as itemType, so it picks the list row layout.
     */
    var dataType = 2

    var memberId = "0"//权益id
    var category = "0"//权益种类

    var countFlag = 0

    var countNo = 0L
    var defaultFlag = 0
    var couponAmount: BigDecimal? = null //抵扣金额
    var memberWeight = 0
    var memberName: String? = null

    var firstPrice: BigDecimal? = null //首月价格

    /**
     * Upgrade goods carry several child goods here, and upgradeSelectedIndex marks the default
     * choice among them.
     */
    var subList: MutableList<GoodsListBean>? = null //升级多会员，多个子商品

    var remainingValidDays = 0
    var joinDaysFlag = 0

    var select_flag = 0
    var couponTagsSub: String? = null

    var lifelongFlag = 0

    /**
     * This field is parsed as a JSON array of objects that each have "code" and "value" strings.
     */
    var extendField: String? = null

    var upgradeTitle: String? = null//升级标题
    var upgradeSelectedIndex = 0 //升级多会员商品默认选中

    var consumeType: String? = null

    //是否选中
    var is_check = 0

    var osProduct: String? = null

    var goodsIcon: String? = null
    var memberEquityPopImage: String? = null

    var payChannel: String? = null
    var goodsType: String? = null

    var equity_code_id = 0L

    var memberInfos: MutableList<MemberInfo>? = null

    var isAgreementDescHighLight = 0

    // 解析扩展字段中的 code/value 项，并预加载其中的图片
    fun parseExtendFeild(context: Context) {
        // A null or empty value returns at once and leaves the extracted fields as they are.
        if (extendField.isNullOrEmpty()) return
        try {
            val begin = System.currentTimeMillis()
            val jsonArray = JSONArray(extendField)
            for (index in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.optJSONObject(index)
                val code = jsonObject.optString("code")
                val value = jsonObject.optString("value")
                // Unknown codes are skipped, and a repeated code overwrites the earlier value. For
                // example, the value "1" for isAgreementDescHighLight gives 1, while "abc" gives
                // 0.
                when (code) {
                    EXTEND_FEILD_goodsIcon -> {
                        goodsIcon = value
                    }

                    EXTEND_FEILD_memberEquityPopImage -> {
                        memberEquityPopImage = value
                    }

                    EXTEND_FEILD_isAgreementDescHighLight -> {
                        isAgreementDescHighLight = value.toIntOrNull() ?: 0
                    }
                }
            }
            // Images are preloaded only when a URL was found, and DiskCacheStrategy.ALL keeps them
            // in Glide's disk cache for later display.
            if (!goodsIcon.isNullOrEmpty()) {
                Glide.with(context).load(goodsIcon).diskCacheStrategy(DiskCacheStrategy.ALL).preload()
            }
            if (!memberEquityPopImage.isNullOrEmpty()) {
                Glide.with(context).load(memberEquityPopImage).diskCacheStrategy(DiskCacheStrategy.ALL).preload()
            }
            val end = System.currentTimeMillis()
            LogUtils.d("算法2time：${end - begin} ")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * consumeType "noConsume" maps to 1 and "subscribe" maps to 2. Any other value, including
     * null, gives -1.
     */
    val huaweiGoodsType: Int
        get() {
            if (consumeType == HUAWEI_GOODS_TYPE_NOCONSUME) {
                return 1
            } else if (consumeType == HUAWEI_GOODS_TYPE_SUBSCRIBE) {
                return 2
            }
            return -1
        }
    val gType: String
        get() {
            return goodsType ?: ""
        }

    override val itemType: Int get() {
        return dataType
    }

    /**
     * For subscriptions (exchange 2) with deduct 2, the first-period price is charged. Otherwise
     * price is charged, and null becomes zero. For example, exchange 2, deduct 2 and firstPrice
     * null give 0, even when price is 30.
     */
    val realPrice: BigDecimal
        get() {
            return if (isSubscribe) {
                if (deduct == 2) {
                    if (null == firstPrice) {
                        BigDecimal(BigInteger.ZERO)
                    } else {
                        firstPrice!!
                    }
                } else {
                    if (null == price) {
                        BigDecimal(BigInteger.ZERO)
                    } else {
                        price!!
                    }
                }
            } else {
                if (null == price) {
                    BigDecimal(BigInteger.ZERO)
                } else {
                    price!!
                }
            }
        }
    /**
     * A null couponAmount is reported as zero, so callers can subtract it without a null check.
     */
    val discountAmount: BigDecimal
        get() {
            return if (null == couponAmount) {
                BigDecimal(BigInteger.ZERO)
            } else {
                couponAmount!!
            }
        }
    val isSubscribe: Boolean
        get() {
            if (exchange == EXCHANGE_MODE_SUBSCRIBE) {
                return true
            }
            return false
        }
    /**
     * Only category "5" counts as an upgrade.
     */
    val isUpgrade: Boolean
        get() {
            if (category == SUBORDER_CATEGORY_UPGRADE) {
                return true
            }
            return false
        }
    /**
     * The value "0" means no coupon and gives null. Any other id is wrapped in a list with one
     * element.
     */
    val couponIds: List<String>?
        get() {
            if (couponId == "0") {
                return null
            } else {
                return listOf(couponId)
            }
        }

    /**
     * Values outside 1 to 8 fall back to "天", the same label as 1.
     */
    val showTimeUnit: String
        get() {
            return when (timeUnit) {
                1 -> "天"
                2 -> "小时"
                3 -> "秒"
                4 -> "分"
                5 -> "周"
                6 -> "月"
                7 -> "季"
                8 -> "年"

                else -> "天"
            }
        }
}
