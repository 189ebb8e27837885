/*
 * Wraps methods annotated with IsMember. It asks ServiceCenterApi for permission against the
 * current top activity, and runs the original call when permission is granted. Otherwise it builds
 * an optional Bundle from the annotation's entries and opens a web page with it. The original call
 * runs only if that page reports success.
 */
package com.elvivan.export_module_servicecenter.aop

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.BasePointCut
import servicecenter.api.ServiceCenterApi

class IsMemberAspect : BasePointCut<IsMember> {

    fun aroundJoinPoint(joinPoint: ProceedJoinPoint, memberValue: IsMember) {
        val activity = ActivityUtils.getTopActivity()
        ServiceCenterApi.requestPermission(activity) {
            if (it) {
                joinPoint.proceed()
            } else {
                val array = memberValue.value
                LogUtils.d("IsMemberAspect membervalue:${memberValue.value}")
                var bundle: Bundle? = null
                // The bundle stays null when the annotation has no entries.
                if (array.isNotEmpty()) {
                    bundle = Bundle().apply {
                        array.forEach {
                            LogUtils.d("IsMemberAspect key:$it")
                            // Each entry is a "key,value" pair passed on in the bundle
                            val key = it.split(",")
                            // Entries that do not split into exactly two parts are skipped, for
                            // example "a" or "a,b,c".
                            if (key.size == 2) {
                                putString(key[0], key[1])
                            }
                        }
                    }
                }
                ServiceCenterApi.openWebPage(activity, bundle) { success, _ ->
                    if (success) {
                        joinPoint.proceed()
                    }
                }
            }
        }
    }

    /**
     * joinPoint.proceed() runs only inside the callbacks, and its result is never passed back, so
     * callers of the advised method always receive null.
     */
    override fun invoke(joinPoint: ProceedJoinPoint, anno: IsMember): Any? {
        aroundJoinPoint(joinPoint, anno)
        return null
    }
}
