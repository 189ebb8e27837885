/*
 * Extension functions that start a route navigation from an activity, a view or a fragment. Each
 * one builds a TheRouter navigator for the path and copies every entry of the optional bundle into
 * its params. It then passes the navigator and a source view to TrackedRouter.attachTrackParams
 * and calls navigation() on the result. The activity and fragment versions can also finish the
 * current activity, and the shared-element version adds scene-transition options.
 */
package com.elvivan.lib_common_new.util.ex

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import com.therouter.TheRouter
import tracking.router.TrackedRouter

fun Activity.navigateFromActivity(
    routePath: String,
    bundle: Bundle?=null,
    finishCurrent: Boolean = false
) {
    // The window's decor view is passed as the source view, and navigation is requested before
    // finish() runs.
    TrackedRouter.attachTrackParams(TheRouter.build(routePath).fillParams { params ->
        bundle?.let {
            params.putAll(it)
        }
    }, window.decorView).navigation()
    if (finishCurrent) {
        finish()
    }
}

fun View.navigateFromView(
    routePath: String,
    bundle: Bundle?=null
) {
    TrackedRouter.attachTrackParams(TheRouter.build(routePath).fillParams { params ->
        bundle?.let {
            params.putAll(it)
        }
    }, this).navigation()
}

fun Fragment.navigateFromFragmentWithSharedElement(
    routePath: String,
    bundle: Bundle?=null,
    shareElement: View,
    shareElementName: String
) {
    // The shared view and its transition name become scene-transition options, and their Bundle is
    // attached to the navigator. requireActivity() throws if the fragment is not attached to an
    // activity.
    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), shareElement,shareElementName)
    TrackedRouter.attachTrackParams(
        TheRouter.build(routePath)
            .fillParams { params ->
                bundle?.let {
                    params.putAll(it)
                }
            }
            .withOptionsCompat(options.toBundle()), view
    ).navigation(requireActivity())
}

fun Fragment.navigateFromFragment(
    routePath: String,
    bundle: Bundle?=null,
    finishCurrent: Boolean = false
) {
    TrackedRouter.attachTrackParams(TheRouter.build(routePath).fillParams { params ->
        // 传递实体对象
        bundle?.let {
            params.putAll(it)
        }
    }, view).navigation()
    // 是否销毁自己
    if (finishCurrent) {
        // This finishes the whole host activity, not just this fragment.
        requireActivity().finish()
    }
}
