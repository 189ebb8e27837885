// Stand-in for RxHttp's rxhttp.wrapper.entity.KeyValuePair (RxHttp is not served): one query or form parameter.
package rxhttp.wrapper.entity;

public final class KeyValuePair {

    private final String key;
    private final Object value;

    public KeyValuePair(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
