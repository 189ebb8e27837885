// Stand-in for RxHttp's rxhttp.wrapper.converter.IConverter (RxHttp is not served).
package rxhttp.wrapper.converter;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public interface IConverter {
    <T> T convert(ResponseBody body, Type type, boolean needDecodeResult) throws IOException;
}
