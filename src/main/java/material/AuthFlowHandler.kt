package material

import android.app.Activity
import com.elvivan.lib_common_new.bean.ReloadingBean

/**
 * Receives the unlock material that a RequestSender loaded (null when none).
 */
interface AuthFlowHandler {
    fun getActivity(): Activity
    fun onMaterialLoaded(bean: ReloadingBean?)
}
