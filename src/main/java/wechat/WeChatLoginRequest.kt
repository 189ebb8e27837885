/*
 * Mutable holder of an app id plus scope and state strings, each with a default value.
 */
package wechat

/**
 * 微信登录请求：拉起微信授权所用的 AppId 与授权范围
 */
class WeChatLoginRequest {
    var wechatAppId: String? = null

    var scope: String = "snsapi_userinfo"

    var state: String = "wechat_login"
}
