/*
 * A countdown timer that schedules ticks on a main-looper Handler. Each tick computes the
 * remaining time as the absolute endTime minus SystemClock.elapsedRealtime, rather than summing
 * delays. start sets endTime and posts the first tick at once. Each tick reports the remaining
 * millis and reschedules itself until endTime passes, then reports 0 and onFinish. pause records
 * pauseTime and drops pending ticks; resume adds the pause length to totalPausedTime and moves
 * endTime later. Tick handling and every control method lock on the timer instance, and listener
 * callbacks run inside that lock.
 */
package com.elvivan.lib_common_new.util.timer

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class CountDownTimer(
    lifecycle: Lifecycle?,
    private val millisInFuture: Long,
    private val countDownInterval: Long
) : DefaultLifecycleObserver {

    companion object {
        private const val MSG_TICK = 1
        private const val NONE = -1L // 表示计时器未启动状态
    }

    /**
     * 对外暴露的状态监听接口
     */
    interface TickListener {
        // 倒计时结束回调
        fun onFinish() {}

        // 每次倒计时tick时回调（返回剩余毫秒数）
        fun onTick(millisUntilFinished: Long) {}

        // 暂停计时时回调（返回剩余毫秒数）
        fun onPause(millisUntilFinished: Long) {}

        // 恢复计时时回调（返回剩余毫秒数）
        fun onResume(millisUntilFinished: Long) {}

        // 开始计时时回调（返回总时间）
        fun onStart(millisUntilFinished: Long) {}

        // 取消计时时回调（返回剩余毫秒数）
        fun onCancel(millisUntilFinished: Long) {}
    }

    // 计时器状态（0空闲, 1运行中, 2暂停）
    @Volatile
    private var _state: Int = 0

    // 对外暴露状态值
    val state: Int get() = _state

    // 对外监听
    var listener: TickListener? = null

    private var endTime: Long = 0 // 计时结束的绝对时间
    private var pauseTime: Long = 0 // 暂停时的绝对时间
    private var lastTickTime: Long = 0 // 上次tick的绝对时间
    /**
     * This grows by each pause's length in resume() and resets to 0 in start(). endTime is rebuilt
     * from it.
     */
    private var totalPausedTime: Long = 0 // 总暂停时长
    private var startTime: Long = NONE // 计时开始的绝对时间

    init {
        lifecycle?.addObserver(this)
    }

    /**
     * 内部处理Handler
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            synchronized(this@CountDownTimer) {
                // Ticks that arrive after pause or cancel changed the state are dropped here.
                if (_state != 1) return

                var millisLeft = endTime - SystemClock.elapsedRealtime()
                when {
                    millisLeft <= 0 -> { // 倒计时结束
                        listener?.onTick(0)
                        _state = 0 // 设置为空闲状态
                        listener?.onFinish()
                    }

                    // Example with 10000 ms and a 1000 ms interval: at 9500 ms, 500 ms remain. No
                    // tick is reported; the handler waits exactly 500 ms, and the next pass takes
                    // the finish branch with onTick(0).
                    millisLeft < countDownInterval -> { // 非完整间隔处理
                        sendEmptyMessageDelayed(MSG_TICK, millisLeft)
                    }

                    else -> { // 常规tick处理
                        lastTickTime = SystemClock.elapsedRealtime()
                        listener?.onTick(millisLeft)

                        // 计算下一次延迟时间
                        if (_state == 1) {
                            var adjustedDelay =
                                lastTickTime + countDownInterval - SystemClock.elapsedRealtime()
                            // If the listener overran, whole intervals are added until the delay
                            // is not negative. For example, with a 1000 ms interval and 2500 ms
                            // spent, the delay goes -1500, then -500, then 500, so missed ticks
                            // are skipped.
                            while (adjustedDelay < 0) {
                                adjustedDelay += countDownInterval
                            }
                            sendEmptyMessageDelayed(MSG_TICK, adjustedDelay)
                        }
                    }
                }
            }
        }
    }

    /**
     * 取消倒计时
     */
    @Synchronized
    fun cancel() {
        val lastState = _state
        if (lastState == 0) return // 已是空闲状态直接返回

        handler.removeMessages(MSG_TICK)
        _state = 0 // 设置为空闲状态

        when (lastState) {
            1 -> listener?.onCancel(endTime - SystemClock.elapsedRealtime())
            // While paused, endTime has not yet been moved by the current pause, so the remaining
            // time is measured up to pauseTime.
            2 -> listener?.onCancel(endTime - pauseTime)
        }
    }

    /**
     * 暂停倒计时
     */
    @Synchronized
    fun pause() {
        if (_state != 1) return

        handler.removeMessages(MSG_TICK)
        _state = 2 // 设置为暂停状态
        pauseTime = SystemClock.elapsedRealtime()
        listener?.onPause(endTime - pauseTime)
    }

    /**
     * 恢复倒计时
     */
    @Synchronized
    fun resume() {
        if (_state != 2) return // 只有从暂停状态才能恢复

        _state = 1 // 设置为运行状态
        listener?.onResume(endTime - pauseTime)

        // 计算补偿延迟时间
        val compensatedDelay = countDownInterval - (pauseTime - lastTickTime)
        totalPausedTime += SystemClock.elapsedRealtime() - pauseTime
        // endTime is rebuilt from startTime, so a 5000 ms pause moves the end 5000 ms later.
        endTime = startTime + millisInFuture + totalPausedTime

        handler.sendEmptyMessageDelayed(MSG_TICK, compensatedDelay)
    }

    /**
     * 开始倒计时
     */
    @Synchronized
    fun start() {
        // A paused timer can be started again; this discards its progress and restarts the full
        // duration.
        if (_state == 1) return

        // A zero or negative duration reports onFinish at once, with no onStart and no state
        // change.
        if (millisInFuture <= 0) {
            listener?.onFinish()
            return
        }

        totalPausedTime = 0
        startTime = SystemClock.elapsedRealtime()
        _state = 1 // 设置为运行状态
        endTime = startTime + millisInFuture
        listener?.onStart(millisInFuture)
        handler.sendEmptyMessage(MSG_TICK)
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
