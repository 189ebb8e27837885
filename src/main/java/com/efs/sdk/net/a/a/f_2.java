package com.efs.sdk.net.a.a;

import annotations.Nullable2;

import java.io.IOException;
import java.io.InputStream;

public interface f_2 {
    void a();

    void a(b_2 response);

    void a(d_2 envelope);

    public interface d_2 extends e_2 {
    }

    public interface e_2 extends a_2 {
        String a();

        int b();
    }

    public interface a_2 {
        String a(int index);

        String b(int index);

        int e();
    }

    public interface c_2 extends a_2 {
        String a();
    }

    public interface b_2 extends c_2 {
        String b();

        String c();

        /**
         * d() may return null and may throw IOException.
         */
        @Nullable2
        byte[] d() throws IOException;
    }

    /**
     * May return null; the two strings and the stream may each be null.
     */
    @Nullable2
    InputStream a(String name, @Nullable2 String first, @Nullable2 String second, @Nullable2 InputStream stream);

    String b();
}
