/*
 * Defines an empty final class with no members or behaviour.
 */
package me.charity.core.ext;

public final class CoreExtensions {
}
