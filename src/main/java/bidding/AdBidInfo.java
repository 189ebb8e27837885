package bidding;

/**
 * 一次竞价的信息（作为回调参数传递）。
 */
public class AdBidInfo {
}
