/*
 * Contract for ad SDK setup: initSdk must be implemented, while initWithConfig takes string
 * settings and does nothing unless overridden.
 */
package ads.loader

import android.content.Context
import com.therouter.inject.Singleton

@Singleton
interface AdSdkInitializer {
    /**
     * 基础能力初始化
     */
    fun initSdk(context: Context)

    /**
     * 配置初始化，默认不做处理。
     */
    fun initWithConfig(map: HashMap<String, String>) {}
}
