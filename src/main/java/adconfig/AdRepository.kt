/*
 * Reads ad settings through the AdConfigService that AnalyticsHelper hands out. Every accessor
 * returns null when that service is absent, and getAdVersion returns 0.
 */
package adconfig

import analytics.AnalyticsHelper
import com.blankj.utilcode.util.GsonUtils
import com.elvivan.export_module_servicecenter.bean.ADSenceConfigBean
import com.google.gson.JsonObject

/**
 * 广告配置读取：从 AdConfigService 取按广告类型、场景保存的配置。
 */
object AdRepository {
    @JvmStatic
    fun getAdVersion(): Int = AnalyticsHelper.getAdConfigService()?.configVersion ?: 0

    @JvmStatic
    fun getAdConfigValue(adType: String): String? = AnalyticsHelper.getAdConfigService()?.getAdConfig(adType)

    @JvmStatic
    fun getAdConfigJsonByType(adType: String): JsonObject? = AnalyticsHelper.getAdConfigService()?.getAdConfigJson(adType)

    /** The scene object of the ad type, carrying the type's spaceId. */
    @JvmStatic
    fun getAdConfigJson(adType: String, sences: String): JsonObject? =
        AnalyticsHelper.getAdConfigService()?.reportAdEvent(adType, sences)

    /**
     * Turns the scene object from getAdConfigJson into its JSON text and parses that into
     * ADSenceConfigBean. A null scene object yields null without any parsing.
     */
    @JvmStatic
    fun getAdSenceConfig(adType: String, sences: String): ADSenceConfigBean? =
        getAdConfigJson(adType, sences)?.let { GsonUtils.fromJson(it.toString(), ADSenceConfigBean::class.java) }
}
