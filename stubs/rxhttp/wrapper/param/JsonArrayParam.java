// Stand-in for RxHttp's rxhttp.wrapper.param.JsonArrayParam (RxHttp is not served): elements sent as one JSON array.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.RequestBody;

public class JsonArrayParam extends Param<JsonArrayParam> {

    private final List<Object> list = new ArrayList<>();

    public JsonArrayParam(String url, Method method) {
        super(url, method);
    }

    /** A key and value go in as one object {key: value}. */
    @Override
    public JsonArrayParam add(String key, Object value) {
        list.add(Collections.singletonMap(key, value));
        return this;
    }

    public JsonArrayParam add(Object element) {
        list.add(element);
        return this;
    }

    @Override
    public RequestBody getRequestBody() {
        return RequestBody.create(new Gson().toJson(list), JsonParam.JSON);
    }
}
