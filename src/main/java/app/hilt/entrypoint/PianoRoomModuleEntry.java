/*
 * Installs the named room data module into Hilt's SingletonComponent through aggregation.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "com.elvivan.module.common.room.data.PianoRoomModule"
)
public class PianoRoomModuleEntry {
}
