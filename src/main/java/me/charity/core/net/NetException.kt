/*
 * Throwable extensions turn any failure from the network layer into a numeric code, a user-facing
 * message and, for BusinessException, its attached data. Codes come from the HTTP status or from a
 * ParseException's code string, and are -1 otherwise. isAuthFailure tests that code.
 */
package me.charity.core.net

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonSyntaxException
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

/**
 * get error code
 */
fun Throwable.getErrorCode(): Int {
    return when (this) {
        is HttpStatusCodeException -> {
            statusCode
        }

        is ParseException -> {
            // A code string that isn't an integer, such as "abc", yields -1.
            errorCode.toIntOrNull() ?: -1
        }

        else -> {
            -1
        }
    }
}

/**
 * get error msg
 */
fun Throwable.getErrorMessage(): String {
    return when (this) {
        is UnknownHostException -> {
            // Picks one of two fixed messages depending on whether the device reports a
            // connection.
            if (NetworkUtils.isConnected()) {
                "网络连接不可用，请稍后重试"
            } else {
                "当前无网络，请检查你的网络设置"
            }
        }

        is SocketTimeoutException, is TimeoutException -> {
            "连接超时，请稍后再试"
        }

        is ConnectException -> {
            "网络不给力，请稍候重试"
        }

        is HttpStatusCodeException -> {
            val code = statusCode
            // Status 404 falls in the first range and 503 in the second; anything outside 400..599
            // shows the exception message instead.
            when (code) {
                in 400..499 -> {
                    "服务器无法处理请求"
                }

                in 500..599 -> {
                    "服务器处理请求出错"
                }

                else -> {
                    "请求失败 $message"
                }
            }
        }

        is JsonSyntaxException -> {
            "数据解析失败,请稍后再试"
        }

        is ParseException -> {
            // BusinessException lands here too, so the server's message is shown, falling back to
            // the raw code string.
            message ?: errorCode
        }

        else -> {
            message ?: toString()
        }
    }
}

/**
 * get error data
 */
fun Throwable.getErrorData(): Any? {
    return when (this) {
        is BusinessException -> {
            getData()
        }

        else -> {
            null
        }
    }
}

/**
 * get error data string
 */
fun Throwable.getErrorDataStr(): String? {
    return when (this) {
        is BusinessException -> {
            getDataStr()
        }

        else -> {
            null
        }
    }
}

/**
 * Authentication failed
 */
fun Throwable.isAuthFailure(): Boolean {
    // True for 401, 402, 404 or 406, whether the code came from an HTTP status or a numeric
    // business code string.
    return getErrorCode() == 402 || getErrorCode() == 404 || getErrorCode() == 406 || getErrorCode() == 401
}
