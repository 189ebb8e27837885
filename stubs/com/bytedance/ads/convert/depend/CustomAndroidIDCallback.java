// Stands in for the ByteDance ad-conversion SDK's Android-id source (not served).
package com.bytedance.ads.convert.depend;

public interface CustomAndroidIDCallback {
    String get();
}
