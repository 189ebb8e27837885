// Stand-in for RxHttp's rxhttp.RxHttpPlugins (RxHttp is not served): the shared OkHttpClient, converter, result decoder and param hook.
package rxhttp;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.converter.GsonConverter;
import rxhttp.wrapper.converter.IConverter;
import rxhttp.wrapper.param.Param;

/**
 * One static holder keeps the client, converter, decoder and param hook that requests read.
 */
public final class RxHttpPlugins {

    private static final RxHttpPlugins plugins = new RxHttpPlugins();

    private OkHttpClient okClient;
    private IConverter converter = GsonConverter.create();
    private Function<? super String, String> decoder;
    private Consumer<? super Param<?>> onParamAssembly;

    private RxHttpPlugins() {
    }

    public static RxHttpPlugins init(OkHttpClient okHttpClient) {
        plugins.okClient = okHttpClient;
        return plugins;
    }

    public static OkHttpClient getOkHttpClient() {
        if (plugins.okClient == null) plugins.okClient = new OkHttpClient();
        return plugins.okClient;
    }

    public static IConverter getConverter() {
        return plugins.converter;
    }

    /** The log switches; this stand-in writes no request log. */
    public RxHttpPlugins setDebug(boolean debug, boolean segmentPrint, int indentSpaces) {
        return this;
    }

    public RxHttpPlugins setConverter(IConverter converter) {
        this.converter = converter;
        return this;
    }

    public RxHttpPlugins setResultDecoder(Function<? super String, String> decoder) {
        this.decoder = decoder;
        return this;
    }

    public RxHttpPlugins setOnParamAssembly(Consumer<? super Param<?>> onParamAssembly) {
        this.onParamAssembly = onParamAssembly;
        return this;
    }

    /** Runs the global param hook (headers, encryption) on a request's param before it is built. */
    public static Param<?> onParamAssembly(Param<?> param) {
        // The hook runs for every param here, while RxHttp skips params whose assembly was turned
        // off.
        Consumer<? super Param<?>> hook = plugins.onParamAssembly;
        if (hook != null) {
            try {
                hook.accept(param);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        }
        return param;
    }

    public static String onResultDecoder(String result) {
        Function<? super String, String> f = plugins.decoder;
        if (f == null) return result;
        try {
            return f.apply(result);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
