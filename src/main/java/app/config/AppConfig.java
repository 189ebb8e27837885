/*
 * A plain mutable holder with one getter and one setter per field and no checks, so each value is
 * whatever was last set. Strings and the boxed logo and colour values start as null until a setter
 * runs.
 */
package app.config;

/**
 * 应用配置：服务中心各页面读取的应用信息、主题色与开关。
 * 由 SdkBridge 持有，可通过 ServiceCenterApi.setConfig 整体替换。
 */
public class AppConfig {
    private String appName2;
    private String wechatAppId;
    private String businessCode;
    private String sourceId;
    private String h5Url;
    /**
     * These are boxed Integers, so an unset logo or colour reads as null rather than 0. Unboxing
     * such a null into an int throws NullPointerException.
     */
    private Integer logoRes;
    private Integer primaryColor;
    private Integer secondaryColor;
    /**
     * A newly built AppConfig reads every one of these six switches as false.
     */
    private boolean adEnabled;
    private boolean adOpened;
    private boolean open;
    private boolean showPopWindow;
    private boolean otherLoginEnabled;
    private boolean autoOneKeyAuth;

    /**
     * Getters return the stored reference directly, and setters replace it without validation. A
     * null string is accepted.
     */
    public String getAppName2() { return appName2; }
    public void setAppName2(String appName2) { this.appName2 = appName2; }

    public String getWechatAppId() { return wechatAppId; }
    public void setWechatAppId(String wechatAppId) { this.wechatAppId = wechatAppId; }

    public String getBusinessCode() { return businessCode; }
    public void setBusinessCode(String businessCode) { this.businessCode = businessCode; }

    public String getSourceId() { return sourceId; }
    public void setSourceId(String sourceId) { this.sourceId = sourceId; }

    public String getH5Url() { return h5Url; }
    public void setH5Url(String h5Url) { this.h5Url = h5Url; }

    public Integer getLogoRes() { return logoRes; }
    public void setLogoRes(Integer logoRes) { this.logoRes = logoRes; }

    public Integer getPrimaryColor() { return primaryColor; }
    public void setPrimaryColor(Integer primaryColor) { this.primaryColor = primaryColor; }

    public Integer getSecondaryColor() { return secondaryColor; }
    public void setSecondaryColor(Integer secondaryColor) { this.secondaryColor = secondaryColor; }

    /** 开屏广告开关 */
    public boolean isAdEnabled() { return adEnabled; }
    /**
     * The switch setters take primitive booleans, so these switches can never be null.
     */
    public void setAdEnabled(boolean adEnabled) { this.adEnabled = adEnabled; }

    /** 首次启动是否展示开屏广告 */
    public boolean isAdOpened() { return adOpened; }
    public void setAdOpened(boolean adOpened) { this.adOpened = adOpened; }

    /** 开屏收银台开关 */
    public boolean isOpen() { return open; }
    public void setOpen(boolean open) { this.open = open; }

    /** 铃音订阅页是否先弹窗 */
    public boolean isShowPopWindow() { return showPopWindow; }
    public void setShowPopWindow(boolean showPopWindow) { this.showPopWindow = showPopWindow; }

    /** 登录页是否显示其他登录方式 */
    public boolean isOtherLoginEnabled() { return otherLoginEnabled; }
    public void setOtherLoginEnabled(boolean otherLoginEnabled) { this.otherLoginEnabled = otherLoginEnabled; }

    /** 取号成功后是否直接拉起一键登录授权 */
    public boolean isAutoOneKeyAuth() { return autoOneKeyAuth; }
    public void setAutoOneKeyAuth(boolean autoOneKeyAuth) { this.autoOneKeyAuth = autoOneKeyAuth; }
}
