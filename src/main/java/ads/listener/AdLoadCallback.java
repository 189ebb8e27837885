/*
 * One-method callback that is handed the non-null ad request after loading finishes.
 */
package ads.listener;

import androidx.annotation.NonNull;

import admodel.AdRequest;

public interface AdLoadCallback {

    void onLoaded(@NonNull AdRequest request);
}
