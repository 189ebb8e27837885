/*
 * Under Robolectric, navigating the home route path through TheRouter starts the home activity and
 * carries the string extra. MMKV and the piano runtime are set up first on the test activity's
 * application; the runtime gets a local address on port 1 and an empty map.
 */
package app.routes;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import app.piano.runtime.PianoRuntime;
import com.elvivan.module.mirarix.home.MiraRixHomeActivity;
import com.tencent.mmkv.MMKV;
import com.therouter.TheRouter;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {
    @Test
    public void aRouteOpensItsActivityWithItsExtras() {
        // A real started activity is the context navigation launches from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MMKV.initialize(activity.getApplication());
        PianoRuntime.initRuntime(activity.getApplication(), "http://127.0.0.1:1", Collections.emptyMap());
        TheRouter.build(MiraRixRoutes.HOME_ACTIVITY_PATH).withString("from", "test").navigation(activity);
        // Robolectric records started intents instead of launching them, and this returns the one
        // the navigation produced.
        Intent started = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(MiraRixHomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("test", started.getStringExtra("from"));
    }
}
