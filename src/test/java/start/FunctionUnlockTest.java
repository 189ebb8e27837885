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
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private AppHost host;
    private LocalBackend backend;

    @Before
    public void start() throws Exception {
        backend = LocalBackend.open(0, new File(LocalBackend.DEFAULT_DATA_DIR));
        host = new AppHost(new PrintStream(printed, true, "UTF-8"));
        Robolectric.setupContentProvider(InnerTheRouterContentProvider.class, "com.example.drumkit.drum_kit.therouter.TheRouteContentProvider");
        InnerTheRouterContentProviderKt.setContext(RuntimeEnvironment.getApplication());
        host.launch();
        PianoRuntime.initRuntime(host.app, "http://127.0.0.1:" + backend.getPort(), Collections.emptyMap());
        UserInfoManager.INSTANCE.setMember(false);
    }

    @After
    public void stop() {
        UserInfoManager.INSTANCE.setTourist(true);
        backend.stop();
    }

    /** The call-show VIP remind page for a material, as AuthAfterUtil opens it. */
    private CSSetCallShowVIPRemindActivity remindPage() throws Exception {
        ReloadingBean bean = new ReloadingBean();
        bean.setMaterialId(88L);
        Intent intent = new Intent(host.app, CSSetCallShowVIPRemindActivity.class).putExtra("data", bean);
        CSSetCallShowVIPRemindActivity page = Robolectric.buildActivity(CSSetCallShowVIPRemindActivity.class, intent).setup().get();
        AppHost.settle();
        return page;
    }

    private static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** What the make/after flow tells its caller. */
    private static final class Events implements AuthAfterCallback {
        final List<String> got = new ArrayList<>();
        @Override public void onAuthProceed(long functionId, ReloadingBean bean) { got.add("proceed:" + functionId); }
        @Override public void onError(String msg) { got.add("error:" + msg); }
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
        host.front = Robolectric.buildActivity(CSSetCallShowPayActivity.class, pay).setup().get();
        host.print(host.front);
        assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("支付6.0元，设为来电秀"));
        // A signed-in user pays for the pack: the order is created and stays unpaid (no WeChat on this phone).
        UserInfoManager.INSTANCE.setTourist(false);
        host.front.findViewById(com.elvivan.module.auth.R.id.start_pay).performClick();
        AppHost.settle();
        assertEquals(Arrays.asList("unpaid"), new ArrayList<>(backend.orderStatuses().values()));
        // Leaving the pay page unpaid does not proceed.
        Shadows.shadowOf(page).receiveResult(pay, Activity.RESULT_CANCELED, null);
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
        assertEquals(CSSetCallShowVIPRemindActivity.class.getName(), nextStarted().getComponent().getClassName());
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
            @Override public String[] value() { return new String[]{"from,unlock"}; }
            @Override public Class<? extends Annotation> annotationType() { return IsMember.class; }
        };
        @SuppressWarnings("unchecked")
        com.flyjingfish.android_aop_annotation.base.BasePointCut<IsMember> aspect =
            (com.flyjingfish.android_aop_annotation.base.BasePointCut<IsMember>) new IsMemberAspectFactory().newInstance();
        assertNull(aspect.invoke(call, anno));
        AppHost.settle();
        // A non-member is sent to the member centre; the call does not run.
        assertTrue(ran.isEmpty());
        assertEquals(CSVIPCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
