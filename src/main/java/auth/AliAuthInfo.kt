package auth

import login.LoginInfo

data class AliAuthInfo(var authInfo: String? = null, var sign: String? = null) : LoginInfo {
    /**
     * AliLoginHelper passes this text straight to authV2, so its format matters.
     */
    override fun toString(): String {
        return "AliAuthInfoImpl{" +
                "authInfo='" + authInfo + '\''.toString() +
                ", sign='" + sign + '\''.toString() +
                '}'.toString()
    }
}
