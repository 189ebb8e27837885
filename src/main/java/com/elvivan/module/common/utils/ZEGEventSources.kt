/*
 * Opens a server-sent-events POST to the chat endpoints and turns the streamed JSON chunks into
 * cumulative callbacks. postEvent resets the per-request buffers, builds the request with the
 * shared auth and device headers, and starts an OkHttp EventSource. Its listener moves every event
 * to the UI thread through pushData, notifyConnected and finishStream. parseEvent appends
 * reasoning and content deltas to two buffers and reports the full text so far, or records an
 * error. When the stream closes or fails, notifyCompletion reports onComplete if any text arrived,
 * otherwise onError. The buffers are shared, so one instance serves one stream at a time.
 */
package com.elvivan.module.common.utils

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.LogUtils
import com.elvivan.module.common.bean.EventSourcesCallbackBean
import java.util.concurrent.TimeUnit
import com.google.gson.reflect.TypeToken
import me.charity.core.base.mvp.BaseBean
import me.charity.core.net.RxHttpHeaderManager
import me.charity.core.net.RxHttpManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

class ZEGEventSources {
    /**
     * The latest stream; finishStream and cancelEventSource cancel it.
     */
    private var eventSource: EventSource? = null
    /**
     * While this is null, events are logged but not parsed, so no text is buffered. It is read as
     * each event arrives.
     */
    private var eventCallback: EventCallback2? = null
    private class EventBeanTypeToken : TypeToken<BaseBean<EventSourcesCallbackBean>>()
    /**
     * Zero disables the connect and read timeouts, so a long stream is not cut off during pauses
     * between events.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(0, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.SECONDS)
        .build()
    /**
     * Appended on the UI thread and cleared in resetState on the sending thread.
     */
    private val thinkingBuffer: StringBuffer by lazy { StringBuffer() }
    private val dataBuffer: StringBuffer by lazy { StringBuffer() }
    /**
     * These defaults describe a failed connection. They remain if the stream ends before any event
     * is parsed.
     */
    private var errorCode: Int = 1000
    private var errorMessage: String = "服务器连接失败，请重新提问"
    private var lastRawData: String? = null

    private fun postEvent(url: String, data: String) {
        // 清空之前的缓存
        resetState()

        val requestBody =
            data.toRequestBody("application/json; charset=UTF-8".toMediaType())
        // header sets the first Accept value and addHeader adds a second, so the request carries
        // both the JSON and the text/event-stream values.
        val request = Request.Builder()
            .url(RxHttpManager.baseUrl + url)
            .header("Accept", "application/json; q=0.5")
            .addHeader("Accept", "text/event-stream")
            .addHeader("token", RxHttpHeaderManager.userToken)
            .addHeader("User-Agent", RxHttpHeaderManager.userAgent)
            .addHeader("channel", RxHttpHeaderManager.getChannel())
            .addHeader("platform", "Android")
            .addHeader("os", "android")
            .addHeader("versionCode", AppUtils.getAppVersionCode().toString())
            .addHeader("version", AppUtils.getAppVersionName())
            .addHeader("brandModel", "${Build.BRAND}_${Build.MODEL}")
            .addHeader("package", AppUtils.getAppPackageName())
            .addHeader("imei", RxHttpHeaderManager.mobileIMEI)
            .addHeader("oaid", RxHttpHeaderManager.mobileOAID)
            .addHeader("mac", RxHttpHeaderManager.macAddress)
            .addHeader("androidId", RxHttpHeaderManager.androidID)
            .addHeader("deviceNo", RxHttpHeaderManager.deviceNO)
            .addHeader("tenantCode", RxHttpHeaderManager.tenantCode)
            .addHeader("productId", RxHttpHeaderManager.productId)
            .addHeader("applicationId", RxHttpHeaderManager.applicationId)
            .addHeader("country", RxHttpHeaderManager.country)
            .addHeader("Accept-Language", "zh-CN")
            .post(requestBody)
            .build()
        // newEventSource starts the connection itself. The listener methods run on OkHttp's
        // background threads, hence the hops to the UI thread.
        eventSource = EventSources.createFactory(httpClient)
            .newEventSource(request, object : EventSourceListener() {
                override fun onClosed(eventSource: EventSource) {
                    LogUtils.d("SSE已关闭")
                    // Close and failure both go through finishStream, so either way the caller
                    // gets onComplete or onError.
                    finishStream()
                }

                override fun onEvent(
                    eventSource: EventSource,
                    id: String?,
                    type: String?,
                    data: String
                ) {
                    LogUtils.d(data)
                    pushData(data)
                }

                override fun onFailure(
                    eventSource: EventSource,
                    t: Throwable?,
                    response: Response?
                ) {
                    LogUtils.d("SSE出错：$t")
                    finishStream()
                }

                override fun onOpen(eventSource: EventSource, response: Response) {
                    LogUtils.d("SSE已连接")
                    notifyConnected()
                }
            })
        eventSource?.request()
    }

