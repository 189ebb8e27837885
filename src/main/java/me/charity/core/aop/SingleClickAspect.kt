/*
 * Drops repeat calls to a method marked with SingleClick when they come within anno.value
 * milliseconds of the last accepted call. If the arguments include a View, a repeat is dropped
 * only when it comes from the same view id, so another view can get through at once.
 */
package me.charity.core.aop

import android.view.View
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.BasePointCut

class SingleClickAspect : BasePointCut<SingleClick> {
    /**
     * Time of the last accepted call; rejected calls leave it unchanged.
     */
    private var lastClickTime : Long = 0

    private var lastViewId = 0

    @Throws(Throwable::class)
    override fun invoke(joinPoint: ProceedJoinPoint, anno: SingleClick): Any? {
        //获取方法入参中的第一个 View
        val view = joinPoint.args?.firstOrNull { it is View } as? View
        // A suppressed call returns null in place of the method's result.
        return if (view != null) {
            if (isValidViewClick(view, anno.value)) {
                joinPoint.proceed()
            } else {
                null
            }
        } else {
            if (isValidClick(anno.value)) {
                joinPoint.proceed()
            } else {
                null
            }
        }
    }

    /**
     * With interval 500 and the last accepted call at 1000, a call at 1300 gives 300, inside
     * 1..499, and is rejected. A gap of 0 ms or of 500 ms or more is accepted.
     */
    fun isValidClick(interval: Long): Boolean {
        val now = System.currentTimeMillis()
        val timeD = now - lastClickTime
        if (timeD in 1 until interval) {
            return false
        }
        lastClickTime = now
        return true
    }

    /**
     * A different view within the interval is accepted and restarts the timer, so the first view's
     * next click counts from this moment.
     */
    fun isValidViewClick(v: View, interval: Long): Boolean {
        val now = System.currentTimeMillis()
        val id = v.id
        val timeD: Long = now - lastClickTime
        //两次点击间隔在 1ms 到 interval 之间且为同一 View 时视为重复点击
        if (timeD in 1 until interval) {
            if (id == lastViewId) {
                return false
            }
        }
        lastClickTime = now
        lastViewId = id
        return true
    }
}
