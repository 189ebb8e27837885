// Stands in for the YF Ads SDK's error (not served): a string code and a message.
package com.yfanads.android.model;

public class YFAdError {
    public String code;
    public String msg;

    public YFAdError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "YFAdError{code=" + code + ", msg=" + msg + "}";
    }
}
