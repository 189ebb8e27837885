/*
 * Declares an empty entry-point interface carrying Hilt's generated-entry-point annotation.
 */
package app.annotations;

@dagger.hilt.internal.GeneratedEntryPoint
public interface InterfaceMarker {}
