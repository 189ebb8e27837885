/*
 * Carries an image URL (Gson reads it from the JSON key imageUrl), an id, an optional File and a
 * checked flag. It round-trips all four through an Android Parcel in one fixed order.
 */
package com.elvivan.lib_common_new.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.File

data class MultipleChangeFaceBean(
    @SerializedName("imageUrl") var image: String? = null,
    var id: String? = null,
    var faceImageFile: File? = null,
    var isChecked: Boolean = false,
) : Parcelable {

    /**
     * Reads the values in exactly the order writeToParcel writes them. The File comes back through
     * Java serialization, and the Boolean comes from an int, where any non-zero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as File?,
        parcel.readInt() != 0
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(id)
        parcel.writeSerializable(faceImageFile)
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun toString(): String {
        return "MultipleChangeFaceBean(image=$image, id=$id, faceImageFile=$faceImageFile, isChecked=$isChecked)"
    }


    companion object CREATOR : Parcelable.Creator<MultipleChangeFaceBean> {
        override fun createFromParcel(parcel: Parcel): MultipleChangeFaceBean {
            return MultipleChangeFaceBean(parcel)
        }

        override fun newArray(size: Int): Array<MultipleChangeFaceBean?> {
            return arrayOfNulls(size)
        }
    }

}
