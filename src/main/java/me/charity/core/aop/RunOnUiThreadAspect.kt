package me.charity.core.aop

import aspect.AspectHandler
import com.blankj.utilcode.util.ThreadUtils
import joinpoint.JoinPoint

class RunOnUiThreadAspect : AspectHandler<RunOnUiThread> {

    // 切换到主线程执行原方法
    override fun handle(joinPoint: JoinPoint, anno: RunOnUiThread): Any? {
        // The method may run after handle returns, so its result is discarded.
        ThreadUtils.runOnUiThread(Runnable {
            joinPoint.proceed()
        })
        return null
    }
}