    /**
     * Restoring the defaults keeps leftovers from an earlier stream from making an empty stream
     * look complete.
     */
    private fun resetState() {
        thinkingBuffer.setLength(0)
        dataBuffer.setLength(0)
        errorCode = 1000
        errorMessage = "服务器连接失败，请重新提问"
        lastRawData = null
    }

    fun sendMessage(json: String) {
        LogUtils.d("onOpen：$json")
        postEvent("open/chat/dialogue/sendMsg", json)
    }

    fun createDialogue(json: String) {
        LogUtils.d("onOpen：$json")
        postEvent("open/chat/dialogue/creation", json)
    }

    private fun pushData(data: String) {
        // The callback is captured now. The parse runs later on the UI thread, and queued posts
        // keep the events in arrival order.
        eventCallback?.let { callback ->
            ThreadUtils.runOnUiThread { parseEvent(data, this@ZEGEventSources, callback) }
        }
    }

    private fun finishStream() {
        eventCallback?.let { callback ->
            ThreadUtils.runOnUiThread { notifyCompletion(this@ZEGEventSources, callback) }
        }
        eventSource?.cancel()
    }

    private fun notifyConnected() {
        eventCallback?.let { callback ->
            ThreadUtils.runOnUiThread { notifyStart(callback) }
        }
    }

    interface EventCallback2 {
        /**
         * The default no-ops let implementers override only onData, onComplete and onError.
         */
        fun onThinking(data: String) = Unit
        fun onData(data: String)
        fun onStart() = Unit
        fun onComplete()
        fun onError(errorCode: Int, errorMessage: String, rawData: String?)
    }

    private fun parseEvent(
        rawData: String,
        receiver: ZEGEventSources,
        callback: EventCallback2
    ) {
        try {
            // The TypeToken subclass keeps the generic BaseBean type for Gson. A null parse result
            // skips the event.
            GsonUtils.fromJson<BaseBean<EventSourcesCallbackBean>>(rawData, EventBeanTypeToken().type)?.let { bean ->
                receiver.errorCode = bean.code
                // A non-zero code stops work on this event and stores the error for a later
                // onError. Text already buffered still leads notifyCompletion to report
                // onComplete. Debug builds show the raw event instead of the server message.
                if (receiver.errorCode != 0) {
                    receiver.errorMessage = if (AppUtils.isAppDebug()) {
                        "服务端原始错误信息，只是为了测试，仅在测试包展示：\n$rawData"
                    } else bean.message
                    receiver.lastRawData = JsonUtils.getString(rawData, "data")
                    return
                }
                val thinkingDelta = bean.data?.reasoningContent
                val contentDelta = bean.data?.content
                // Callbacks get the accumulated text, not the delta: deltas "Hel" then "lo"
                // produce onData("Hel") and then onData("Hello").
                if (!thinkingDelta.isNullOrEmpty()) {
                    receiver.thinkingBuffer.append(thinkingDelta)
                    callback.onThinking(receiver.thinkingBuffer.toString())
                }
                if (!contentDelta.isNullOrEmpty()) {
                    receiver.dataBuffer.append(contentDelta)
                    callback.onData(receiver.dataBuffer.toString())
                }
            }
        } catch (e: Exception) {
            // A malformed chunk is logged and dropped, and the stream goes on.
            LogUtils.d("接收捕获到异常", e.toString(), rawData)
            e.printStackTrace()
        }
    }

    private fun notifyCompletion(receiver: ZEGEventSources, callback: EventCallback2) {
        // Success depends only on buffered text. If nothing was parsed, onError gets code 1000. If
        // the last parsed event had code 0 but no text, it gets code 0 with the default message.
        if (receiver.dataBuffer.isNotEmpty() || receiver.thinkingBuffer.isNotEmpty()) {
            callback.onComplete()
        } else {
            callback.onError(
                receiver.errorCode,
                receiver.errorMessage,
                receiver.lastRawData
            )
        }
    }

    private fun notifyStart(callback: EventCallback2) {
        callback.onStart()
    }

    fun cancelEventSource() {
        // Unlike finishStream, this does not post a completion itself.
        eventSource?.cancel()
    }

    fun setEventCallbackListener(eventCallbackListener: EventCallback2) {
        // Replaces any earlier callback. Since it is read at each event, changing it mid-stream
        // sends later events to the new callback.
        eventCallback = eventCallbackListener
    }
}
