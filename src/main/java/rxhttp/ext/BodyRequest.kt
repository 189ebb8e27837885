/*
 * A request whose body comes either from a raw RequestBody or from a value turned into one by
 * convert; the two setters each clear the other source.
 */
package rxhttp.ext

import okhttp3.RequestBody

class BodyRequest(
    url: String,
    method: HttpMethod
) : BaseRequest<BodyRequest>(url, method) {
    @JvmField
    var requestBody: RequestBody? = null
    @JvmField
    var bodyValue: Any? = null

    /**
     * When a value is set, it is converted on every build and replaces any stored RequestBody.
     */
    override fun buildRequestBody(): RequestBody {
        bodyValue?.let {
            requestBody = convert(it)
        }
        return requestBody ?: throw NullPointerException("requestBody cannot be null, please call the setBody series methods")
    }

    /**
     * Parameters are dropped; a body request only sends what was set with the body setters.
     */
    override fun addParam(key: String, value: Any): BodyRequest {
        return this
    }

    fun setBody(value: Any): BodyRequest {
        bodyValue = value
        requestBody = null
        return this
    }

    fun setRequestBody(requestBody: RequestBody): BodyRequest {
        this.requestBody = requestBody
        bodyValue = null
        return this
    }
}
