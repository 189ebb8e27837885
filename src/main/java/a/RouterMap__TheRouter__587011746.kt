package a

import androidx.annotation.Keep
import com.therouter.router.RouteItem
import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteMapKt

@Keep
public class RouterMap__TheRouter__587011746 : IRouterMapAPT {
    companion object {
        public const val THEROUTER_APT_VERSION: String = "1.2.4"

        public const val COUNT = 1

        public const val TAG: String = "Created by devuser, and KSP Version is 1.2.4."

        /**
         * Lists the same two routes that addRoute registers, with empty action and description;
         * change both together when adding a path.
         */
        public const val ROUTERMAP0: String =
                "[{\"path\":\"/pianotiles/PianoTilesHomeActivity\",\"className\":\"com.iccapp.module.pianotiles.home.PianoTilesHomeActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/pianotiles/PianoTilesActivity\",\"className\":\"com.iccapp.module.pianotiles.PianoTilesActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        @JvmStatic
        public fun addRoute() {
            RouteMapKt.addRouteItem( RouteItem("/mirarix/MiraRixHomeActivity",
                "com.elvivan.module.mirarix.home.MiraRixHomeActivity",
                "",
                "") )
            RouteMapKt.addRouteItem( RouteItem("/mirarix/MiraRixActivity",
                "com.elvivan.module.mirarix.MiraRixActivity",
                "",
                "") )
        }
    }

    /**
     * Only delegates, so both routes are registered again each time init runs.
     */
    override fun init() {
        addRoute()
    }
}
