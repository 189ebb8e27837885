/*
 * Holds one process-wide flag that says whether one-key login can be used. Phone-info results from
 * OneKeyLoginManager set it, and callers can also set it directly. prefetchPhoneInfo and
 * clearCache refresh it through asynchronous callbacks.
 */
package com.elvivan.lib_login.oneKey

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager

object OneKeyUtil {

    private var isAvailable = false

    fun isAvailable(): Boolean {
        return isAvailable
    }

    fun setAvailable(isAvailable: Boolean) {
        this.isAvailable = isAvailable
    }

    @JvmStatic
    fun init() {
    }

    @JvmStatic
    fun prefetchPhoneInfo(context: Context) {
        OneKeyLoginManager.getInstance().getPhoneInfo { code, result ->
            onPhoneInfo(code, result)
        }
    }

    private fun onPhoneInfo(type: Int, content: String?) {
        LogUtils.d("CSOneKeyLoginUtil", type, content)
        // 返回码 1022 时标记一键登录可用
        isAvailable = type == 1022
    }

    @JvmStatic
    fun clearCache(context: Context) {
        OneKeyLoginManager.getInstance().clearScripCache(context)
        isAvailable = false
        // The flag stays false until this fetch's callback reports code 1022.
        prefetchPhoneInfo(context)
    }

    interface LoginCallback {
        fun onError(code: Int, result: String?)
        fun onResult(code: Int, result: String?) {}
    }

}
