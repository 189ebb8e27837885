// Stands in for Aliyun OSS's ServiceException: the server refused the request.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
