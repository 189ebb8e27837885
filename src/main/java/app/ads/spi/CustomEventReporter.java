package app.ads.spi;

import android.app.Activity;
import android.content.Context;

import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean;
import com.therouter.inject.Singleton;

import callback.PayCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * 自定义事件上报接口
 * 负责上报自定义事件
 */
@Singleton
public interface CustomEventReporter {
    /**
     * 自定义事件上报
     * @param activity Activity对象
     * @param bean 自定义事件数据
     * @param isFirebase 标志位，默认 false
     * @param customEventUpload 上报回调
     */
    void onCustomEventUpload(
        @NonNull Activity activity,
        @NonNull CSCustomEventBean bean,
        boolean isFirebase,
        @Nullable PayCallback<String> customEventUpload
    );

    /**
     * 自定义事件上报（Object参数版本）
     * @param context Context对象
     * @param eventName 事件名称
     * @param params 事件参数
     */
    void onEventObject(
        @NonNull Context context,
        @NonNull String eventName,
        @Nullable Map<String, ?> params
    );
    /**
     * 自定义事件上报（无回调）
     */
    default void onCustomEventUpload(@NonNull Activity activity, @NonNull CSCustomEventBean bean, boolean isFirebase) {
        onCustomEventUpload(activity, bean, isFirebase, null);
    }

    /**
     * 自定义事件上报（isFirebase 为 false，无回调）
     */
    default void onCustomEventUpload(@NonNull Activity activity, @NonNull CSCustomEventBean bean) {
        onCustomEventUpload(activity, bean, false, null);
    }

    /**
     * 自定义事件上报（无参数）
     */
    default void onEventObject(@NonNull Context context, @NonNull String eventName) {
        onEventObject(context, eventName, null);
    }
}
