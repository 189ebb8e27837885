/*
 * Exercises core-library pieces under Robolectric with native graphics. Aspects are built from
 * their factories and invoked directly, with a recording join point and annotation instances
 * written out by hand. Popups are shown over a plain FragmentActivity and checked by flattening
 * the decor view's texts into one string. The adapters, handler registry, initializer and setting
 * bar are driven on their own. HandlerRegistry.INSTANCE and the LogUtils config are process-wide,
 * so the state those tests leave behind outlives them.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.handler.HandlerRegistry;
import com.blankj.utilcode.util.LogUtils;
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint;
import com.flyjingfish.android_aop_annotation.base.BasePointCut;
import com.lxj.xpopup.XPopup;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import me.charity.core.adapter.InnerMultipleFragmentAdapter;
import me.charity.core.adapter.InnerMultipleFragmentAdapterEx;
import me.charity.core.aop.PermissionAspect;
import me.charity.core.aop.Permissions;
import me.charity.core.aop.PermissionsAspectFactory;
import me.charity.core.aop.RunOnUiThread;
import me.charity.core.aop.RunOnUiThreadAspectFactory;
import me.charity.core.aop.SingleClick;
import me.charity.core.aop.SingleClickAspectFactory;
import me.charity.core.app.UtilCodeInitializer;
import me.charity.core.base.fragment.EmptyFragment;
import me.charity.core.widget.MessageXPopup;
import me.charity.core.widget.PermissonDesXpopup;
import messaging.MessageHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import start.core.DefaultScreen;
import start.core.PageFragment;

/** The core library's leftovers: aspects (as AndroidAOP would call them), popups, adapters, registry, initializer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoreLeftoversTest {

    /** A join point whose call records the thread it ran on. */
    private static final class Call implements ProceedJoinPoint {
        /**
         * Gets one entry per proceed call, so size() counts how often an aspect let the call
         * through, and each entry shows the thread that ran it.
         */
        final List<Thread> ranOn = new ArrayList<>();
        /**
         * The arguments the aspect sees for the intercepted method; the single-click test passes
         * the clicked view here.
         */
        final Object[] args;
        Call(Object... args) { this.args = args; }
        @Override public Object[] getArgs() { return args; }
        @Override public Object proceed() { ranOn.add(Thread.currentThread()); return null; }
    }

    /**
     * Factories hand back an untyped pointcut. The cast lets each test name the annotation type it
     * invokes with, and it is unchecked because the type argument is erased.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Annotation> BasePointCut<T> aspect(com.flyjingfish.android_aop_annotation.base.BasePointCutCreator factory) {
        return (BasePointCut<T>) factory.newInstance();
    }

    /**
     * Walks the tree depth-first, parent before children, and appends each TextView's text
     * followed by '|'. A popup with title "T" and content "C" therefore reads "T|C|", and a test
     * can match neighbouring texts in screen order with one contains().
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void runOnUiThreadMovesTheCallToTheMainThread() throws Throwable {
        Call call = new Call();
        BasePointCut<RunOnUiThread> aspect = aspect(new RunOnUiThreadAspectFactory());
        // The aspect is invoked from a worker thread, so a main-thread result shows the call was
        // moved rather than run where it was made.
        Thread worker = new Thread(() -> {
            try { aspect.invoke(call, new RunOnUiThread() {
                @Override public Class<? extends Annotation> annotationType() { return RunOnUiThread.class; }
            }); } catch (Throwable e) { throw new RuntimeException(e); }
        });
        worker.start();
        // After join, the call need not have run yet. Idling the main looper runs whatever was
        // queued there, and the assertion then expects exactly one run, on the main looper's
        // thread.
        worker.join();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(Looper.getMainLooper().getThread()), call.ranOn);
    }

    @Test
    public void singleClickDropsARepeatedClickOfTheSameView() throws Throwable {
        View button = new View(RuntimeEnvironment.getApplication());
        // Annotation instances are written as anonymous classes because annotations cannot be
        // constructed. annotationType must match, since the aspect is typed on SingleClick.
        SingleClick anno = new SingleClick() {
            @Override public long value() { return 1000; }
            @Override public Class<? extends Annotation> annotationType() { return SingleClick.class; }
        };
        BasePointCut<SingleClick> aspect = aspect(new SingleClickAspectFactory());
        Call call = new Call(button);
        aspect.invoke(call, anno);
        Thread.sleep(5);
        // The same view and annotation come about 5 ms after the first invoke, and only the first
        // may reach proceed.
        aspect.invoke(call, anno);
        assertEquals(1, call.ranOn.size());
    }

    /**
     * Builds the annotation the permissions aspect would find on a method asking for the given
     * permissions.
     */
    private static Permissions asking(String... permissions) {
        return new Permissions() {
            @Override public String[] value() { return permissions; }
            @Override public Class<? extends Annotation> annotationType() { return Permissions.class; }
        };
    }

    @Test
    public void permissionsRunTheCallWhenGrantedAndExplainWhatIsMissing() throws Throwable {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // INTERNET is granted on the application's shadow before the aspect checks it; CAMERA is
        // left ungranted for the popup part below.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Call call = new Call();
        // invoke itself returns null. The granted call runs during settle and leaves exactly one
        // entry.
        assertNull(aspect(new PermissionsAspectFactory()).invoke(call, asking(Manifest.permission.INTERNET)));
        AppHost.settle();
        assertEquals(1, call.ranOn.size());
        // The camera is not granted: the explanation popup lists it with its reason.
        PermissonDesXpopup popup = new PermissonDesXpopup(screen);
        // buildPermissionItems turns the annotation's permission list into the popup's rows; the
        // assertion below expects the camera's name and reason as two neighbouring texts.
        popup.setData(new PermissionAspect().buildPermissionItems(screen, asking(Manifest.permission.CAMERA)));
        new XPopup.Builder(screen).asCustom(popup).show();
        AppHost.settle();
        // The whole decor view is read, so popup views layered over the activity's content are
        // included.
        String shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("相机|需要使用相机拍摄照片"));
    }

    @Test
    public void theMessagePopupShowsItsTextsAndReportsSubmit() throws Exception {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageXPopup popup = new MessageXPopup(screen);
        popup.setMessageTitle("提示");
        popup.setMessageContent("请到设置-应用管理中打开相机权限");
        popup.setSubmitContent("设置");
        List<String> got = new ArrayList<>();
        popup.setOnMessageClickListener(() -> got.add("submit"));
        new XPopup.Builder(screen).asCustom(popup).show();
        AppHost.settle();
        String shown = texts(screen.getWindow().getDecorView());
        // Expected in this order: title, content, then the cancel and submit button labels, each
        // followed by '|'.
        assertTrue(shown, shown.contains("提示|请到设置-应用管理中打开相机权限|取消|设置|"));
        // The submit view is looked up by the common module's id; its click must reach the
        // listener exactly once.
        screen.getWindow().getDecorView().findViewById(com.elvivan.module.common_new.R.id.message_submit).performClick();
        assertEquals(Arrays.asList("submit"), got);
    }

    @Test
    public void theDefaultScreenHostsItsFragmentAndFinishes() throws Exception {
        DefaultScreen screen = Robolectric.buildActivity(DefaultScreen.class).setup().get();
        assertTrue(screen.getPage().isAdded());
        // The page's root view must sit directly inside the frame container of the screen's
        // layout.
        assertEquals(com.elvivan.module.common_new.R.id.frame, ((View) screen.getPage().requireView().getParent()).getId());
        screen.findViewById(com.elvivan.module.common_new.R.id.finish).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theMultipleFragmentAdaptersBindEachPageToItsItem() throws Exception {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InnerMultipleFragmentAdapter<PageFragment.Page> adapter = new InnerMultipleFragmentAdapter<>(screen);
        // Both items below have type 1, so both positions build a PageFragment.
        adapter.registerFragmentType(1, PageFragment.class);
        adapter.addItems(Arrays.asList(new PageFragment.Page(1, "a"), new PageFragment.Page(1, "b")));
        assertEquals(2, adapter.getItemCount());
        // Position 1 maps to the second item, so the fragment must carry "b".
        assertEquals("b", ((PageFragment) adapter.createFragment(1)).getItem().getTitle());
        // The route form shows an empty page for a route that names no fragment.
        InnerMultipleFragmentAdapterEx<PageFragment.Page> routed = new InnerMultipleFragmentAdapterEx<>(screen);
        // The route for type 1 resolves to no fragment class, and createFragment falls back to an
        // EmptyFragment.
        routed.registerRoute(1, "/none/NoFragment");
        routed.addItems(Arrays.asList(new PageFragment.Page(1, "a")));
        assertTrue(routed.createFragment(0) instanceof EmptyFragment);
    }

    @Test
    public void theRegistryKeepsOneHandlerPerType() {
        // Both lambdas report type 7. Registering the second replaces the first, and type 8 has no
        // handler, so lookup gives null.
        MessageHandler first = () -> 7, second = () -> 7;
        HandlerRegistry.INSTANCE.register(first);
        HandlerRegistry.INSTANCE.register(second);
        assertSame(second, HandlerRegistry.INSTANCE.getHandler(7));
        assertNull(HandlerRegistry.INSTANCE.getHandler(8));
    }

    @Test
    public void utilCodeStartsWithItsLogSwitchedOff() {
        // The default uncaught-exception handler is saved and restored in finally, so whatever
        // create sets there does not carry over to later tests in this JVM.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            new UtilCodeInitializer().create(RuntimeEnvironment.getApplication());
            assertFalse(LogUtils.getConfig().isLogSwitch());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void theSettingBarTakesItsTextsAndRightAlignmentFromItsAttributes() {
        // The attribute set is built from strings as if inflated from XML, giving left text, right
        // text and the right gravity value.
        android.util.AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.elvivan.module.common_new.R.attr.bar_leftText, "Account")
                .addAttribute(com.elvivan.module.common_new.R.attr.bar_rightText, "7")
                .addAttribute(com.elvivan.module.common_new.R.attr.bar_rightGravity, "1").build();
        me.charity.core.frame.SettingBar bar = new me.charity.core.frame.SettingBar(RuntimeEnvironment.getApplication(), attrs);
        assertEquals("Account", bar.getLeftView().getText().toString());
        assertEquals("7", bar.getRightView().getText().toString());
        // The mask keeps only the START bits of the right view's gravity.
        assertEquals(android.view.Gravity.START, bar.getRightView().getGravity() & android.view.Gravity.START);
        // A bar built without attributes must align its right text to END.
        assertEquals(android.view.Gravity.END, new me.charity.core.frame.SettingBar(RuntimeEnvironment.getApplication())
                .getRightView().getGravity() & android.view.Gravity.END);
    }
}
