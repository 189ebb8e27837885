/*
 * Stores ad settings as strings, reading the JSON key "bgtime" into bgTime through Gson, and
 * exposes typed getters. Each getter parses its string on every read and falls back to a fixed
 * default when the value is null or not a valid number.
 */
package com.elvivan.module.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 广告具体配置参数
 */
data class ADParamBean(
    var times: String? = null,   //总次数
    var intervalswitch: String? = null,  //切个数
    var intervalslide: String? = null,   //滑动个数
    @SerializedName("bgtime")
    var bgTime: String? = null, //后台等待时长，单位秒，大于15秒等待
    var firstPosition: String? = null,  //生成第几帧行出广告
    var intervalPosition: String? = null,   //生成一帧间隔广告
    var eachShowTime: String? = null,   //每次广告显示秒数
    var makeTimes: String? = null,  //每天生成次数
    var ecpm: String? = null
) {
    /**
     * The ecpm string "12.5" yields 12.5, while null, "" or "abc" yields 0.0.
     */
    val adEcpmDouble : Double
        get() {
            if (ecpm?.toDoubleOrNull() != null) {
                return ecpm!!.toDouble()
            }
            return 0.0
        }
    /**
     * The default is 99. A decimal such as "3.0" also falls back to it, because toIntOrNull
     * accepts only whole numbers.
     */
    val timesInt: Int
        get() {
            if (times?.toIntOrNull() != null) {
                return times!!.toInt()
            }
            return 99
        }

    val intervalSwitchInt: Int
        get() {
            if (intervalswitch?.toIntOrNull() != null) {
                return intervalswitch!!.toInt()
            }
            return 5
        }

    val intervalSlideInt: Int
        get() {
            if (intervalslide?.toIntOrNull() != null) {
                return intervalslide!!.toInt()
            }
            return 1
        }

    /**
     * The bgtime value "30" yields 30, while a missing bgtime yields 15.
     */
    val bgTimeInt: Int
        get() {
            if (bgTime?.toIntOrNull() != null) {
                return bgTime!!.toInt()
            }
            return 15
        }

    /**
     * Strings with spaces, such as " 4", fail to parse and yield 3.
     */
    val firstPositionInt: Int
        get() {
            if (firstPosition?.toIntOrNull() != null) {
                return firstPosition!!.toInt()
            }
            return 3
        }

    val intervalPositionInt: Int
        get() {
            if (intervalPosition?.toIntOrNull() != null) {
                return intervalPosition!!.toInt()
            }
            return 3
        }

    val eachShowTimeInt: Int
        get() {
            if (eachShowTime?.toIntOrNull() != null) {
                return eachShowTime!!.toInt()
            }
            return 3
        }

    val makeTimesInt: Int
        get() {
            if (makeTimes?.toIntOrNull() != null) {
                return makeTimes!!.toInt()
            }
            return 1
        }

}
