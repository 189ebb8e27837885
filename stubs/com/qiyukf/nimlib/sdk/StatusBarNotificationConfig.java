// Stands in for Qiyu (Unicorn) customer service's notification settings (not served).
package com.qiyukf.nimlib.sdk;

import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;

public class StatusBarNotificationConfig {
    public int notificationSmallIconId;
    public Class<?> notificationEntrance;
    public NotificationExtraTypeEnum notificationExtraType;
}
