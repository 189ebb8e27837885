package me.charity.wx;

/**
 * 模块内的资源ID
 */
public final class R {

  public static final class id {
    private id() {
    }
    /**
     * 定义布局文件内的一些资源id
     */
    public static int web_view = 2131362962;
  }

  public static final class layout {
    private layout() {
    }

    /**
     * 定义微信支付的界面
     */
    public static int wx_activity_weixin_pay_webview = 2131558686;
  }
}
