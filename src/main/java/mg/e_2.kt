package mg

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmStatic
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts

/**
 * 入口点访问器工具类
 */
object e_2 {

    /**
     * 获取给定的 Activity 的入口点接口的实现。
     *
     * @param activity 要获取入口点的 Activity。
     * @param entryPoint 入口点接口的类。
     * @return 入口点接口的实现。
     */
    @JvmStatic
    fun <T> b(activity: Activity, entryPoint: Class<T>): T {
        return EntryPoints.get(activity, entryPoint)
    }

    /**
     * 获取给定的 Context 的应用程序级别入口点接口的实现。
     *
     * @param context 要获取入口点的 Context。
     * @param entryPoint 入口点接口的类。
     * @return 应用程序级别入口点接口的实现。
     */
    @JvmStatic
    fun <T> d(context: Context, entryPoint: Class<T>): T {
        // Only the application context is passed on, so every Context of the app resolves through
        // the same application object.
        return EntryPoints.get(Contexts.getApplication(context.applicationContext), entryPoint)
    }

    /**
     * 获取给定的 Fragment 的入口点接口的实现。
     *
     * @param fragment 要获取入口点的 Fragment。
     * @param entryPoint 入口点接口的类。
     * @return 入口点接口的实现。
     */
    @JvmStatic
    fun <T> f(fragment: Fragment, entryPoint: Class<T>): T {
        return EntryPoints.get(fragment, entryPoint)
    }

    /**
     * 获取给定的 View 的入口点接口的实现。
     *
     * @param view 要获取入口点的 View。
     * @param entryPoint 入口点接口的类。
     * @return 入口点接口的实现。
     */
    @JvmStatic
    fun <T> h(view: View, entryPoint: Class<T>): T {
        return EntryPoints.get(view, entryPoint)
    }

    /**
     * 获取给定的 Activity 的入口点接口的实现，入口点类型由类型参数 T 指定。
     *
     * @param activity 要获取入口点的 Activity。
     * @return 入口点接口的实现。
     */
    inline fun <reified T> a(activity: Activity): T {
        // T is reified at the inline call site, so Kotlin callers write a<Foo>(activity). The call
        // lands in the @JvmStatic b, which Java code calls with a Class.
        return b(activity, T::class.java)
    }

    /**
     * 获取给定的 Context 的应用程序级别入口点接口的实现，入口点类型由类型参数 T 指定。
     *
     * @param context 要获取入口点的 Context。
     * @return 应用程序级别入口点接口的实现。
     */
    inline fun <reified T> c(context: Context): T {
        return d(context, T::class.java)
    }

    /**
     * 获取给定的 Fragment 的入口点接口的实现，入口点类型由类型参数 T 指定。
     *
     * @param fragment 要获取入口点的 Fragment。
     * @return 入口点接口的实现。
     */
    inline fun <reified T> e(fragment: Fragment): T {
        return f(fragment, T::class.java)
    }

    /**
     * 获取给定的 View 的入口点接口的实现，入口点类型由类型参数 T 指定。
     *
     * @param view 要获取入口点的 View。
     * @return 入口点接口的实现。
     */
    inline fun <reified T> g(view: View): T {
        return h(view, T::class.java)
    }
}
