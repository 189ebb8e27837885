/*
 * Two Robolectric checks. A LearnOverDialog shown through XPopup calls its replay action once and
 * leaves the view tree when its replay button is clicked. A high score set through AppLocalStore
 * is read back from a separately opened multi-process MMKV instance with the ID GaLocalMMKVUtil.
 */
package shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.elvivan.module.common.utils.AppLocalStore;
import com.fendavo.app.R;
import com.fendavo.app.learn.LearnOverDialog;
import com.lxj.xpopup.XPopup;
import com.tencent.mmkv.MMKV;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {
    @Test
    public void popupShowsOverTheActivityAndReplayDismissesThenReports() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger replays = new AtomicInteger();
        // The replay action only counts calls, so the count shows it ran once.
        LearnOverDialog dialog = new LearnOverDialog(activity, replays::incrementAndGet);
        new XPopup.Builder(activity).asCustom(dialog).show();
        // Showing and dismissing post work to the main looper, so it is drained before each check.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShow());
        View replay = activity.getWindow().getDecorView().findViewById(R.id.learn_over_replay);
        replay.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShow());
        assertEquals(1, replays.get());
        // The replay view is gone from the decor view, so the popup's layout was removed, not just
        // hidden.
        assertEquals(null, activity.getWindow().getDecorView().findViewById(R.id.learn_over_replay));
    }

    @Test
    public void mmkvStoreKeepsAValueAcrossInstances() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppLocalStore.INSTANCE.setMiraRixHighScore(4321);
        // Opening the store by ID and mode shows the value lives there under the key
        // miraRixHighScore.
        MMKV again = MMKV.mmkvWithID("GaLocalMMKVUtil", MMKV.MULTI_PROCESS_MODE);
        assertEquals(4321, again.decodeInt("miraRixHighScore", 0));
    }
}
