package app.hilt.module;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import nh.h_2;
import nh.p_2;
import nh.r_2;
import nh.s_2;

import ui.c_2;

@nh.e_2
@r_2
@s_2("dagger.Reusable")
public final class FragmentActivityFactory implements h_2<FragmentActivity> {
    public final c_2<Activity> activityProvider;

    public FragmentActivityFactory(c_2<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public FragmentActivity get() {
        // Reads the activity from activityProvider on every call and applies the same cast rules
        // as ActivityModule.
        return provideFragmentActivity(activityProvider.get());
    }

    public static FragmentActivityFactory create(c_2<Activity> activityProvider) {
        return new FragmentActivityFactory(activityProvider);
    }

    /**
     * A non-FragmentActivity makes ActivityModule throw IllegalStateException before any result is
     * returned.
     */
    public static FragmentActivity provideFragmentActivity(Activity activity) {
        return p_2.f(ActivityModule.provideFragmentActivity(activity));
    }
}
