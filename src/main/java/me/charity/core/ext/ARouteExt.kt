/*
 * Extension and top-level helpers around TheRouter: each call builds a fresh route from a path,
 * optionally copies a Bundle into its params, then navigates, creates a Fragment or Intent, or
 * looks up a service. The variants differ mainly in which Activity or Context they hand to
 * navigation or createIntent. Some also finish the current Activity, apply transition animations,
 * or pass the Intent to a StartActivityLauncher whose callback receives the result. No state is
 * kept between calls.
 */
@file:JvmName("ARouteUtil")

package me.charity.core.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.AnimRes
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.therouter.TheRouter
import com.therouter.router.Navigator
import launcher.StartActivityLauncher

// -- 传递参数扩展 --

/**
 * Context 传递参数扩展
 * @param routePath 页面的路径
 * @param bundle 传递参数
 */
fun Context.startNavigationFromContext(
    routePath: String,
    bundle: Bundle? = null
) {
    // When bundle is null the params are left untouched, and the receiver Context is passed to
    // navigation.
    TheRouter.build(routePath).fillParams { params -> bundle?.let { params.putAll(it) } }.navigation(this)
}

fun View.startNavigationFromView(
    routePath: String,
    bundle: Bundle? = null
) {
   // The View receiver is not used; navigation() is called without a Context argument.
   TheRouter.build(routePath).fillParams { params -> bundle?.let { params.putAll(it) } }.navigation()
}

fun BaseQuickAdapter<*, *>.startAdapterNavigation(
    routePath: String,
    bundle: Bundle? = null
) {
   TheRouter.build(routePath).fillParams { params -> bundle?.let { params.putAll(it) } }.navigation()
}



// -- 跳转新的页面，然后按需结束当前 --

fun Activity.startNavigationActivityFinish(
    routePath: String,
    bundle: Bundle? = null,
    finished: Boolean = false
) {
    TheRouter.build(routePath).fillParams { params -> bundle?.let { params.putAll(it) } }.navigation()
    // finish runs only after navigation has been requested; with the default false the current
    // Activity stays open.
    if (finished) finish()
}

fun Fragment.startFragmentNavigationFinish(
    routePath: String,
    bundle: Bundle? = null,
    finished: Boolean = false
) {
    TheRouter.build(routePath).fillParams { params -> bundle?.let { params.putAll(it) } }.navigation()
    // requireActivity throws IllegalStateException if the Fragment is not attached.
    if (finished) requireActivity().finish()
}


fun startRoute(path: String) {
    TheRouter.build(path).navigation()
}

fun startRouteConfigured(path: String, block: (Navigator) -> Unit) {
    // block gets the Navigator before navigation, so it can add params or options to the same
    // route.
    TheRouter.build(path).also(block).navigation()
}

fun routeFragment(path: String): Fragment {
    // The !! throws NullPointerException when createFragment returns null for the path.
    return TheRouter.build(path).createFragment()!!
}

fun <T : Fragment> newRouteFragment(path: String, clazz: Class<T>): T {
    // The empty lambda is passed as initFragment; path is not used along this chain.
    return newConfiguredRouteFragment(path, clazz) {}
}

fun <T : Fragment> newConfiguredRouteFragment(
    path: String,
    clazz: Class<T>,
    initFragment: (T.() -> Unit)? = null
): T {
    // newInstance reflectively calls the class's no-argument constructor, then initFragment runs
    // with the new Fragment as receiver before it is returned.
    return clazz.newInstance().also { initFragment?.invoke(it) }
}

fun routeFragmentConfigured(path: String, block: (Navigator) -> Unit): Fragment {
    return TheRouter.build(path).also(block).createFragment()!!
}

fun Activity.buildActivityIntent(path: String): Intent {
    return TheRouter.build(path).createIntent(this)
}

fun Activity.buildActivityIntentConfigured(
    path: String,
    block: (Navigator) -> Unit
): Intent {
    return TheRouter.build(path).also(block).createIntent(this)
}

fun View.buildViewIntent(path: String): Intent {
    // ActivityUtils resolves the Activity behind the view's Context so createIntent gets an
    // Activity.
    return TheRouter.build(path).createIntent(ActivityUtils.getActivityByContext(context))
}

fun View.buildViewIntentConfigured(
    path: String,
    block: (Navigator) -> Unit
): Intent {
    return TheRouter.build(path).also(block).createIntent(ActivityUtils.getActivityByContext(context))
}

fun Fragment.buildFragmentIntent(path: String): Intent {
    return TheRouter.build(path).createIntent(requireActivity())
}

fun Fragment.buildFragmentIntentConfigured(
    path: String,
    block: (Navigator) -> Unit
): Intent {
    return TheRouter.build(path).also(block).createIntent(requireActivity())
}

