/*
 * Resolves every requested ad type through normalizeAdType, then reads that key's object from
 * SwitchConfigManager.getAdConfig(), returning it whole, just its spaceId, or one scene entry
 * carrying the spaceId.
 */
package app.ads.config

import com.google.gson.JsonObject
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.therouter.inject.ServiceProvider
import app.ads.spi.AdConfigService

/**
 * 按广告类型读取广告配置，非 gromore 的广告类型会先映射为 gromore 类型。
 */
@ServiceProvider
class AdConfigProvider : AdConfigService {
    override fun getAdConfig(adType: String): String? {
        val key = normalizeAdType(adType)
        val json = SwitchConfigManager.getAdConfig() ?: return null
        // Null when the config, the type's object or its spaceId is missing, or when spaceId is
        // JSON null.
        return json.getAsJsonObject(key)?.get("spaceId")?.takeUnless { it.isJsonNull }?.asString
    }

    override fun getAdConfigJson(adType: String): JsonObject? {
        val key = normalizeAdType(adType)
        return SwitchConfigManager.getAdConfig()?.getAsJsonObject(key)
    }

    override fun getConfigVersion(): Int {
        return SwitchConfigManager.adEcpm
    }

    override fun reportAdEvent(
        adType: String,
        sences: String
    ): JsonObject? {
        val key = normalizeAdType(adType)
        val json = SwitchConfigManager.getAdConfig()
        val config = json?.getAsJsonObject(key)
        val obj = config?.getAsJsonObject("sences")?.getAsJsonObject(sences)
        // Copies the type-level spaceId into the scene object; Gson stores a missing one as
        // JsonNull.
        obj?.add("spaceId", config?.get("spaceId"))
        return obj
    }

    /**
     * Only the first adPlatforms entry found in raw counts, in list order; it is then used as a
     * regex and every match becomes "gromore", so an entry "abc" turns "abc_feed" into
     * "gromore_feed".
     */
    fun normalizeAdType(raw: String): String {
        if (raw.contains("gromore")) return raw
        val modified = StringBuilder(raw)

        for (i in adPlatforms.indices) {
            val platform = adPlatforms[i]
            if (modified.contains(platform)) {
                return Regex(platform).replace(modified, "gromore")
            }
        }
        return raw
    }
}
