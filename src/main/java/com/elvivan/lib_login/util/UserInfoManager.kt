/*
 * Persists the signed-in user's profile and login state in a multi-process MMKV store, one
 * delegated property per value, so every read or write goes straight to storage. updateLoginState
 * records the login flag and pushes the token into RxHttpHeaderManager. saveUserInfo copies a
 * UserInfoBean into the properties and derives the tourist flag, display nickname and avatar from
 * its account list. isMemberNotWechat and maskMobile are helpers over these values.
 */
package com.elvivan.lib_login.util

import app.bean.TouristInfoBean
import com.blankj.utilcode.util.GsonUtils
import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.mmkvInt
import com.dylanc.mmkv.mmkvLong
import com.dylanc.mmkv.mmkvString
import com.elvivan.lib_login.bean.AccountInfoBean
import com.elvivan.lib_login.bean.UserInfoBean
import com.tencent.mmkv.MMKV
import me.charity.core.net.RxHttpHeaderManager

object UserInfoManager : MMKVOwner("CS_UserInfoManager") {

    const val MEMBER_WEIGHT_LEVEL_ONE = 1
    const val MEMBER_WEIGHT_LEVEL_TWO = 2
    const val MEMBER_WEIGHT_LEVEL_THREE = 3
    const val MEMBER_WEIGHT_LEVEL_FOUR = 4
    const val MEMBER_WEIGHT_LEVEL_FIVE = 5

