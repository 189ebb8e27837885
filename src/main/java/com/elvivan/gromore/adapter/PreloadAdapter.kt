/*
 * Meets the DrawVideoAd preload calls by forwarding each one, unchanged, to a single
 * PreloadManager created with this adapter. The feed preload and the native, interstitial and
 * reward-video space lists all go to that same instance, and only preload receives the activity.
 */
package com.elvivan.gromore.adapter

import androidx.fragment.app.FragmentActivity
import n9.PreloadManager
import admodel.DrawVideoAd

internal class PreloadAdapter(
    val activity: FragmentActivity
) : DrawVideoAd, GromoreAdapter {

    private val preloader = PreloadManager()

    override fun preloadFeedAd(count: Int, size: Int) {
        preloader.preload(activity, count, size)
    }

    override fun preloadNativeSpaces(nativeADSpaceList: List<String>) {
        preloader.setNativeSpaces(nativeADSpaceList)
    }

    override fun preloadInterstitialSpaces(interstitialFullADSpaceList: List<String>) {
        preloader.setInterstitialFullSpaces(interstitialFullADSpaceList)
    }

    override fun preloadRewardVideoSpaces(rewardVideoADSpace: List<String>) {
        preloader.setRewardVideoSpaces(rewardVideoADSpace)
    }

}
