/*
 * Empty final class with no members, holding no state or behavior.
 */
package com.elvivan.lib_vip.activity;

public final class VipActivityHolder {
}
