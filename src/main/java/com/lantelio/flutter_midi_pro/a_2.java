/*
 * Declares an empty final class with no fields or methods.
 */
package com.lantelio.flutter_midi_pro;

public final class a_2 {}
