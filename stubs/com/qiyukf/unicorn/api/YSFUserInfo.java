// Stands in for Qiyu (Unicorn) customer service's user info (not served).
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
