// Stand-in for RxHttp's rxhttp.wrapper.exception.HttpStatusCodeException (RxHttp is not served): an HTTP status outside 200..299.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

/**
 * Keeps only the status code and url, unlike RxHttp's class, which also stores the response body
 * text.
 */
public final class HttpStatusCodeException extends IOException {

    private final int statusCode;
    private final String requestUrl;

    public HttpStatusCodeException(Response response) {
        super(response.message());
        this.statusCode = response.code();
        this.requestUrl = response.request().url().toString();
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRequestUrl() {
        return requestUrl;
    }
}
