/*
 * Holds a version-check result and is kept from code shrinking by @Keep; isNewVersion is true only
 * when needUpdateFlag is 0, the already-latest case.
 */
package com.elvivan.lib_common_new.bean

import androidx.annotation.Keep

@Keep
data class AppVersionBean(
    var forceFlag: Int = 0,// 	是否强制更新
    var needUpdateFlag: Int = 0,//	是否需要更新，0: 已是最新版本
    var downloadAddress: String? = null, //	下载地址
    var lastVersion: String? = null, //	最新版本
    var updateContent: String? = null, //	更新内容
    var isAppMarketDownload: Boolean = false
) {
    fun isNewVersion() = needUpdateFlag == 0
}
