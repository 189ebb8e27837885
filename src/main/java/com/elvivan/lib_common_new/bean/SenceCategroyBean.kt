/*
 * Describes a scene category that can hold a nested list of child categories and can act as a tab
 * item, exposing its name as the title and its icon URLs as tab icons. writeToParcel and CREATOR
 * handle the same fields in the same fixed order, recursing into children so that a whole subtree
 * travels in one Parcel. layoutCode defaults to 1001 and isChecked to false.
 */
package com.elvivan.lib_common_new.bean

import android.os.Parcel
import android.os.Parcelable
import tab.TabItem

class SenceCategroyBean(
    var id: Long = 0,
    var parentId: Long = 0,
    var sceneId: String? = null,
    var categoryPurposes: String? = null,
    var name: String? = null,
    var frontIcon: String? = null,
    var postIcon: String? = null,
    var thumbnail: String? = null,
    var thumbnail2: String? = null,
    var children: ArrayList<SenceCategroyBean>? = null,

    var layoutCode: String? = "1001", // 布局类型
    var isChecked: Boolean = false, // 选中状态
    var description: String? = null, // 可选的描述字段
) : Parcelable, TabItem {

    override fun getTabTitle(): String? = name
    override fun getTabLeftIconUrl(): String? = frontIcon
    override fun getTabRightIconUrl(): String? = postIcon
    /**
     * The selected left icon reuses thumbnail, while thumbnail2 is not exposed through the tab
     * interface.
     */
    override fun getTabLeftSelectedIconUrl(): String? = thumbnail

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(parentId)
        dest.writeString(sceneId)
        dest.writeString(categoryPurposes)
        dest.writeString(name)
        dest.writeString(frontIcon)
        dest.writeString(postIcon)
        dest.writeString(thumbnail)
        dest.writeString(thumbnail2)
        // Null children write a single 0. Otherwise the code writes 1, then the count, then each
        // child recursively, so an empty list stays distinct from null. For example, two children
        // give 1, 2, child one, child two.
        if (children == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(children!!.size)
            children!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(layoutCode)
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SenceCategroyBean> =
            object : Parcelable.Creator<SenceCategroyBean> {
                override fun createFromParcel(source: Parcel): SenceCategroyBean {
                    // Arguments are evaluated left to right, which keeps the reads in write order.
                    // The child count is read inside apply only after a non-zero presence flag,
                    // and each of that many children is rebuilt by recursing through CREATOR.
                    return SenceCategroyBean(
                        source.readLong(),
                        source.readLong(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0)
                            null
                        else
                            ArrayList<SenceCategroyBean>().apply {
                            (0 until source.readInt()).forEach { _ ->
                                add(CREATOR.createFromParcel(source))
                            }
                        },
                        source.readString(),
                        source.readInt() != 0,
                        source.readString()
                    )
                }

                override fun newArray(size: Int): Array<SenceCategroyBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
