package scope.marker;

import injection.scope.ScopeAnnotation;

/**
 * Marker for inject scope.
 */
@ScopeAnnotation
public interface ModuleMarker { }
