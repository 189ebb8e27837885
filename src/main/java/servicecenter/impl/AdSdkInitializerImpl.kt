/*
 * Satisfies AdSdkInitializer with an initSdk that ignores its context.
 */
package servicecenter.impl

import android.content.Context
import ads.loader.AdSdkInitializer

/**
 * 广告 SDK 初始化：没有广告 SDK，初始化不做任何事，广告始终未就绪。
 */
class AdSdkInitializerImpl : AdSdkInitializer {
    override fun initSdk(context: Context) {
    }
}
