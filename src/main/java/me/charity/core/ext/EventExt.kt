package me.charity.core.ext

import org.greenrobot.eventbus.EventBus

/**
 * Posts the event on the default EventBus.
 */
fun postEvent(event: Any) {
    EventBus.getDefault().post(event)
}
