/*
 * Drives the function-unlock flow against a LocalBackend started on a free port, with the router's
 * content provider registered and the piano runtime pointed at that backend. Before each test the
 * user is set as a non-member. Each flow starts from a call-show remind page built by remindPage.
 * AppHost.settle drains the pending work, then the test reads which activity the application was
 * asked to start and what the callbacks recorded. Events and Results turn callbacks into strings
 * in arrival order, so a whole sequence is compared with one assertion; after each test the user
 * is set back to tourist and the backend stops.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.activity.result.ActivityResult;
import app.piano.runtime.PianoRuntime;
import backend.LocalBackend;
import callback.AuthAfterCallback;
import com.elvivan.export_module_servicecenter.aop.IsMember;
import com.elvivan.export_module_servicecenter.aop.IsMemberAspectFactory;
import com.elvivan.lib_common_new.bean.ReloadingBean;
import com.elvivan.lib_login.util.UserInfoManager;
import com.elvivan.lib_vip.activity.CSVIPCenterActivity;
import com.elvivan.module.auth.activity.CSSetCallShowPayActivity;
import com.elvivan.module.auth.activity.CSSetCallShowVIPRemindActivity;
import com.elvivan.module.auth.util.AuthAfterUtil;
import com.elvivan.module.auth.util.AuthRequestBuilder;
import com.elvivan.module.auth.util.ProcessAuthResultUtil;
import app.callback.SimpleResultCallback;
import app.model.IntegralInfoBean;
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint;
import com.therouter.InnerTheRouterContentProvider;
import com.therouter.InnerTheRouterContentProviderKt;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** Function unlock: the auth check, the make/after flow and its pages; a non-member is never passed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunctionUnlockTest {
    /**
     * Collects everything AppHost prints, read back as UTF-8 so the texts of printed screens can
     * be searched.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private AppHost host;
    private LocalBackend backend;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; getPort reads it back for the runtime's base
        // URL.
        backend = LocalBackend.open(0, new File(LocalBackend.DEFAULT_DATA_DIR));
        host = new AppHost(new PrintStream(printed, true, "UTF-8"));
        // Registers the router's provider under its authority and gives it the application
        // context, so routes resolve as they do after a normal start.
        Robolectric.setupContentProvider(InnerTheRouterContentProvider.class, "com.example.drumkit.drum_kit.therouter.TheRouteContentProvider");
        InnerTheRouterContentProviderKt.setContext(RuntimeEnvironment.getApplication());
        // launch comes before initRuntime because host.app is what the runtime is initialised
        // with.
        host.launch();
        PianoRuntime.initRuntime(host.app, "http://127.0.0.1:" + backend.getPort(), Collections.emptyMap());
        // The member-centre and locked-function expectations below all depend on this non-member
        // start.
        UserInfoManager.INSTANCE.setMember(false);
    }

    @After
    public void stop() {
        // One test signs the user in with setTourist(false), so the tourist state is restored
        // here.
        UserInfoManager.INSTANCE.setTourist(true);
        backend.stop();
    }

    /** The call-show VIP remind page for a material, as AuthAfterUtil opens it. */
    private CSSetCallShowVIPRemindActivity remindPage() throws Exception {
        // Material id 88 is carried under the "data" extra, the key the remind page reads its bean
        // from.
        ReloadingBean bean = new ReloadingBean();
        bean.setMaterialId(88L);
        Intent intent = new Intent(host.app, CSSetCallShowVIPRemindActivity.class).putExtra("data", bean);
        // setup takes the page through create, start and resume; settle then lets work begun there
        // finish before the test continues.
        CSSetCallShowVIPRemindActivity page = Robolectric.buildActivity(CSSetCallShowVIPRemindActivity.class, intent).setup().get();
        AppHost.settle();
        return page;
    }

    /**
     * Each call removes one recorded launch, so successive calls see successive starts, and a
     * start already read is gone.
     */
    private static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** What the make/after flow tells its caller. */
    private static final class Events implements AuthAfterCallback {
        final List<String> got = new ArrayList<>();
        /**
         * Each callback adds one labelled entry; a null message shows up as "error:null".
         */
        @Override public void onAuthProceed(long functionId, ReloadingBean bean) { got.add("proceed:" + functionId); }
        @Override public void onError(String msg) { got.add("error:" + msg); }
        /**
         * Result codes are recorded as numbers, so a cancelled result (Activity.RESULT_CANCELED,
         * 0) reads "result:0".
         */
        @Override public void onActivityResult(ActivityResult result) { got.add("result:" + result.getResultCode()); }
    }

    @Test
    public void theRemindPageSendsToTheMemberCentreAndHandsBackItsResult() throws Exception {
        CSSetCallShowVIPRemindActivity page = remindPage();
        assertFalse(page.isFinishing());
        page.findViewById(com.elvivan.module.auth.R.id.start_vip_center).performClick();
        Intent vip = nextStarted();
        assertEquals(CSVIPCenterActivity.class.getName(), vip.getComponent().getClassName());
        // The member centre closed without a payment: the remind page closes with that result.
        Shadows.shadowOf(page).receiveResult(vip, Activity.RESULT_CANCELED, null);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(page).getResultCode());
    }

    @Test
    public void aLockedMaterialOffersThePayPerItemPageWhosePayStaysUnpaid() throws Exception {
        CSSetCallShowVIPRemindActivity page = remindPage();
        Events events = new Events();
        ReloadingBean bean = new ReloadingBean();
        bean.setMaterialId(88L);
        // Function 1014 (call show) is locked for a non-member with an integral price the user cannot pay:
        // make/after answers 1010600008, the recommended integral pack is fetched, the pay page opens.
        new AuthAfterUtil(page).setFunctionId(1014L).setStartActivityLauncher(page.startActivityLauncher)
            .setReloadingBean(bean).setListener(events).requestFirstLockInfo();
        AppHost.settle();
        Intent pay = nextStarted();
        assertEquals(CSSetCallShowPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay page is built from the recorded intent and made host.front, so print renders it
        // and later taps find its views.
        host.front = Robolectric.buildActivity(CSSetCallShowPayActivity.class, pay).setup().get();
        host.print(host.front);
        assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("支付6.0元，设为来电秀"));
        // A signed-in user pays for the pack: the order is created and stays unpaid (no WeChat on this phone).
        UserInfoManager.INSTANCE.setTourist(false);
        // The pay button is clicked only after sign-in, so the order request is sent as a
        // signed-in user.
        host.front.findViewById(com.elvivan.module.auth.R.id.start_pay).performClick();
        AppHost.settle();
        // Exactly one order exists and its status is "unpaid".
        assertEquals(Arrays.asList("unpaid"), new ArrayList<>(backend.orderStatuses().values()));
        // Leaving the pay page unpaid does not proceed.
        Shadows.shadowOf(page).receiveResult(pay, Activity.RESULT_CANCELED, null);
        // A cancelled pay page gives only an error with a null message and no proceed.
        assertEquals(Arrays.asList("error:null"), events.got);
    }

    @Test
    public void anUnlockedCheckRunsTheUnlockRouteThenTheRemindPage() throws Exception {
        CSSetCallShowVIPRemindActivity page = remindPage();
        Events events = new Events();
        // Function 1020 has no other unlock for a non-member: make/after answers the task, the unlock route of
        // scene 1002 (the member centre) opens; closed unpaid, flow type 3 opens the call-show remind page.
        new AuthAfterUtil(page).setFunctionIds(Arrays.asList(1020L, 1020L)).setFlowType(3)
            .setStartActivityLauncher(page.startActivityLauncher).setReloadingBean(new ReloadingBean()).setListener(events)
            .requestFirstLockInfo();
        AppHost.settle();
        Intent vip = nextStarted();
        assertEquals(CSVIPCenterActivity.class.getName(), vip.getComponent().getClassName());
        Shadows.shadowOf(page).receiveResult(vip, Activity.RESULT_CANCELED, null);
        AppHost.settle();
        // The second launch after the member centre must be the call-show remind page.
        assertEquals(CSSetCallShowVIPRemindActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The error is reported first, then the launcher's cancelled result (code 0).
        assertEquals(Arrays.asList("error:null", "result:0"), events.got);
    }

    @Test
    public void theIsMemberAspectRunsTheCallOnlyForAMember() throws Throwable {
        List<String> ran = new ArrayList<>();
        ProceedJoinPoint call = new ProceedJoinPoint() {
            @Override public Object[] getArgs() { return new Object[0]; }
            @Override public Object proceed() { ran.add("ran"); return null; }
        };
        IsMember anno = new IsMember() {
            // One string with a comma inside, passed as given; the aspect gets this single value.
            @Override public String[] value() { return new String[]{"from,unlock"}; }
            @Override public Class<? extends Annotation> annotationType() { return IsMember.class; }
        };
        @SuppressWarnings("unchecked")
        com.flyjingfish.android_aop_annotation.base.BasePointCut<IsMember> aspect =
            (com.flyjingfish.android_aop_annotation.base.BasePointCut<IsMember>) new IsMemberAspectFactory().newInstance();
        // invoke returns null for a non-member, and settle lets the redirect to the member centre
        // happen.
        assertNull(aspect.invoke(call, anno));
        AppHost.settle();
        // A non-member is sent to the member centre; the call does not run.
        assertTrue(ran.isEmpty());
        assertEquals(CSVIPCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
    /** What the auth check tells its caller. */
    private static final class Results implements SimpleResultCallback {
        /**
         * Each callback adds one label. The labels differ from the method names: onPause records
         * "pass" and onResume records "exchanged".
         */
        final List<String> got = new ArrayList<>();
        @Override public void handleActivityResult(ActivityResult result) { got.add("result:" + result.getResultCode()); }
        @Override public boolean shouldIntercept() { return false; }
        @Override public void onShow() { got.add("show"); }
        @Override public void onDismiss() { got.add("dismiss"); }
        @Override public void onPause() { got.add("pass"); }
        @Override public void onResume() { got.add("exchanged"); }
        /**
         * The integral id is recorded so a test can tell which pack came back.
         */
        @Override public void onSuccess(IntegralInfoBean info) { got.add("integral:" + info.getId()); }
        @Override public void onFail(Throwable e) { got.add("fail"); }
        @Override public void onError(Throwable e) { got.add("error"); }
    }

    @Test
    public void theAuthCheckSendsANonMemberToTheUnlockRoute() throws Exception {
        CSSetCallShowVIPRemindActivity page = remindPage();
        Results results = new Results();
        // Function 1020: no other unlock, the backend answers 1010600001; the unlock route of scene 1058 opens.
        new AuthRequestBuilder(page).setFunctionId(1020L).setListener(results).startAuth("before");
        AppHost.settle();
        // For this lock the only callback is the dismiss, and the unlock route opens.
        assertEquals(Arrays.asList("dismiss"), results.got);
        assertEquals(CSVIPCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aLockWithAnIntegralPriceOffersTheRecommendedPack() throws Exception {
        CSSetCallShowVIPRemindActivity page = remindPage();
        Results results = new Results();
        // Function 1014: 1010600008 with a 30-integral price the user lacks; the recommended pack comes back.
        new AuthRequestBuilder(page).setFunctionId(1014L).setListener(results).startAuth("before");
        AppHost.settle();
        // Only the recommended pack, id 301, is reported.
        assertEquals(Arrays.asList("integral:301"), results.got);
    }

    @Test
    public void onlyAPassingAnswerPasses() throws Exception {
        CSSetCallShowVIPRemindActivity page = remindPage();
        Results results = new Results();
        // Each submit reports synchronously, since no settle runs between the calls and the
        // assertion. Code 0 gives "pass", and the other code gives "show".
        new ProcessAuthResultUtil(page).withFunctionId(1020L).withCallback(results).submitWithJson(0, null);
        new ProcessAuthResultUtil(page).withFunctionId(1020L).withCallback(results).submitWithJson(1010600099, null);
        assertEquals(Arrays.asList("pass", "show"), results.got);
    }

    @Test
    public void aLockWithoutEnoughIntegralOffersTheIntegralPacks() throws Exception {
        CSSetCallShowVIPRemindActivity page = remindPage();
        Results results = new Results();
        // Function 1017: 1010600010, the integral packs popup opens over the page (nothing is reported yet).
        new AuthRequestBuilder(page).setFunctionId(1017L).setListener(results).startAuth("before");
        AppHost.settle();
        host.print(page);
        // Nothing reaches the callback while the popup is up; its pack title and pay button texts
        // must appear in the printed page.
        assertTrue(printed.toString("UTF-8"), results.got.isEmpty() && printed.toString("UTF-8").contains("制作次数包") && printed.toString("UTF-8").contains("立即支付"));
    }

    @Test
    public void aSingleFunctionIdOpensItsUnlockRoute() throws Exception {
        CSSetCallShowVIPRemindActivity page = remindPage();
        // The one id stays queued while its make/after request runs, so the answered task is stored under it.
        new AuthAfterUtil(page).setFunctionId(1020L).setFlowType(3)
            .setStartActivityLauncher(page.startActivityLauncher).setReloadingBean(new ReloadingBean()).setListener(new Events())
            .requestFirstLockInfo();
        AppHost.settle();
        assertEquals(CSVIPCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