fun Activity.fragmentTargetFromActivity(
    routePath: String,
    bundle: Bundle? = null
): Fragment {
    return TheRouter.build(routePath).fillParams { params -> bundle?.let { params.putAll(it) } }.createFragment()!!
}


fun View.fragmentTargetFromView(
    routePath: String,
    bundle: Bundle? = null
): Fragment {
    return TheRouter.build(routePath).fillParams { params -> bundle?.let { params.putAll(it) } }.createFragment()!!
}

fun Fragment.fragmentTargetFromFragment(
    routePath: String,
    bundle: Bundle? = null
): Fragment {
    return TheRouter.build(routePath).fillParams { params -> bundle?.let { params.putAll(it) } }.createFragment()!!
}

fun Activity.startRouteActivityResult(
    routePath: String,
    startActivityLauncher: StartActivityLauncher,
    activityResult: (Int, Intent?) -> Unit,
    bundle: Bundle? = null,
) {
    // The bundle goes into the route params, and the next line also puts it directly into the
    // Intent extras.
    val intent = TheRouter.build(routePath).fillParams { params -> bundle?.let { params.putAll(it) } }.createIntent(this)
    bundle?.let(intent::putExtras)
    // The launcher hands the result code and the returned Intent to activityResult.
    startActivityLauncher.launch(intent, activityResult)
}

fun Fragment.startRouteFragmentActivityResult(
    routePath: String,
    startActivityLauncher: StartActivityLauncher,
    activityResult: (Int, Intent?) -> Unit,
    bundle: Bundle? = null,
) {
    // Unlike the Activity version, the bundle is only added as Intent extras, not as route params.
    val intent = TheRouter.build(routePath).createIntent(requireActivity())
    bundle?.let(intent::putExtras)
    startActivityLauncher.launch(intent, activityResult)
}

fun <T> getService(service: Class<out T>): T? {
    // The nullable result of TheRouter.get is returned as is.
    return TheRouter.get(service)
}

fun <T> Context.getServiceFromContext(service: Class<out T>): T? {
    // The Context receiver is not used; the lookup is the same as getService.
    return TheRouter.get(service)
}

fun FragmentStateAdapter.fragmentTargetFromAdapter(
    routePath: String,
    bundle: Bundle? = null
): Fragment? {
    // With no !!, a null from createFragment is returned to the caller instead of throwing.
    return TheRouter.build(routePath).fillParams { params -> bundle?.let { params.putAll(it) } }.createFragment()
}

/**
 * 自定义转场动画
 */
fun Activity.startNavigationActivityWithAnim(
    routePath: String,
    bundle: Bundle? = null,
    @AnimRes in_: Int,
    @AnimRes out: Int
) {
    TheRouter.build(routePath).fillParams { params -> bundle?.let { params.putAll(it) } }.navigation()
    // Called right after navigation so the enter (in_) and exit (out) animations apply to the
    // transition just started.
    this.overridePendingTransition(`in_`, out)
}


/**
 * 共享元素动画
 */
fun Activity.startNavigationActivityWithShared(
    routePath: String,
    bundle: Bundle? = null,
    shareElementView: View,
    shareElementName: String
) {
    // Builds the options Bundle that pairs shareElementView with shareElementName for the scene
    // transition.
    val transitionBundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
        this,
        shareElementView,
        shareElementName
    ).toBundle()

    // The options Bundle rides on the route, and navigation gets this Activity so the scene
    // transition has an Activity to start from.
    TheRouter.build(routePath).fillParams { params -> bundle?.let { params.putAll(it) } }
        .withOptionsCompat(transitionBundle)
        .navigation(this)
}

/**
 * 自定义转场动画
 */
fun Fragment.startFragmentNavigationWithAnim(
    routePath: String,
    bundle: Bundle? = null,
    @AnimRes in_: Int,
    @AnimRes out: Int
) {
    TheRouter.build(routePath).fillParams { params -> bundle?.let { params.putAll(it) } }.navigation()
    // The override goes to the host Activity, because a Fragment cannot set pending transitions
    // itself.
    requireActivity().overridePendingTransition(`in_`, out)
}


/**
 * 共享元素动画
 */
fun Fragment.startFragmentNavigationWithShared(
    routePath: String,
    bundle: Bundle? = null,
    shareElement: View,
    shareElementName: String
) {
    val sputLogic = ActivityOptionsCompat.makeSceneTransitionAnimation(
        requireActivity(),
        shareElement,
        shareElementName
    ).toBundle()

    // navigation receives the host Activity, which also built the options Bundle above.
    TheRouter.build(routePath).fillParams { params -> bundle?.let { params.putAll(it) } }
        .withOptionsCompat(sputLogic)
        .navigation(requireActivity())
}
