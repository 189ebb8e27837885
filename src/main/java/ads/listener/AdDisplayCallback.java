/*
 * One-method callback that gets a non-null context and ad request on display.
 */
package ads.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import admodel.AdRequest;

public interface AdDisplayCallback {

    void onDisplay(@NonNull Context context, @NonNull AdRequest request);
}
