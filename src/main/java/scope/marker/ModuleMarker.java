package scope.marker;

import dagger.Module;

/**
 * Marker for inject scope.
 */
@Module
public interface ModuleMarker { }
