package app.ads.spi;

import android.app.Activity;
import android.content.Context;

import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean;
import com.therouter.inject.k_2;

import callback.PayCallback;
import annotations.NonNull2;
import annotations.Nullable2;

import java.util.Map;

/**
 * 自定义事件上报接口
 * 负责上报自定义事件
 */
@k_2
public interface CustomEventReporter {
    /**
     * 自定义事件上报
     * @param activity Activity对象
     * @param bean 自定义事件数据
     * @param isFirebase 标志位，默认 false
     * @param customEventUpload 上报回调
     */
    void onCustomEventUpload(
        @NonNull2 Activity activity,
        @NonNull2 CSCustomEventBean bean,
        boolean isFirebase,
        @Nullable2 PayCallback<String> customEventUpload
    );

    /**
     * 自定义事件上报（Object参数版本）
     * @param context Context对象
     * @param eventName 事件名称
     * @param params 事件参数
     */
    void onEventObject(
        @NonNull2 Context context,
        @NonNull2 String eventName,
        @Nullable2 Map<String, ?> params
    );
}
