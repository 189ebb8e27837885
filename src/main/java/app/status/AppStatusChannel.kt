package app.status

import android.app.Activity
import android.app.Application
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * 说明：Flutter 前后台状态同步。监听 Android 应用生命周期
 * （前台 → 后台 / 后台 → 前台），通过 MethodChannel 主动调用 Flutter 端。
 */
class AppStatusChannel {

  companion object {
    /** Channel 名称（Flutter 端通过监听此 Channel 接收回调） */
    private const val CHANNEL_NAME = "flutter_center/app_status"

    /** 模块名 */
    const val MODULE_NAME = "AppStatus"
  }

  /**
   * Stays null until attachToEngine runs, so lifecycle changes before that are dropped without
   * reaching Flutter.
   */
  private var channel: MethodChannel? = null

  /** 生命周期回调监听器 */
  private val lifecycleCallback = object : Utils.OnAppStatusChangedListener {
    override fun onForeground(activity: Activity) {
      // 注：进入前台 → Flutter 端收到 "onForeground"
      channel?.invokeMethod("onForeground", null)
    }

    override fun onBackground(activity: Activity) {
      // 注：进入后台 → Flutter 端收到 "onBackground"
      channel?.invokeMethod("onBackground", null)
    }
  }

  private var registered = false

  /**
   * 注册生命周期监听。
   */
  fun register(app: Application) {
    // Calling register more than once adds the listener only once, and unregister is likewise a
    // no-op when nothing is registered.
    if (registered) return
    registered = true
    Utils.init(app)
    AppUtils.registerAppStatusChangedListener(lifecycleCallback)
  }

  /**
   * 主动注销。
   */
  fun unregister() {
    if (!registered) return
    registered = false
    AppUtils.unregisterAppStatusChangedListener(lifecycleCallback)
  }

  /**
   * 绑定到 FlutterEngine 的 BinaryMessenger。
   */
  fun attachToEngine(engine: FlutterEngine) {
    // Attaching again replaces the channel, so later callbacks go only to the most recently
    // attached engine.
    channel = MethodChannel(
      engine.dartExecutor.binaryMessenger,
      CHANNEL_NAME,
    )
  }
}
