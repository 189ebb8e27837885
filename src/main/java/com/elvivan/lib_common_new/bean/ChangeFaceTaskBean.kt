/*
 * Holds a generation task's state: queue size, wait time, image data, point or ad deduction flags,
 * channel and mode. It can be passed through Android Parcels. writeToParcel emits twelve values in
 * declaration order, with strings by writeString and booleans as 1 or 0 ints.
 * ChangeFaceTaskBeanCreator reads them back in the same order to call the constructor.
 */
package com.elvivan.lib_common_new.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChangeFaceTaskBean(
    @SerializedName(value = "taskId")
    var task_id: String? = null, //主动换脸taskId
    var queue: Int = 0, //排队人数
    var wait_time: Int = 0, //等待时间
    var base64Img: String? = null, //base64 图片
    val useIntegral: Boolean, //是否进行积分抵扣
    val useAds: Boolean, //是否进行广告抵扣
    val integralEnough: Boolean, //积分是否足够
    val integralAmount: Int, //积分抵扣的积分数量
    val channelType: Int, //AI 渠道
    val makeType: Int, //AI 生成模式
    var aiName: String? = null, //渠道名称
    var thirdTaskId: String? = null, //第三方taskId
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable strings go through writeString, which also records null, so readString can hand
     * them back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(task_id)
        out.writeInt(queue)
        out.writeInt(wait_time)
        out.writeString(base64Img)
        out.writeInt(if (useIntegral) 1 else 0)
        out.writeInt(if (useAds) 1 else 0)
        out.writeInt(if (integralEnough) 1 else 0)
        out.writeInt(integralAmount)
        out.writeInt(channelType)
        out.writeInt(makeType)
        out.writeString(aiName)
        out.writeString(thirdTaskId)
    }

    class ChangeFaceTaskBeanCreator : Parcelable.Creator<ChangeFaceTaskBean> {
        override fun createFromParcel(parcel: Parcel): ChangeFaceTaskBean {
            // Reads must follow the exact order of writeToParcel, or every later value shifts into
            // the wrong field.
            val task_id = parcel.readString()
            val queue = parcel.readInt()
            val wait_time = parcel.readInt()
            val base64Img = parcel.readString()
            // Nonzero means true, restoring the 1 or 0 written for each flag.
            val useIntegral = parcel.readInt() != 0
            val useAds = parcel.readInt() != 0
            val integralEnough = parcel.readInt() != 0
            val integralAmount = parcel.readInt()
            val channelType = parcel.readInt()
            val makeType = parcel.readInt()
            val aiName = parcel.readString()
            val thirdTaskId = parcel.readString()
            return ChangeFaceTaskBean(
                task_id,
                queue,
                wait_time,
                base64Img,
                useIntegral,
                useAds,
                integralEnough,
                integralAmount,
                channelType,
                makeType,
                aiName,
                thirdTaskId
            )
        }

        override fun newArray(size: Int): Array<ChangeFaceTaskBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeFaceTaskBean> = ChangeFaceTaskBeanCreator()
    }
}
