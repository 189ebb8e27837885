/*
 * Declares an empty interface with no methods or constants.
 */
package com.fendavo.app.keyboard;

public interface ChordSource {
}
