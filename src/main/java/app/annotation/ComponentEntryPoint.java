package app.annotation;

import entrypoint.EntryPointMarker;

/**
 * Marker interface with no methods; meaning comes from EntryPointMarker.
 */
@EntryPointMarker
public interface ComponentEntryPoint {
}
