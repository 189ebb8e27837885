/*
 * Holds the authInfo string sent to authV2, with sign, and prints both.
 */
package auth

import login.LoginInfo

data class AliAuthInfo(var authInfo: String? = null, var sign: String? = null) : LoginInfo {
    override fun toString(): String {
        return "AliAuthInfoImpl{" +
                "authInfo='" + authInfo + '\''.toString() +
                ", sign='" + sign + '\''.toString() +
                '}'.toString()
    }
}
