/*
 * An empty final class with no members.
 */
package com.fendavo.app.keyboard;

public final class KeyboardUtils2 {
}
