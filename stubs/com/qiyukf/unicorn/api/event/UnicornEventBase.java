// Stands in for Qiyu (Unicorn) customer service's event handler type (not served); the stand-in raises no events.
package com.qiyukf.unicorn.api.event;

public interface UnicornEventBase<T> {
}
