/*
 * Drives the sheet-music and track-list screens under Robolectric. Each one is opened through its
 * route path, and the test then inspects what the screen rendered. Setup starts a local backend on
 * a free port and launches the app host. It then initialises the piano runtime with the backend's
 * address before any route is opened, so the screens load their data from that backend. The host
 * prints what it shows into a byte buffer, which the tests read back as text to check labels.
 * Lists are checked through the fragments' adapters and RecyclerViews, and AppHost.settle runs the
 * pending work between a click and its assertion.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.piano.runtime.PianoRuntime;
import com.chad.library.adapter.base.BaseQuickAdapter;
import backend.LocalBackend;
import com.fendavo.app.R;
import com.therouter.InnerTheRouterContentProvider;
import com.therouter.InnerTheRouterContentProviderKt;
import com.elvivan.lib_login.util.UserInfoManager;
import com.fendavo.app.sheetmusic.SheetMusicActivity;
import com.fendavo.app.sheetmusic.detail.SheetMusicDetailActivity;
import com.fendavo.app.sheetmusic.favorite.MyFavoriteSheetMusicActivity;
import com.fendavo.app.sheetmusic.fragment.SheetMusicListFragment;
import com.fendavo.app.tracklist.TrackContentActivity;
import com.fendavo.app.tracklist.TrackListActivity;
import com.fendavo.app.tracklist.TrackListFragment;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** Sheet music and the track list, opened by their routes as the app's own navigation does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SheetMusicTest {
    /**
     * Collects everything the host prints. printed() decodes it as UTF-8, the same charset the
     * PrintStream writes with, so non-ASCII labels compare intact.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * Rebuilt in start() for every test, around the shared buffer above.
     */
    private AppHost host;

    @Before
    public void start() throws Exception {
        // Port 0 asks for any free port; start returns the port it actually bound, and the URL
        // built from it is handed to the runtime below.
        String hostUrl = "http://127.0.0.1:" + LocalBackend.start(0);
        host = new AppHost(new PrintStream(printed, true, "UTF-8"));
        // Android creates the manifest's providers before the application; TheRouter's keeps the
        // application context that navigation() without a context starts from.
        Robolectric.setupContentProvider(InnerTheRouterContentProvider.class, "com.example.drumkit.drum_kit.therouter.TheRouteContentProvider");
        // Each test is a fresh process: the context an earlier test's provider kept is replaced.
        InnerTheRouterContentProviderKt.setContext(RuntimeEnvironment.getApplication());
        // initRuntime below takes host.app, so it is called only after the host has launched.
        host.launch();
        // What the first dispatch call does: the backend's address and TheRouter.
        PianoRuntime.initRuntime(host.app, hostUrl, Collections.emptyMap());
    }

    private String printed() throws Exception {
        return printed.toString("UTF-8");
    }

    /**
     * Routes with empty JSON extras, then has the host show what that started. The result is
     * whichever activity ends up in front.
     */
    private Activity open(String route) throws Exception {
        host.route(route, "{}");
        host.showStarted();
        return host.front;
    }

    /**
     * Sheet lists sit two levels down: the activity's fragments are pages that hold child
     * fragments. Only resumed SheetMusicListFragment instances are kept, so a list on a tab that
     * is not current is skipped. An empty result makes the tests' get(0) throw.
     */
    private static List<SheetMusicListFragment> lists(FragmentActivity activity) {
        List<SheetMusicListFragment> lists = new ArrayList<>();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof SheetMusicListFragment && f.isResumed()) lists.add((SheetMusicListFragment) f);
            }
        }
        return lists;
    }

    @Test
    public void browseLoadsTheCategoryTreeIntoTabsAndPagesTheSheets() throws Exception {
        Activity screen = open("/piano/SheetMusicActivity");
        assertTrue(screen instanceof SheetMusicActivity);
        String texts = printed();
        // The tab names and a sheet title must appear in the printed text, all taken from the
        // category tree and the first page the backend serves.
        assertTrue(texts, texts.contains("流行") && texts.contains("古典") && texts.contains("华语") && texts.contains("小幸运"));
        SheetMusicListFragment list = lists((FragmentActivity) screen).get(0);
        // The first page holds 30 rows.
        assertEquals(30, list.getAdapter().getItemCount());
        // Scrolled near the end, the next page (the last 5 of 35) is loaded.
        RecyclerView rows = list.getRecyclerView();
        // Scrolling alone lays nothing out. Measuring and laying out at a phone-sized 1080x1920
        // binds the rows near position 29; settle then lets the next page answer: 30 + 5 = 35.
        rows.scrollToPosition(29);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        AppHost.settle();
        assertEquals(35, list.getAdapter().getItemCount());
        // Pull to refresh loads page 1 again.
        list.getRefreshLayout().autoRefresh();
        // autoRefresh starts with an animation, so the main looper's clock is moved two seconds
        // on. settle then delivers page 1, and the count falls from 35 to 30 because the refreshed
        // page replaces the rows rather than adding to them.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        AppHost.settle();
        assertEquals(30, list.getAdapter().getItemCount());
    }

    @Test
    public void theHeartAddsAndRemovesAFavouriteAndTheFavouritesScreenAgrees() throws Exception {
        Activity screen = open("/piano/SheetMusicActivity");
        SheetMusicListFragment list = lists((FragmentActivity) screen).get(0);
        // The heart is clicked inside row 0's bound view holder. The row's bean reads favourited
        // only after the backend's answer has been settled.
        list.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sheet_music_favorite).performClick();
        AppHost.settle();
        assertTrue(list.getAdapter().getItem(0).isFavorited());
        // The list screen's my-favourite button opens the favourites screen, which must show the
        // sheet just added.
        host.tap("tv_my_favorite");
        assertTrue(host.front instanceof MyFavoriteSheetMusicActivity);
        assertTrue(printed(), printed().contains("小幸运"));
        // Removed on the favourites screen, the row leaves it and the list shows it unfavourited.
        RecyclerView favorites = host.front.findViewById(R.id.favorite_recycler_view);
        favorites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sheet_music_favorite).performClick();
        AppHost.settle();
        // After its one favourite is removed, the favourites adapter holds no data.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) favorites.getAdapter()).getData().size());
        // The list is not told of the removal directly. Calling onResume by hand makes it reload,
        // as coming back to the screen would, and row 0 then reads unfavourited.
        list.onResume();
        AppHost.settle();
        assertTrue(!list.getAdapter().getItem(0).isFavorited());
    }

    @Test
    public void tappingASheetOpensItsPagesWithTheIndicator() throws Exception {
        Activity screen = open("/piano/SheetMusicActivity");
        SheetMusicListFragment list = lists((FragmentActivity) screen).get(0);
        // Row 2 is opened by clicking the whole item rather than its heart. showStarted then
        // brings the detail activity to the front.
        list.getRecyclerView().findViewHolderForAdapterPosition(2).itemView.performClick();
        AppHost.settle();
        host.showStarted();
        assertTrue(host.front instanceof SheetMusicDetailActivity);
        RecyclerView pages = host.front.findViewById(R.id.sheet_music_pages);
        // The detail screen holds three page images, and the printed text must include the sheet's
        // title and the indicator for page one of three.
        assertEquals(3, pages.getAdapter().getItemCount());
        assertTrue(printed(), printed().contains("稻香") && printed().contains("1/3"));
    }

    @Test
    public void myFavouritesPagesTheFavouritesAndOpensOneBehindTheFunctionAdGate() throws Exception {
        Activity screen = open("/piano/SheetMusicActivity");
        SheetMusicListFragment list = lists((FragmentActivity) screen).get(0);
        // Row 1 is favourited, so the favourites screen opened next has exactly one row.
        list.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sheet_music_favorite).performClick();
        AppHost.settle();
        Activity favorites = open("/piano/MyFavoriteSheetMusicActivity");
        assertTrue(favorites instanceof MyFavoriteSheetMusicActivity);
        RecyclerView rows = favorites.findViewById(R.id.favorite_recycler_view);
        assertEquals(1, rows.getAdapter().getItemCount());
        // Not a member: the function-ad gate (an ad, never a reward from the stand-in) keeps the sheet closed.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.settle();
        // getNextStartedActivity takes the next recorded start, so this check passes whether
        // nothing opened or some other screen did, as long as it was not the detail page.
        Intent gate = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertTrue(gate == null || !SheetMusicDetailActivity.class.getName().equals(gate.getComponent().getClassName()));
        // A signed-in member passes the gate and the sheet opens.
        UserInfoManager.INSTANCE.setLogin(true);
        UserInfoManager.INSTANCE.setMember(true);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.settle();
        host.showStarted();
        assertTrue(printed(), host.front instanceof SheetMusicDetailActivity);
        // The printed text must hold the title of the sheet at row 1.
        assertTrue(printed(), printed().contains("晴天"));
    }

    @Test
    public void theTrackListPagesItsCategoriesAndShowsAnItemsContent() throws Exception {
        Activity screen = open("/piano/TrackListActivity");
        assertTrue(screen instanceof TrackListActivity);
        assertTrue(printed(), printed().contains("儿歌") && printed().contains("练习曲"));
        TrackListFragment first = null;
        // Only the first TrackListFragment is kept: the null check stops any later one from
        // replacing it.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof TrackListFragment && first == null) first = (TrackListFragment) f;
        }
        RecyclerView rows = first.getView().findViewById(R.id.recycler_view);
        // The first category holds three items.
        assertEquals(3, rows.getAdapter().getItemCount());
        // Its "my favourite" button opens the favourites screen.
        host.tap("tv_my_favorite");
        assertTrue(host.front instanceof MyFavoriteSheetMusicActivity);
        // The click goes to the track list's RecyclerView captured earlier, even though the
        // favourites screen is now in front; the track content must then be the front activity.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHost.settle();
        host.showStarted();
        assertTrue(host.front instanceof TrackContentActivity);
        WebView web = host.front.findViewById(R.id.web_view);
        // The content reaches the WebView as data with a base URL, not as a URL, so the shadow's
        // last loadDataWithBaseURL call is what carries the track's text.
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("两只老虎"));
    }
}
