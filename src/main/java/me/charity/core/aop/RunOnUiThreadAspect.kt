/*
 * Moves the annotated method onto the UI thread through ThreadUtils and returns null at once, so
 * the original method's return value is never delivered to the caller.
 */
package me.charity.core.aop

import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.BasePointCut
import com.blankj.utilcode.util.ThreadUtils

class RunOnUiThreadAspect : BasePointCut<RunOnUiThread> {

    // 切换到主线程执行原方法
    override fun invoke(joinPoint: ProceedJoinPoint, anno: RunOnUiThread): Any? {
        ThreadUtils.runOnUiThread(Runnable {
            joinPoint.proceed()
        })
        return null
    }
}
