/*
 * Declares a contract with three a overloads (no argument, b_2, d_2), a stream method and a string
 * getter. It nests an interface tree: a_2 has two index-taking string getters and an int getter,
 * c_2 and e_2 extend a_2, d_2 extends e_2, and b_2 extends c_2 with a nullable byte-array getter
 * that may throw IOException.
 */
package com.efs.sdk.net.a.a;

import androidx.annotation.Nullable;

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

        @Nullable
        byte[] d() throws IOException;
    }

    @Nullable
    InputStream a(String name, @Nullable String first, @Nullable String second, @Nullable InputStream stream);

    String b();
}
