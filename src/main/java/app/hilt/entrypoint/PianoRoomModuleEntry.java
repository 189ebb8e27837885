package app.hilt.entrypoint;

/**
 * Puts PianoRoomModule into the singleton component, so its bindings are app-wide.
 */
@kh.a_2(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "com.elvivan.module.common.room.data.PianoRoomModule"
)
public class PianoRoomModuleEntry {
}
