/*
 * Factory that builds a non-null banner ad from a context and an ad request.
 */
package ads.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import admodel.AdRequest;
import admodel.BannerAd;

public interface AdCreator {

    @NonNull
    BannerAd create(@NonNull Context context, @NonNull AdRequest request);
}
