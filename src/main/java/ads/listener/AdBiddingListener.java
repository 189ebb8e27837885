/*
 * Receives an ad request with its current and previous bid info when a bid is dispatched; only
 * library code and subclasses may call it.
 */
package ads.listener;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import admodel.AdRequest;
import bidding.AdBidInfo;

public interface AdBiddingListener {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onBidDispatched(@NonNull AdRequest request, 
                         @NonNull AdBidInfo currentBidInfo, 
                         @NonNull AdBidInfo previousBidInfo);
}
