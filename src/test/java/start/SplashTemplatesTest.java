/*
 * Runs the base-page module's splash screens, each through a small activity in start.templates,
 * against a local backend. Each test checks which screen the splash opens next and what it stored
 * along the way. Setup resets the persisted agreement, guide, device and login state to a fresh
 * install and registers the app's guide and home activities under the routes the templates
 * navigate to. Tests then change that state to model an earlier launch, start a splash and call
 * nextScreen, which moves the main looper's clock while the backend answers on its own thread.
 * Teardown settles the outstanding requests before stopping the backend.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.constants.ServiceRoutes;
import app.constants2.RoutePaths;
import app.piano.runtime.PianoRuntime;
import backend.LocalBackend;
import com.elvivan.lib_common_new.util.SwitchConfigManager;
import com.elvivan.lib_login.activity.CSLoginActivity;
import com.elvivan.lib_login.util.UserInfoManager;
import com.elvivan.lib_vip.activity.CSVIPCenterActivity;
import com.elvivan.module.basepage.util.CSLocalFlagMMKVUtil;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import com.therouter.InnerTheRouterContentProvider;
import com.example.drumkit.drum_kit.MainActivity;
import com.therouter.InnerTheRouterContentProviderKt;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import me.charity.core.net.RxHttpHeaderManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import start.templates.GuidePages;

/** The splash templates of the base-page module, each through a minimal app screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashTemplatesTest {
    private AppHost host;
    private LocalBackend backend;

    @Before
    public void start() throws Exception {
        // Port 0 binds any free port, and getPort gives the one bound. The data files come from
        // the default data directory, which the hot-splash test also reads directly.
        backend = LocalBackend.open(0, new File(LocalBackend.DEFAULT_DATA_DIR));
        host = new AppHost(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
        // The router's content provider is created before launch, and the context it keeps is
        // reset to this test's application.
        Robolectric.setupContentProvider(InnerTheRouterContentProvider.class, "com.example.drumkit.drum_kit.therouter.TheRouteContentProvider");
        InnerTheRouterContentProviderKt.setContext(RuntimeEnvironment.getApplication());
        host.launch();
        PianoRuntime.initRuntime(host.app, "http://127.0.0.1:" + backend.getPort(), Collections.emptyMap());
        // a fresh install (the stores outlive one test)
        CSLocalFlagMMKVUtil.INSTANCE.setAcceptAgreement(false);
        // The guide-VIP switch starts on; the MVP test turns it off to model a launch after the
        // user has been guided.
        SwitchConfigManager.INSTANCE.setStartGuideVIPActivity(true);
        // An empty device number and an empty token model a device that is not registered and has
        // no session.
        RxHttpHeaderManager.INSTANCE.setDeviceNO("");
        RxHttpHeaderManager.INSTANCE.setUserTokenEx("");
        UserInfoManager.INSTANCE.setLogin(false);
        // The app's own pages at the routes the templates name: its guide pages and its home.
        RouteMapKt.addRouteItem(new RouteItem(ServiceRoutes.guidePageActivity, GuidePages.class.getName(), "", ""));
        RouteMapKt.addRouteItem(new RouteItem(RoutePaths.MAIN_ACTIVITY, MainActivity.class.getName(), "", ""));
    }

    @After
    public void stop() throws Exception {
        // the start-up requests still on their way are answered before the backend goes
        AppHost.settle();
        // Stopped only after the settle above has let the pending start-up requests finish.
        backend.stop();
    }

    /** The class of the next screen the app opens, once the start-up requests have answered (the looper's clock runs meanwhile). */
    private String nextScreen() throws Exception {
        // At most 400 rounds of 50 ms of looper time plus 10 ms of real sleep. The looper time
        // fires the splash's delayed steps and the sleep lets the backend thread answer. In total
        // that is 400 × 50 = 20 s of looper time and 400 × 10 = 4 s of real time before returning
        // null.
        for (int i = 0; i < 400; i++) {
            Intent next = Shadows.shadowOf(host.app).getNextStartedActivity();
            // The first activity started is returned; any later ones stay queued.
            if (next != null) return next.getComponent().getClassName();
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void bindingSplashRunsTheStartupChainAndOpensTheGuidePagesOfItsScene() throws Exception {
        // An accepted agreement lets the splash skip its privacy prompt.
        CSLocalFlagMMKVUtil.INSTANCE.setAcceptAgreement(true);
        Robolectric.buildActivity(start.templates.SplashScreen.class).setup();
        assertEquals(GuidePages.class.getName(), nextScreen());
        // the guide list (scene 1003) came with the start-up data
        assertEquals(2, CSLocalFlagMMKVUtil.INSTANCE.getReloadingList().size());
    }

    @Test
    public void mvpSplashRunsTheChainAndSendsATouristToThePaywallTheOpenScreenMaterialNames() throws Exception {
        // accepted and guided on an earlier launch
        CSLocalFlagMMKVUtil.INSTANCE.setAcceptAgreement(true);
        SwitchConfigManager.INSTANCE.setStartGuideVIPActivity(false);
        Robolectric.buildActivity(start.templates.SplashMvpScreen.class).setup();
        // signed in as a tourist only: the open-screen material (scene 1028) routes to the member centre
        assertEquals(CSVIPCenterActivity.class.getName(), nextScreen());
        // A tourist session still gets a user id above zero while isLogin stays false.
        assertTrue(UserInfoManager.INSTANCE.getUserId() > 0);
        assertFalse(UserInfoManager.INSTANCE.isLogin());
    }

    @Test
    public void aiticiSplashAsksForPrivacyThenRegistersTheDeviceAndOpensTheGuidePages() throws Exception {
        // No agreement has been accepted, so the splash waits for its privacy popup. Clicking
        // start_app accepts it and lets the chain continue to device registration.
        Activity splash = Robolectric.buildActivity(start.templates.SplashAiticiScreen.class).setup().get();
        splash.findViewById(com.elvivan.module.basepage.R.id.start_app).performClick();
        assertEquals(GuidePages.class.getName(), nextScreen());
        // The registered device number starts with D, and the channel header reads default.
        assertTrue(RxHttpHeaderManager.INSTANCE.getDeviceNO().startsWith("D"));
        assertEquals("default", RxHttpHeaderManager.INSTANCE.getPackageChannel());
    }

    @Test
    public void doubleAdSplashSendsADeviceWithoutASessionToTheLoginPage() throws Exception {
        // registered on an earlier launch, signed out since
        CSLocalFlagMMKVUtil.INSTANCE.setAcceptAgreement(true);
        // A device number is set but the token stays empty from setup: the device is registered
        // with no session, so the splash must open the login page.
        RxHttpHeaderManager.INSTANCE.setDeviceNO("D00000001");
        Robolectric.buildActivity(start.templates.SplashDoubleAdvScreen.class).setup();
        assertEquals(CSLoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void hotSplashShowsItsConfiguredAdAndClosesWithIt() throws Exception {
        // the ad config the cold start stored
        SwitchConfigManager.INSTANCE.saveAdConfig(JsonParser.parseString(new String(Files.readAllBytes(
            Paths.get(LocalBackend.DEFAULT_DATA_DIR, "open/common/advertise/config.json")), StandardCharsets.UTF_8)).getAsJsonObject());
        // The same config JSON the backend serves was saved above, so the hot splash finds an ad
        // config without a cold start having run.
        Activity hot = Robolectric.buildActivity(start.templates.HotSplashScreen.class).setup().get();
        AppHost.settle();
        // The first child of the ad container is the rendered ad, expected to be a TextView
        // reading AD.
        View ad = ((ViewGroup) ((start.templates.HotSplashScreen) hot).getAdContainer()).getChildAt(0);
        assertEquals("AD", ((TextView) ad).getText().toString());
        assertFalse(hot.isFinishing());
        // After five seconds of looper time the screen is finishing, closing together with its ad.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(hot.isFinishing());
        // the double template: the first ad paid its threshold, so the second follows it
        Activity twice = Robolectric.buildActivity(start.templates.HotSplashDoubleScreen.class).setup().get();
        AppHost.settle();
        // After the first ad's five seconds the double template is still open and shows a second
        // ad; another five seconds finish it.
        assertFalse(twice.isFinishing());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        AppHost.settle();
        assertEquals("AD", ((TextView) ((ViewGroup) ((start.templates.HotSplashDoubleScreen) twice).getAdContainer()).getChildAt(0)).getText().toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(twice.isFinishing());
    }
}
