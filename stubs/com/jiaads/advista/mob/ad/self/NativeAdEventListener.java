// Stands in for the jiaads SDK's self-render event listener (not served), under the member names its caller uses: a click, b show, c error.
package com.jiaads.advista.mob.ad.self;

public interface NativeAdEventListener {
    void a();

    void b();

    void c(int code, String msg);
}
