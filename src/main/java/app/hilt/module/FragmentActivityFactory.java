/*
 * Dagger factory for FragmentActivity. Each get() fetches the current Activity from its provider,
 * passes it to ActivityModule's cast, and null-checks the result; the Reusable scope recorded in
 * the metadata governs reuse in the component.
 */
package app.hilt.module;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
public final class FragmentActivityFactory implements Factory<FragmentActivity> {
    /**
     * Queried lazily inside get(), so the Activity is resolved only when a FragmentActivity is
     * requested.
     */
    public final Provider<Activity> activityProvider;

    public FragmentActivityFactory(Provider<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public FragmentActivity get() {
        // Fetches a fresh Activity from the provider on each call; this class keeps no cached
        // result.
        return provideFragmentActivity(activityProvider.get());
    }

    public static FragmentActivityFactory create(Provider<Activity> activityProvider) {
        return new FragmentActivityFactory(activityProvider);
    }

    public static FragmentActivity provideFragmentActivity(Activity activity) {
        // If the Activity is not a FragmentActivity, ActivityModule throws IllegalStateException
        // before the null check is reached.
        return Preconditions.checkNotNullFromProvides(ActivityModule.provideFragmentActivity(activity));
    }
}
