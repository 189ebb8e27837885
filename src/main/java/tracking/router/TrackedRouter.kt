/*
 * Builds TheRouter navigators for a path and attaches tracking extras read from the Activity's
 * decor view, a given view, or a Fragment's view, all through attachTrackParams.
 */
package tracking.router

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.dylanc.tracker.Tracker
import com.therouter.TheRouter
import com.therouter.router.Navigator
import java.io.Serializable
import kotlin.jvm.JvmStatic

object TrackedRouter {

    @JvmStatic
    fun getInstance() = this

    fun forActivity(path: String, activity: Activity): Navigator {
        return attachTrackParams(TheRouter.build(path), activity.window.decorView)
    }

    fun forView(path: String, view: View?): Navigator {
        return attachTrackParams(TheRouter.build(path), view)
    }

    fun forFragment(path: String, fragment: Fragment): Navigator {
        // fragment.view is null before the view is created or after it is destroyed, which leaves
        // both extras null.
        return attachTrackParams(TheRouter.build(path), fragment.view)
    }

    fun attachTrackParams(navigator: Navigator, view: View?): Navigator {
        // A non-Serializable Tracker.b result becomes null; the Tracker.c list becomes a string of
        // class names.
        return navigator.withSerializable("track_params", view?.let { Tracker.b(it) } as? Serializable)
            .withString(
                "track_thread_nodes", view?.let { Tracker.c(view) }?.let {
                    it.map {
                        it?.javaClass?.name
                    }.toString()
                })
    }


}
