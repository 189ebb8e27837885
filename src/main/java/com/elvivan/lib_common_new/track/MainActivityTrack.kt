/*
 * Keeps one attached activity in a static object so page and event tracking can run from anywhere
 * without passing it around. attach stores the activity and registers this object on its
 * lifecycle, and trackEvent and trackPageChange do nothing while no activity is stored. When the
 * stored activity is destroyed, onStateChanged clears it. previousPage and currentPage both start
 * as "home".
 */
package com.elvivan.lib_common_new.track

import app.analytics.TrackingKeys
import app.bean.TrackParamsBean
import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dylanc.tracker.Tracker
import com.dylanc.tracker.a_2

@SuppressLint("StaticFieldLeak")
object MainActivityTrack : LifecycleEventObserver {
    private var activity: AppCompatActivity? = null
    var previousPage = "home"
    var currentPage = "home"

    fun attach(activity: AppCompatActivity) {
        this.activity = activity.apply {
            lifecycle.addObserver(this@MainActivityTrack)
        }
        this.activity?.let {
            Tracker.v(it, a_2.g(
                activity,
                TrackingKeys.DEFAULT_PARAMS,
                "page_name" to "home"
            ))
            Tracker.o(it, TrackParamsBean())
        }
    }

    fun trackEvent(eventId: String, hasParam: Boolean = false) {
        activity?.let {
            if (hasParam) Tracker.i(it, eventId, TrackParamsBean::class.java)
            else Tracker.i(it, eventId)
        }
    }

    fun trackPageChange(pageName: String) {
        // The pair shifts even with no activity, so trackPageChange("mine") after the start leaves
        // previousPage "home" and currentPage "mine".
        previousPage = currentPage
        currentPage = pageName
        activity?.let {
            Tracker.v(
                it, a_2.n(
                    "page_from" to previousPage,
                    "page_name" to currentPage
                )
            )
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY){
            source.lifecycle.removeObserver(this)
            // Only the stored activity is cleared, so an older activity's destroy cannot drop a
            // newer one attached since.
            if (source === activity) activity = null
        }
    }
}
