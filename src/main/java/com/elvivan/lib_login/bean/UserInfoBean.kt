/*
 * Holds a user's profile, membership and linked-account data, and derives display values from it.
 * These are a date-only expiry string, a masked phone number, an avatar with a configured
 * fallback, a name chosen by the login type stored in UserInfoManager, and whether any linked
 * account has type ACCOUNT_TYPE_WX.
 */
package com.elvivan.lib_login.bean

import androidx.annotation.Keep
import com.blankj.utilcode.util.TimeUtils
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_login.util.UserInfoManager

@Keep
data class UserInfoBean(
    val id: Long = 0,
    val tenantCode: String? = null,
    val productId: String? = null,
    val applicationId: String? = null,
    val userName: String? = null,
    val nickName: String? = null,
    val mobile: String? = null,
    val avatar: String? = null,
    val status: Int = 0,
    val lastLoginTime: String? = null,
    val closeTime: String? = null,
    val inviteCode: String? = null,
    val memberName: String? = null,
    val memberFlag: Boolean = false,
    val expireDate: String? = null,
    val createDate: String? = null,
    val startDate: String? = null,
    val lifelongFlag: Boolean = false,
    val channel: String? = null,
    val memberIcon: String? = null,
    val memberWeight: Int = 0,
    val accountList: MutableList<AccountInfoBean>? = null,
    val memberId: String? = null,
    val memberList: MutableList<MemberInfoBean>? = null
) {

    /**
     * Parses expireDate with TimeUtils' default pattern, then reformats it to date only. A null or
     * empty value gives "".
     */
    fun getExpireShowDate(): String {
        if (expireDate.isNullOrEmpty()) return ""
        return TimeUtils.date2String(TimeUtils.string2Date(expireDate), "yyyy-MM-dd")
    }

    // Masks the middle of the phone number, keeping the first 3 and last 4 digits
    fun getMobileStr(): String {
        // For example, "13812345678" becomes "138****5678".
        return if (mobile.isNullOrEmpty()) ""
        else mobile.substring(0, 3) + "****" + mobile.substring(mobile.length - 4, mobile.length)
    }

    fun getUserAvatar(): String {
        // A null or empty avatar falls back to SwitchConfigManager.defaultAvatar.
        if (avatar.isNullOrEmpty()) return SwitchConfigManager.defaultAvatar
        return avatar
    }

    fun getUserShowName(): String {
        // Login type 1 shows the nickname, or "" if it is null. Any other type shows the masked
        // mobile.
        return if (UserInfoManager.userLoginType == 1) {
            nickName ?: ""
        } else {
            getMobileStr()
        }
    }

    fun isBindWechat(): Boolean {
        // Returns true at the first account whose accountType equals ACCOUNT_TYPE_WX. A null or
        // empty list gives false.
        if (accountList.isNullOrEmpty()) return false
        for (account in accountList) {
            if (account.accountType == ACCOUNT_TYPE_WX) {
                return true
            }
        }
        return false
    }

    /**
     * These values are compared with AccountInfoBean.accountType.
     */
    companion object {
        const val ACCOUNT_TYPE_IOS = "ios"
        const val ACCOUNT_TYPE_DY = "dy"
        const val ACCOUNT_TYPE_ZFB = "zfb"
        const val ACCOUNT_TYPE_WX = "wx"
        const val ACCOUNT_TYPE_MOBILE = "mobile"
        const val ACCOUNT_TYPE_DEVICE = "device"
    }

}
