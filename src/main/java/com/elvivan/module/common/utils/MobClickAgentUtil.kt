/*
 * Both functions only format their arguments into one info-level Logcat line under TAG. songName,
 * skinName and categoryName may be null; Kotlin string templates then print the text null.
 */
package com.elvivan.module.common.utils

import android.content.Context
import android.util.Log

/**
 * 友盟自定义事件上报。统计 SDK 不在本工程中，事件只写入日志。
 */
object MobClickAgentUtil {

    private const val TAG = "MobClickAgentUtil"

    /** 曲目类事件：eventId 加曲目 id 与名称 */
    @JvmStatic
    fun reportCustomEvent(context: Context, eventId: String, songId: Long, songName: String?) {
        Log.i(TAG, "$eventId songId=$songId songName=$songName")
    }

    /** 皮肤使用：皮肤 id、名称与所属分类 */
    @JvmStatic
    fun reportSkinUse(context: Context, materialId: Long, skinName: String?, categoryName: String?) {
        Log.i(TAG, "piano_skin_use materialId=$materialId skinName=$skinName categoryName=$categoryName")
    }
}
