// Stands in for Qiyu (Unicorn) customer service's notification extra type (not served).
package com.qiyukf.nimlib.sdk.msg.constant;

public enum NotificationExtraTypeEnum {
    MESSAGE
}
