// Stands in for Aliyun OSS's ClientException: a failure on the client side (file, network).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }
}
