/*
 * Runs a method marked with Permissions only once its listed runtime permissions are granted.
 * Ungranted camera, microphone and storage permissions are first turned into explanatory entries
 * shown in a popup over the top activity, and then the system request is made. The outcome reaches
 * the original method either directly or through the popup's dismissal, by way of an isGranted
 * flag the two share. Permanent denial leads to a dialog that can open the app's settings page.
 */
package me.charity.core.aop

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.BasePointCut
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.lxj.xpopup.XPopup
import com.elvivan.module.common_new.R
import me.charity.core.widget.MessageXPopup
import me.charity.core.widget.PermissonDesXpopup
import permission.PermissionItem
import kotlin.text.contains

class PermissionAspect : BasePointCut<Permissions> {

    /**
     * Always returns null, and the method may run later in the permission callback, so any return
     * value of the original method is dropped.
     */
    override fun invoke(joinPoint: ProceedJoinPoint, anno: Permissions): Any? {
        requestPermissions(joinPoint, anno)
        return null
    }

    fun requestPermissions(
        joinPoint: ProceedJoinPoint,
        permission: me.charity.core.aop.Permissions
    ) {
        // Every popup and dialog is attached to this activity. If it is finishing or destroyed,
        // the method never runs.
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity.isFinishing || topActivity.isDestroyed) return
        //是否已授权
        var isGranted = false
        // Stays null when no entry was built, for example when only permissions outside camera,
        // microphone and storage are missing. The granted branch then has to proceed itself.
        var popupWindow: PermissonDesXpopup? = null
        //权限列表
        val items: ArrayList<PermissionItem> = buildPermissionItems(topActivity, permission)
        if (items.size > 0) {
            //自定义 Popup 显示权限申请列表
            popupWindow = PermissonDesXpopup(topActivity)
            popupWindow!!.setData(items)
            // Proceeds only if isGranted was set by onGranted before the popup was dismissed; a
            // dismissal after denial does not run the method.
            popupWindow.mDismissBlock = { if (isGranted) joinPoint.proceed() }
            XPopup.Builder(topActivity)
                .asCustom(popupWindow)
                .show()
        }

        //请求权限
        PermissionUtils.permission(*permission.value)
            .callback(object : PermissionUtils.SingleCallback {
                override fun callback(allGranted: Boolean, granted: MutableList<String>, deniedForever: MutableList<String>, denied: MutableList<String>) {
                    // Denied and permanently denied lists are merged for the hint. The settings
                    // dialog appears only if at least one permission is permanently denied.
                    if (allGranted) onGranted(granted, true) else onDenied(deniedForever + denied, deniedForever.isNotEmpty())
                }

                fun onDenied(permissions: List<String>, deniedForever: Boolean) {
                    // Closes the explanation popup; isGranted is still false, so its dismiss block
                    // does not proceed.
                    popupWindow?.dismiss()
                    if (deniedForever) {
                        // 永久拒绝，弹出对话框提示用户到设置中授予权限
                        val popup = MessageXPopup(topActivity)
                        popup.setMessageTitle("提示")
                        // The hint is chosen from the first permission of the merged list only.
                        popup.setMessageContent(permissionHint(permissions))
                        popup.setCancelContent("拒绝")
                        popup.setSubmitContent("设置")
                        popup.setOnMessageClickListener {
                            // Opens this app's own details page in system settings, where the user
                            // can grant the permission.
                            val uri = Uri.parse("package:" + topActivity.packageName)
                            topActivity.startActivity(
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                            )
                        }
                        XPopup.Builder(topActivity)
                            .asCustom(popup)
                            .show()
                    }
                }

                fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // Set before dismiss() so the popup's dismiss block reads the result and calls
                    // proceed.
                    isGranted = allGranted
                    // With no popup shown there is no dismiss block, so the method is proceeded
                    // here; otherwise proceeding happens only through the dismissal.
                    if (popupWindow == null) {
                        if (allGranted) {
                            joinPoint.proceed()
                        }
                        return
                    }
                    popupWindow?.dismiss()
                }
            }).request()
    }

    fun permissionHint(permission: List<String>?): String {
        // A null or empty list gets the generic message, the same one the else branch uses.
        return if (permission != null && permission.isNotEmpty())
            when (permission[0]) {
                Manifest.permission.CAMERA ->  "请到设置-应用管理中打开相机权限"
                Manifest.permission.RECORD_AUDIO -> "请到设置-应用管理中打开麦克风权限"
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE ->
                    "请到设置-应用管理中打开存储权限"
                else ->
                    "请到设置-应用管理中打开相关权限"
            }
        else
            ("请到设置-应用管理中打开" + "相关" + "权限")
    }

    /**
     * Builds entries only for permissions not yet granted. READ and WRITE storage share one entry
     * placed at the front, camera and microphone entries are appended, and all others get none.
     * Example: WRITE, CAMERA, READ all missing yields storage then camera, because READ finds the
     * storage entry already there.
     */
    fun buildPermissionItems(
        context: Context,
        permissions: me.charity.core.aop.Permissions
    ): ArrayList<PermissionItem> {
        val items = ArrayList<PermissionItem>()

        // The label lets the inner storage loop skip to the next permission.
        outer@ for (permission in permissions.value) {
            if (PermissionUtils.isGranted(permission)) continue

            when (permission) {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE ->
                    for (item in items)
                        // An earlier storage entry makes this permission skip, so the storage
                        // entry is never added twice.
                        if (item.permission.contains(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                            item.permission.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ) continue@outer
                Manifest.permission.CAMERA -> {
                    items.add(
                        PermissionItem(
                            permission,
                            "相机",
                            "需要使用相机拍摄照片",
                            R.mipmap.cs_ic_permission_camera
                        )
                    )
                    // Skips the storage insertion below, which runs only when the storage branch
                    // falls through.
                    continue
                }
                Manifest.permission.RECORD_AUDIO -> {
                    items.add(
                        PermissionItem(
                            permission,
                            "麦克风",
                            "需要使用麦克风录音",
                            R.mipmap.cs_ic_permission_audio
                        )
                    )
                    continue
                }
                else -> continue
            }

            //保存图片时告知下用户，需要存储权限
            items.add(
                0,
                PermissionItem(
                    permission,
                    "存储",
                    "把拍摄处理后的图片保存在您手机中，需要开启存储空间权限",
                    R.mipmap.cs_ic_permission_save
                )
            )
        }
        return items
    }
}
