/*
 * A count-up stopwatch that reports elapsed running time, excluding pauses, through callbacks
 * scheduled on a main-looper Handler. Every reported value is computed as a moment minus startTime
 * minus totalPausedTime, measured with SystemClock.elapsedRealtime, so ticks only trigger reports.
 * start reports 0 and waits one interval before the first tick. pause and cancel remove pending
 * ticks, and resume adds the pause length to totalPausedTime before scheduling again. The Handler
 * and every control method lock on the timer instance, and a given Lifecycle cancels the timer on
 * destroy.
 */
package com.elvivan.lib_common_new.util.timer

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class CountTimer(
    lifecycle: Lifecycle?,
    private val interval: Long
) : DefaultLifecycleObserver {

    companion object {
        private const val MSG_TICK = 1
    }

    /**
     * 对外暴露的状态监听接口
     */
    interface TickListener {
        // 暂停计时时回调（返回计时时间millis）
        fun onPause(millis: Long) {}

        // 恢复计时时回调（返回计时时间millis）
        fun onResume(millis: Long) {}

        // 开始计时时回调（返回0）
        fun onStart(millis: Long) {}

        // 取消计时时回调（返回计时时间millis）
        fun onCancel(millis: Long) {}

        // 每次正计时tick时回调（返回计时时间millis）
        fun onTick(millis: Long) {}
    }

    // 计时器状态（0空闲, 1运行中, 2暂停）
    @Volatile
    private var _state: Int = 0

    // 对外暴露状态值
    val state: Int get() = _state

    // 对外监听
    var listener: TickListener? = null

    private var startTime = -1L // 计时开始的绝对时间
    private var pauseTime = 0L // 暂停时的绝对时间
    private var lastTickTime = 0L // 上次tick的绝对时间
    private var totalPausedTime = 0L // 总暂停时长

    init {
        lifecycle?.addObserver(this)
    }

    /**
     * 内部处理Handler
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            synchronized(this@CountTimer) {
                if (_state != 1) return
                lastTickTime = SystemClock.elapsedRealtime()
                // Example: started at 0 and paused from 3400 to 8400 ms, so totalPausedTime is
                // 5000. A tick at 10000 ms reports 10000 - 0 - 5000 = 5000.
                listener?.onTick(lastTickTime - startTime - totalPausedTime)
                // 计算下一次延迟时间
                if (_state == 1) {
                    var adjustedDelay = lastTickTime + interval - SystemClock.elapsedRealtime()
                    // Late ticks are pushed forward by whole intervals, and the missed reports are
                    // dropped. If onTick takes 2500 ms with a 1000 ms interval, -1500 becomes 500.
                    while (adjustedDelay < 0) {
                        adjustedDelay += interval
                    }
                    sendMessageDelayed(obtainMessage(MSG_TICK), adjustedDelay)
                }
            }
        }
    }

    /**
     * 取消计时
     */
    @Synchronized
    fun cancel() {
        val lastState = _state
        if (lastState == 0) return // 已是空闲状态直接返回
        handler.removeMessages(MSG_TICK)
        _state = 0 // 设置为空闲状态

        when (lastState) {
            1 -> listener?.onCancel(SystemClock.elapsedRealtime() - startTime - totalPausedTime)
            // While paused, totalPausedTime does not yet include the current pause, so elapsed
            // time is measured up to pauseTime.
            2 -> listener?.onCancel(pauseTime - startTime - totalPausedTime)
        }
    }

    /**
     * 暂停计时
     */
    @Synchronized
    fun pause() {
        if (_state != 1) return
        handler.removeMessages(MSG_TICK)
        _state = 2 // 设置为暂停状态
        pauseTime = SystemClock.elapsedRealtime()
        listener?.onPause(pauseTime - startTime - totalPausedTime)
    }

    /**
     * 恢复计时
     */
    @Synchronized
    fun resume() {
        if (_state != 2) return // 只有从暂停状态才能恢复
        _state = 1 // 设置为运行状态
        // This is reported before totalPausedTime grows, so it equals the value given to onPause.
        listener?.onResume(pauseTime - startTime - totalPausedTime)
        // 计算补偿延迟时间
        val compensatedDelay = interval - (pauseTime - lastTickTime)
        totalPausedTime += SystemClock.elapsedRealtime() - pauseTime
        handler.sendEmptyMessageDelayed(MSG_TICK, compensatedDelay)
    }

    /**
     * 开始计时
     */
    @Synchronized
    fun start() {
        // Calling start while paused restarts from zero with onStart(0) instead of resuming.
        if (_state == 1) return
        totalPausedTime = 0
        startTime = SystemClock.elapsedRealtime()
        _state = 1 // 设置为运行状态
        listener?.onStart(0)
        // The first onTick arrives after one full interval, not immediately.
        handler.sendEmptyMessageDelayed(MSG_TICK, interval)
    }

    /**
     * Lifecycle 集成相关方法
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // cancel runs first so the listener still receives onCancel before it is cleared.
        cancel()
        listener = null
        owner.lifecycle.removeObserver(this)
    }
}
