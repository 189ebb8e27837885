package ads.listener;

/**
 * 广告事件回调的公共父接口。
 */
public interface AdBaseListener {
}
