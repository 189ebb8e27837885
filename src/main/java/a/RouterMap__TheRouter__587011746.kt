/*
 * Registers the app's route table with TheRouter, mapping each of 24 paths to a fully qualified
 * class name. addRoute passes one RouteItem per path to addRouteItem in the order written. init,
 * the IRouterMapAPT entry point, only calls addRoute, and
 * TheRouterServiceProvideInjecter.initDefaultRouteMap calls addRoute directly. ROUTERMAP0 holds
 * the same 24 entries as JSON text, and the version text 1.2.4 is written into both
 * THEROUTER_APT_VERSION and TAG.
 */
package a

import androidx.annotation.Keep
import com.therouter.router.RouteItem
import com.therouter.router.IRouterMapAPT
import com.therouter.router.addRouteItem

@Keep
public class RouterMap__TheRouter__587011746 : IRouterMapAPT {
    /**
     * Companion members act as statics, so routes can be registered without creating an instance
     * of the class.
     */
    companion object {
        /**
         * Holds the same version text that appears inside TAG, but as a separate literal, so the
         * two must be changed together.
         */
        public const val THEROUTER_APT_VERSION: String = "1.2.4"

        public const val COUNT = 1

        public const val TAG: String = "Created by devuser, and KSP Version is 1.2.4."

        /**
         * Lists the same routes that addRoute registers, with empty action and description;
         * change both together when adding a path.
         */
        public const val ROUTERMAP0: String =
                "[{\"path\":\"/mirarix/MiraRixHomeActivity\",\"className\":\"com.elvivan.module.mirarix.home.MiraRixHomeActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/mirarix/MiraRixActivity\",\"className\":\"com.elvivan.module.mirarix.MiraRixActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/piano/MainWindow\",\"className\":\"com.fendavo.app.keyboard.MainWindow\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/piano/LearnModeActivity\",\"className\":\"com.fendavo.app.learn.LearnModeActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/piano/MemberCenterActivity\",\"className\":\"com.fendavo.app.member.MemberCenterActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/piano/SheetMusicActivity\",\"className\":\"com.fendavo.app.sheetmusic.SheetMusicActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/piano/SheetMusicDetailActivity\",\"className\":\"com.fendavo.app.sheetmusic.detail.SheetMusicDetailActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/piano/MyFavoriteSheetMusicActivity\",\"className\":\"com.fendavo.app.sheetmusic.favorite.MyFavoriteSheetMusicActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/piano/TrackListActivity\",\"className\":\"com.fendavo.app.tracklist.TrackListActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/piano/TrackContentActivity\",\"className\":\"com.fendavo.app.tracklist.TrackContentActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/ring/CSPublicModuleActivity\",\"className\":\"com.elvivan.module.ringring.activity.CSPublicModuleActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/ring/MusicRingActivity\",\"className\":\"com.elvivan.module.ringring.activity.CSMusicRingActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/ring/RingSubscribeActivity\",\"className\":\"com.elvivan.module.ringring.activity.CSRingSubscribeActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/vip/VipCenterActivity\",\"className\":\"com.elvivan.lib_vip.activity.CSVIPCenterActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/vip/SplashVipCenterActivity\",\"className\":\"com.elvivan.lib_vip.activity.CSSplashVipCenterActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/vip/ExperienceVipActivity\",\"className\":\"com.elvivan.lib_vip.activity.CSExperienceVipActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/vip/CSVipH5Activity\",\"className\":\"com.elvivan.lib_vip.activity.CSVipH5Activity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/vip/CSVIPCenterExActivity\",\"className\":\"com.elvivan.lib_vip.activity.CSVIPCenterExActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/vip/CSVipCenterFragment\",\"className\":\"com.elvivan.lib_vip.fragment.CSVipCenterFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/auth/SetCallShowVIPRemindActivity\",\"className\":\"com.elvivan.module.auth.activity.CSSetCallShowVIPRemindActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/auth/SetWallPagerVIPRemindActivity\",\"className\":\"com.elvivan.module.auth.activity.CSSetWallPagerVIPRemindActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/common/webViewActivity\",\"className\":\"com.elvivan.lib_common_new.activity.WebViewActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/login/entrance/LoginActivity\",\"className\":\"com.elvivan.lib_login.activity.CSLoginActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/login/RingNewLoginSendCodeActivity\",\"className\":\"com.elvivan.lib_login.activity.CSRingNewLoginSendCodeActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]"

        @JvmStatic
        public fun addRoute() {
            // RouteItem takes path, class name, action and description in that order, matching the
            // keys in ROUTERMAP0. Because the class is named only as a string, renaming or moving
            // it breaks this route without any compile error.
            addRouteItem( RouteItem("/mirarix/MiraRixHomeActivity",
                "com.elvivan.module.mirarix.home.MiraRixHomeActivity",
                "",
                "") )
            addRouteItem( RouteItem("/mirarix/MiraRixActivity",
                "com.elvivan.module.mirarix.MiraRixActivity",
                "",
                "") )
            // The /piano paths point into com.fendavo.app packages, while every other group points
            // into com.elvivan packages, so a path prefix says nothing about where the class
            // lives.
            addRouteItem( RouteItem("/piano/MainWindow",
                "com.fendavo.app.keyboard.MainWindow",
                "",
                "") )
            addRouteItem( RouteItem("/piano/LearnModeActivity",
                "com.fendavo.app.learn.LearnModeActivity",
                "",
                "") )
            addRouteItem( RouteItem("/piano/MemberCenterActivity",
                "com.fendavo.app.member.MemberCenterActivity",
                "",
                "") )
            addRouteItem( RouteItem("/piano/SheetMusicActivity",
                "com.fendavo.app.sheetmusic.SheetMusicActivity",
                "",
                "") )
            addRouteItem( RouteItem("/piano/SheetMusicDetailActivity",
                "com.fendavo.app.sheetmusic.detail.SheetMusicDetailActivity",
                "",
                "") )
            addRouteItem( RouteItem("/piano/MyFavoriteSheetMusicActivity",
                "com.fendavo.app.sheetmusic.favorite.MyFavoriteSheetMusicActivity",
                "",
                "") )
            addRouteItem( RouteItem("/piano/TrackListActivity",
                "com.fendavo.app.tracklist.TrackListActivity",
                "",
                "") )
            addRouteItem( RouteItem("/piano/TrackContentActivity",
                "com.fendavo.app.tracklist.TrackContentActivity",
                "",
                "") )
            // Among the /ring routes, only this one has a last path segment that matches its class
            // name.
            addRouteItem( RouteItem("/ring/CSPublicModuleActivity",
                "com.elvivan.module.ringring.activity.CSPublicModuleActivity",
                "",
                "") )
            // The path ends in MusicRingActivity but the class is CSMusicRingActivity, so callers
            // must use the path as the key, not the class name.
            addRouteItem( RouteItem("/ring/MusicRingActivity",
                "com.elvivan.module.ringring.activity.CSMusicRingActivity",
                "",
                "") )
            addRouteItem( RouteItem("/ring/RingSubscribeActivity",
                "com.elvivan.module.ringring.activity.CSRingSubscribeActivity",
                "",
                "") )
            // The same mismatch applies here: /vip/VipCenterActivity resolves to
            // CSVIPCenterActivity, a class whose name differs from the path.
            addRouteItem( RouteItem("/vip/VipCenterActivity",
                "com.elvivan.lib_vip.activity.CSVIPCenterActivity",
                "",
                "") )
            addRouteItem( RouteItem("/vip/SplashVipCenterActivity",
                "com.elvivan.lib_vip.activity.CSSplashVipCenterActivity",
                "",
                "") )
            addRouteItem( RouteItem("/vip/ExperienceVipActivity",
                "com.elvivan.lib_vip.activity.CSExperienceVipActivity",
                "",
                "") )
            addRouteItem( RouteItem("/vip/CSVipH5Activity",
                "com.elvivan.lib_vip.activity.CSVipH5Activity",
                "",
                "") )
            addRouteItem( RouteItem("/vip/CSVIPCenterExActivity",
                "com.elvivan.lib_vip.activity.CSVIPCenterExActivity",
                "",
                "") )
            // This route names a fragment class, and it is registered exactly like the activity
            // routes around it.
            addRouteItem( RouteItem("/vip/CSVipCenterFragment",
                "com.elvivan.lib_vip.fragment.CSVipCenterFragment",
                "",
                "") )
            // Both /auth routes resolve to classes in com.elvivan.module.auth.activity whose names
            // add a CS prefix to the path segment.
            addRouteItem( RouteItem("/auth/SetCallShowVIPRemindActivity",
                "com.elvivan.module.auth.activity.CSSetCallShowVIPRemindActivity",
                "",
                "") )
            addRouteItem( RouteItem("/auth/SetWallPagerVIPRemindActivity",
                "com.elvivan.module.auth.activity.CSSetWallPagerVIPRemindActivity",
                "",
                "") )
            // The path segment webViewActivity starts with a lower-case letter while the class
            // WebViewActivity starts with an upper-case one, so copy the path exactly as spelled
            // here.
            addRouteItem( RouteItem("/common/webViewActivity",
                "com.elvivan.lib_common_new.activity.WebViewActivity",
                "",
                "") )
            // This is the only path with three segments, and it maps to CSLoginActivity.
            addRouteItem( RouteItem("/login/entrance/LoginActivity",
                "com.elvivan.lib_login.activity.CSLoginActivity",
                "",
                "") )
            addRouteItem( RouteItem("/login/RingNewLoginSendCodeActivity",
                "com.elvivan.lib_login.activity.CSRingNewLoginSendCodeActivity",
                "",
                "") )
        }
    }

    /**
     * Only delegates, so every route is registered again each time init runs.
     */
    override fun init() {
        // Running init more than once repeats all 24 addRouteItem calls.
        addRoute()
    }
}
