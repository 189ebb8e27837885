/*
 * Carries one membership record between Android components through a Parcel, mixing strings, an
 * int and a boolean. writeToParcel and the creator walk the ten fields in one fixed order, and
 * because a Parcel stores no field names, any mismatch shifts every later read.
 */
package com.elvivan.lib_login.bean

import android.os.Parcel
import android.os.Parcelable

data class MemberInfoBean(
    val memberId: String = "",
    val memberName: String = "",
    val memberIcon: String? = null,
    val memberWeight: Int = 0,
    val startDate: String? = null,
    val expireDate: String? = null,
    val graceDate: String? = null,
    val lifelongFlag: Boolean = false,
    val skuId: String = "",
    val skuName: String = ""
) : Parcelable {
    class MemberInfoCreator : Parcelable.Creator<MemberInfoBean> {
        /**
         * Reads in write order; memberId, memberName, skuId and skuName use !!, while the icon and
         * the three date fields may come back null.
         */
        override fun createFromParcel(parcel: Parcel): MemberInfoBean =
            MemberInfoBean(
                memberId = parcel.readString()!!,
                memberName = parcel.readString()!!,
                memberIcon = parcel.readString(),
                memberWeight = parcel.readInt(),
                startDate = parcel.readString(),
                expireDate = parcel.readString(),
                graceDate = parcel.readString(),
                lifelongFlag = parcel.readInt() != 0,
                skuId = parcel.readString()!!,
                skuName = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<MemberInfoBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberInfoBean> = MemberInfoCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(memberId)
        out.writeString(memberName)
        out.writeString(memberIcon)
        out.writeInt(memberWeight)
        out.writeString(startDate)
        out.writeString(expireDate)
        out.writeString(graceDate)
        // The flag travels as an int, 1 for true and 0 for false, matching the readInt check in
        // the creator.
        out.writeInt(if (lifelongFlag) 1 else 0)
        out.writeString(skuId)
        out.writeString(skuName)
    }

}
