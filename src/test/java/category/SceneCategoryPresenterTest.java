/*
 * Drives SceneCategoryPresenter against a local backend, through a view stub that records each
 * list the presenter delivers. The load helper waits for a new entry by sleeping and draining the
 * main looper in turns, since delivery needs the main looper to run. Scene id 2280 yields three
 * categories, and 404 yields a delivered null, so a failure still reaches the view.
 */
package category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import app.piano.runtime.PianoRuntime;
import backend.LocalBackend;
import com.elvivan.lib_common_new.bean.SenceCategroyBean;
import contract.SceneCategoryContract;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SceneCategoryPresenterTest {
    /** The screen's side of the contract: records what the presenter hands it. */
    static final class View implements SceneCategoryContract.SceneCategoryView {
        /**
         * A real FragmentActivity supplies the presenter's activity, context and lifecycle owner.
         */
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        /**
         * One entry per delivery, null ones included.
         */
        final List<List<SenceCategroyBean>> loaded = new ArrayList<>();

        @Override public void onSceneCategoriesLoaded(List<SenceCategroyBean> list) { loaded.add(list); }
        @Override public Activity getActivity2() { return activity; }
        @Override public Context getContext2() { return activity; }
        @Override public LifecycleOwner getLifecycleOwner() { return activity; }
        /**
         * The message and loading hooks are no-ops; only delivered lists are checked.
         */
        @Override public void showToast(String text) { }
        @Override public void showError(String text) { }
        @Override public void showInfo(String text) { }
        @Override public void showLoading(String message, boolean canceled) { }
        @Override public void hideLoading() { }
    }

    private static List<SenceCategroyBean> load(View view, String sceneId) throws InterruptedException {
        // Each load uses a new presenter attached to the same view.
        SceneCategoryPresenter presenter = new SceneCategoryPresenter();
        presenter.attachView(view);
        // Counting entries first separates this load's result from earlier ones on the same view.
        int before = view.loaded.size();
        presenter.loadSceneCategories(sceneId);
        // Polls at most 200 times 20 ms, about four seconds; if nothing arrives, the get below
        // throws.
        for (int i = 0; i < 200 && view.loaded.size() == before; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return view.loaded.get(before);
    }

    @Test
    public void categoriesComeParsedFromTheBackendAndAFailureReachesTheErrorPath() throws Exception {
        // MMKV is initialised before the runtime and presenter use it.
        com.tencent.mmkv.MMKV.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        // Port 0 lets the backend pick a free port, which start returns.
        int port = LocalBackend.start(0);
        View view = new View();
        PianoRuntime.initRuntime(view.activity.getApplication(), "http://127.0.0.1:" + port, Collections.emptyMap());
        List<SenceCategroyBean> categories = load(view, "2280");
        assertEquals(3, categories.size());
        // A null result here means the view received null, not that nothing came, since get would
        // otherwise throw.
        assertNull(load(view, "404"));
    }
}
