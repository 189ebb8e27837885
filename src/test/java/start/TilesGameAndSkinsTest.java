/*
 * Robolectric tests that drive the app through an AppHost the way the Dart side does, sending
 * JSON-string calls on one dispatch channel to a local backend started before each test. After
 * each call the test checks the activity in front, the screen text AppHost prints into a buffer,
 * and the skin choices the skin managers read back. The skin tests skip the channel: openSkins
 * sets up the piano runtime with the backend URL, builds the skin screen directly and prints it,
 * so labels can be searched before any tap.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import app.piano.runtime.PianoRuntime;
import app.skin.NoteSkinManager;
import app.skin.PianoSkinManager;
import backend.LocalBackend;
import com.elvivan.module.mirarix.MiraRixActivity;
import com.elvivan.module.mirarix.home.MiraRixHomeActivity;
import com.fendavo.app.R;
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
    /**
     * Collects everything AppHost prints; it is decoded as UTF-8 so the Chinese labels match, and
     * autoflush keeps it current whenever a test reads it.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private AppHost host;
    private String hostUrl;

    @Before
    public void start() throws Exception {
        // Port 0 lets the backend pick a free port; the returned port builds the URL sent as
        // hostUrl in every call and given to the runtime.
        hostUrl = "http://127.0.0.1:" + LocalBackend.start(0);
        host = new AppHost(new PrintStream(printed, true, "UTF-8"));
        host.launch();
    }

    @Test
    public void launchMiraRixHomeOpensTheHomeWithTheHotSongs() throws Exception {
        BinaryMessenger.Reply reply = host.call(DISPATCH, "launchMiraRixHome", "{\"hostUrl\":\"" + hostUrl + "\",\"userId\":\"7\"}");
        // The reply value is a map, and its "stage" entry reports the outcome.
        assertEquals("success", ((Map<?, ?>) reply.value).get("stage"));
        // host.front and the printed text are checked only after this call.
        host.showStarted();
        assertTrue(host.front instanceof MiraRixHomeActivity);
        assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("欢乐颂"));
    }

    @Test
    public void aGameSongIsDownloadedCheckedAndPlayedAndABlankOneRefused() throws Exception {
        // The JSON is left open inside songUrl, so each call appends its own URL and the closing
        // quote; appending only the closing text leaves songUrl empty.
        String song = "{\"instrumentId\":\"piano\",\"mode\":\"game\",\"songName\":\"欢乐颂\",\"songId\":\"12\",\"hostUrl\":\"" + hostUrl + "\",\"songUrl\":\"";
        assertEquals(true, host.call(DISPATCH, "launchInstrumentSong", song + hostUrl + "/files/midi/ode_to_joy.mid\"}").value);
        ShadowChoreographer.setPaused(true);
        host.showStarted();
        assertTrue(host.front instanceof MiraRixActivity);
        File midi = new File(host.front.getIntent().getStringExtra("piano_midi_path"));
        // "MThd" is the chunk ID at the start of every standard MIDI file, so the downloaded file
        // must start with these four bytes.
        assertEquals("MThd", new String(Files.readAllBytes(midi.toPath()), 0, 4, "US-ASCII"));
        host.play("piano_tiles_view", 4, 40);
        assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("Best 15"));
        // An empty songUrl makes the launch answer false and shows the toast checked next.
        assertEquals(false, host.call(DISPATCH, "launchInstrumentSong", song + "\"}").value);
        assertEquals("曲目资源为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTappedSkinIsSavedWhereTheKeyboardFindsItAndResetClearsIt() throws Exception {
        Activity skins = openSkins();
        assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("经典"));
        host.tap("item:1");
        // The tapped skin is saved where findSkinFile looks, under the name ebony.png.
        assertEquals("ebony.png", PianoSkinManager.findSkinFile(host.app).getName());
        assertEquals(host.app.getString(R.string.skin_switch_success), tip(skins));
        // a tip shown means the page is closing: the reset is tried on a new one
        Activity again = openSkins();
        host.tap("skin_reset_btn");
        // After reset findSkinFile returns null, so no saved skin is left.
        assertNull(PianoSkinManager.findSkinFile(host.app));
        assertEquals(host.app.getString(R.string.skin_reset_success), tip(again));
    }

    @Test
    public void theNoteSkinPopupKeepsTheTappedNoteSkin() throws Exception {
        openSkins();
        host.tap("skin_change_note_btn");
        host.tap("item:2");
        // Tapping item 2 stores note-skin index 3.
        assertEquals(3, NoteSkinManager.getSkinIndex(host.app));
    }

    private Activity openSkins() throws Exception {
        // The runtime must know the backend URL before the skin screen is built.
        PianoRuntime.initRuntime(host.app, hostUrl, Collections.emptyMap());
        // Setting host.front lets host.tap and host.print work on this screen.
        host.front = Robolectric.buildActivity(SkinActivity.class, new Intent(host.app, SkinActivity.class)).setup().get();
        AppHost.settle();
        // This print produces the text that tests search for skin names.
        host.print(host.front);
        return host.front;
    }

    private static String tip(Activity skins) {
        // The tip is read from the screen's own TextView, not from ShadowToast.
        return ((TextView) skins.findViewById(R.id.skin_tip_toast)).getText().toString();
    }
}
