/*
 * Tests drive the launcher activity's method channels and a few public entry points through
 * AppHost. Most tests launch the manifest's launcher, play Dart-side calls with value or
 * host.call, and check the reply, the intents started on the application, or the messages the
 * activity pushed back to Dart. value and pushes both read from host.launcher, so a Flutter host
 * activity must be launched (or assigned, as the lifecycle test does) before either is used. Tests
 * that depend on process-wide state reset static fields through reflection first, so that state
 * left by earlier tests does not count.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.view.View;
import audio.AudioPermissionHelper;
import com.elvivan.flutter_bridge.activity.CSServiceIMActivity;
import com.example.drumkit.drum_kit.MainActivity;
import com.elvivan.module.elnovia.ElnoviaGameActivity;
import elnovia.flutter.ElnoviaLoadingLauncher;
import installer.InstallResultListener;
import installer.InstallStatusNotifier;
import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.plugin.common.BinaryMessenger;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The channels MainActivity registers besides dispatch, and the public calls no channel reaches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BridgeChannelsTest {
    /**
     * Output goes to an in-memory buffer that nothing reads; these tests check replies and app
     * state, not printed lines.
     */
    private final AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()));

    /**
     * Returns the reply's value only when the call was answered and succeeded; no answer after
     * AppHost.call's settle rounds, an error reply, or a not-implemented reply fails the
     * assertion, named by channel and method.
     */
    private Object value(String channel, String method, String json) throws Exception {
        BinaryMessenger.Reply reply = host.call(channel, method, json);
        assertTrue(channel + " " + method + " answered", reply.answered && reply.success);
        return reply.value;
    }

    /**
     * The launcher engine's own record of messages sent to Dart, read live, so its last entry is
     * the latest push; entries are read here as channel, method and argument at indexes 0, 1 and
     * 2.
     */
    private List<Object[]> pushes() {
        return ((FlutterFragmentActivity) host.launcher).getFlutterEngine().getDartExecutor().getBinaryMessenger().sentToDart;
    }

    @Test
    public void theStartingLinkIsReadOnceAndALaterOneIsPushed() throws Exception {
        // A fresh process: no engine has registered the bridge yet.
        ReflectionHelpers.setStaticField(app.bridge.DeepLinkBridge.class, "channel", null);
        // The link becomes the launch intent's data, as when an app link opens the app.
        host.launch("elvivan://com.example.drumkit.drum_kit/push?routePath=/piano/SheetMusicActivity");
        assertEquals("elvivan://com.example.drumkit.drum_kit/push?routePath=/piano/SheetMusicActivity",
                value("flutter_bridge/deep_link", "getInitialLink", ""));
        // A second read answers null, so Dart sees the starting link once.
        assertNull(value("flutter_bridge/deep_link", "getInitialLink", ""));
        Intent later = new Intent(Intent.ACTION_VIEW, Uri.parse("elvivan://x/push?routePath=/a"));
        // onNewIntent is invoked by reflection, as the system does for a running activity; the new
        // link leaves the initial link alone and is pushed to Dart as onDeepLink with the URI
        // string as its argument.
        ReflectionHelpers.callInstanceMethod(host.launcher, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, later));
        Object[] push = pushes().get(pushes().size() - 1);
        assertEquals("onDeepLink", push[1]);
        assertEquals("elvivan://x/push?routePath=/a", push[2]);
    }

    @Test
    public void deviceAnswersComeFromTheManifestAndTheDeviceServices() throws Exception {
        host.launch();
        // The channel name is the value configured for this build.
        assertEquals("official", value("com.elvivan.centerservice/channel", "getChannel", ""));
        // No OAID service on this device: the cached value, empty.
        assertEquals("", value("com.elvivan.centerservice/device_id", "getOaid", ""));
        assertTrue(((String) value("com.elvivan.centerservice/user_agent", "getUserAgent", "")).length() > 0);
        assertTrue(value("com.elvivan.centerservice/record_info", "getRecordInfo", "") instanceof Map);
    }

    @Test
    public void oneKeyLoginAnswersAsADeviceWithoutACarrierNumber() throws Exception {
        host.launch();
        // initSdk takes the app id from the JSON argument; the test only requires that the
        // answered code is not 1022.
        Map<?, ?> init = (Map<?, ?>) value("com.elvivan.centerservice/onekey_channel", "initSdk", "{\"appId\":\"a1\"}");
        assertFalse(init.get("code").equals(1022));
        // preLogin answers true at once and reports its outcome later, as an onPreLoginResult
        // push.
        assertEquals(true, value("com.elvivan.centerservice/onekey_channel", "preLogin", ""));
        assertEquals("onPreLoginResult", pushes().get(pushes().size() - 1)[1]);
    }

    @Test
    public void aShortcutOpensItsRouteByTheAppLink() throws Exception {
        host.launch();
        // The route travels inside the shortcut's app link, URL-encoded:
        // "/piano/SheetMusicActivity" becomes %2Fpiano%2FSheetMusicActivity; startsWith leaves
        // room for more query parameters after it.
        assertEquals(true, value("lib_common/shortcut", "createShortcut",
                "{\"id\":\"s1\",\"label\":\"曲谱\",\"routePath\":\"/piano/SheetMusicActivity\"}"));
        List<ShortcutInfo> shortcuts = host.app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(1, shortcuts.size());
        assertTrue(shortcuts.get(0).getIntent().getData().toString().startsWith(
                "elvivan://" + host.app.getPackageName() + "/push?routePath=%2Fpiano%2FSheetMusicActivity"));
        value("lib_common/shortcut", "removeAllShortcuts", "");
        assertEquals(0, host.app.getSystemService(ShortcutManager.class).getDynamicShortcuts().size());
    }

    @Test
    public void customerServiceOpensOnlyAfterItsSdkIsConfigured() throws Exception {
        host.launch();
        // host.call rather than value, since value would fail on this expected error reply.
        BinaryMessenger.Reply refused = host.call("com.elvivan.flutter/service_im", "startServiceIm", "{\"userId\":\"7\"}");
        assertEquals("UNICORN_FAILED", refused.errorCode);
        assertEquals(true, value("com.elvivan.flutter/service_im", "initUnicorn", "{\"appKey\":\"k1\"}"));
        // After initUnicorn the same call starts the chat activity; the serviceGroup from the JSON
        // reaches the intent as a string extra.
        value("com.elvivan.flutter/service_im", "startServiceIm", "{\"userId\":\"7\",\"serviceGroup\":\"42\"}");
        // getNextStartedActivity takes the intent off the queue, so each started intent is read
        // once.
        Intent started = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals(CSServiceIMActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("serviceGroup"));
    }

    @Test
    public void ringPagesOpenByNameAndOtherMethodsStayUnanswered() throws Exception {
        host.launch();
        // The method name picks the page; its JSON arguments travel as intent extras.
        assertEquals(true, value("com.elvivan.flutter/ring_native", "ringSubscribeActivity", "{\"from\":\"home\"}"));
        assertEquals("home", Shadows.shadowOf(host.app).getNextStartedActivity().getStringExtra("from"));
        // Methods the channel does not know get a not-implemented reply.
        assertTrue(host.call("com.elvivan.flutter/ring_native", "setRing", "").notImplemented);
        assertEquals(true, value("com.elvivan.flutter/market_comment", "openMarketComment", ""));
        assertEquals("market", Shadows.shadowOf(host.app).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void theSkipButtonLiesOverTheContentAndReportsASkipOnce() throws Exception {
        host.launch();
        // attach adds a view tagged cs_splash_skip_button over the launcher's window.
        assertEquals(true, value("cs/splash_skip_button", "attach", ""));
        View skip = host.launcher.getWindow().getDecorView().findViewWithTag("cs_splash_skip_button");
        assertTrue(skip.performClick());
        assertEquals("onSkip", pushes().get(pushes().size() - 1)[1]);
        // After one click the view is gone, so a second skip cannot be reported.
        assertNull(host.launcher.getWindow().getDecorView().findViewWithTag("cs_splash_skip_button"));
    }

    @Test
    public void paymentsAndSharesAnswerAsAPhoneWithoutWechatOrAlipay() throws Exception {
        host.launch();
        String order = "{\"appId\":\"wx1\",\"partnerId\":\"p\",\"prepayId\":\"pp\",\"packageValue\":\"Sign=WXPay\",\"nonceStr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}";
        // A complete order and one with only appId answer with different result codes, 1000 and
        // 1001.
        assertEquals(1000, ((Map<?, ?>) value("com.elvivan.flutter/wechat_pay", "pay", order)).get("resultCode"));
        assertEquals(1001, ((Map<?, ?>) value("com.elvivan.flutter/wechat_pay", "pay", "{\"appId\":\"wx1\"}")).get("resultCode"));
        String share = "{\"appId\":\"wx1\",\"shareType\":\"web\",\"url\":\"https://example.invalid\"}";
        assertEquals(1000, ((Map<?, ?>) value("com.elvivan.flutter/wechat_share", "share", share)).get("resultCode"));
        // The guard was released: a second share is tried, not refused as still in progress.
        assertEquals(1000, ((Map<?, ?>) value("com.elvivan.flutter/wechat_share", "share", share)).get("resultCode"));
        // Both Alipay methods answer the same result code without the Alipay app.
        assertEquals(4000, ((Map<?, ?>) value("com.elvivan.flutter/alipay", "pay", "{\"orderInfo\":\"o\"}")).get("resultCode"));
        assertEquals(4000, ((Map<?, ?>) value("com.elvivan.flutter/alipay", "sign", "{\"orderInfo\":\"o\"}")).get("resultCode"));
    }

    @Test
    public void appStatusIsPushedWhenTheAppGoesToTheBackgroundAndBack() throws Exception {
        // A fresh process: the activities of the tests before are not counted as in the foreground.
        Object lifecycle = ReflectionHelpers.getStaticField(Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl"), "INSTANCE");
        // The foreground count is zeroed so activities from earlier tests don't keep the app
        // counted as in the foreground.
        ReflectionHelpers.setField(lifecycle, "mForegroundCount", 0);
        // MainActivity is built directly, not through launch, so the test keeps the controller;
        // host.launcher is set by hand so pushes() reads this activity's engine.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        host.launcher = controller.get();
        // Settling after each transition lets the status push reach the recorded list before the
        // next step.
        controller.pause().stop();
        AppHost.settle();
        controller.start().resume();
        AppHost.settle();
        StringBuilder methods = new StringBuilder();
        // Only app_status pushes count; exactly one background push followed by one foreground
        // push is expected.
        for (Object[] push : pushes()) if (push[0].equals("flutter_center/app_status")) methods.append(push[1]).append(' ');
        assertEquals("onBackground onForeground ", methods.toString());
    }

    @Test
    public void theMetronomePlaysItsTickAndTockFromThePluginAssets() throws Exception {
        host.launch();
        // Settling after init lets the sound pool finish loading its sounds before play.
        value("ssyd_bass/metronome_sound_pool", "init", "");
        AppHost.settle();
        for (String sound : new String[] {"bass_tick", "bass_tock"}) {
            // openFd throws if either asset is missing from the plugin's asset path, so this loop
            // checks that the files exist.
            host.app.getAssets().openFd("flutter_assets/packages/ssyd_bass/assets/audio/" + sound + ".wav").close();
        }
        value("ssyd_bass/metronome_sound_pool", "play", "{\"beatType\":1}");
        value("ssyd_bass/metronome_sound_pool", "release", "");
    }

    @Test
    public void theGuitarOpensOnItsCachedEngineWhichReportsReady() throws Exception {
        host.launch();
        // The dispatch call only starts the guitar activity; showStarted then launches it, making
        // it host.front.
        assertEquals(true, value("com.elvivan.instrumentsmaster/dispatch", "launchInstrument", "{\"instrumentId\":\"guitar\"}"));
        host.showStarted();
        io.flutter.embedding.engine.FlutterEngine guitar = io.flutter.embedding.engine.FlutterEngineCache.getInstance().get("engine_guitar");
        // The activity runs on the engine cached as engine_guitar, compared by identity.
        assertTrue(((FlutterFragmentActivity) host.front).getFlutterEngine() == guitar);
        assertFalse(app.guitar.GuitarEngineReadyGate.INSTANCE.isReady());
        // The gate opens only when Dart calls onEngineReady on the guitar engine's own messenger.
        guitar.getDartExecutor().getBinaryMessenger().callFromDart("com.elvivan.instrumentsmaster/guitar_engine", "onEngineReady", null);
        assertTrue(app.guitar.GuitarEngineReadyGate.INSTANCE.isReady());
    }

    @Test
    public void theElnoviaLoadingScreenWaitsForItsEngineThenOpensTheGame() throws Exception {
        host.launch();
        ElnoviaLoadingLauncher.startLoadingActivity(host.launcher);
        // showStarted launches each started activity in turn, so host.front ends as the last one
        // started.
        host.showStarted();
        assertTrue(host.front instanceof ElnoviaGameActivity);
        assertEquals("simulator", host.front.getIntent().getStringExtra("target"));
        assertNotNull(((ElnoviaGameActivity) host.front).getFlutterEngine());
    }

    @Test
    public void installStatusAndRecordPermissionAnswerTheirCallers() throws Exception {
        host.launch();
        // Starting value; the later assertion passes only if the listener stored STATUS_FAILURE.
        AtomicInteger status = new AtomicInteger(-99);
        InstallStatusNotifier.INSTANCE.setListener(s -> { status.set(s); return kotlin.Unit.INSTANCE; });
        Intent done = new Intent(installer.InstallerConfigKt.getSessionAction()).putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        // The intent carries the session action, so onNewIntent handles it, returns true and hands
        // EXTRA_STATUS to the listener.
        assertTrue(new InstallResultListener(host.launcher).onNewIntent(done));
        assertEquals(PackageInstaller.STATUS_FAILURE, status.get());

        AudioPermissionHelper audio = new AudioPermissionHelper();
        AtomicReference<Boolean> granted = new AtomicReference<>();
        audio.requestPermission(true, granted::set);
        // With no activity set, the helper answers false.
        assertEquals(false, granted.get());
        audio.setActivity(host.launcher);
        Shadows.shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With an activity set and RECORD_AUDIO granted, the same request answers true; the order
        // matters, since the grant alone is not tested.
        audio.requestPermission(true, granted::set);
        assertEquals(true, granted.get());
    }
}
