package app.hilt.module;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import jg.h_2;
import jg.i_2;
import jg.j_2;

/**
 * Hilt module with activity-level bindings.
 */
@h_2
@lg.e_2(ng.a_2.class)
public abstract class ActivityModule {

    @jg.a_2
    @yg.a_2
    public abstract Context bindActivityContext(Activity activity);

    /**
     * Every activity injected as FragmentActivity must extend it. Otherwise IllegalStateException
     * is thrown with the cast failure as its cause.
     */
    @i_2
    @j_2
    public static FragmentActivity provideFragmentActivity(Activity activity) {
        try {
            return (FragmentActivity) activity;
        } catch (ClassCastException e) {
            throw new IllegalStateException("Expected activity to be a FragmentActivity: " + activity, e);
        }
    }
}
