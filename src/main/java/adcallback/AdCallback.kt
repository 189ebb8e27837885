package adcallback

/**
 * 广告回调的父接口，各广告类型的回调由它派生。
 */
interface AdCallback
