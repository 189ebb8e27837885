/*
 * The root of every ad type. destroy defaults to a no-op.
 */
package admodel

/**
 * 所有广告类型的父接口，AdProviderRegistry.createAd 按它返回。
 */
interface BaseAd {
    fun destroy() {}
}
