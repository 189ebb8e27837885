// Stands in for Aliyun OSS's PutObjectResult: the response headers of the put.
package com.alibaba.sdk.android.oss.model;

import java.util.HashMap;
import java.util.Map;

public class PutObjectResult {
    private final Map<String, String> responseHeader = new HashMap<>();

    public Map<String, String> getResponseHeader() {
        return responseHeader;
    }
}
