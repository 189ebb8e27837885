/*
 * Answers the router's service lookups for exactly two interfaces, returning a new instance each
 * time, and registers no flow tasks because addFlowTask is empty.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import app.ads.spi.Interceptor
import com.therouter.flow.Digraph
import appmodule.AppModuleInitializer
import ads.loader.StrategyRegistrarSpi
import app.ads.config.StrategyRegistrar

/**
 * TheRouterServiceProvideInjecter loads this class by its name string, so if it were renamed,
 * trojan would catch ClassNotFoundException and return without registering it.
 */
@Keep
public class ServiceProvider__TheRouter__150956411 : com.therouter.inject.Interceptor {
    companion object {
        public const val THEROUTER_APT_VERSION: String = "1.2.4"

        public const val TAG: String = "Created by devuser, and KSP Version is 1.2.4."

        public const val FLOW_TASK_JSON: String = "{}"

        @JvmStatic
        public fun addFlowTask(context: Context, digraph: Digraph) {
        }
    }

    override fun initFlowTask(context: Context, digraph: Digraph) {
        addFlowTask(context, digraph)
    }

    override fun <T : Any?> interception(`interface`: Class<T>?, vararg params: Any?): T? {
        // This Interceptor is the imported app.ads.spi type, not the router interface this class
        // implements. Any call with params returns null.
        if (Interceptor::class.java == `interface` && params.isEmpty()) {
            return AppModuleInitializer() as? T
        } else if (StrategyRegistrarSpi::class.java == `interface` && params.isEmpty()) {
            return StrategyRegistrar() as? T
        } else {
            return null
        }
    }
}
