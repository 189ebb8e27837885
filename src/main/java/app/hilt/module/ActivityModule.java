/*
 * Activity-level bindings: the current activity serves as the @ActivityContext Context, and the
 * same instance, narrowed to FragmentActivity, serves code that needs fragment APIs.
 */
package app.hilt.module;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import dagger.Module;
import dagger.Provides;
import dagger.Reusable;

/**
 * Hilt module with activity-level bindings.
 */
@Module
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public abstract class ActivityModule {

    @dagger.Binds
    @dagger.hilt.android.qualifiers.ActivityContext
    public abstract Context bindActivityContext(Activity activity);

    @Provides
    @Reusable
    public static FragmentActivity provideFragmentActivity(Activity activity) {
        // A failed cast becomes an IllegalStateException naming the activity, so injecting
        // FragmentActivity into a plain Activity fails at injection time.
        try {
            return (FragmentActivity) activity;
        } catch (ClassCastException e) {
            throw new IllegalStateException("Expected activity to be a FragmentActivity: " + activity, e);
        }
    }
}
