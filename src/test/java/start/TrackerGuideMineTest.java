/*
 * Robolectric tests that open a LocalBackend on a free port before each test and stop it after
 * each test. They cover five areas: the refresh defaults and launch count set by a module
 * application template, track params carried along a route and read back by the next page, the
 * guide page's exit, the "Mine" tab rows in a plain and an MVP fragment, and two login variants
 * that use a code issued by the backend. Setup launches the host and points the router and the
 * piano runtime at the app only when the drum kit application is running. Starting activities are
 * checked through the shadow application's record of started intents.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import app.piano.runtime.PianoRuntime;
import backend.LocalBackend;
import com.dylanc.tracker.Tracker;
import com.therouter.InnerTheRouterContentProviderKt;
import com.elvivan.lib_common_new.bean.ReloadingBean;
import com.elvivan.lib_common_new.track.MainActivityTrack;
import com.elvivan.lib_common_new.util.ex.RouteTrackerUtilKt;
import com.elvivan.lib_login.activity.CSRingLoginActivity;
import com.elvivan.lib_login.activity.YQBLoginActivity;
import com.elvivan.lib_login.util.UserInfoManager;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.elvivan.module.basepage.app.BaseApp;
import com.elvivan.module.basepage.util.CSLocalFlagMMKVUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import start.templates.PianoApp;
import org.robolectric.shadows.ShadowLooper;
import start.templates.GuideScreen;
import start.templates.MineRows;
import start.templates.MineRowsMvp;

/** Track params along routes, the guide page and "Mine" tab templates, and the ring/YQB login variants. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrackerGuideMineTest {
    /**
     * Holds what AppHost prints, decoded as UTF-8.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * Opened in start() and stopped in stop(), so every test gets its own backend and port.
     */
    private LocalBackend backend;
    private AppHost host;

    @Before
    public void start() throws Exception {
        backend = LocalBackend.open(0, new File(LocalBackend.DEFAULT_DATA_DIR));
        host = new AppHost(new PrintStream(printed, true, "UTF-8"));
        // The application template's test runs without the app's own application and its launcher.
        if (!(host.app instanceof com.example.drumkit.drum_kit.MainApplication)) return;
        host.launch();
        // TheRouter keeps the context of the first test's application.
        InnerTheRouterContentProviderKt.setContext(host.app);
        // The runtime's base URL is the backend's chosen port on loopback.
        PianoRuntime.initRuntime(host.app, "http://127.0.0.1:" + backend.getPort(), Collections.emptyMap());
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    @Config(application = PianoApp.class)
    public void moduleApplicationSetsTheRefreshDefaultsAndCountsTheLaunch() throws Exception {
        assertTrue(host.app instanceof PianoApp);
        // A count of 1 means creating the application counted one launch.
        assertEquals(1, CSLocalFlagMMKVUtil.INSTANCE.getAppLanuchTimes());
        assertEquals("official", BaseApp.getChannel(host.app));
        // The layout is made in code with no header or footer set, so what it reports comes from
        // defaults already in place.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SmartRefreshLayout list = new SmartRefreshLayout(screen);
        screen.setContentView(list);
        assertTrue(list.getRefreshHeader() instanceof MaterialHeader);
        assertTrue(list.getRefreshFooter() instanceof ClassicsFooter);
        assertEquals(SpinnerStyle.Translate, list.getRefreshFooter().getSpinnerStyle());
        // The same defaults also set the layout's tag.
        assertEquals("close egg", list.getTag());
    }

    @Test
    public void trackParamsRideTheRouteAndTheNextPageReadsThemBack() throws Exception {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainActivityTrack.INSTANCE.attach(home);
        // The current page is named "me", which becomes the page_name sent with the route.
        MainActivityTrack.INSTANCE.trackPageChange("me");
        RouteTrackerUtilKt.navigateFromActivity(home, "/login/entrance/LoginActivity", null, false);
        AppHost.settle();
        // getNextStartedActivity returns the intent the route recorded and removes it from the
        // shadow's queue.
        Intent next = Shadows.shadowOf(host.app).getNextStartedActivity();
        Map<String, String> sent = new HashMap<>();
        sent.put("page_from", "home");
        sent.put("page_name", "me");
        // The route sends the current page's params as the serializable extra track_params.
        assertEquals(sent, next.getSerializableExtra("track_params"));
        assertEquals("[app.bean.TrackParamsBean]", next.getStringExtra("track_thread_nodes"));

        // The login page names itself and takes the referrer's page name as its page_from.
        Activity login = Robolectric.buildActivity(YQBLoginActivity.class, new Intent(host.app, YQBLoginActivity.class).putExtras(next)).setup().get();
        // Expected params after the shift: the sent page_name "me" becomes page_from.
        Map<String, String> read = new HashMap<>();
        read.put("page_from", "me");
        read.put("page_name", "login");
        assertEquals(read, Tracker.b(login.getWindow().getDecorView()));
        assertEquals(1, Tracker.c(login.getWindow().getDecorView()).size());
    }

    @Test
    public void guideLeavesForTheConfiguredPageOfItsScene() throws Exception {
        // No one signed in (another test may have signed in): the scene's page opens.
        UserInfoManager.INSTANCE.updateLoginState(false, null);
        // One default bean added twice gives the guide a list of two pages.
        ReloadingBean page = new ReloadingBean();
        Intent intent = new Intent(host.app, GuideScreen.class).putExtra("guidePageList", new ArrayList<>(Arrays.asList(page, page)));
        GuideScreen guide = Robolectric.buildActivity(GuideScreen.class, intent).setup().get();
        // Pressing back, not paging through, makes the guide leave.
        guide.onBackPressed();
        AppHost.settle();
        Intent next = Shadows.shadowOf(host.app).getNextStartedActivity();
        // With no one signed in, the guide opens the VIP centre screen.
        assertEquals("com.elvivan.lib_vip.activity.CSVIPCenterActivity", next.getComponent().getClassName());
        assertEquals("guide_page", next.getStringExtra("orderFrom"));
        assertTrue(next.getBooleanExtra("isStartFromGuide", false));
        // The guide finishes itself after it starts the next screen.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mineRowsFollowTheAccountAndTheOrderRowOpensTheMemberCentre() throws Exception {
        // A tourist without a ring subscription (other tests may have left theirs).
        UserInfoManager.INSTANCE.updateLoginState(false, null);
        // The ring subscription flag is reset because it decides whether the ring login row
        // appears.
        CSLocalFlagMMKVUtil.INSTANCE.setSubscribeRing(false);
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineRows mine = new MineRows();
        // commitNow attaches the fragment at once, so its rows exist when settle returns.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        AppHost.settle();
        // A tourist: no log-off or log-out rows; the ring login row follows the subscribe manager switch (off).
        StringBuilder types = new StringBuilder();
        // Each type is followed by a space, so the two expected rows give "1 7 " with a trailing
        // space.
        for (menu.MineMenuItem row : mine.rows.getData()) types.append(row.getType()).append(' ');
        assertEquals("1 7 ", types.toString());
        // Position 0 is the type 1 row, which opens the VIP centre with orderFrom "mine".
        mine.onItemClickAction(0);
        Intent next = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals("com.elvivan.lib_vip.activity.CSVIPCenterActivity", next.getComponent().getClassName());
        assertEquals("mine", next.getStringExtra("orderFrom"));

        // The MVP template: the same rows, a row tap through its adapter.
        MineRowsMvp mvp = new MineRowsMvp();
        // replace removes MineRows, so only the MVP fragment is in the content view.
        screen.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mvp).commitNow();
        AppHost.settle();
        // The builder is cleared so the MVP rows are not appended to the first list.
        types.setLength(0);
        for (menu.MineMenuItem row : mvp.rows.getData()) types.append(row.getType()).append(' ');
        assertEquals("1 7 ", types.toString());
        // The click goes through the adapter's own listener, with the decor view as the clicked
        // view and position 0.
        mvp.rows.getOnItemClickListener().onItemClick(mvp.rows, screen.getWindow().getDecorView(), 0);
        assertEquals("mine", Shadows.shadowOf(host.app).getNextStartedActivity().getStringExtra("orderFrom"));
    }

    private void type(String idName, String text) {
        // A name can be looked up in the app's resources because each login variant uses its own
        // field ids; getIdentifier gives 0 for an unknown name.
        int id = host.app.getResources().getIdentifier(idName, "id", host.app.getPackageName());
        ((EditText) host.front.findViewById(id)).setText(text);
    }

    /**
     * Order matters: the number must be typed before get_code so the code goes to it, the code can
     * only be read from the backend after that tap, and the agreement box is ticked before login.
     */
    private void signIn(String mobile, String mobileField, String codeField) throws Exception {
        type(mobileField, mobile);
        host.tap("get_code");
        type(codeField, backend.codeSentTo(mobile));
        host.tap("user_agreement");
        host.tap("login_button");
    }

    @Test
    public void ringAndYqbLoginVariantsSignInWithTheIssuedCode() throws Exception {
        // The ring login opens with an empty JSON of extras.
        host.activity(CSRingLoginActivity.class.getName(), "{}");
        host.showStarted();
        Activity ring = host.front;
        signIn("13800000001", "phone_edit", "code_edit");
        assertTrue(UserInfoManager.INSTANCE.isLogin());
        assertEquals("13800000001", UserInfoManager.INSTANCE.getMobile());
        // A successful sign-in sets RESULT_OK on the ring screen.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(ring).getResultCode());

        // Mode 2: the bound login of the number.
        host.activity(YQBLoginActivity.class.getName(), "{\"type\":2}");
        // The YQB screen becomes host.front, where the next signIn types and taps.
        host.showStarted();
        Activity yqb = host.front;
        // This variant's fields are named "mobile" and "code".
        signIn("13800000002", "mobile", "code");
        // The second sign-in replaces the stored mobile with the new number.
        assertEquals("13800000002", UserInfoManager.INSTANCE.getMobile());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(yqb).getResultCode());
        // Unlike the ring screen, the YQB screen is also checked to close after sign-in.
        assertTrue(yqb.isFinishing());
    }
}
