package app.callback2;

import org.jetbrains.annotations.NotNull;

/**
 * 数据回调接口
 */
public interface DataCallback {

    /**
     * 成功回调。
     *
     * @param data 字节数据
     */
    void onSuccess(@NotNull byte[] data);

    /**
     * 失败回调。
     *
     * @param exception 异常信息
     */
    void onFailure(@NotNull Exception exception);
}
