/*
 * Holds three lists of ad slot ids, each replaced wholesale by its setter. preload sends load
 * requests for every slot through the manager class that matches the slot's kind.
 */
package n9

import android.app.Activity
import com.elvivan.gromore.GMFeedADManager
import com.elvivan.gromore.GMInterstitialFullADManager
import com.elvivan.gromore.GMRewardADManager

/**
 * 广告预加载：按保存的广告位列表提前请求，让 SDK 缓存好广告。
 */
class PreloadManager {
    /**
     * All lists start empty, so calling preload before any setter requests nothing.
     */
    private var nativeSpaces: List<String> = emptyList()
    private var interstitialFullSpaces: List<String> = emptyList()
    private var rewardVideoSpaces: List<String> = emptyList()

    fun setNativeSpaces(list: List<String>) {
        nativeSpaces = list
    }

    fun setInterstitialFullSpaces(list: List<String>) {
        interstitialFullSpaces = list
    }

    fun setRewardVideoSpaces(list: List<String>) {
        rewardVideoSpaces = list
    }

    /**
     * 每个信息流广告位请求 count 次（宽 size px），插全屏与激励广告位各请求一次。
     */
    fun preload(activity: Activity, count: Int, size: Int) {
        // Each request uses a new manager; with 2 native slots and count 3 this sends 6 feed
        // loads, and a count of 0 sends none.
        nativeSpaces.forEach { space -> repeat(count) { GMFeedADManager().loadAd(activity, space, size) } }
        interstitialFullSpaces.forEach { GMInterstitialFullADManager().loadAd(activity, it) }
        rewardVideoSpaces.forEach { GMRewardADManager().loadAd(activity, it) }
    }
}
