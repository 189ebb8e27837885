package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.piano.runtime.PianoRuntime;
import backend.LocalBackend;
import com.elvivan.lib_login.util.UserInfoManager;
import com.therouter.InnerTheRouterContentProvider;
import com.therouter.InnerTheRouterContentProviderKt;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The other VIP screens: tabbed centre, splash offer, H5 centre, member centre, integral pay; billing stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipMoreTest {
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
        backend.stop();
    }

    private String printed() throws Exception {
        return printed.toString("UTF-8");
    }

    /** Pays on the screen in front: the order is created, the pay stand-in answers unpaid, no member. */
    private void assertUnpaid() throws Exception {
        assertEquals(printed(), 1, backend.orderStatuses().size());
        assertEquals("unpaid", backend.orderStatuses().values().iterator().next());
        assertFalse(host.front.isFinishing());
        assertFalse(UserInfoManager.INSTANCE.isMember());
    }

    @Test
    public void theTabbedCentreShowsAPagePerMemberGroupWhosePayLeavesAnUnpaidOrder() throws Exception {
        host.route("/vip/CSVIPCenterExActivity", "{}");
        host.showStarted();
        // The member group's page (routed fragment /vip/CSVipCenterFragment) with its goods and renewal rule.
        assertTrue(printed(), printed().contains("年度会员") && printed().contains("到期按25元/1月自动续费"));
        // Pay with the agreement box unticked: the agreement popup first; its button ticks the box and pays.
        host.tap("tip_text");
        assertTrue(backend.orderStatuses().isEmpty());
        host.tap("agree");
        assertUnpaid();
    }

    @Test
    public void theMemberCentreShowsItsPackagesAndPlaysItsMusicAndItsPayLeavesAnUnpaidOrder() throws Exception {
        host.route("/piano/MemberCenterActivity", "{}");
        host.showStarted();
        assertTrue(printed(), host.front instanceof com.fendavo.app.member.MemberCenterActivity);
        // The packages with their price spans; the background music plays.
        assertTrue(printed(), printed().contains("年度会员") && printed().contains("¥98"));
        assertTrue(media.player.MediaPlayerWrapper.getInstance().getPlayer().isPlaying());
        // Pay with the agreement box unticked: the rule popup, whose button ticks the box and pays.
        host.tap("start_pay");
        host.tap("start_next_step");
        assertUnpaid();
    }

    /** What the page sends through the bridge: a message queue URL, caught by the bridge's web client. */
    private static void fromPage(android.webkit.WebView page, String handler, String data) {
        String queue = "[{\"handlerName\":\"" + handler + "\",\"data\":" + org.json.JSONObject.quote(data) + ",\"callbackId\":\"cb_1\"}]";
        org.robolectric.Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://return/_fetchQueue/" + android.net.Uri.encode(queue));
    }

    @Test
    public void theH5CentreAnswersThePageWithTheGoodsAndItsPayLeavesAnUnpaidOrder() throws Exception {
        com.therouter.TheRouter.build("/vip/CSVipH5Activity").withString("webUrl", "http://127.0.0.1:" + backend.getPort() + "/h5/index.html").navigation(host.launcher);
        AppHost.settle();
        host.showStarted();
        android.webkit.WebView page = host.front.findViewById(com.elvivan.lib_vip.R.id.web_view);
        assertTrue(org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl(), org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl().contains("/h5/index.html?memberEntrance="));
        // The page's getGoodsList handler: the goods list goes back to the page's callback.
        fromPage(page, "getGoodsList", "");
        AppHost.settle();
        String answer = org.robolectric.Shadows.shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("cb_1") && answer.contains("年度会员"));
        // startPay with one of those goods (the page's choice of WeChat pay).
        fromPage(page, "startPay", "{\"id\":\"101\",\"gType\":\"1\",\"realPrice\":25,\"startPayType\":\"wechat\"}");
        AppHost.settle();
        assertUnpaid();
    }

    @Test
    public void theSplashOfferShowsItsGoodsAndItsPayLeavesAnUnpaidOrder() throws Exception {
        com.therouter.TheRouter.build(app.route2.VipRoutes.SPLASH_VIP_CENTER_PATH).withString("goods_id", "101")
                .withString("vip_content", "首月特惠").navigation(host.launcher);
        AppHost.settle();
        host.showStarted();
        assertTrue(printed(), host.front instanceof com.elvivan.lib_vip.activity.CSSplashVipCenterActivity);
        // The offer's text from the route and the goods' price from the backend.
        assertEquals("首月特惠", ((android.widget.TextView) host.front.findViewById(com.elvivan.lib_vip.R.id.tv_price_text)).getText().toString());
        assertEquals("25", ((android.widget.TextView) host.front.findViewById(com.elvivan.lib_vip.R.id.tv_price)).getText().toString());
        // Pay with the agreement box unticked: the rule popup, whose button ticks the box and pays.
        host.tap("ll_start_pay");
        host.tap("start_next_step");
        assertUnpaid();
    }

    @Test
    public void theIntegralPayDialogListsItsPackagesAndItsPayLeavesAnUnpaidOrder() throws Exception {
        host.front = host.launcher;
        // What a function that is paid per use opens: the integral packages with their prices.
        vippay.VipPayDialogKt.showVipIntegralPay(host.launcher, null);
        AppHost.settle();
        host.print(host.front);
        assertTrue(printed(), printed().contains("10次") && printed().contains("30次") && printed().contains("剩余可制作次数:0"));
        // The first package is chosen: Pay creates its order, which stays unpaid.
        host.tap("tv_start_pay");
        assertTrue(printed(), backend.orderStatuses().size() == 1 && printed().contains("10次"));
        assertUnpaid();
    }

    @Test
    public void wechatsAnswersReachWhatWaitsForThemAndTheH5PayPageHandsBackTheWeixinLink() throws Exception {
        java.util.List<String> got = new java.util.ArrayList<>();
        businessview.BusinessViewResult.INSTANCE.setCallback(new me.charity.third.base.callback.IPayCallback() {
            @Override public void onSuccess(android.os.Bundle bundle) { got.add("paid"); }
            @Override public void onFailure(int resultCode, String msg) { got.add("failed " + resultCode); }
            @Override public void onCancel() { got.add("cancelled"); }
        });
        me.charity.wx.activity.WXEntryActivity entry = Robolectric.buildActivity(
                me.charity.wx.activity.WXEntryActivity.class, new android.content.Intent()).create().get();
        com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView.Resp answer = new com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView.Resp();
        answer.extMsg = "{\"result\":\"cancel\"}";
        entry.onResp(answer);
        assertEquals(Collections.singletonList("cancelled"), got);
        assertTrue(entry.isFinishing());

        android.content.Intent open = new android.content.Intent().putExtra("webUrl", "http://127.0.0.1:18080/h5pay");
        me.charity.wx.h5pay.WeixinPayWebViewActivity page = Robolectric.buildActivity(
                me.charity.wx.h5pay.WeixinPayWebViewActivity.class, open).setup().get();
        android.webkit.WebView web = page.findViewById(me.charity.wx.R.id.web_view);
        android.webkit.WebViewClient client = org.robolectric.Shadows.shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb"));
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=wx1"));
        assertTrue(page.isFinishing());
        assertEquals("weixin://wap/pay?prepayid=wx1", org.robolectric.Shadows.shadowOf(page).getResultIntent().getStringExtra("weixinUrl"));
    }
}
