// Stands in for Qiyu (Unicorn) customer service's Unicorn: no service session on this device, logout does nothing.
package com.qiyukf.unicorn.api;

public class Unicorn {
    public static void logout() {
    }
}
