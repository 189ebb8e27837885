// Stands in for Qiyu (Unicorn) customer service's event hooks (not served).
package com.qiyukf.unicorn.api.event;

public class SDKEvents {
    public EventProcessFactory eventProcessFactory;
}
