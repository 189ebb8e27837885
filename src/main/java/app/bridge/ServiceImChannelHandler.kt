/*
 * Bridges Flutter to the Qiyu Unicorn customer-service SDK. initUnicorn builds YSFOptions, with a
 * notification icon and entrance plus an event factory that hands one event type to
 * PermissionRequestEvent, and passes them to Unicorn.config with the no-op image loader.
 * startServiceIm sets the user info and opens CSServiceIMActivity for the requested group only
 * after the SDK confirms that step. Each success, failure or exception path answers the Flutter
 * call with a success or an error code.
 */
package app.bridge

import android.app.Application
import android.content.Context
import android.content.Intent
import app.permission.PermissionRequestEvent
import com.elvivan.flutter_bridge.activity.CSServiceIMActivity
import com.qiyukf.nimlib.sdk.RequestCallback
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig
import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFOptions
import com.qiyukf.unicorn.api.YSFUserInfo
import com.qiyukf.unicorn.api.event.EventProcessFactory
import com.qiyukf.unicorn.api.event.SDKEvents
import com.qiyukf.unicorn.api.event.UnicornEventBase
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 在线客服（七鱼 Unicorn）Android 通道处理器。
 *
 * MethodChannel 方法：
 *   - startServiceIm：设置用户信息后启动 CSServiceIMActivity，传入客服组 ID
 *   - initUnicorn：以传入的 appKey 初始化七鱼 SDK
 */
class ServiceImChannelHandler(private val context: Context) : MethodChannel.MethodCallHandler {

    companion object {
        const val CHANNEL_NAME = "com.elvivan.flutter/service_im"
        const val TAG = "ServiceImHandler"
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "startServiceIm" -> startServiceIm(call, result)

            "initUnicorn" -> initUnicorn(call, result)

            else -> result.notImplemented()
        }
    }

    /**
     * 初始化七鱼 Unicorn SDK。
     *
     * @param call  参数：appKey（String，七鱼 Unicorn AppKey）
     * @param result 调用结果回调
     */
    private fun initUnicorn(call: MethodCall, result: MethodChannel.Result) {
        val appKey = call.argument<String>("appKey") ?: ""
        // An empty or absent appKey is rejected before any SDK call, so config never runs with a
        // blank key.
        if (appKey.isEmpty()) {
            result.error("INVALID_APPKEY", "unicornAppKey 为空", null)
            return
        }

        try {
            val application = context.applicationContext as Application
            // Falls back to a system drawable if the package's own info can't be read, so the
            // notification still gets a small icon.
            val appIconResId: Int = try {
                application.packageManager.getApplicationInfo(application.packageName, 0).icon
            } catch (_: Exception) {
                android.R.drawable.ic_dialog_info
            }

            val options = YSFOptions().apply {
                statusBarNotificationConfig = StatusBarNotificationConfig().apply {
                    notificationSmallIconId = appIconResId
                    // Tapping a customer-service notification opens CSServiceIMActivity.
                    notificationEntrance = CSServiceIMActivity::class.java
                    notificationExtraType = NotificationExtraTypeEnum.MESSAGE
                }
                sdkEvents = SDKEvents().apply {
                    eventProcessFactory = object : EventProcessFactory {
                        override fun eventOf(eventType: Int): UnicornEventBase<*>? {
                            // 事件类型 5 交由 PermissionRequestEvent 处理，其余不处理
                            return when (eventType) {
                                // A new PermissionRequestEvent is created each time the SDK asks
                                // for this event type.
                                5 -> PermissionRequestEvent(context)
                                else -> null
                            }
                        }
                    }
                }
            }
            // Whatever config returns is sent back to Flutter unchanged.
            val initResult = Unicorn.config(application, appKey, options, NoOpImageLoader())
            result.success(initResult)
        } catch (e: Exception) {
            result.error("INIT_ERROR", "七鱼 SDK 初始化失败", e.message)
        }
    }

    /**
     * 启动在线客服页面。
     *
     * 流程：
     *   1. Unicorn.initSdk() 初始化 SDK
     *   2. 设置用户信息（userId + data）
     *   3. 设置成功后启动 CSServiceIMActivity，传递客服组 ID；失败时登出并返回错误
     *
     * @param call   参数：serviceGroup（String，客服组 ID）、userId（String，用户 ID）、userData（String，用户数据）
     * @param result 调用结果回调
     */
    private fun startServiceIm(call: MethodCall, result: MethodChannel.Result) {
        // When serviceGroup is absent this fixed group ID is used; userId and userData default to
        // empty strings.
        val serviceGroup = call.argument<String>("serviceGroup") ?: "483193481"
        val userId = call.argument<String>("userId") ?: ""
        val userData = call.argument<String>("userData") ?: ""

        try {
            // 1. 初始化 SDK
            Unicorn.initSdk()

            // 2. 设置用户信息
            val userInfo = YSFUserInfo().apply {
                this.userId = userId
                this.data = userData
            }
            // The Flutter result is answered from these callbacks, not on return, so the caller
            // waits until the SDK accepts or rejects the user info.
            Unicorn.setUserInfo(userInfo, object : RequestCallback<Void> {
                override fun onSuccess(param: Void?) {
                    // 3. 启动 CSServiceIMActivity，传递客服组 ID
                    val serviceIntent = Intent(context, CSServiceIMActivity::class.java).apply {
                        putExtra("serviceGroup", serviceGroup)
                        // If CSServiceIMActivity is already on top of its task, the existing
                        // instance receives this intent instead of a second one being stacked.
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }
                    context.startActivity(serviceIntent)
                    result.success(null)
                }

                override fun onFailed(code: Int) {
                    // Logs out of Unicorn before reporting the failure, with the SDK's code as the
                    // error details.
                    Unicorn.logout()
                    result.error("UNICORN_FAILED", "系统繁忙，请稍后再试", code.toString())
                }

                override fun onException(exception: Throwable?) {
                    exception?.message
                    Unicorn.logout()
                    // Same logout as onFailed; the exception message, possibly null, goes back as
                    // the details.
                    result.error("UNICORN_ERROR", "系统繁忙，请稍后再试", exception?.message)
                }
            })
        } catch (e: Exception) {
            // Catches exceptions thrown synchronously by initSdk or setUserInfo; failures reported
            // through the callbacks are answered above instead.
            result.error("INIT_ERROR", "七鱼 SDK 初始化失败", e.message)
        }
    }

}
