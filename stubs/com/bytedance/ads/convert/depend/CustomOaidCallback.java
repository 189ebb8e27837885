// Stands in for the ByteDance ad-conversion SDK's OAID source (not served).
package com.bytedance.ads.convert.depend;

public interface CustomOaidCallback {
    String get();
}
