/*
 * Holds one content item (a material, template or menu entry) that can be shown in a multi-type
 * list, passed between screens as a Parcelable, and used to open another screen. The route string
 * in routePath is a URI whose query parameters carry the real target path and its arguments.
 * getRealRoutePath, getJsonParams and jumpToAnyWhereWithRoute each parse that URI on their own.
 * jumpToAnyWhereWithRoute also turns the parameters into a Bundle and starts navigation.
 * writeToParcel and CREATOR must read and write the same fields in the same order.
 */
package com.elvivan.lib_common_new.bean

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.google.gson.JsonObject
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.util.StoragePaths
import com.elvivan.module.common_new.R
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.contextString
import me.charity.core.ext.startNavigationActivityFinish
import me.charity.core.ext.startNavigationFromContext
import me.charity.core.ext.startRouteActivityResult
import me.charity.core.net.RxHttpHeaderManager
import toast.ToastUtil
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Every constructor property has a default, so an empty instance has type 5 (the left-title,
 * description, right-image default layout) and channelType 200, with all strings null. name,
 * content, image and description are the only read-only properties; the rest can be changed after
 * construction.
 */
data class ReloadingBean(
    var id: Long = 0L,
    var hotId: Long = 0L,
    var categoryId: Long = 0L,
    var objectId: Long = 0L,
    var templateId: Long = 0L,
    var specialId: String? = null,
    var sort: Int = 0,
    var weigh: Int = 0,
    var is_free: Boolean = false,
    var smallIcons: MutableList<MultipleChangeFaceBean>? = null,//换脸用的列表
    var collection: Boolean = false,//是否收藏
    var data_type: Int = 0,
    var channelType: Int = 200,//渠道类型
    var userReloadingVideoUrl: String? = null,//我的上传的视频Url

    var pageFrom: Int = 0,

    var storeType: String? = null,

    var routePath: String? = null,//跳转的路径
    var routeParamId: String? = null,//跳转的ID


    var materialId: Long = 0L,
    var materialType: String? = null,
    var materialName: String? = null,
    var materialCoverImage: String? = null,
    var materialBackGroundMusic: String? = null,
    var materialGif: String? = null,
    var materialWide: Int = 0,
    var materialHeight: Int = 0,
    var materialUrl: String? = null,

    var functionId: Long = 0L,
    var tags: String? = null,


    var type: Int = ITEM_LEFT_TITLE_DESC_RIGHT_IMAGE_DEFAULT,
    val name: String? = null,
    val content: String? = null,
    val image: String? = null,
    val description: String? = null,


    var styleType: Int = 0,
    var isChecked: Boolean = false, // 默认不选中

    var coverImage: String? = null,
    var wide: Int = 0,
    var height: Int = 0,
    var subplot: String? = null,

    var aiName: String? = null,
    var thirdTaskId: String? = null, //第三方任务id

    var multipleMaterialUrl: String? = null,
    var extensionParamsObject: String? = null,

) : Parcelable, MultiItemEntity {

    // Declared in the body rather than the constructor, so it is left out of the data class
    // equals, hashCode, copy and toString. writeToParcel does not write it either, so it comes
    // back null after a parcel round trip.
    var imageDesPath: String? = null


    companion object {

        const val PREVIEW_TYPE_DEFAULT = 1
        const val PREVIEW_TYPE_SPECIAL = 2
        const val PREVIEW_TYPE_COLLECTION = 3
        const val PREVIEW_TYPE_RECOMMEND = 4
        const val PREVIEW_TYPE_RELOADING_SEARCH = 5
        const val PREVIEW_TYPE_AVATAR = 6

        /**
         * The ITEM_ values are what the type property holds, and itemType returns them to the list
         * adapter to choose a layout.
         */
        const val ITEM_IMAGE_FLOAT_TITLE = 1//图片 + 文字浮标
        const val ITEM_IMAGE_FLOAT_TITLE_HEAD = 2//图片 + 文字浮标 + 艺术头像
        const val ITEM_LEFT_TITLE_RIGHT_IMAGE = 3//左文右图
        const val ITEM_LEFT_TITLE_DESC_RIGHT_IMAGE =
            4
        const val ITEM_LEFT_TITLE_DESC_RIGHT_IMAGE_DEFAULT =
            5
        const val ITEM_TOP_IMAGE_BOTTOM_TITLE = 6//顶部图片,底部文字
        const val ITEM_THEME2_STYLE1 = 7
        const val ITEM_THEME2_STYLE2 = 8
        const val ITEM_THEME2_STYLE3 = 9
        const val ITEM_THEME4_STYLE1 = 10
        const val ITEM_THEME4_STYLE2 = 11
        const val ITEM_THEME6_STYLE1 = 12
        const val ITEM_THEME6_STYLE2 = 13
        const val ITEM_THEME7_STYLE1 = 14
        const val ITEM_THEME7_STYLE2 = 15

        @JvmField
        val CREATOR: Parcelable.Creator<ReloadingBean> =
            object : Parcelable.Creator<ReloadingBean> {
                // Reads fields in exactly the order writeToParcel writes them. Booleans come back
                // as int != 0, and adding or reordering a field on only one side shifts every
                // later read.
                override fun createFromParcel(parcel: Parcel) =
                    ReloadingBean(
                        id = parcel.readLong(),
                        hotId = parcel.readLong(),
                        categoryId = parcel.readLong(),
                        objectId = parcel.readLong(),
                        templateId = parcel.readLong(),
                        specialId = parcel.readString(),
                        sort = parcel.readInt(),
                        weigh = parcel.readInt(),
                        is_free = parcel.readInt() != 0,
                        smallIcons = if (parcel.readInt() == 0) {
                            // A leading 0 flag means the list was null when written, which is
                            // different from an empty list.
                            null
                        } else {
                            // After a 1 flag the writer put the element count, then each element
                            // in turn.
                            val size = parcel.readInt()
                            val mutableList =
                                ArrayList<MultipleChangeFaceBean>(size)
                            repeat(size) {
                                mutableList.add(MultipleChangeFaceBean.CREATOR.createFromParcel(parcel))
                            }
                            mutableList
                        },
                        collection = parcel.readInt() != 0,
                        data_type = parcel.readInt(),
                        channelType = parcel.readInt(),
                        userReloadingVideoUrl = parcel.readString(),
                        pageFrom = parcel.readInt(),
                        storeType = parcel.readString(),
                        routePath = parcel.readString(),
                        routeParamId = parcel.readString(),
                        materialId = parcel.readLong(),
                        materialType = parcel.readString(),
                        materialName = parcel.readString(),
                        materialCoverImage = parcel.readString(),
                        materialBackGroundMusic = parcel.readString(),
                        materialGif = parcel.readString(),
                        materialWide = parcel.readInt(),
                        materialHeight = parcel.readInt(),
                        materialUrl = parcel.readString(),
                        functionId = parcel.readLong(),
                        tags = parcel.readString(),
                        type = parcel.readInt(),
                        name = parcel.readString(),
                        content = parcel.readString(),
                        image = parcel.readString(),
                        description = parcel.readString(),
                        styleType = parcel.readInt(),
                        isChecked = parcel.readInt() != 0,
                        coverImage = parcel.readString(),
                        wide = parcel.readInt(),
                        height = parcel.readInt(),
                        subplot = parcel.readString(),
                        aiName = parcel.readString(),
                        thirdTaskId = parcel.readString(),
                        multipleMaterialUrl = parcel.readString(),
                        extensionParamsObject = parcel.readString(),
                    )

                override fun newArray(size: Int): Array<ReloadingBean?> {
                    // Used by the framework to size arrays of this type when it unparcels them.
                    // The slots start out null.
                    return Array(size) { null }
                }
            }
    }

    // The multi-item adapter reads this to choose the layout registered for the value. It just
    // passes type through, so changing type changes the row layout.
    override val itemType get() = type


    // Adds a resize-to-width query to whatever getShowImage picks. For example, with coverImage
    // "a.jpg" and dstW 300 the result is "a.jpg?x-oss-process=image/resize,w_300". With every
    // image field empty, the result is only the query text.
    fun getResizeImageUrlWithWidth(dstW: Int) =
        "${getShowImage()}?x-oss-process=image/resize,w_$dstW"


    // Picks the first non-empty value in priority order: coverImage, then materialGif, then
    // materialCoverImage, then materialUrl. If materialUrl is null the result is "". An empty
    // materialUrl is also returned as is.
    fun getShowImage(): String {
        return if (!coverImage.isNullOrEmpty()) {
            coverImage!!
        } else if (!materialGif.isNullOrEmpty()) {
            materialGif!!
        } else if (!materialCoverImage.isNullOrEmpty()) {
            materialCoverImage!!
        } else materialUrl ?: ""

    }

    fun getJsonParams(): String? {
        if (routePath.isNullOrEmpty()) return null

        val jsonObject = JsonObject()
        val uri = Uri.parse(routePath)
        uri?.let { nnUri ->
            val paramKeys = nnUri.queryParameterNames
            paramKeys.forEach {
                jsonObject.addProperty(it, nnUri.getQueryParameter(it))
            }
        }

        return jsonObject.toString()
    }

    /** 某个物料所在的界面来源分类(精选中/合集中) */
    fun getMaterialCategoryType(): String {
        // Only 2 and 5 have their own labels. 1 and every other value, such as 0 or 3, fall
        // through to "category".
        return when (pageFrom) {
            1 -> "category"
            2 -> "collection"
            5 -> "hot"
            else -> "category"
        }
    }

    // Returns the routePath query parameter from inside routePath, not routePath itself. It is
    // null when routePath is null or has no such parameter.
    fun getRealRoutePath(): String? {
        var path: String? = null
        routePath?.let { nnRoutePath ->
            path = Uri.parse(nnRoutePath)?.getQueryParameter(
                "routePath"
            )
            // Replaces two old paths with fixed ones. The main-activity case here returns a fixed
            // string, while jumpToAnyWhereWithRoute takes that target from RxHttpHeaderManager.
            if ("/changeFace/reloading/ReloadingPreviewActivity" == path) {
                path = "/servicecenter/preview/PreviewActivity"
            } else if ("/app/MainActivity" == path) {

                path = "/changeFace/main/MainActivity"
            }
        }
        return path
    }


    val isSignle: Boolean
        get() {
            // True when the list is null, empty or holds exactly one item. Two or more items make
            // it false.
            return smallIcons.isNullOrEmpty() || smallIcons!!.size < 2
        }

    /** 根据素材地址的扩展名判断是否为视频 */
    val isVideo: Boolean
        get() {
            // The extension comes from materialUrl only. A null url, or a missing or empty
            // extension, gives false before the config list (the default list before remote config) is consulted.
            val ext =
                StoragePaths.getUrlExtensionWithoutDot(materialUrl ?: "") ?: return false

            if (ext.isEmpty()) return false
            // Uses the remote videoExt list when it is non-null, and otherwise the built-in
            // videoExtensions.
            return (SwitchConfigManager.videoExt ?: SwitchConfigManager.videoExtensions).contains(ext)
        }


    /** 跳转到任意页面 */
    fun jumpToAnyWhereWithRoute(
        context: Context,
        extensionParams: Bundle? = null,
        isFinishActivity: Boolean = false,
        intentResultCallback: ((Int, Intent?) -> Unit)? = null
    ) {
        // The whole body runs inside one catch-all. Any exception from parsing, bundle building or
        // navigation is only printed, so the caller gets no signal that nothing opened.
        try {
            // A null or empty routePath shows the data_exception toast and does nothing else.
            if (routePath.isNullOrEmpty()) {
                ToastUtil.show(
                    context.contextString(
                        R.string.data_exception
                    )
                )
                return
            }

            val uri = Uri.parse(routePath)
            uri?.let { nnUri ->
                val routePath = nnUri.getQueryParameter("routePath")

                // Each parameter that is missing gets a fallback. Numeric ones default to "0",
                // goods_type defaults to "1", and the video and vip values default to the
                // four-letter text "null", not a null reference.
                val tabPos = nnUri.getQueryParameter("tabPos") ?: "0"
                val subTabPos = nnUri.getQueryParameter("subTabPos") ?: "0"
                val type: String = nnUri.getQueryParameter("type") ?: "0"
                var memberId = nnUri.getQueryParameter("goods_id") ?: "0"
                val goodsType: String = nnUri.getQueryParameter("goods_type") ?: "1"
                val videoUrl: String = nnUri.getQueryParameter("video_url") ?: "null"
                val videoCover: String = nnUri.getQueryParameter("video_cover") ?: "null"
                val vipUrl = nnUri.getQueryParameter("vip_image") ?: "null"
                val vipContent: String = nnUri.getQueryParameter("vip_content") ?: "null"
                val slidId: String = nnUri.getQueryParameter("slidId") ?: "0"
                val webUrl: String = nnUri.getQueryParameter("webUrl") ?: ""
                val musicUrl: String = nnUri.getQueryParameter("musicUrl") ?: ""
                // Writes to this bean's own field as a side effect, and sets it to "" when specId
                // is absent. Because the bean is put into the bundle under "data", the target
                // screen sees the updated value.
                routeParamId = nnUri.getQueryParameter("specId") ?: ""
                val popImageUrl: String = nnUri.getQueryParameter("popImageUrl") ?: ""
                val silenceFlag: String = nnUri.getQueryParameter("silenceFlag") ?: "0"
                val noAuthCodeFlag = nnUri.getQueryParameter("noAuthCodeFlag") ?: "0"
                val content: String = nnUri.getQueryParameter("content") ?: ""
                val image1: String = nnUri.getQueryParameter("image_1") ?: ""
                val image2: String = nnUri.getQueryParameter("image_2") ?: ""
                val image3: String = nnUri.getQueryParameter("image_3") ?: ""
                val image4: String = nnUri.getQueryParameter("image_4") ?: ""
                val qrImage: String = nnUri.getQueryParameter("qr_image") ?: ""

                // The inner routePath parameter must be present. When it is missing, the toast
                // shows just as it does for an empty outer route.
                if (!routePath.isNullOrEmpty()) {
                    // "requestMemberUpgrade" is matched but its branch does nothing.
                    when (routePath) {
                        "requestMemberUpgrade" -> {
                        }

                        "AppDefaultWebPage" -> try {
                            //跳转浏览器

                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
                            // Opens webUrl with ACTION_VIEW. Failures such as having no app to
                            // handle it are caught here, so they never reach the outer catch.
                            context.startActivity(intent)
                        } catch (e: Exception) {

                            e.printStackTrace()
                        }

                        else -> {

                            // Maps the preview path to a fixed new path and the main-activity path
                            // to the one in RxHttpHeaderManager. Any other path is used unchanged.
                            val realRoutePath = when (routePath) {
                                "/changeFace/reloading/ReloadingPreviewActivity" -> {
                                    "/servicecenter/preview/PreviewActivity"
                                }

                                "/app/MainActivity" -> {

                                    RxHttpHeaderManager.mainActivityRoutePath
                                }

                                else -> routePath
                            }


                            //跳转界面
                            val params = bundleOf(
                                "tabPos" to (tabPos.toIntOrNull() ?: 0),
                                "subTabPos" to (subTabPos.toIntOrNull() ?: 0),
                                "type" to (type.toIntOrNull() ?: 0),
                                "goods_id" to memberId,
                                "goods_type" to (goodsType.toIntOrNull() ?: 1),
                                "video_url" to videoUrl,
                                "video_cover" to videoCover,
                                "vip_content" to vipContent,
                                "vip_image" to vipUrl,
                                "slidId" to (slidId.toLongOrNull() ?: 0L),
                                "webUrl" to webUrl,
                                "musicUrl" to musicUrl,
                                "popImageUrl" to popImageUrl,
                                "silenceFlag" to (silenceFlag.toIntOrNull() ?: 0),

                                "noAuthCodeFlag" to (noAuthCodeFlag.toIntOrNull() ?: 0)
                                , "content" to content
                                , "image_1" to image1
                                , "image_2" to image2
                                , "image_3" to image3
                                , "image_4" to image4
                                , "qr_image" to qrImage
                                , "data" to this@ReloadingBean
                            )

                            // Copied in after the defaults, so any caller key with the same name,
                            // for example "tabPos", replaces the value taken from the URI.
                            extensionParams?.let {
                                params.putAll(extensionParams)
                            }


                            // There are three launch paths. An Activity that is a
                            // BaseBindingActivity and has a callback starts for a result through
                            // its startActivityLauncher. Any other Activity navigates and finishes
                            // itself only when isFinishActivity is true. A non-Activity context
                            // uses a plain context start, so both the callback and
                            // isFinishActivity are ignored there.
                            if (context is Activity) {
                                if (null != intentResultCallback && context is BaseBindingActivity<*>) {
                                    context.startRouteActivityResult(
                                        realRoutePath!!,
                                        context.startActivityLauncher,
                                        intentResultCallback,
                                        params
                                    )
                                } else {

                                    // This branch also covers an Activity that was given a
                                    // callback but is not a BaseBindingActivity. In that case the
                                    // callback is never called.
                                    context.startNavigationActivityFinish(
                                        realRoutePath!!,
                                        params
                                        , isFinishActivity
                                    )
                                }
                            } else {
                                // Navigates from a Context that is not an Activity. No result
                                // callback or finish option exists on this path.
                                context.startNavigationFromContext(
                                    realRoutePath!!, params
                                )
                            }
                        }
                    }
                } else {
                    // Shown when routePath is set but has no usable inner routePath parameter.
                    ToastUtil.show(
                        context.contextString(
                            R.string.data_exception
                        )
                    )
                    return
                }
            }
        } catch (e: Exception) {

            // Exceptions are printed to the log and swallowed. See the note at the start of the
            // method body.
            e.printStackTrace()
        }
    }


    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents() = 0

    // The write order must match the reads in CREATOR field for field. Booleans are written as 1
    // or 0.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeLong(id)
        writeLong(hotId)
        writeLong(categoryId)
        writeLong(objectId)
        writeLong(templateId)
        writeString(specialId)
        writeInt(sort)
        writeInt(weigh)
        writeInt(if (is_free) 1 else 0)
        // Writes a 1 flag, then the count, then each element through its own writeToParcel. A null
        // list writes only a 0 flag, and CREATOR reads that back as null.
        smallIcons?.let { mutableList ->
            writeInt(1)
            writeInt(mutableList.size)
            mutableList.forEach {
                it.writeToParcel(dest, flags)
            }
        } ?: writeInt(0)
        writeInt(if (collection) 1 else 0)
        writeInt(data_type)
        writeInt(channelType)
        writeString(userReloadingVideoUrl)
        writeInt(pageFrom)
        writeString(storeType)
        writeString(routePath)
        writeString(routeParamId)
        writeLong(materialId)
        writeString(materialType)
        writeString(materialName)
        writeString(materialCoverImage)
        writeString(materialBackGroundMusic)
        writeString(materialGif)
        writeInt(materialWide)
        writeInt(materialHeight)
        writeString(materialUrl)
        writeLong(functionId)
        writeString(tags)
        writeInt(type)
        writeString(name)
        writeString(content)
        writeString(image)
        writeString(description)
        writeInt(styleType)
        writeInt(if (isChecked) 1 else 0)
        writeString(coverImage)
        writeInt(wide)
        writeInt(height)
        writeString(subplot)
        writeString(aiName)
        writeString(thirdTaskId)
        writeString(multipleMaterialUrl)
        // extensionParamsObject is the last value written, and imageDesPath is never written.
        writeString(extensionParamsObject)

    }

}
