package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.piano.runtime.PianoRuntime;
import com.elvivan.lib_vip.activity.CSVIPCenterActivity;
import backend.LocalBackend;
import com.elvivan.lib_login.util.UserInfoManager;
import com.elvivan.lib_vip.interfaces.pay.PayCallback;
import com.elvivan.lib_vip.utils.CSPayManager;
import com.therouter.InnerTheRouterContentProvider;
import com.therouter.InnerTheRouterContentProviderKt;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Member centre, payments and function unlock: billing stays in force, only a paid order makes a member. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipTest {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private AppHost host;
    private LocalBackend backend;

    @Before
    public void start() throws Exception {
        backend = LocalBackend.open(0, new File(LocalBackend.DEFAULT_DATA_DIR));
        String hostUrl = "http://127.0.0.1:" + backend.getPort();
        host = new AppHost(new PrintStream(printed, true, "UTF-8"));
        Robolectric.setupContentProvider(InnerTheRouterContentProvider.class, "com.example.drumkit.drum_kit.therouter.TheRouteContentProvider");
        InnerTheRouterContentProviderKt.setContext(RuntimeEnvironment.getApplication());
        host.launch();
        PianoRuntime.initRuntime(host.app, hostUrl, Collections.emptyMap());
        UserInfoManager.INSTANCE.setMember(false);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** What the VIP screens' pay manager reports, in order. */
    private static final class Events implements PayCallback {
        final List<String> got = new ArrayList<>();
        @Override public void onPayStart() { got.add("start"); }
        @Override public void onPayCancel() { got.add("cancel"); }
        @Override public void onPayError(String msg) { got.add("error:" + msg); }
        @Override public void onPayVerify() { got.add("verify"); }
        @Override public void onPayFinish() { got.add("finish"); }
        @Override public void onPayUnknown() { got.add("unknown"); }
        @Override public void onPayResult(String msg) { got.add("result:" + msg); }
        @Override public void onPayRetry() { got.add("retry"); }
    }

    /** Lets the polling's delayed checks (1 s apart) and their requests run. */
    private static void poll() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            AppHost.settle();
        }
    }

    private String wechatOrder(CSPayManager pay) throws Exception {
        pay.createOrder(new BigDecimal("25.00"), "101", BigDecimal.ZERO, "member", "1", false, null, "vip");
        AppHost.settle();
        assertEquals(1, backend.orderStatuses().size());
        return backend.orderStatuses().keySet().iterator().next();
    }

    @Test
    public void anUnpaidOrderNeverMakesAMember() throws Exception {
        CSPayManager pay = new CSPayManager(host.launcher);
        Events events = new Events();
        pay.setListener(events);
        String order = wechatOrder(pay);
        // The WeChat SDK answers as a phone without WeChat: the payment fails, the order stays unpaid.
        assertTrue(events.got.toString(), events.got.contains("error:支付失败"));
        assertEquals("unpaid", backend.orderStatuses().get(order));
        // Checking the order (as after returning from a pay page) polls its status until the attempts run out.
        events.got.clear();
        pay.queryOrder(order);
        poll();
        assertTrue(events.got.toString(), events.got.contains("error:支付失败"));
        assertFalse(UserInfoManager.INSTANCE.isMember());
    }

    @Test
    public void aPaidOrderMakesAMember() throws Exception {
        CSPayManager pay = new CSPayManager(host.launcher);
        Events events = new Events();
        pay.setListener(events);
        String order = wechatOrder(pay);
        assertFalse(UserInfoManager.INSTANCE.isMember());
        // Only the test marks the order paid in the backend; the app learns it from the order's status.
        backend.markPaid(order);
        pay.queryOrder(order);
        poll();
        assertTrue(events.got.toString(), events.got.contains("unknown"));
        assertTrue(UserInfoManager.INSTANCE.isMember());
    }

    private String printed() throws Exception {
        return printed.toString("UTF-8");
    }

    @Test
    public void theFacadeOpensTheMemberCentreWhosePayLeavesAnUnpaidOrder() throws Exception {
        host.call("com.elvivan.instrumentsmaster/dispatch", "launchMiraRixHome", "{\"hostUrl\":\"http://127.0.0.1:" + backend.getPort() + "\",\"userId\":\"7\"}");
        host.showStarted();
        // The service-centre facade opens the member centre (the tiles gate does so for a non-member when no
        // reward ad is to be had).
        analytics.AnalyticsHelper.getVipLoginFacade().startToVip(host.front, null, null);
        AppHost.settle();
        host.showStarted();
        assertTrue(printed(), host.front instanceof CSVIPCenterActivity);
        String texts = printed();
        // Goods of the member group with their prices, the tip banner and the renewal rule.
        assertTrue(texts, texts.contains("月度会员") && texts.contains("¥98") && texts.contains("会员解锁全部键盘皮肤")
            && texts.contains("到期按25元/1月自动续费"));
        // Pay with the agreement box unticked creates no order: the rule popup (formatCompliance) shows first,
        // and its button ticks the box and pays.
        host.tap("doctrine_text");
        assertTrue(backend.orderStatuses().isEmpty());
        assertTrue(printed(), printed().contains("请阅读并同意《会员服务协议》后开通"));
        host.tap("start_next_step");
        AppHost.settle();
        // The order is created, the pay SDK answers unpaid: the screen stays, no member.
        assertEquals(1, backend.orderStatuses().size());
        assertEquals("unpaid", backend.orderStatuses().values().iterator().next());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(host.front instanceof CSVIPCenterActivity && !host.front.isFinishing());
        assertFalse(UserInfoManager.INSTANCE.isMember());
    }

    @Test
    public void theMemberCentreOpensByItsRoute() throws Exception {
        host.route("/vip/VipCenterActivity", "{}");
        host.showStarted();
        assertTrue(host.front instanceof CSVIPCenterActivity);
        assertTrue(printed(), printed().contains("年度会员"));
    }

    @Test
    public void theTrialOfferOpensByItsRouteWithItsGoods() throws Exception {
        app.bean.SchemeInfoBean scheme = new app.bean.SchemeInfoBean(null, null, "/files/skins/mint.png", "101");
        com.therouter.TheRouter.build(app.route2.VipRoutes.EXPERIENCE_VIP_PATH).withSerializable("schemeInfoBean", scheme).navigation(host.launcher);
        AppHost.settle();
        host.showStarted();
        assertTrue(printed(), host.front instanceof com.elvivan.lib_vip.activity.CSExperienceVipActivity);
        // The offer's goods come from the backend's goods detail, ready for the zero-price order (whose sign
        // needs the order key, not part of this build: the offer's image cannot complete a trial here).
        assertEquals("月度会员", ((com.elvivan.lib_vip.activity.CSExperienceVipActivity) host.front).getGoodsBean().getName());
        assertFalse(UserInfoManager.INSTANCE.isMember());
    }
}
