package me.charity.core;

import k1.a_2;

import o0.c_2;

/**
 * The only behaviour added over a_2 is c() answering false.
 */
@c_2
public final class MyAppGlideModule extends a_2 {

    @Override
    public boolean c() {
        return false;
    }
}
