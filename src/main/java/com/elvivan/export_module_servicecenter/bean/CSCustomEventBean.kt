/*
 * Holds the data for a custom event: an amount, a required event name, optional text fields, two
 * long values and six spare string slots. It can be flattened into an Android Parcel and rebuilt
 * from one. writeToParcel writes the fields in a fixed order and CSCustomEventBeanCreator reads
 * them back in that same order, so both lists must change together.
 */
package com.elvivan.export_module_servicecenter.bean

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class CSCustomEventBean(
    /**
     * 金额：数字类型
     */
    var amount: BigDecimal = BigDecimal(0),

    /**
     * 事件名称
     */
    var eventName: String = "",

    /**
     * 事件来源：字符串类型
     */
    var eventSource: String? = null,

    /**
     * 首页（主页地址）：字符串类型
     */
    var homePage: String? = null,

    /**
     * 素材id：长整型
     */
    var materialId: Long = 0,

    /**
     * 素材名称：字符串类型
     */
    var materialName: String? = null,

    /**
     * 素材类型：字符串类型
     */
    var materialType: String? = null,

    /**
     * 支付类型：字符串类型
     */
    var payType: String? = null,

    /**
     * 访问时长：长整型
     */
    var visitDuration: Long = 0,

    /**
     * 扩展字段1
     */
    var extendAttribute1: String? = null,

    /**
     * 扩展字段2
     */
    var extendAttribute2: String? = null,

    /**
     * 扩展字段3
     */
    var extendAttribute3: String? = null,

    /**
     * 扩展字段4
     */
    var extendAttribute4: String? = null,

    /**
     * 扩展字段5
     */
    var extendAttribute5: String? = null,

    /**
     * 扩展字段6
     */
    var extendAttribute6: String? = null

) : Parcelable {
    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel has no BigDecimal writer, so the amount goes through Java serialization, and
        // readSerializable plus a cast restores it.
        out.writeSerializable(amount)
        // eventName is non-null, so the creator reads it back with !!.
        out.writeString(eventName)
        out.writeString(eventSource)
        out.writeString(homePage)
        // Longs and strings take different slot kinds, so moving or adding a field here without
        // the same change in createFromParcel shifts every later read.
        out.writeLong(materialId)
        out.writeString(materialName)
        out.writeString(materialType)
        out.writeString(payType)
        out.writeLong(visitDuration)
        out.writeString(extendAttribute1)
        out.writeString(extendAttribute2)
        out.writeString(extendAttribute3)
        out.writeString(extendAttribute4)
        out.writeString(extendAttribute5)
        out.writeString(extendAttribute6)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CSCustomEventBean> = CSCustomEventBeanCreator()
    }

    class CSCustomEventBeanCreator : Parcelable.Creator<CSCustomEventBean> {
        /**
         * Reads each field in exactly the order writeToParcel wrote it.
         */
        override fun createFromParcel(parcel: Parcel): CSCustomEventBean {
            return CSCustomEventBean(
                amount = parcel.readSerializable() as BigDecimal,
                eventName = parcel.readString()!!,
                eventSource = parcel.readString(),
                homePage = parcel.readString(),
                materialId = parcel.readLong(),
                materialName = parcel.readString(),
                materialType = parcel.readString(),
                payType = parcel.readString(),
                visitDuration = parcel.readLong(),
                extendAttribute1 = parcel.readString(),
                extendAttribute2 = parcel.readString(),
                extendAttribute3 = parcel.readString(),
                extendAttribute4 = parcel.readString(),
                extendAttribute5 = parcel.readString(),
                extendAttribute6 = parcel.readString()
            )
        }

        /**
         * Gives an array of the requested size with every slot null, for Parcel to fill.
         */
        override fun newArray(size: Int): Array<CSCustomEventBean?> {
            return arrayOfNulls(size)
        }

    }

}
