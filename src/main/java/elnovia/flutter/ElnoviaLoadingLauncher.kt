/*
 * Opens the loading screen with the extra "target" set to "simulator".
 */
package elnovia.flutter

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.elvivan.module.elnovia.ElnoviaLoadingActivity
import kotlin.jvm.JvmStatic

object ElnoviaLoadingLauncher {
    /**
     * 外部调用：启动 Flutter loading 页，目标为 "simulator"
     * context 不是 Activity 时会加上 NEW_TASK 标志
     */
    @JvmStatic
    fun startLoadingActivity(context: Context) {
        val intent =
            Intent(context, ElnoviaLoadingActivity::class.java)
                .putExtra("target", "simulator")
        // Without an Activity context there is no task to join, so NEW_TASK is required.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