    /**
     * Opened in multi-process mode under the id given to MMKVOwner, so other processes of the app
     * read and write the same values.
     */
    override val kv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)

    // 登录状态
    @JvmStatic
    var isLogin by mmkvBool(false)

    // 过期时间
    @JvmStatic
    var expire by mmkvString()

    // 用户id
    @JvmStatic
    var userId by mmkvLong()

    // 租户编码
    @JvmStatic
    var tenantCode by mmkvString()

    // 产品id
    @JvmStatic
    var productId by mmkvString()

    // 应用id
    @JvmStatic
    var applicationId by mmkvString()

    // 用户名
    @JvmStatic
    var userName by mmkvString()

    // 用户昵称
    @JvmStatic
    var nickName by mmkvString()

    // 用户手机号
    @JvmStatic
    var mobile by mmkvString()

    // 用户推送别名
    @JvmStatic
    var userPushAlias by mmkvString()

    // 用户头像
    @JvmStatic
    var avatar by mmkvString()

    // 是否游客
    @JvmStatic
    var isTourist by mmkvBool(true)

    // 是否会员
    @JvmStatic
    var isMember by mmkvBool(false)

    // 用户注册时间戳
    @JvmStatic
    var userRegisterTimestamp by mmkvString("")

    // 用户注册格式化时间
    @JvmStatic
    var userRegisterTimeFormat by mmkvString("")

    // 用户会员开始时间
    @JvmStatic
    var userMemberStartTime by mmkvString("")

    // 用户登录方式
    @JvmStatic
    var userLoginType by mmkvInt(1)

    // 用户是否终身会员
    @JvmStatic
    var isLongLife by mmkvBool(false)

    // 用户会员权重
    @JvmStatic
    var memberWeight by mmkvInt(0)

    // 用户信息json字符串
    @JvmStatic
    var userInfoJsonStr by mmkvString("")

    // 用户memberId
    @JvmStatic
    var memberId by mmkvString("")

    // 用户昵称
    @JvmStatic
    var userNickName by mmkvString("")

    // 用户头像
    @JvmStatic
    var userHeadImgUrl by mmkvString("")

    // 是否绑定微信
    @JvmStatic
    var isBindWechat by mmkvBool(false)

    // 微信openId
    @JvmStatic
    var wxOpenId by mmkvString("")

    // 会员列表
    @JvmStatic
    var memberList by mmkvString("")

    @JvmStatic
    fun updateLoginState(loginIn: Boolean, userInfo: TouristInfoBean?) {
        isLogin = loginIn
        // A null userInfo clears both the request token header and the stored expiry; a non-null
        // one sets both from the bean.
        if (userInfo != null) {
            RxHttpHeaderManager.setUserTokenEx(userInfo.token)
            expire = userInfo.expire
        } else {
            RxHttpHeaderManager.setUserTokenEx("")
            expire = ""
        }
    }

    /**
     * True only for members whose weight is not 5, the value of MEMBER_WEIGHT_LEVEL_FIVE.
     */
    @JvmStatic
    fun isMemberNotWechat(): Boolean = isMember && memberWeight != 5

    /** 登录后是否还有清单声明的运行时权限未授予 */
    fun needRequestPermission(): Boolean = permission.PermissionHelper.missingPermissions(com.blankj.utilcode.util.Utils.getApp()).isNotEmpty()

    @JvmStatic
    fun saveUserInfo(bean: UserInfoBean?) {
        // A null bean returns early and leaves every value stored by an earlier save untouched.
        if (bean == null) return

        userId = bean.id
        tenantCode = bean.tenantCode ?: ""
        productId = bean.productId ?: ""
        applicationId = bean.applicationId ?: ""


        userName = bean.userName ?: ""
        nickName = bean.nickName ?: ""
        mobile = bean.mobile ?: ""
        avatar = bean.avatar ?: ""
        memberWeight = bean.memberWeight
        memberId = bean.memberId ?: ""
        isBindWechat = bean.isBindWechat()
        isMember = bean.memberFlag

        RxHttpHeaderManager.userRegisterChannel = bean.channel ?: ""
        userRegisterTimeFormat = bean.createDate ?: ""
        userMemberStartTime = bean.startDate ?: ""
        // A null or empty list does not overwrite memberList, so the previously serialized list
        // stays.
        if (!bean.memberList.isNullOrEmpty()) {
            memberList = GsonUtils.toJson(bean.memberList)
        }

        // 没有手机号即视为游客
        isTourist = mobile.isNullOrEmpty()
        isLongLife = bean.lifelongFlag

        userInfoJsonStr = GsonUtils.toJson(bean)

        // 将bean.accountList放入Map中
        val accountMap = HashMap<String, AccountInfoBean>()
        // Keyed by accountType; when two accounts share a type, the later one in the list wins.
        bean.accountList?.forEach {
            accountMap[it.accountType] = it
        }
        // 清空上一次的头像
        userHeadImgUrl = ""
        // Nickname and open id are reset as well, so a branch below that sets nothing cannot leave
        // values from an earlier user.
        userNickName = ""
        wxOpenId = ""
        // 获取微信账号信息
        val accountInfo = accountMap["wx"]
        // 1.如果有微信账号信息，优先使用微信账号的信息
        if (accountInfo != null) {
            // Falls back to bean.nickName when the WeChat account has no nickname, while a missing
            // WeChat head image leaves the avatar empty.
            userNickName = accountInfo.nickName ?: (bean.nickName ?: "")
            userHeadImgUrl = accountInfo.headImgUrl ?: ""
            wxOpenId = accountInfo.accountNo
        }
        // 2.没有微信号，有手机号，使用手机号做为用户名
        else if (!bean.mobile.isNullOrEmpty()) {
            // For example, 13812345678 becomes 138****5678.
            userNickName = maskMobile(bean.mobile)
        }
        // 3.都没有，使用device信息做为用户名
        else {
            // 获取设备账号信息
            val deviceInfo = accountMap["device"]
            if (deviceInfo != null) {
                userHeadImgUrl = deviceInfo.headImgUrl ?: ""
                userNickName = deviceInfo.nickName ?: ""
            }

            // 4.仍然没有用户名时使用昵称
            if (userNickName.isEmpty()) {
                userNickName = bean.nickName ?: ""
            }
        }

    }

    /**
     * Keeps the first three and last four characters around four asterisks. Null or empty input
     * gives an empty string, and a non-empty value shorter than four characters makes substring
     * throw.
     */
    @JvmStatic
    fun maskMobile(mobile: String?): String {
        return if (mobile.isNullOrEmpty()) {
            ""
        } else {
            "${mobile.substring(0, 3)}****${mobile.substring(mobile.length - 4, mobile.length)}"
        }
    }
}
