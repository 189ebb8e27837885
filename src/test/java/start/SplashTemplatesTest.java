package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;
import app.piano.runtime.PianoRuntime;
import backend.LocalBackend;
import com.elvivan.lib_common_new.util.SwitchConfigManager;
import com.google.gson.JsonParser;
import com.therouter.InnerTheRouterContentProvider;
import com.therouter.InnerTheRouterContentProviderKt;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import start.templates.HotSplashDoubleScreen;
import start.templates.HotSplashScreen;

/** The splash templates of the base-page module, each through a minimal app screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashTemplatesTest {
    private AppHost host;
    private LocalBackend backend;

    @Before
    public void start() throws Exception {
        backend = LocalBackend.open(0, new File(LocalBackend.DEFAULT_DATA_DIR));
        host = new AppHost(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
        Robolectric.setupContentProvider(InnerTheRouterContentProvider.class, "com.example.drumkit.drum_kit.therouter.TheRouteContentProvider");
        InnerTheRouterContentProviderKt.setContext(RuntimeEnvironment.getApplication());
        host.launch();
        PianoRuntime.initRuntime(host.app, "http://127.0.0.1:" + backend.getPort(), Collections.emptyMap());
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void hotSplashShowsItsConfiguredAdAndClosesWithIt() throws Exception {
        // the ad config the cold start stored
        SwitchConfigManager.INSTANCE.saveAdConfig(JsonParser.parseString(new String(Files.readAllBytes(
            Paths.get(LocalBackend.DEFAULT_DATA_DIR, "open/common/advertise/config.json")), StandardCharsets.UTF_8)).getAsJsonObject());
        HotSplashScreen hot = Robolectric.buildActivity(HotSplashScreen.class).setup().get();
        AppHost.settle();
        assertEquals("AD", ((TextView) ((ViewGroup) hot.getAdContainer()).getChildAt(0)).getText().toString());
        assertFalse(hot.isFinishing());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(hot.isFinishing());
        // the double template: the first ad paid its threshold, so the second follows it
        HotSplashDoubleScreen twice = Robolectric.buildActivity(HotSplashDoubleScreen.class).setup().get();
        AppHost.settle();
        assertFalse(twice.isFinishing());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        AppHost.settle();
        assertEquals("AD", ((TextView) ((ViewGroup) twice.getAdContainer()).getChildAt(0)).getText().toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(twice.isFinishing());
    }
}
