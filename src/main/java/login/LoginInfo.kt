package login

/**
 * 第三方登录所需的授权信息
 */
interface LoginInfo
