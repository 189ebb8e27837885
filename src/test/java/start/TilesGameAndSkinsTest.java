package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import app.piano.runtime.PianoRuntime;
import backend.LocalBackend;
import com.elvivan.module.mirarix.MiraRixActivity;
import com.elvivan.module.mirarix.home.MiraRixHomeActivity;
import com.fendavo.app.skin.SkinActivity;
import io.flutter.plugin.common.BinaryMessenger;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the start, as the Dart side asks for them on the dispatch channel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TilesGameAndSkinsTest {
    private static final String DISPATCH = "com.elvivan.instrumentsmaster/dispatch";
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private AppHost host;
    private String hostUrl;

    @Before
    public void start() throws Exception {
        hostUrl = "http://127.0.0.1:" + LocalBackend.start(0);
        host = new AppHost(new PrintStream(printed, true, "UTF-8"));
        host.launch();
    }

    @Test
    public void launchMiraRixHomeOpensTheHomeWithTheHotSongs() throws Exception {
        BinaryMessenger.Reply reply = host.call(DISPATCH, "launchMiraRixHome", "{\"hostUrl\":\"" + hostUrl + "\",\"userId\":\"7\"}");
        assertEquals("success", ((Map<?, ?>) reply.value).get("stage"));
        host.showStarted();
        assertTrue(host.front instanceof MiraRixHomeActivity);
        assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("欢乐颂"));
    }

    @Test
    public void aGameSongIsDownloadedCheckedAndPlayedAndABlankOneRefused() throws Exception {
        String song = "{\"instrumentId\":\"piano\",\"mode\":\"game\",\"songName\":\"欢乐颂\",\"songId\":\"12\",\"hostUrl\":\"" + hostUrl + "\",\"songUrl\":\"";
        assertEquals(true, host.call(DISPATCH, "launchInstrumentSong", song + hostUrl + "/files/midi/ode_to_joy.mid\"}").value);
        ShadowChoreographer.setPaused(true);
        host.showStarted();
        assertTrue(host.front instanceof MiraRixActivity);
        File midi = new File(host.front.getIntent().getStringExtra("piano_midi_path"));
        assertEquals("MThd", new String(Files.readAllBytes(midi.toPath()), 0, 4, "US-ASCII"));
        host.play("piano_tiles_view", 4, 40);
        assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("Best 15"));
        assertEquals(false, host.call(DISPATCH, "launchInstrumentSong", song + "\"}").value);
        assertEquals("曲目资源为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skinsLoadTheirCategoriesIntoTabs() throws Exception {
        PianoRuntime.initRuntime(host.app, hostUrl, Collections.emptyMap());
        Activity skins = Robolectric.buildActivity(SkinActivity.class, new Intent(host.app, SkinActivity.class)).setup().get();
        AppHost.settle();
        host.print(skins);
        assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("经典"));
    }
}
