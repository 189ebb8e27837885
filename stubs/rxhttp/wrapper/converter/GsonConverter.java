// Stand-in for RxHttp's rxhttp.wrapper.converter.GsonConverter (RxHttp is not served): a body read as text, decoded, parsed by Gson.
package rxhttp.wrapper.converter;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import rxhttp.RxHttpPlugins;

/**
 * Closes the body even on failure; String targets get the decoded text unparsed; a null Gson
 * result, as from an empty body, throws.
 */
public final class GsonConverter implements IConverter {

    private final Gson gson;

    private GsonConverter(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverter create() {
        return create(new Gson());
    }

    public static GsonConverter create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverter(gson);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T convert(ResponseBody body, Type type, boolean needDecodeResult) throws IOException {
        try {
            String result = body.string();
            if (needDecodeResult) result = RxHttpPlugins.onResultDecoder(result);
            if (type == String.class) return (T) result;
            T t = gson.fromJson(result, type);
            if (t == null) throw new IllegalStateException("GsonConverter Could not deserialize body as " + type);
            return t;
        } finally {
            body.close();
        }
    }
}
