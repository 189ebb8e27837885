/*
 * Logs each custom event at debug level instead of sending it: upload events as the bean's JSON,
 * plain events as their name and params.
 */
package servicecenter.impl

import android.app.Activity
import android.content.Context
import app.ads.spi.CustomEventReporter
import callback.PayCallback
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean

/**
 * 自定义事件上报：没有统计 SDK，事件写入日志；上报回调不报成功。
 */
class CustomEventReporterImpl : CustomEventReporter {
    override fun onCustomEventUpload(
        activity: Activity, bean: CSCustomEventBean, isFirebase: Boolean, customEventUpload: PayCallback<String>?
    ) {
        LogUtils.d("customEvent", bean.eventName, GsonUtils.toJson(bean))
        // Any upload callback gets onError and never onSuccess, and activity and isFirebase are
        // unused.
        customEventUpload?.onError(UnsupportedOperationException("没有事件上报服务"))
    }

    override fun onEventObject(context: Context, eventName: String, params: Map<String, *>?) {
        LogUtils.d("event", eventName, params)
    }
}
