/*
 * Carries one account record between Android components through a Parcel. writeToParcel writes the
 * seven fields as strings in declaration order, and the creator reads them back in that same
 * order, so adding or moving a field means changing both places together.
 */
package com.elvivan.lib_login.bean

import android.os.Parcel
import android.os.Parcelable

data class AccountInfoBean(
    val id: String = "",
    val userId: String = "",
    val accountType: String = "",
    val accountNo: String = "",
    val nickName: String? = null,
    val createDate: String = "",
    val headImgUrl: String? = null
) : Parcelable {
    class AccountInfoCreator : Parcelable.Creator<AccountInfoBean> {
        /**
         * Reads fields in the exact order writeToParcel wrote them; the non-null fields use !!, so
         * a null in any of those slots throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): AccountInfoBean =
            AccountInfoBean(
                id = parcel.readString()!!,
                userId = parcel.readString()!!,
                accountType = parcel.readString()!!,
                accountNo = parcel.readString()!!,
                nickName = parcel.readString(),
                createDate = parcel.readString()!!,
                headImgUrl = parcel.readString()
            )

        override fun newArray(size: Int): Array<AccountInfoBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfoBean> = AccountInfoCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(userId)
        out.writeString(accountType)
        out.writeString(accountNo)
        out.writeString(nickName)
        out.writeString(createDate)
        out.writeString(headImgUrl)
    }

}
