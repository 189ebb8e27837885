/*
 * Runs the ad stack against a local backend: AdLoader's banner, feed, splash, reward, interstitial
 * and native ads, the tiles home's function-ad gate, AdConfigProvider and the YF adapters used by
 * GroMore. Each test starts an AppHost, points the piano runtime at the backend and clears the
 * stored ad config; tests that need slots load the backend's stub config file. Callbacks are
 * dynamic proxies that append each call to one shared list, so tests compare the exact order of
 * calls. A shown ad is found as a TextView reading AD.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import adcallback.AdCallback2;
import adcallback.AdRewardCallback;
import adcallback.AdShowCallback;
import adcallback.FeedAdCallback;
import adcallback.InterstitialAdCallback;
import adconfig.AdSize;
import admodel.AdRenderResult;
import admodel.BannerAd;
import admodel.FeedAd;
import admodel.FullScreenAd;
import admodel.OpenScreenAd;
import admodel.SplashAd;
import ads.loader.AdLoader;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.ads.config.AdConfigProvider;
import app.piano.runtime.PianoRuntime;
import app.splash.mediation.RewardVideoAdapterLoader;
import app.splash.mediation.YfSplashLoader;
import backend.LocalBackend;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.elvivan.lib_common_new.util.SwitchConfigManager;
import com.elvivan.module.mirarix.home.MiraRixHomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The ads: AdLoader's ad types, the function-ad gate of the tiles home, the ad config, the YF custom network. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Channel the host is called on to launch the tiles home.
     */
    private static final String DISPATCH = "com.elvivan.instrumentsmaster/dispatch";
    /**
     * Collects what AppHost prints, through an auto-flushing UTF-8 stream.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * Calls in order from every recorder proxy; cleared between phases of a test.
     */
    private final List<String> events = new ArrayList<>();
    private AppHost host;
    private String hostUrl;
    private FragmentActivity activity;
    private FrameLayout container;

    @Before
    public void start() throws Exception {
        // Port 0 lets the backend pick a free port, which start returns.
        hostUrl = "http://127.0.0.1:" + LocalBackend.start(0);
        host = new AppHost(new PrintStream(printed, true, "UTF-8"));
        host.launch();
        PianoRuntime.initRuntime(host.app, hostUrl, Collections.emptyMap());
        // Null clears any config left in the shared manager, so each test starts with no
        // configured slots.
        SwitchConfigManager.INSTANCE.setAdConfigJsonString(null);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new FrameLayout(activity);
        // The container is the content view, so ads shown into it sit inside the activity window.
        activity.setContentView(container);
    }

    /** The ad config as the backend answers it; the login and splash presenters store it so. */
    private void storeAdConfig() throws Exception {
        // Read from a path relative to the test run's working directory.
        String json = new String(Files.readAllBytes(Paths.get("stubs/backend/data/open/common/advertise/config.json")), StandardCharsets.UTF_8);
        // Stored as a parsed JsonObject, the same way the config arrives from the backend.
        SwitchConfigManager.INSTANCE.saveAdConfig(JsonParser.parseString(json).getAsJsonObject());
    }

    /** A callback that writes down each call; `also` runs after it. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type, BiConsumer<String, Object[]> also) {
        // One proxy implements the single given callback interface.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                // Object methods are answered here and never recorded: identity hash, identity
                // equality, the interface's simple name.
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                case "toString": return type.getSimpleName();
                default:
                    // Only a leading Number or String argument is added: onEcpm(0) records onEcpm
                    // 0, onAdShown() records onAdShown, and onRenderSuccess(ad) records only the
                    // name.
                    events.add(method.getName() + (args == null || args.length == 0 || !(args[0] instanceof Number || args[0] instanceof String) ? "" : " " + args[0]));
                    // The extra action runs after recording, so calls it triggers land later in
                    // the list.
                    if (also != null) also.accept(method.getName(), args);
                    return null;
            }
        });
    }

    private <T> T recorder(Class<T> type) {
        return recorder(type, null);
    }

    /** The placeholder ad on top (the last one added). */
    private static TextView placeholder(View root) {
        // contentEquals compares the text, since getText returns a CharSequence.
        if (root instanceof TextView && "AD".contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            // Children are searched depth-first from last to first, and the first match returns at
            // once.
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                TextView found = placeholder(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void bannerAndFeedShowThePlaceholderForAConfiguredSlotAndFailForAnother() throws Exception {
        storeAdConfig();
        BannerAd banner = AdLoader.INSTANCE.loadBannerAd(activity, null);
        banner.setAdCallback(recorder(AdShowCallback.class));
        // 103100002 is a banner slot in the stored config.
        banner.loadAd("103100002");
        // settle runs pending work between load and show, so each step's callbacks arrive before
        // the next.
        AppHost.settle();
        banner.showAd(container);
        AppHost.settle();
        assertNotNull(placeholder(container));
        // The list's text is the failure message, so a mismatch prints the whole sequence.
        assertEquals(events.toString(), List.of("onAdLoaded", "onEcpm 0", "onAdShown"), events);

        events.clear();
        container.removeAllViews();
        FeedAd feed = AdLoader.INSTANCE.loadFeedAd(activity, null);
        feed.setCallback(recorder(FeedAdCallback.class, (name, args) -> {
            // The feed hands its view to the callback, and the test adds it to the container
            // itself.
            if (name.equals("onFeedAdViewReady")) container.addView((View) args[0]);
        }));
        feed.loadAd("103100003", new AdSize(0, 0));
        AppHost.settle();
        assertNotNull(placeholder(container));
        assertEquals(events.toString(), List.of("onFeedAdViewReady", "onAdShown 0", "onFeedAdShown"), events);

        events.clear();
        BannerAd unconfigured = AdLoader.INSTANCE.loadBannerAd(activity, null);
        unconfigured.setAdCallback(recorder(AdShowCallback.class));
        // An id missing from the config fails with 20001 alone, with no load or show calls.
        unconfigured.loadAd("999999");
        AppHost.settle();
        assertEquals(List.of("onError 20001"), events);
    }

    @Test
    public void splashRewardInterstitialAndNativeShowCloseOrFailAsTheirSlotIsConfigured() throws Exception {
        storeAdConfig();
        // loadInterstitialAd returns a SplashAd here.
        SplashAd splash = AdLoader.INSTANCE.loadInterstitialAd(activity);
        splash.setCallback(recorder(AdCallback2.class, (name, args) -> {
            // The ad is shown from inside its render callback, as soon as rendering succeeds.
            if (name.equals("onRenderSuccess")) ((SplashAd) args[0]).show(container);
        }));
        splash.loadAd("103100004");
        AppHost.settle();
        // The click is recorded as onAdClicked.
        assertTrue(placeholder(container).performClick());
        // Five seconds of main-looper time pass so the close can arrive.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // the splash's show reaches the caller with its ecpm, its close (count-down over) as onAdStateChanged
        assertEquals(List.of("onRenderSuccess", "onEcpmReceived 0", "onEcpm 0", "onAdClicked", "onAdStateChanged"), events);

        events.clear();
        FullScreenAd reward = AdLoader.INSTANCE.loadFullScreenAd(activity);
        reward.setCallback(recorder(AdRewardCallback.class));
        reward.loadAd("103100001");
        AppHost.settle();
        // The reward ad is looked up over the whole window, since it is not shown into the
        // container.
        TextView over = placeholder(activity.getWindow().getDecorView());
        assertTrue(over.performClick());
        AppHost.settle();
        // Clicking closes the ad after its state change, and no reward callback appears.
        assertEquals("no reward is reported", List.of("onAdLoaded", "onAdStateChanged", "onAdClose"), events);

        events.clear();
        // loadSplashAd returns an OpenScreenAd, used here as the interstitial.
        OpenScreenAd interstitial = AdLoader.INSTANCE.loadSplashAd(activity);
        interstitial.setAdListener(recorder(InterstitialAdCallback.class));
        interstitial.loadAd("103100005");
        AppHost.settle();
        assertTrue(placeholder(activity.getWindow().getDecorView()).performClick());
        AppHost.settle();
        assertEquals(List.of("onAdLoaded", "onAdEcpm 0", "onAdShow", "onAdClosed"), events);

        events.clear();
        AdRenderResult nativeAd = AdLoader.INSTANCE.loadNativeAd(activity, null);
        nativeAd.setAdListener(recorder(FeedAdCallback.class));
        // The native ad uses the same slot as the feed ad.
        nativeAd.loadAd("103100003", new AdSize(0, 0));
        AppHost.settle();
        // Once loaded, the native ad's title is the placeholder text.
        assertEquals("AD", nativeAd.getTitle());
        // The shown report comes only after the views are registered.
        nativeAd.registerView(activity, container, Collections.singletonList(container), null, new View(activity));
        AppHost.settle();
        assertEquals(List.of("onAdLoaded", "onAdShown 0", "onFeedAdShown"), events);

        events.clear();
        FullScreenAd unconfigured = AdLoader.INSTANCE.loadFullScreenAd(activity);
        unconfigured.setCallback(recorder(AdRewardCallback.class));
        unconfigured.loadAd("999999");
        AppHost.settle();
        // The reward type fails the same way as the banner for a slot missing from the config.
        assertEquals(List.of("onError 20001"), events);
    }

    /** The tiles home's challenge button goes through AdHelper.showFunctionAd (scene 2172). */
    private Activity tapChallengeOnTheTilesHome() throws Exception {
        // Arguments are JSON carrying the backend address and user id 7.
        host.call(DISPATCH, "launchMiraRixHome", "{\"hostUrl\":\"" + hostUrl + "\",\"userId\":\"7\"}");
        host.showStarted();
        assertTrue(host.front instanceof MiraRixHomeActivity);
        // The button id is looked up by name in the app package at run time.
        View challenge = host.front.findViewById(host.app.getResources().getIdentifier("rank_challenge", "id", host.app.getPackageName()));
        assertTrue(challenge.performClick());
        AppHost.settle();
        return host.front;
    }

    @Test
    public void theFunctionGateShowsTheSceneAdAndAClosedAdOpensNothing() throws Exception {
        // With the config stored, scene 2172 has a reward ad, so the gate shows it.
        storeAdConfig();
        Activity home = tapChallengeOnTheTilesHome();
        TextView ad = placeholder(home.getWindow().getDecorView());
        assertNotNull("the reward ad is over the home", ad);
        // Clicking the placeholder closes the ad.
        assertTrue(ad.performClick());
        AppHost.settle();
        // A closed ad starts no activity, and the placeholder is gone.
        assertNull("neither the game nor a payment page opens", Shadows.shadowOf(host.app).getNextStartedActivity());
        assertNull(placeholder(home.getWindow().getDecorView()));
    }

    @Test
    public void withoutAnAdForTheSceneTheFunctionGateOpensTheMemberCentre() throws Exception {
        // No config is stored, so scene 2172 has no ad and no placeholder appears.
        Activity home = tapChallengeOnTheTilesHome();
        assertNull(placeholder(home.getWindow().getDecorView()));
        Intent next = Shadows.shadowOf(host.app).getNextStartedActivity();
        // Only the class name's ending is checked, and the intent's text is the failure message.
        assertTrue(String.valueOf(next), next.getComponent().getClassName().endsWith("CSVIPCenterActivity"));
    }

    @Test
    public void adConfigProviderReadsSlotIdsAndScenesFromTheStoredConfig() throws Exception {
        AdConfigProvider provider = new AdConfigProvider();
        // Before any config is stored, every key answers null.
        assertNull(provider.getAdConfig("gromoreBanner"));
        storeAdConfig();
        assertEquals("103100002", provider.getAdConfig("gromoreBanner"));
        // Both keys map to the same banner slot.
        assertEquals("103100002", provider.getAdConfig("tobidBanner"));
        assertNull(provider.getAdConfig("gromoreNothing"));
        // reportAdEvent returns the scene entry for a key and scene id: slot 103100001, three
        // times.
        JsonObject scene = provider.reportAdEvent("gromoreRewardVideo", "2172");
        assertEquals("103100001", scene.get("spaceId").getAsString());
        assertEquals(3, scene.getAsJsonObject("value").get("times").getAsInt());
        // A scene id not in the config gives null.
        assertNull(provider.reportAdEvent("gromoreRewardVideo", "9999"));
    }

    private static List<String> mediation() {
        List<String> said = new ArrayList<>();
        // Messages logged under the TTMediationSDK tag, in logging order, as Robolectric's
        // ShadowLog captured them.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TTMediationSDK")) said.add(item.msg);
        return said;
    }

    @Test
    public void yfAdaptersAnswerGroMoresLoadReadyAndShowCalls() throws Exception {
        storeAdConfig();
        YfSplashLoader splash = new YfSplashLoader();
        // The custom service config names the YF slot the adapter loads.
        splash.load(activity, new AdSlot.Builder().build(), new MediationCustomServiceConfig("yf-splash-01"));
        AppHost.settle();
        // The adapter reports ready to GroMore once its load has settled.
        assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_READY, splash.isReadyCondition());
        splash.showAd(container);
        AppHost.settle();
        assertNotNull(placeholder(container));

        RewardVideoAdapterLoader reward = new RewardVideoAdapterLoader();
        reward.load(activity, new AdSlot.Builder().build(), new MediationCustomServiceConfig("yf-reward-01"));
        AppHost.settle();
        assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_READY, reward.isReadyCondition());
        reward.showAd(activity);
        AppHost.settle();
        // Clicking the reward placeholder closes it, logged as rewardVideoAdClosed.
        assertTrue(placeholder(activity.getWindow().getDecorView()).performClick());
        AppHost.settle();

        YfSplashLoader unconfigured = new YfSplashLoader();
        // yf-none is not configured, so the load fails and the adapter stays not ready.
        unconfigured.load(activity, new AdSlot.Builder().build(), new MediationCustomServiceConfig("yf-none"));
        AppHost.settle();
        assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY, unconfigured.isReadyCondition());
        // Expected log order: the splash loads and shows, the reward loads, caches, shows and
        // closes, then the unconfigured load fails with -1 no fill.
        assertEquals(List.of("YfSplashLoader loadSuccess", "YfSplashLoader splashAdShow",
                "RewardVideoAdapterLoader loadSuccess", "RewardVideoAdapterLoader adVideoCache",
                "RewardVideoAdapterLoader rewardVideoAdShow", "RewardVideoAdapterLoader rewardVideoAdClosed",
                "YfSplashLoader loadFail -1 no fill"), mediation());
        // Closing the reward ad logs no reward verification.
        assertFalse(mediation().toString().contains("rewardVideoRewardVerify"));
    }
}
