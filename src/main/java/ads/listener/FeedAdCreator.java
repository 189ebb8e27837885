/*
 * Counterpart of AdCreator that returns a non-null feed ad instead of a banner ad.
 */
package ads.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import admodel.AdRequest;
import admodel.FeedAd;

public interface FeedAdCreator {

    @NonNull
    FeedAd create(@NonNull Context context, @NonNull AdRequest request);
}
