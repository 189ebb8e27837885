// Stand-in for RxHttp's result-decoder check (RxHttp is not served): every body is decoded unless the request said "decoder=false".
package rxhttp.wrapper;

import okhttp3.Response;

public final class OkHttpCompat {

    private OkHttpCompat() {
    }

    public static boolean needDecodeResult(Response response) {
        return !"false".equals(response.request().header("decoder"));
    }
}
