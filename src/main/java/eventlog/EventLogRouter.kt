package eventlog

import android.content.Context
import tracking.router.EventRouter

/**
 * Event router that accepts every event and discards it.
 */
class EventLogRouter : EventRouter {

    /**
     * Empty body: every event is dropped whatever the context or params.
     */
    override fun track(context: Context, eventId: String, params: Map<String, String>) {
    }
}
