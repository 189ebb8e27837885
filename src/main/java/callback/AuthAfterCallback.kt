package callback

import androidx.activity.result.ActivityResult
import com.elvivan.lib_common_new.bean.ReloadingBean

/**
 * AuthAfterUtil's listener: the material may be used (onAuthProceed), an error, the popups shown
 * and closed, and the result of the unlock page.
 */
interface AuthAfterCallback {
    fun onAuthProceed(functionId: Long, bean: ReloadingBean?)
    fun onError(msg: String?)
    fun onActivityResult(result: ActivityResult) {}
    fun onPopupShown() {}
    fun onVipRemindDismissed() {}
    fun onRetainConfirmed() {}
    fun onRetainDismissed() {}
}
