// Stand-in for RxHttp's rxhttp.wrapper.param.FormParam (RxHttp is not served): parameters sent as a url-encoded form.
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import rxhttp.wrapper.entity.KeyValuePair;

/**
 * Builds only a url-encoded form, unlike RxHttp's FormParam, which can also send files and parts
 * as multipart.
 */
public class FormParam extends Param<FormParam> {

    private final List<KeyValuePair> bodyParam = new ArrayList<>();

    public FormParam(String url, Method method) {
        super(url, method);
    }

    @Override
    public FormParam add(String key, Object value) {
        bodyParam.add(new KeyValuePair(key, value == null ? "" : value));
        return this;
    }

    public List<KeyValuePair> getBodyParam() {
        return bodyParam;
    }

    @Override
    public RequestBody getRequestBody() {
        FormBody.Builder builder = new FormBody.Builder();
        for (KeyValuePair pair : bodyParam) {
            builder.add(pair.getKey(), String.valueOf(pair.getValue()));
        }
        return builder.build();
    }
}
