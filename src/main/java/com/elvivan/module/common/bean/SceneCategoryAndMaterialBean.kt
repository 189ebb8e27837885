/*
 * Converts a scene category, with its materials, selection flag and icon fields, to and from an
 * Android Parcel. A Parcel stores no field names, so writeToParcel and Creator.createFromParcel
 * must handle the fields in the same order. Materials are stored as a count followed by each
 * material's own record. CREATOR is what Android uses to rebuild instances.
 */
package com.elvivan.module.common.bean

import android.os.Parcel
import android.os.Parcelable

data class SceneCategoryAndMaterialBean(
    val name: String,
    val description: String,
    val materials: List<SceneMaterialBean>,
    var isSelected: Boolean = false,
    var sceneId: String? = null,
    var frontIcon: String? = null,
    var postIcon: String? = null,
    var thumbnail: String? = null,
    var thumbnail2: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeString(description)
            // The count goes first so the reader knows how many records follow. Two materials give
            // 2 and then two records, and an empty list gives just 0.
            writeInt(materials.size)
            if (materials.isNotEmpty()) {
                materials.forEach { it.writeToParcel(this, flags) }
            }
            // The flag is stored as 1 or 0 and read back as true for any non-zero value.
            writeInt(if (isSelected) 1 else 0)
            writeString(sceneId)
            writeString(frontIcon)
            writeString(postIcon)
            writeString(thumbnail)
            writeString(thumbnail2)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * order of parcel create/write:
     * 1. string: name
     * 2. string: description
     * 3. int: materials size
     *    - loop size: make SceneMaterialBean.CREATOR.createFromParcel/SceneMaterialBean.writeToParcel
     * 4. int: isSelected
     * 5. string: sceneId
     * 6. string: frontIcon
     * 7. string: postIcon
     * 8. string: thumbnail
     * 9. string: thumbnail2
     */
    class Creator : Parcelable.Creator<SceneCategoryAndMaterialBean> {
        /**
         * Reads the fields in write order. The !! holds because name and description are always
         * written as non-null strings.
         */
        override fun createFromParcel(parcel: Parcel): SceneCategoryAndMaterialBean {
            return SceneCategoryAndMaterialBean(
                name = parcel.readString()!!,
                description = parcel.readString()!!,
                materials = mutableListOf<SceneMaterialBean>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(SceneMaterialBean.CREATOR.createFromParcel(parcel))
                    }
                },
                isSelected = parcel.readInt() != 0,
                sceneId = parcel.readString(),
                frontIcon = parcel.readString(),
                postIcon = parcel.readString(),
                thumbnail = parcel.readString(),
                thumbnail2 = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SceneCategoryAndMaterialBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SceneCategoryAndMaterialBean> = Creator()
    }
}
