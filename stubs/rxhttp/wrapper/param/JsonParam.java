// Stand-in for RxHttp's rxhttp.wrapper.param.JsonParam (RxHttp is not served): parameters sent as one JSON object.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonParam extends Param<JsonParam> {

    static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private Map<String, Object> bodyParam;

    public JsonParam(String url, Method method) {
        super(url, method);
    }

    @Override
    public JsonParam add(String key, Object value) {
        if (bodyParam == null) bodyParam = new LinkedHashMap<>();
        bodyParam.put(key, value);
        return this;
    }

    /** Null until a parameter is added. */
    public Map<String, Object> getBodyParam() {
        return bodyParam;
    }

    @Override
    public RequestBody getRequestBody() {
        String json = bodyParam == null ? "{}" : new Gson().toJson(bodyParam);
        return RequestBody.create(json, JSON);
    }
}
