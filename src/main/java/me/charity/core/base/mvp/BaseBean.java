/*
 * Holds one response envelope read from JSON by Gson: a numeric code, a message from the "msg" key
 * and an optional payload. Callers test the code through the two predicates before they use the
 * data.
 */
package me.charity.core.base.mvp;

import androidx.annotation.Keep;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.NotNull;

/**
 * 请求接口后返回的基本数据对象，定义了标准的返回值格式化规范
 */
@Keep
public final class BaseBean<T> {

    /**
     * 返回code码,为0或者200时标识请求成功
     */
    @SuppressWarnings("all")
    private int code;

    /**
     * 后台服务返回的消息
     */
    @SerializedName("msg")
    @SuppressWarnings("all")
    @NonNull
    private final String message;

    /**
     * 后台请求返回的业务实体数据
     */
    @Nullable
    private T data;

    public BaseBean() {
        // Gives the final message a non-null default for responses that carry no msg.
        message = "";
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    /**
     * 是否请求成功
     *
     * @return 接口返回是否成功
     */
    public boolean isSuccess() {
        // For example, code 0 or 200 gives true and 500 gives false.
        return code == 0 || code == 200;
    }

    /**
     * 是否token失效
     *
     * @return token是否失效
     */
    public boolean isTokenInvalid() {
        // Codes 401, 402, 404 and 406 count as an invalid token, so this never holds together with
        // isSuccess.
        return code == 402 || code == 404 || code == 406 || code == 401;
    }
}
