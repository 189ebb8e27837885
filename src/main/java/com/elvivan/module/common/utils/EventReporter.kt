package com.elvivan.module.common.utils

import com.blankj.utilcode.util.Utils
import servicecenter.api.ServiceCenterApi

/**
 * Reports an analytics event by its numeric id through the app's event reporter.
 */
object EventReporter {
    fun report(eventId: Long) {
        ServiceCenterApi.trackEvent(Utils.getApp(), eventId.toString())
    }
}
