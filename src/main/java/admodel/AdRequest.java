package admodel;

/**
 * 一次广告请求（作为回调参数传递）。
 */
public class AdRequest {
}
