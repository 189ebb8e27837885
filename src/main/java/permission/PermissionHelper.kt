package permission

import analytics.AnalyticsHelper
import android.app.Activity
import com.elvivan.lib_login.util.UserInfoManager

/** Checks before an action that needs the user: the login page opens first when nobody is logged in. */
object PermissionHelper {

    /** Runs block at once for a logged-in user; otherwise opens the login page and runs it once the user has logged in there. */
    fun checkLogin(activity: Activity, block: () -> Unit) {
        if (UserInfoManager.isLogin) {
            block()
            return
        }
        AnalyticsHelper.getVipLoginFacade()?.forceToAutoLogin(activity) { loggedIn -> if (loggedIn) block() }
    }
}
