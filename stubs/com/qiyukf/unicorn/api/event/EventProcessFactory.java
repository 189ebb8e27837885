// Stands in for Qiyu (Unicorn) customer service's event handler factory (not served).
package com.qiyukf.unicorn.api.event;

public interface EventProcessFactory {
    UnicornEventBase<?> eventOf(int eventType);
}
