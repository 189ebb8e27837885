/*
 * Exercises shared popups, helpers, the ring-tone pages and the downloads under Robolectric, each
 * against a local backend started per test on a free port. Setup launches the app host and
 * initialises the piano runtime with that backend's address, so pages, API calls and downloads
 * reach it; teardown stops the backend. Some tests build small activities from start.templates,
 * while others show popups over the host's launcher or open routes and channel calls as the app
 * would. Between an action and its check, AppHost.settle or the main looper is run, often in a
 * loop of up to five rounds that stops early once the expected result has arrived.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import app.db.di.PianoRoomDatabaseFactory;
import app.db.di.SecondDaoFactory;
import app.piano.db.MiraRixScoreDao;
import app.piano.runtime.PianoRuntime;
import backend.LocalBackend;
import com.elvivan.lib_login.util.UserInfoManager;
import com.elvivan.module.common.popup.MessageConfirmPopup;
import com.elvivan.module.common.room.entity.MiraRixScoreBean;
import com.elvivan.module.common.utils.AppStateHolder;
import com.elvivan.module.common.utils.SplashAgreementDialog;
import com.elvivan.module.common.utils.ZEGEventSources;
import com.elvivan.module.ringring.activity.CSPublicModuleActivity;
import com.elvivan.module.ringring.activity.CSRingSubscribeActivity;
import com.elvivan.module.ringring.service.RingDownloadService;
import com.elvivan.module.ringring.widget.dialog.CSRingAdXpopup;
import com.lxj.xpopup.XPopup;
import com.therouter.InnerTheRouterContentProvider;
import com.therouter.InnerTheRouterContentProviderKt;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import me.charity.core.net.RxHttpManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Common popups and helpers, the ring-tone pages and the downloads, through the app's own paths. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplatesAndRingTest {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private AppHost host;
    private LocalBackend backend;
    /**
     * Kept so tests can build the URLs the backend serves and compare them with what pages loaded.
     */
    private String hostUrl;

    @Before
    public void start() throws Exception {
        backend = LocalBackend.open(0, new File(LocalBackend.DEFAULT_DATA_DIR));
        hostUrl = "http://127.0.0.1:" + backend.getPort();
        host = new AppHost(new PrintStream(printed, true, "UTF-8"));
        Robolectric.setupContentProvider(InnerTheRouterContentProvider.class, "com.example.drumkit.drum_kit.therouter.TheRouteContentProvider");
        InnerTheRouterContentProviderKt.setContext(RuntimeEnvironment.getApplication());
        host.launch();
        // What the first dispatch call does: the backend's address and TheRouter.
        PianoRuntime.initRuntime(host.app, hostUrl, Collections.emptyMap());
    }

    @After
    public void stop() {
        backend.stop();
    }

    private String printed() throws Exception {
        return printed.toString("UTF-8");
    }

    // ---- templates ----

    @Test
    public void settingsTemplateShowsTheUnsubscribeRowForARingSubscriberAndOpensItsPage() throws Exception {
        // What the config API leaves: the subscribe switch is not at its hiding position.
        com.elvivan.lib_common_new.util.SwitchConfigManager.INSTANCE.setSubscribeSwitchPosition(false);
        // The screen is built fresh, and settle lets its subscription request answer before the
        // row's visibility is read.
        Activity screen = Robolectric.buildActivity(start.templates.SetUpScreen.class).setup().get();
        AppHost.settle();
        View row = ((start.templates.SetUpScreen) screen).getActionView();
        // The backend reports a ring subscription: the row shows, and a tap opens the unsubscribe page.
        assertEquals(View.VISIBLE, row.getVisibility());
        // The subscription answer is also stored in the local flag store.
        assertTrue(com.elvivan.module.basepage.util.CSLocalFlagMMKVUtil.INSTANCE.isSubscribeRing());
        row.performClick();
        // The row's click starts a web page activity whose webUrl extra points at the backend's
        // unsubscribe page.
        Intent opened = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals(hostUrl + "/files/ring/unsubscribe.html", opened.getStringExtra("webUrl"));
    }

    @Test
    public void mineTabGetsTheSubscribeStatusThroughTheModulesApiManager() throws Exception {
        // A bare FragmentActivity hosts the tab. commitNow attaches it synchronously, so its view
        // exists and its request has started before the loop below.
        androidx.fragment.app.FragmentActivity screen = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        start.templates.MineTab tab = new start.templates.MineTab();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Up to five settles, stopping once a status has arrived; exactly one status is expected.
        for (int i = 0; i < 5 && tab.statuses.isEmpty(); i++) AppHost.settle();
        assertEquals(1, tab.statuses.size());
        assertTrue(tab.statuses.get(0), tab.statuses.get(0).contains("\"userRingStatus\":true"));
    }

    @Test
    public void userAgreementPopupShowsTheLinksAndReportsStart() throws Exception {
        com.elvivan.module.basepage.widget.dialog.CSUserAgreementXPopup popup = new com.elvivan.module.basepage.widget.dialog.CSUserAgreementXPopup(host.launcher);
        List<Boolean> answers = new ArrayList<>();
        // The listener is a Kotlin function returning Unit, so the lambda returns Unit.INSTANCE;
        // every answer is recorded in order.
        popup.setOnXPopupClickListener(ok -> { answers.add(ok); return kotlin.Unit.INSTANCE; });
        new XPopup.Builder(host.launcher).asCustom(popup).show();
        AppHost.settle();
        // The popup's views are looked up through the launcher's decor view, where XPopup places
        // them.
        TextView text = host.launcher.getWindow().getDecorView().findViewById(com.elvivan.module.basepage.R.id.tv_content);
        assertTrue(text.getText().toString().contains("《隐私政策》"));
        host.launcher.getWindow().getDecorView().findViewById(com.elvivan.module.basepage.R.id.start_app).performClick();
        AppHost.settle();
        // Clicking start_app must report exactly one answer, true.
        assertEquals(Collections.singletonList(Boolean.TRUE), answers);
    }

    // ---- common ----

    @Test
    public void theScoreDaoKeepsTheTilesGamesHighScores() throws Exception {
        // The insert and the lookup run on a separate single-thread executor, off the main thread,
        // and get() waits for the high score.
        MiraRixScoreDao scores = SecondDaoFactory.provideDao(PianoRoomDatabaseFactory.provideDatabase(host.app));
        Integer high = Executors.newSingleThreadExecutor().submit(() -> {
            scores.insertScore(new MiraRixScoreBean(7L, 12L, 3260));
            return scores.findHighScore(7L, 12L);
        }).get();
        // The high score for the pair 7, 12 is the one score inserted, 3260.
        assertEquals(Integer.valueOf(3260), high);
    }

    @Test
    public void permissionRequestsOfTheTilesGameReachThePermissionHelper() {
        List<String> answers = new ArrayList<>();
        // requestPermission reports whether it went ahead, and the callback's answers are
        // collected in the order they arrive.
        boolean asked = AppStateHolder.INSTANCE.requestPermission(host.launcher, new AppStateHolder.PermissionCallback() {
            @Override public void onGranted() { answers.add("granted"); }
            @Override public void onDenied() { answers.add("denied"); }
            @Override public void onShowRationale() { answers.add("rationale"); }
        });
        assertTrue(asked);
        // The manifest asks for no runtime permission that is missing here: granted at once.
        assertEquals(Collections.singletonList("granted"), answers);
    }

    @Test
    public void messageConfirmPopupShowsItsTextsAndRunsTheRightButtonsAction() throws Exception {
        MessageConfirmPopup popup = new MessageConfirmPopup(host.launcher);
        // The four texts are set in this order; the fourth labels the confirm button, as checked
        // below.
        popup.setContents("提示", "确定删除这条录音吗？", "取消", "删除");
        List<String> clicked = new ArrayList<>();
        popup.setOnLeftButtonClickListener(() -> { clicked.add("left"); return kotlin.Unit.INSTANCE; });
        popup.setOnRightButtonClickListener(() -> { clicked.add("right"); return kotlin.Unit.INSTANCE; });
        new XPopup.Builder(host.launcher).asCustom(popup).show();
        AppHost.settle();
        View confirm = host.launcher.getWindow().getDecorView().findViewById(com.elvivan.module.common.R.id.popup_confirm);
        assertEquals("删除", ((TextView) confirm).getText().toString());
        TextView message = host.launcher.getWindow().getDecorView().findViewById(com.elvivan.module.common.R.id.popup_message);
        assertEquals("确定删除这条录音吗？", message.getText().toString());
        // Clicking confirm must fire the right-button listener alone.
        confirm.performClick();
        AppHost.settle();
        assertEquals(Collections.singletonList("right"), clicked);
    }

    @Test
    public void splashAgreementReportsTheAnswerAndHidesItself() throws Exception {
        AtomicReference<Boolean> agreed = new AtomicReference<>();
        // The agreement's views are found through the activity itself straight after show, with no
        // settle in between, and the answer arrives synchronously on click.
        SplashAgreementDialog.INSTANCE.show(host.launcher, null, ok -> { agreed.set(ok); return kotlin.Unit.INSTANCE; });
        View agree = host.launcher.findViewById(com.elvivan.module.common.R.id.agreement_agree);
        TextView content = host.launcher.findViewById(com.elvivan.module.common.R.id.agreement_content);
        assertTrue(content.getText().toString().contains("《用户协议》"));
        agree.performClick();
        assertEquals(Boolean.TRUE, agreed.get());
        // After the click, the agree button's grandparent container is GONE.
        assertEquals(View.GONE, ((View) agree.getParent().getParent()).getVisibility());
    }

    @Test
    public void chatStreamsTheAnswerOverServerSentEvents() throws Exception {
        // The base URL is set to the local backend, ending in a slash, before the chat client
        // sends its message.
        RxHttpManager.baseUrl = hostUrl + "/";
        ZEGEventSources chat = new ZEGEventSources();
        List<String> seen = new ArrayList<>();
        chat.setEventCallbackListener(new ZEGEventSources.EventCallback2() {
            @Override public void onThinking(String data) { }
            @Override public void onStart() { }
            @Override public void onData(String data) { seen.add(data); }
            @Override public void onComplete() { seen.add("complete"); }
            @Override public void onError(int errorCode, String errorMessage, String rawData) { seen.add("error " + errorCode); }
        });
        chat.sendMessage("{\"dialogueId\":\"1\",\"content\":\"今天练什么曲子好\"}");
        // Up to five settles, stopping as soon as complete has been recorded.
        for (int i = 0; i < 5 && !seen.contains("complete"); i++) AppHost.settle();
        // The answer grows piece by piece and the stream then completes.
        assertEquals("今天练什", seen.get(0));
        assertEquals("今天练什么曲子好", seen.get(seen.size() - 2));
        assertEquals("complete", seen.get(seen.size() - 1));
    }

    // ---- ring pages ----

    @Test
    public void ringSubscribeAsksALoggedOutUserToLogInFirst() throws Exception {
        // Logged out with no mobile number, the ring page must not load anything.
        UserInfoManager.INSTANCE.setLogin(false);
        UserInfoManager.INSTANCE.setMobile("");
        host.route("/ring/RingSubscribeActivity", "{}");
        host.showStarted();
        // The ring page opened the login page over itself and loaded nothing.
        assertTrue(host.shown.get(0) instanceof CSRingSubscribeActivity);
        WebView page = host.shown.get(0).findViewById(com.elvivan.module.ringring.R.id.web_view);
        // A null last loaded URL means the WebView was given nothing to load.
        assertNull(Shadows.shadowOf(page).getLastLoadedUrl());
        assertTrue(host.shown.size() > 1 && host.front.getClass().getName().contains("Login"));
    }

    @Test
    public void ringSubscribeLoadsTheRingInfoAndOpensItsSubscribePage() throws Exception {
        // What a login leaves behind.
        UserInfoManager.INSTANCE.setLogin(true);
        UserInfoManager.INSTANCE.setMobile("13800000001");
        host.route("/ring/RingSubscribeActivity", "{}");
        host.showStarted();
        assertTrue(host.front instanceof CSRingSubscribeActivity);
        WebView page = host.front.findViewById(com.elvivan.module.ringring.R.id.web_view);
        assertEquals(hostUrl + "/files/ring/subscribe.html", Shadows.shadowOf(page).getLastLoadedUrl());
        // The pay order number comes from the ring info the backend returns.
        assertEquals("RING-0001", ((CSRingSubscribeActivity) host.front).getPayOrder().getOrderNo());
    }

    @Test
    public void musicRingTakesTheMusicUrlOfItsLinkAsTheSubscribePage() throws Exception {
        UserInfoManager.INSTANCE.setLogin(true);
        UserInfoManager.INSTANCE.setMobile("13800000001");
        String musicUrl = hostUrl + "/files/ring/subscribe.html?music=ode";
        // The Dart side opens the page by name on the ring channel, its arguments as extras.
        host.call("com.elvivan.flutter/ring_native", "musicRingActivity", "{\"url\":\"elvivan://ring/music?musicUrl=" + Uri.encode(musicUrl) + "\"}");
        host.showStarted();
        WebView page = host.front.findViewById(com.elvivan.module.ringring.R.id.web_view);
        assertEquals(musicUrl, Shadows.shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void publicModuleLoadsMaterial999999AndSavesTheAudioThePageAsksFor() throws Exception {
        host.route("/ring/CSPublicModuleActivity", "{}");
        host.showStarted();
        assertTrue(host.front instanceof CSPublicModuleActivity);
        WebView page = host.front.findViewById(com.elvivan.module.ringring.R.id.web_view);
        assertEquals(hostUrl + "/files/ring/public.html", Shadows.shadowOf(page).getLastLoadedUrl());
        // The page calls the bridge handler startDownloadMaterial {url, fileType 3 = audio}.
        String message = "[{\"handlerName\":\"startDownloadMaterial\",\"data\":" + org.json.JSONObject.quote(
                "{\"url\":\"" + hostUrl + "/files/ring/ring.wav\",\"fileType\":3}") + "}]";
        // Feeds the bridge's fetch-queue URL to the WebViewClient. The message array is
        // URL-encoded, and its data field is JSON quoted as a string by JSONObject.quote, so the
        // payload is nested JSON inside a string.
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://return/_fetchQueue/" + Uri.encode(message));
        // Up to five settles, stopping once any toast has appeared.
        for (int i = 0; i < 5 && ShadowToast.getTextOfLatestToast() == null; i++) AppHost.settle();
        assertEquals("音频已保存到公共目录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ringAdPopupAcceptsByItselfAfterThreeSeconds() throws Exception {
        CSRingAdXpopup popup = new CSRingAdXpopup(host.launcher);
        AtomicReference<Boolean> accepted = new AtomicReference<>();
        popup.setBlock(ok -> { accepted.set(ok); return kotlin.Unit.INSTANCE; });
        new XPopup.Builder(host.launcher).asCustom(popup).show();
        // Run without a time, the looper only runs work due now, so the delayed accept has not
        // fired yet.
        ShadowLooper.idleMainLooper();
        assertNull(accepted.get());
        // 3100 ms passes the three-second delay with 100 ms to spare.
        ShadowLooper.idleMainLooper(3100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(Boolean.TRUE, accepted.get());
    }

    // ---- downloads ----

    @Test
    public void downloadPresenterSavesARingtoneWithProgress() throws Exception {
        start.templates.DownloadScreen screen = Robolectric.buildActivity(start.templates.DownloadScreen.class).setup().get();
        download.DownloadPresenter<start.templates.DownloadScreen> presenter = new download.DownloadPresenter<>();
        // The activity is attached as the presenter's view, and its events list records each
        // callback as text.
        presenter.attachView(screen);
        presenter.downloadRingtone(hostUrl + "/files/ring/ring.wav", null);
        String last = "";
        // Up to five settles, stopping once the latest event starts with success.
        for (int i = 0; i < 5 && !last.startsWith("success"); i++) {
            AppHost.settle();
            last = screen.events.isEmpty() ? "" : screen.events.get(screen.events.size() - 1);
        }
        assertEquals("start", screen.events.get(0));
        assertTrue(screen.events.toString(), screen.events.contains("progress 100"));
        // Success type 3 is a ringtone, saved under the url's file name.
        assertTrue(last, last.startsWith("success 3 ") && last.endsWith("ring.wav"));
        // The saved file must be 16044 bytes, the size of the wav the backend serves.
        assertEquals(16044, new File(last.substring("success 3 ".length())).length());
    }

    @Test
    public void ringDownloadServiceDownloadsTheApkAndAsksToInstallIt() throws Exception {
        // start only requests the service. The intent is taken from the shadow application, and
        // the service is then created and started by hand with it.
        RingDownloadService.Companion.start(hostUrl + "/files/ring/app.apk");
        Intent started = Shadows.shadowOf(host.app).getNextStartedService();
        assertNotNull(started);
        // startCommand with flags 0 and start id 1.
        Robolectric.buildService(RingDownloadService.class, started).create().startCommand(0, 1);
        Intent install = null;
        for (int i = 0; i < 5 && install == null; i++) {
            AppHost.settle();
            install = Shadows.shadowOf(host.app).getNextStartedActivity();
        }
        assertNotNull(install);
        // The install intent carries the APK MIME type, and the file is in the app's files
        // directory under the URL's file name.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(host.app.getFilesDir(), "app.apk").length() > 0);
    }
}
