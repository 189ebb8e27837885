package launcher

import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

/**
 * 用于单次 Activity 结果启动，在构造时注册 startActivityForResult。
 * requestCode 由系统内部管理，对外只接收 resultCode。
 */
class StartActivityLauncher(activity: ActivityResultCaller) {

    // 单次回调，收到结果后自动置空
    private var resultCallback: ((Int, Intent?) -> Unit)? = null

    /**
     * Registration must happen before the activity is started, so create this during activity
     * creation.
     */
    private val launcher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val cb = resultCallback
        // Cleared before invoking, so each result reaches a callback at most once, and a launch
        // made inside it keeps its new callback.
        resultCallback = null
        cb?.invoke(result.resultCode, result.data)
    }

    /**
     * 启动 Activity 并接收一次结果
     * @param intent 启动意图
     * @param resultCallback (resultCode, Intent) 回调，携带 Activity 返回的结果码与数据
     */
    fun launch(intent: Intent, resultCallback: (Int, Intent?) -> Unit) {
        // A second launch before a result replaces the pending callback. Only the latest one
        // receives the result.
        this.resultCallback = resultCallback
        launcher.launch(intent)
    }

}
