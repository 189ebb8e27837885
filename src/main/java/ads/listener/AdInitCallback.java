/*
 * One-method callback that is handed the non-null ad request once initialization is done.
 */
package ads.listener;

import androidx.annotation.NonNull;

import admodel.AdRequest;

public interface AdInitCallback {

    void onInitialized(@NonNull AdRequest request);
}
