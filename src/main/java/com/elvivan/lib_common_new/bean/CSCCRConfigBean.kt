/*
 * Carries rating-prompt configuration switches and can be passed through Android Parcels.
 * writeToParcel writes the nine fields as ints in declaration order, and CSCCRConfigCreator reads
 * them back in that same order to rebuild the bean. CREATOR exposes that creator to the platform.
 */
package com.elvivan.lib_common_new.bean

import android.os.Parcel
import android.os.Parcelable

data class CSCCRConfigBean(
    var evaluateSwitch: Int = 0, //评价主开关
    var cooldownDays: Int = 7, //评价冷却期（天）
    var stayDurationSwitch: Int = 0, //时长停留开关
    var stayDurationThreshold: Int = 0, //时长停留阈值
    var coreFunctionSwitch: Int = 0, //核心功能使用开关
    var exitSwitch: Int = 0, //退出评价开关
    var memberSuccessSwitch: Int = 0, //会员购买成功回调开关
    var customerServiceStrong: Int = 0,
    var canTriggerEvaluate: Boolean = false, //当前是否可触发评价
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel exactly, because every field is an untyped int
     * and swapping two writes would silently swap their values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(evaluateSwitch)
        out.writeInt(cooldownDays)
        out.writeInt(stayDurationSwitch)
        out.writeInt(stayDurationThreshold)
        out.writeInt(coreFunctionSwitch)
        out.writeInt(exitSwitch)
        out.writeInt(memberSuccessSwitch)
        out.writeInt(customerServiceStrong)
        // Stored as 1 for true and 0 for false.
        out.writeInt(if (canTriggerEvaluate) 1 else 0)
    }

    class CSCCRConfigCreator : Parcelable.Creator<CSCCRConfigBean> {
        override fun createFromParcel(parcel: Parcel): CSCCRConfigBean {
            val evaluateSwitch = parcel.readInt()
            val cooldownDays = parcel.readInt()
            val stayDurationSwitch = parcel.readInt()
            val stayDurationThreshold = parcel.readInt()
            val coreFunctionSwitch = parcel.readInt()
            val exitSwitch = parcel.readInt()
            val memberSuccessSwitch = parcel.readInt()
            val customerServiceStrong = parcel.readInt()
            // Any nonzero int reads as true, so the 1 written above comes back as true.
            val canTriggerEvaluate = parcel.readInt() != 0
            return CSCCRConfigBean(
                evaluateSwitch, cooldownDays, stayDurationSwitch, stayDurationThreshold,
                coreFunctionSwitch, exitSwitch, memberSuccessSwitch, customerServiceStrong,
                canTriggerEvaluate
            )
        }

        override fun newArray(size: Int): Array<CSCCRConfigBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CSCCRConfigBean> = CSCCRConfigCreator()
    }
}
