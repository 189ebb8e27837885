package a

import android.content.Context
import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor

public object TheRouterServiceProvideInjecter {
    /**
     * True: the routes, services, flow tasks and autowired fields below are joined here, so the
     * router does not scan the dex for them.
     */
    @Keep
    @JvmField
    public var asm: Boolean = true

    @JvmStatic
    public fun initDefaultRouteMap() {
        RouterMap__TheRouter__587011746.addRoute()
    }

    @JvmStatic
    public fun autowiredInject(target: Any?) {
        // Each class up the target's hierarchy may have its generated X__TheRouter__Autowired.
        var clazz: Class<*>? = target?.javaClass
        while (clazz != null && !clazz.name.startsWith("android")) {
            try {
                Class.forName(clazz.name + "__TheRouter__Autowired")
                    .getMethod("autowiredInject", Any::class.java).invoke(null, target)
            } catch (e: ClassNotFoundException) {
            } catch (e: NoSuchMethodException) {
            }
            clazz = clazz.superclass
        }
    }

    // The service provider is looked up by name: it stands on app classes that may be built apart.
    private const val SERVICE_PROVIDER = "a.ServiceProvider__TheRouter__150956411"

    @JvmStatic
    public fun trojan() {
        val provider = try {
            Class.forName(SERVICE_PROVIDER).getDeclaredConstructor().newInstance() as Interceptor
        } catch (e: ClassNotFoundException) {
            return
        }
        TheRouter.routerInject.privateAddInterceptor(provider)
    }

    @JvmStatic
    public fun addFlowTask(context: Context?, digraph: Digraph) {
        try {
            Class.forName(SERVICE_PROVIDER).getMethod("addFlowTask", Context::class.java, Digraph::class.java)
                .invoke(null, context, digraph)
        } catch (e: ClassNotFoundException) {
        }
    }
}
