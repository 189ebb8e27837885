// Stand-in for RxHttp's rxhttp.wrapper.param.Method (RxHttp is not served): the HTTP method of a param.
package rxhttp.wrapper.param;

public enum Method {
    GET, POST, DELETE;

    public boolean isGet() {
        return this == GET;
    }

    public boolean isPost() {
        return this == POST;
    }
}
