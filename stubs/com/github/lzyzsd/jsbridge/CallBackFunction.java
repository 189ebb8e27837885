// Stands in for JsBridge's CallBackFunction (not served): the answer a handler gives back to the page.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
