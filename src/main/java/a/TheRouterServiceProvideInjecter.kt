package a

import android.content.Context
import androidx.annotation.Keep
import com.therouter.flow.Digraph

public object TheRouterServiceProvideInjecter {
    /**
     * Starts false; every inject method below has an empty body, so calling them changes nothing.
     */
    @Keep
    @JvmField
    public var asm: Boolean = false

    @JvmStatic
    public fun injectRoutes() {
    }

    @JvmStatic
    public fun injectTarget(target: Any?) {
    }

    @JvmStatic
    public fun injectServices() {
    }

    @JvmStatic
    public fun injectFlowTask(context: Context?, digraph: Digraph) {
    }
}
