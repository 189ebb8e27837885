package me.charity.core.net

import okhttp3.Response
import qn.c_2

/**
 * Keeps a data object and separate string beside code, message and response.
 */
class BusinessException(code: String, msg: String, response: Response, private val mData: Any?, str: String) : c_2(code, msg, response) {
    private val dataStr: String = str

    fun getDataStr(): String {
        return dataStr
    }

    fun getData(): Any? {
        return mData
    }

}
