/*
 * Covers the login module and several shared utilities inside a Robolectric app. Before each test,
 * a LocalBackend opens on a free port over the default data directory, AppHost launches, and
 * PianoRuntime is pointed at the backend so network calls reach it; the backend is stopped after
 * each test. Tests open screens by route or class name, fill fields with type, and tap views by
 * resource name. They read the issued SMS code back from the backend and check the outcome through
 * UserInfoManager, toasts, activity results and started intents. The remaining tests call helpers
 * directly: upload, image picking and compression, watermarking, masked numbers, store rating, app
 * launching and message dialogs.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import app.piano.runtime.PianoRuntime;
import backend.LocalBackend;
import com.elvivan.lib_common_new.activity.WebViewActivity;
import com.elvivan.lib_login.activity.CSLoginActivity;
import com.elvivan.lib_login.util.UserInfoManager;
import com.elvivan.lib_login.widget.dialog.CSMobileLoginXPopup;
import androidx.lifecycle.LifecycleOwner;
import com.lxj.xpopup.XPopup;
import com.elvivan.lib_common_new.bean.AppVersionBean;
import com.elvivan.lib_common_new.util.StoragePaths;
import com.elvivan.lib_common_new.util.OssUploader;
import com.elvivan.lib_common_new.widget.dialog.ContactUsXpopup;
import com.elvivan.lib_common_new.widget.dialog.MessageXPopup;
import com.blankj.utilcode.util.ClipboardUtils;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import com.elvivan.lib_common_new.widget.dialog.AppUpdateXPopup;
import com.elvivan.lib_login.util.WechatLoginHelper;
import com.elvivan.lib_login.oneKey.CSOneKeyLoginHelper;
import analytics.AnalyticsHelper;
import java.util.ArrayList;
import java.util.List;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import java.util.concurrent.TimeUnit;
import android.os.Bundle;
import servicecenter.impl.RouteLauncher;

/** The login jobs: the login route opened from the running app, against the backend stand-in's sign-in paths. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
    /**
     * The number every login test signs in with; backend.codeSentTo is queried with exactly this
     * string.
     */
    private static final String MOBILE = "13800000000";
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private LocalBackend backend;
    private AppHost host;

    @Before
    public void start() throws Exception {
        // Port 0 lets the backend choose a free port; DEFAULT_DATA_DIR is also where the upload
        // test looks for stored files.
        backend = LocalBackend.open(0, new File(LocalBackend.DEFAULT_DATA_DIR));
        host = new AppHost(new PrintStream(printed, true, "UTF-8"));
        host.launch();
        // Must follow launch, since it needs host.app; it points the runtime at the backend URL
        // with no extra settings.
        PianoRuntime.initRuntime(host.app, "http://127.0.0.1:" + backend.getPort(), Collections.emptyMap());
    }

    @After
    public void stop() {
        // Stops the backend after each test so the next test opens a fresh one.
        backend.stop();
    }

    /**
     * The resource id is looked up by name at run time, and the view is searched in host.front, so
     * the field must be on the current front screen.
     */
    private void type(String idName, String text) {
        int id = host.app.getResources().getIdentifier(idName, "id", host.app.getPackageName());
        ((EditText) host.front.findViewById(id)).setText(text);
    }

    @Test
    public void smsLoginAcceptsOnlyTheIssuedCodeAndFinishesLoggedIn() throws Exception {
        host.route("/login/entrance/LoginActivity", "{}");
        host.showStarted();
        assertTrue(host.front instanceof CSLoginActivity);
        Activity login = host.front;
        type("phone_edit", MOBILE);
        host.tap("send_code");
        // The backend keeps the last code it issued to the number; codes are four characters long.
        String code = backend.codeSentTo(MOBILE);
        assertEquals(4, code.length());

        // A wrong code: the consent dialog first, then the server's refusal is shown.
        type("code_edit", code.equals("0000") ? "1111" : "0000");
        host.tap("login_button");
        // The consent dialog opens 200 ms after the tap.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // login_btn is the consent dialog's confirm button; confirming sends the wrong code, and
        // the server's refusal appears as a toast.
        host.tap("login_btn");
        // The captured host output is the assertion message, so a failure shows what the app
        // printed.
        assertEquals(printed.toString("UTF-8"), "验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfoManager.INSTANCE.isLogin());

        type("code_edit", code);
        // The second attempt needs no consent step or wait: login completes within the tap.
        host.tap("login_button");
        assertTrue(UserInfoManager.INSTANCE.isLogin());
        assertEquals(MOBILE, UserInfoManager.INSTANCE.getMobile());
        // A successful login ends the screen with RESULT_OK and finishes it.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void webPageRouteLoadsItsUrlWithItsTitle() throws Exception {
        // As the service-centre facade opens a route: the route's intent with its extras.
        Bundle extras = new Bundle();
        extras.putString("webUrl", "http://127.0.0.1:" + backend.getPort() + "/files/");
        extras.putString("title", "用户协议");
        // Opens the route from the launcher activity with the extras as the route's intent extras;
        // settle lets the start run before showStarted.
        RouteLauncher.INSTANCE.open(host.launcher, "/common/webViewActivity", extras);
        AppHost.settle();
        host.showStarted();
        assertTrue(printed.toString("UTF-8"), host.front instanceof WebViewActivity);
        assertFalse(printed.toString("UTF-8"), host.front.isFinishing());
        int id = host.app.getResources().getIdentifier("web_view", "id", host.app.getPackageName());
        WebView web = host.front.findViewById(id);
        // The page loaded is exactly the webUrl extra, a directory path on the backend.
        assertEquals("http://127.0.0.1:" + backend.getPort() + "/files/", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void wechatAlipayAndSilentOneKeyLoginReportFailureOnADeviceWithoutThem() throws Exception {
        host.route("/login/entrance/LoginActivity", "{}");
        host.showStarted();
        List<Boolean> results = new ArrayList<>();
        // An app id is configured before the helper starts; the toast checked below reports that
        // the app is not installed.
        AnalyticsHelper.INSTANCE.getSdkBridge().getConfig().setWechatAppId("wx0000000000000000");
        // The callback is a Kotlin function, so the lambda returns Unit.INSTANCE; each outcome is
        // added to results.
        new WechatLoginHelper(host.front).setCallback(ok -> { results.add(ok); return kotlin.Unit.INSTANCE; }).startLogin();
        AppHost.settle();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        new CSOneKeyLoginHelper(host.front).setCallback(ok -> { results.add(ok); return kotlin.Unit.INSTANCE; }).startOneKeyLogin();
        AppHost.settle();
        // Both the WeChat attempt and the silent one-key attempt report false, in that order.
        assertEquals(java.util.Arrays.asList(false, false), results);
        List<String> ali = new ArrayList<>();
        // Each callback method records a label, so exactly one entry is expected whichever way the
        // attempt ends.
        new auth.AliLoginHelper().login(host.front, new auth.AliAuthInfo("app_id=1", "s"), new auth.LoginCallback() {
            @Override public void onSuccess(String token) { ali.add("token"); }
            @Override public void onError(int code, String msg) { ali.add("error " + code); }
            @Override public void onCancel() { ali.add("cancel"); }
        });
        // Settles up to 50 rounds, stopping as soon as a callback has arrived.
        for (int i = 0; i < 50 && ali.isEmpty(); i++) AppHost.settle();
        assertEquals(1, ali.size());
        // The entry is the assertion message, so an unexpected token or cancel shows up on
        // failure.
        assertTrue(ali.get(0), ali.get(0).startsWith("error"));
        assertFalse(UserInfoManager.INSTANCE.isLogin());
    }

    @Test
    public void loginSheetLogsInWithTheIssuedCodeAfterConsent() throws Exception {
        // host.launcher is both the context and the lifecycle owner, so the cast needs the
        // launcher to implement LifecycleOwner.
        CSMobileLoginXPopup sheet = new CSMobileLoginXPopup(host.launcher, (LifecycleOwner) host.launcher);
        new XPopup.Builder(host.launcher).asCustom(sheet).show();
        AppHost.settle();
        type("mobile_input", MOBILE);
        host.tap("send_sms_code");
        type("code_input", backend.codeSentTo(MOBILE));
        host.tap("mobile_login_btn");
        // Without the agreement box checked, the login tap is refused with a toast and no request
        // is sent.
        assertEquals("请阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        host.tap("user_agreement_check_box");
        host.tap("mobile_login_btn");
        assertTrue(UserInfoManager.INSTANCE.isLogin());
        assertEquals(MOBILE, UserInfoManager.INSTANCE.getMobile());
        // After consent, the same button logs in and shows the phone-bound toast.
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateDialogDownloadsToTheApkFolderAndRefusesAFileThatIsNotThisApp() throws Exception {
        AppVersionBean version = new AppVersionBean();
        // Force flag 0 is used, and the download address points at a MIDI file rather than an APK.
        version.setForceFlag(0);
        version.setLastVersion("1234");
        version.setUpdateContent("修复问题");
        version.setDownloadAddress("http://127.0.0.1:" + backend.getPort() + "/files/midi/ode_to_joy.mid");
        AppUpdateXPopup update = new AppUpdateXPopup(host.launcher);
        update.setUpdateInfo(version);
        new XPopup.Builder(host.launcher).asCustom(update).show();
        AppHost.settle();
        host.tap("app_update_btn_ok");
        // The download still lands in the APK folder under the URL's last path segment; the
        // install step then refuses it with the error toast below.
        assertTrue(new File(StoragePaths.getDownloadApkDir(), "ode_to_joy.mid").isFile());
        assertEquals("下载安装包出错，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadTakesItsStsTokenAndIsServedAtTheUrlItAnswers() throws Exception {
        File local = new File(host.app.getCacheDir(), "avatar.png");
        Files.write(local.toPath(), new byte[]{1, 2, 3, 4});
        // A one-slot array lets the anonymous callback hand back its answer; the latch is released
        // on success or failure.
        String[] answer = new String[1];
        CountDownLatch done = new CountDownLatch(1);
        OssUploader.getInstance().uploadFile("avatar", local.getPath(), false, new OssUploader.OssUploadCallback() {
            @Override public void onStart() {}
            @Override public void onProgress(long currentSize, long totalSize) {}
            @Override public void onSuccess(String url) { answer[0] = url; done.countDown(); }
            @Override public void onFailure(String error) { answer[0] = "failed: " + error; done.countDown(); }
        });
        // Waits up to 100 rounds of 50 ms (about 5 s), running the main looper each round so
        // callbacks posted to it can arrive.
        for (int i = 0; i < 100 && done.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // A successful upload answers a backend URL under /files/avatar/; a failure text becomes
        // the assertion message.
        assertTrue(answer[0], answer[0].startsWith("http://127.0.0.1:" + backend.getPort() + "/files/avatar/"));
        // Takes the URL path from /files/ on and places it under the data directory, which is
        // where the backend keeps the uploaded file.
        File stored = new File(LocalBackend.DEFAULT_DATA_DIR, answer[0].substring(answer[0].indexOf("/files/")));
        // Downloads the answered URL to check that all four bytes are served.
        try (java.io.InputStream in = new URL(answer[0]).openStream()) {
            assertEquals(4, in.readAllBytes().length);
        } finally {
            // Removes the file, then its folder and the folder above it; File.delete on a folder
            // that is not empty just returns false.
            stored.delete();
            stored.getParentFile().delete();
            stored.getParentFile().getParentFile().delete();
        }
    }

    @Test
    public void pickingAnImageOpensTheGalleryAndKeepsOnlyAPathThatExists() throws Exception {
        // The selector ignores a second open within 800 ms of the clock's start (a double tap).
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The result callback does nothing; the test only checks which activity the picker starts.
        com.elvivan.lib_common_new.util.ImagePicker.INSTANCE.pickImage(host.launcher, path -> kotlin.Unit.INSTANCE);
        AppHost.settle();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(host.launcher).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", next.getComponent().getClassName());
        java.io.File photo = java.io.File.createTempFile("photo", ".jpg");
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getPath());
        // resolvePath returns the media's path while the file exists and null once the file is
        // deleted.
        assertEquals(photo.getPath(), com.elvivan.lib_common_new.util.ImagePicker.INSTANCE.resolvePath(media));
        photo.delete();
        assertEquals(null, com.elvivan.lib_common_new.util.ImagePicker.INSTANCE.resolvePath(media));
    }

    @Test
    public void imageCompressorFitsAPhotoInto1280AndAnswersEmptyForAMissingFile() throws Exception {
        java.io.File photo = java.io.File.createTempFile("wide", ".png");
        // A 2560×1000 image whose width is twice the 1280 limit; the compressed result must be at
        // most 1280 wide and non-empty.
        android.graphics.Bitmap wide = android.graphics.Bitmap.createBitmap(2560, 1000, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            wide.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        String small = com.elvivan.lib_common_new.util.ImageCompressor.compressImage(host.launcher, photo.getPath(), 1280, 1280,
                photo.getParent(), android.graphics.Bitmap.CompressFormat.JPEG);
        android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(small, bounds);
        assertTrue(bounds.outWidth + "x" + bounds.outHeight, bounds.outWidth <= 1280 && bounds.outWidth > 0);
        // A path with no file behind it gives an empty string instead of a result path.
        assertEquals("", com.elvivan.lib_common_new.util.ImageCompressor.compressImage(host.launcher, photo.getPath() + ".gone",
                1280, 1280, photo.getParent(), android.graphics.Bitmap.CompressFormat.JPEG));
    }

    @Test
    public void maskedPhonesAreThirtyNumbersOnKnownPrefixesAndTheRaterOpensTheMarketPage() {
        // Thirty numbers are expected, each three digits starting with 1, then four asterisks,
        // then four digits, with the three-digit prefix taken from phonePrefixes.
        List<String> phones = com.elvivan.lib_common_new.util.MaskedPhoneGenerator.INSTANCE.generatePhoneNumbers();
        assertEquals(30, phones.size());
        for (String phone : phones) {
            assertTrue(phone, phone.matches("1\\d{2}\\*{4}\\d{4}")
                    && java.util.Arrays.asList(com.elvivan.lib_common_new.util.MaskedPhoneGenerator.phonePrefixes).contains(phone.substring(0, 3)));
        }
        assertTrue(com.elvivan.lib_common_new.util.AppStoreRater.INSTANCE.rateApp(host.launcher));
        android.content.Intent market = org.robolectric.Shadows.shadowOf(host.launcher).getNextStartedActivity();
        assertEquals("market://details?id=" + host.launcher.getPackageName(), market.getDataString());
    }

    @Test
    public void theWatermarkSitsInTheTopRightCorner() throws Exception {
        java.io.File mark = java.io.File.createTempFile("mark", ".png");
        // A plain red 200×100 mark over a white 1080×1920 photo, so any sampled pixel is either
        // pure red or pure white.
        android.graphics.Bitmap red = android.graphics.Bitmap.createBitmap(200, 100, android.graphics.Bitmap.Config.ARGB_8888);
        red.eraseColor(android.graphics.Color.RED);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(mark)) {
            red.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(android.graphics.Color.WHITE);
        android.graphics.Bitmap marked = com.elvivan.lib_common_new.util.WatermarkHelper.INSTANCE.addWatermark(photo, mark.getPath());
        // 6 % of the shorter edge tall (64 px), 15 px in from the right and the top
        assertEquals(android.graphics.Color.RED, marked.getPixel(1080 - 15 - 10, 15 + 10));
        // 15 + 70 = 85 is below the mark's bottom edge (15 + 64 = 79), so this pixel stays white.
        assertEquals(android.graphics.Color.WHITE, marked.getPixel(1080 - 15 - 10, 15 + 70));
        // The left edge stays white: the mark sits only on the right.
        assertEquals(android.graphics.Color.WHITE, marked.getPixel(10, 25));
    }

    @Test
    public void theCallShowAppIsOpenedWithTheVideo() {
        // The intent is read from the application, not from an activity; the video id and URL
        // travel as extras.
        com.elvivan.lib_common_new.util.CallShowLauncher.INSTANCE.openVideo("http://127.0.0.1:18080/v.mp4", "c.png", 12L);
        android.content.Intent open = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.elvivan.android.laidianxiu.acts.MainActivity", open.getComponent().getClassName());
        assertEquals(12L, open.getLongExtra("videoId", 0));
        assertEquals("http://127.0.0.1:18080/v.mp4", open.getStringExtra("videoUrl"));
    }

    @Test
    public void messageDialogAnswersItsButtonAndContactDialogCopiesTheNumber() throws Exception {
        List<Boolean> answers = new ArrayList<>();
        MessageXPopup message = new MessageXPopup(host.launcher);
        // Title, message, negative label and positive label; the listener receives true for the
        // positive button.
        message.setContents("提示", "确定退出登录吗？", "取消", "退出");
        message.setOnMessageClickListener(submit -> { answers.add(submit); return kotlin.Unit.INSTANCE; });
        new XPopup.Builder(host.launcher).asCustom(message).show();
        AppHost.settle();
        // Dumps the launcher's views into printed, where the message text is searched for.
        host.print(host.launcher);
        assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("确定退出登录吗？"));
        host.tap("common_message_positive");
        assertEquals(java.util.Collections.singletonList(true), answers);

        new XPopup.Builder(host.launcher).asCustom(new ContactUsXpopup(host.launcher)).show();
        AppHost.settle();
        // The copy button puts the contact number on the clipboard and confirms with a toast.
        host.tap("contact_us_copy");
        assertEquals("400-000-0000", ClipboardUtils.getText().toString());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ringLoginCodeStepSendsTheCodeOnOpenAndReturnsOkAfterLogin() throws Exception {
        Bundle extras = new Bundle();
        // The number is passed with spaces, while the code is read back under the unspaced MOBILE.
        extras.putString("mobile", "138 0000 0000");
        extras.putLong("countDownTime", 60_000L);
        // Opening the step sends the code by itself; no send button is tapped before the code is
        // typed.
        RouteLauncher.INSTANCE.open(host.launcher, "/login/RingNewLoginSendCodeActivity", extras);
        host.showStarted();
        Activity step = host.front;
        assertEquals("com.elvivan.lib_login.activity.CSRingNewLoginSendCodeActivity", step.getClass().getName());
        type("code_input", backend.codeSentTo(MOBILE));
        host.tap("mobile_login_btn");
        assertTrue(UserInfoManager.INSTANCE.isLogin());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(step).getResultCode());
        assertTrue(step.isFinishing());
    }

    @Test
    public void ringLoginByPhoneLooksUpTheRingProductsThenLogsInThroughTheCodeStep() throws Exception {
        host.activity("com.elvivan.lib_login.activity.CSRingNewLoginActivity", "{}");
        host.showStarted();
        assertEquals("com.elvivan.lib_login.activity.CSRingNewLoginActivity", host.front.getClass().getName());
        // Typing the full number is enough: after settling, the code step is in front and carries
        // the number as its mobile extra.
        type("phone_input", MOBILE);
        AppHost.settle();
        host.showStarted();
        Activity step = host.front;
        assertEquals("com.elvivan.lib_login.activity.CSRingNewLoginSendCodeActivity", step.getClass().getName());
        assertEquals(MOBILE, step.getIntent().getStringExtra("mobile"));
        type("code_input", backend.codeSentTo(MOBILE));
        host.tap("mobile_login_btn");
        assertTrue(UserInfoManager.INSTANCE.isLogin());
        // The code step, not the phone-entry screen, finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(step).getResultCode());
    }
}
