// Stand-in for RxHttp's rxhttp.wrapper.param.NoBodyParam (RxHttp is not served): parameters sent in the query string.
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;
import rxhttp.wrapper.entity.KeyValuePair;

public class NoBodyParam extends Param<NoBodyParam> {

    private List<KeyValuePair> queryParam;

    public NoBodyParam(String url, Method method) {
        super(url, method);
    }

    @Override
    public NoBodyParam add(String key, Object value) {
        if (queryParam == null) queryParam = new ArrayList<>();
        queryParam.add(new KeyValuePair(key, value == null ? "" : value));
        return this;
    }

    /** Null until a parameter is added. */
    public List<KeyValuePair> getQueryParam() {
        return queryParam;
    }

    @Override
    public HttpUrl getHttpUrl() {
        HttpUrl.Builder builder = super.getHttpUrl().newBuilder();
        if (queryParam != null) {
            for (KeyValuePair pair : queryParam) {
                builder.addQueryParameter(pair.getKey(), String.valueOf(pair.getValue()));
            }
        }
        return builder.build();
    }

    @Override
    public RequestBody getRequestBody() {
        return null;
    }
}
