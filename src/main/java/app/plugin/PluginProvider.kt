package app.plugin

import android.app.Activity
import android.content.Context
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference

/**
 * 在任意class内获取activity对象、请求和结果对象
 */
object PluginProvider {

    private lateinit var appContext: WeakReference<Context>

    /**
     * Reading these before the attach calls throws UninitializedPropertyAccessException, not
     * NotInitializedException.
     */
    private lateinit var activityRef: WeakReference<Activity>
    private lateinit var callRef: WeakReference<MethodCall>
    private lateinit var resultRef: WeakReference<MethodChannel.Result>

    // Strong references keep the latest call and result alive until an asynchronous reply is sent.
    private var heldCall: MethodCall? = null
    private var heldResult: MethodChannel.Result? = null

    private var initialized: Boolean = false

    class NotInitializedException(msg: String) : Exception(msg)

    private val NOT_INITIALIZED_MESSAGE: String = "Tried to get one of the methods but the 'PluginProvider' has not initialized"

    /**
     * 获取当前app的上下文对象 context
     * @throws NotInitializedException
     */
    val context get() = appContext.get() ?: throw NotInitializedException(NOT_INITIALIZED_MESSAGE)

    /**
     * Also throws once the activity has been garbage-collected, even after attachment.
     */
    val activity get() = activityRef.get() ?: throw NotInitializedException(NOT_INITIALIZED_MESSAGE)
    /**
     * 获取对应flutter端传输过来的 MethodCall
     * @throws NotInitializedException
     */
    val call get() = callRef.get() ?: throw NotInitializedException(NOT_INITIALIZED_MESSAGE)
    /**
     * 获取对应类型的返回值 MethodChannel.Result
     * @throws NotInitializedException
     */
    val result get() = resultRef.get() ?: throw NotInitializedException(NOT_INITIALIZED_MESSAGE)
    /**
     * 这里给定参数 activity, 当app处于后台，可能导致 activity被回收掉，
     * 拿不到对应的 activity或者context上下文会导致报错
     */
    fun attachActivity(activity: Activity) {
        // Application context lives with the process, so it outlasts the activity reference.
        appContext = WeakReference(activity.applicationContext)
        activityRef = WeakReference(activity)
    }
    /**
     * 这里给定参数 call 和 result, 当app处于后台，可能导致 activity被回收掉，
     * 拿不到对应的 call和result会导致报错
     */
    fun attachCallAndResult(call: MethodCall, result: MethodChannel.Result) {
        // Each call replaces the previous pair; only the latest call and result are reachable.
        heldCall = call
        heldResult = result
        callRef = WeakReference(call)
        resultRef = WeakReference(result)
    }
    /**
     * 绑定数据后设置下初始化，代码健壮
     */
    fun setInitialized(isInitialized: Boolean){
        // Attach methods never set this; it reflects only what callers pass here.
        initialized = isInitialized
    }
    /**
     * 判断绑定数据是否成功
     */
    fun isInitialized() = initialized
}
