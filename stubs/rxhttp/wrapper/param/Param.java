// Stand-in for RxHttp's rxhttp.wrapper.param.Param (RxHttp is not served): url, method, headers and parameters of one request.
package rxhttp.wrapper.param;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class Param<P extends Param<P>> {

    private final String url;
    private final Method method;
    private final Headers.Builder headers = new Headers.Builder();

    protected Param(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    /** The url without its query parameters. */
    public String getSimpleUrl() {
        return url;
    }

    public Method getMethod() {
        return method;
    }

    @SuppressWarnings("unchecked")
    public P addHeader(String key, String value) {
        headers.add(key, value == null ? "" : value);
        return (P) this;
    }

    public abstract P add(String key, Object value);

    public HttpUrl getHttpUrl() {
        return HttpUrl.get(url);
    }

    /** Null for a request without body. */
    public abstract RequestBody getRequestBody();

    public Request buildRequest() {
        return new Request.Builder()
            .url(getHttpUrl())
            .headers(headers.build())
            .method(method.name(), getRequestBody())
            .build();
    }
}
