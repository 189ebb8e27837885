// Stand-in for RxHttp's rxhttp.wrapper.parse.TypeParser (RxHttp is not served): a parser that knows its result type.
package rxhttp.wrapper.parse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeParser<T> implements Parser<T> {

    protected final Type[] types;

    /** The type comes from the subclass's type argument, e.g. class P extends TypeParser<Bean>. */
    protected TypeParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) throw new RuntimeException("Missing type parameter.");
        types = new Type[]{((ParameterizedType) superclass).getActualTypeArguments()[0]};
    }

    protected TypeParser(Type type) {
        types = new Type[]{type};
    }

    public Type[] getTypes() {
        return types;
    }
}
