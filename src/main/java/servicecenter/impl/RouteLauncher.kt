package servicecenter.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.therouter.TheRouter
import java.util.concurrent.atomic.AtomicInteger

/**
 * 服务中心打开页面的共用入口：按路由建 Intent，能拿到返回结果时在页面关闭后回调。
 */
internal object RouteLauncher {
    private val keys = AtomicInteger()

    fun intentOf(context: Context, path: String, bundle: Bundle? = null): Intent {
        val intent = TheRouter.build(path).createIntent(context)
        bundle?.let(intent::putExtras)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    fun open(context: Context, path: String, bundle: Bundle? = null) {
        context.startActivity(intentOf(context, path, bundle))
    }

    /**
     * The result arrives only when the activity is a ComponentActivity: a one-off launcher is
     * registered on its result registry and removed after the result. Otherwise the page is only
     * opened and onResult is never called.
     */
    fun openForResult(activity: Activity, path: String, bundle: Bundle?, onResult: (ActivityResult) -> Unit) {
        val intent = intentOf(activity, path, bundle)
        if (activity !is ComponentActivity) {
            activity.startActivity(intent)
            return
        }
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(
            "service_center_" + keys.incrementAndGet(),
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            onResult(result)
        }
        launcher.launch(intent)
    }
}
