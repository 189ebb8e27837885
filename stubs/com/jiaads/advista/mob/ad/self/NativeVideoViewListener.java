// Stands in for the jiaads SDK's video view listener (not served), under the member names its caller uses.
package com.jiaads.advista.mob.ad.self;

public interface NativeVideoViewListener {
    void a();

    void b(int code);

    void c();

    void d();

    void e(double progress);

    void f();

    void g();

    void h();

    void i();
}
