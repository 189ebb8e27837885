/*
 * Empty Hilt entry-point interface that declares no accessor methods of its own.
 */
package app.annotation;

import dagger.hilt.EntryPoint;

@EntryPoint
public interface ComponentEntryPoint {
}
