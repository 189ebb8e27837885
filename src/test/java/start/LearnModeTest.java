/*
 * Runs learn mode the way the Dart side opens it, through a dispatch call or through the song
 * browser, and checks practice playback on Robolectric's paused main looper. Before each test, a
 * local backend starts on a free port and a fresh AppHost launches, so song URLs point at that
 * backend. The helpers build on each other: launch sends the JSON dispatch message, openSong
 * requires it to be accepted and returns the front LearnModeActivity, and play moves the looper
 * clock forward. Moving the clock lets the tests reach playback, waiting, loops and the song's end
 * without real time passing. The tests then read the activity's player, controller, keyboard and
 * lane fields directly.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import app.learn.ActiveNote;
import app.learn.LearnFallView;
import app.learn.PianoGameController;
import app.player.PlayMode;
import app.scene.AtlasSprite;
import app.scene.Node;
import backend.LocalBackend;
import com.fendavo.app.R;
import com.fendavo.app.learn.LearnModeActivity;
import gl.util.GlBufferUtils;
import io.flutter.plugin.common.BinaryMessenger;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Learn mode, opened as the Dart side opens it: the practice player and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LearnModeTest {
    /**
     * Channel that host.call sends the launchInstrumentSong method to, both in openSong and in the
     * refused launch of the first test.
     */
    private static final String DISPATCH = "com.elvivan.instrumentsmaster/dispatch";
    /**
     * Collects everything AppHost prints (UTF-8, auto-flushed), so the host's output can be
     * inspected after a test.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private AppHost host;
    private String hostUrl;

    @Before
    public void startTheApp() throws Exception {
        // Port 0 lets the backend pick any free port; the number start returns becomes part of the
        // base URL passed in every launch message.
        hostUrl = "http://127.0.0.1:" + LocalBackend.start(0);
        host = new AppHost(new PrintStream(printed, true, "UTF-8"));
        host.launch();
    }

    /**
     * Builds the JSON by plain concatenation, so mode and songUrl are inserted unescaped and must
     * not contain quotes or backslashes; instrument and song name are fixed.
     */
    private BinaryMessenger.Reply launch(String mode, String songUrl) throws Exception {
        return host.call(DISPATCH, "launchInstrumentSong", "{\"instrumentId\":\"piano\",\"mode\":\"" + mode
                + "\",\"songName\":\"欢乐颂\",\"hostUrl\":\"" + hostUrl + "\",\"songUrl\":\"" + songUrl + "\"}");
    }

    private LearnModeActivity openSong(String mode) throws Exception {
        // The reply's value must be exactly Boolean.TRUE; the song is the MIDI file the local
        // backend serves under /files/midi.
        assertEquals(Boolean.TRUE, launch(mode, hostUrl + "/files/midi/ode_to_joy.mid").value);
        // After showStarted, host.front is cast, so a different screen coming up fails here with a
        // ClassCastException rather than at a later assertion.
        host.showStarted();
        return (LearnModeActivity) host.front;
    }

    /**
     * Advances the paused main looper by ms and runs every task that falls due in that span, which
     * drives the player's timing.
     */
    private static void play(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aSongPlaysUnderTheKeyboardToTheFinishAndReplays() throws Exception {
        // A blank song URL (a single space) is answered with FALSE, so no learn screen opens for
        // it.
        assertEquals(Boolean.FALSE, launch("play", " ").value);

        LearnModeActivity learn = openSong("play");
        // Opening in "play" mode stores 1 under AUTOPLAY_S1; the default -1 would show that the
        // key was never written.
        assertEquals(1, learn.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("AUTOPLAY_S1", -1));
        play(1000);
        PlayMode player = learn.songLoader.player;
        assertTrue(learn.isPlaying);
        // After one simulated second, the position must lie strictly between 0 and the song's
        // length: playback has started and has not yet ended.
        assertTrue(player.getPosition() > 0 && player.getPosition() < learn.songLoader.durationMs);
        // The song's notes reach the falling-notes controller under the keyboard.
        assertTrue(player.nextIndex > 0);
        // Running 5 s past durationMs leaves room for the end-of-song handling to run, which stops
        // playback and shows the replay view.
        play(learn.songLoader.durationMs + 5000);
        assertFalse(learn.isPlaying);
        View replay = learn.getWindow().getDecorView().findViewById(R.id.learn_over_replay);
        assertNotNull(replay);
        // Replay must build a new player: this is checked by identity, and by the new player's
        // position still being under 1000 ms after 500 ms.
        replay.performClick();
        play(500);
        assertTrue(learn.isPlaying);
        assertTrue(learn.songLoader.player != player && learn.songLoader.player.getPosition() < 1000);
    }

    @Test
    public void waitModePausesUntilTheAwaitedKeyIsPlayed() throws Exception {
        LearnModeActivity learn = openSong("learn");
        play(1000);
        PianoGameController controller = learn.midiPlayer;
        // A note of key 39 (middle C) reaches the hit line: the song waits for it.
        controller.onComplete(39);
        play(100);
        assertTrue(learn.songLoader.player.isPaused());
        double waitingAt = learn.songLoader.player.getPosition();
        play(2000);
        // Zero tolerance: during 2 s of looper time in the wait, the position must not move at
        // all.
        assertEquals(waitingAt, learn.songLoader.player.getPosition(), 0.0);
        // Releasing the awaited key lets the song go on.
        controller.releaseKey(39);
        play(500);
        assertFalse(learn.songLoader.player.isPaused());
        // Checks that playback continues from the frozen spot rather than restarting: the position
        // must be past waitingAt.
        assertTrue(learn.songLoader.player.getPosition() > waitingAt);
    }

    @Test
    public void hitsAreCountedByGrade() throws Exception {
        LearnModeActivity learn = openSong("learn");
        play(1000);
        PianoGameController controller = learn.midiPlayer;
        // Clears the counts gathered during the first second of play, so only the five results
        // below are counted.
        controller.resetScore();
        controller.onResult(39, 1);
        controller.onResult(40, 2);
        controller.onResult(41, 0);
        controller.onResult(42, 3);
        controller.onResult(43, 4);
        // Grades 1, 2, 0, 3 and 4 are expected to give counts of 1, 2 and 1 in the first three
        // slots, so the five grades do not each get a slot of their own.
        int[] counts = controller.getScoreCounts();
        assertEquals(1, counts[0]);
        assertEquals(2, counts[1]);
        assertEquals(1, counts[2]);
    }

    @Test
    public void theABLoopJumpsBackToPointA() throws Exception {
        LearnModeActivity learn = openSong("learn");
        play(1000);
        PianoGameController controller = learn.midiPlayer;
        // Mode 1 is set and the position is read immediately after, so a is taken as point A.
        controller.setPlayMode(1);
        double a = learn.songLoader.player.getPosition();
        play(2000);
        // Mode 2 does not jump back by itself: after another 500 ms the position is still more
        // than 2 s past A.
        controller.setPlayMode(2);
        play(500);
        assertTrue(learn.songLoader.player.getPosition() > a + 2000);
        // The jump happens on the next frame update; a 16 ms update brings the position back to
        // within 20 ms of A.
        controller.onUpdate(16);
        assertEquals(a, learn.songLoader.player.getPosition(), 20.0);
    }

    @Test
    public void theMenuAddsAKeyToTheKeyboard() throws Exception {
        LearnModeActivity learn = openSong("learn");
        play(1000);
        // Key count before the change; the menu's plus button must raise it by exactly one.
        int keys = learn.keyBoards.visibleKeys;
        // Tapping menu_key opens the control panel that holds the key-count control.
        host.tap("menu_key");
        com.fendavo.app.ui.AddAndSubPreference keyCount = learn.getWindow().getDecorView().findViewById(R.id.control_key_num);
        assertNotNull(keyCount);
        keyCount.addButton.performClick();
        // One tap on the plus button is saved to LM_KEYSNUMBER, applied to the keyboard and shown
        // in the title. For example, from 14 keys all three checks expect 15.
        assertEquals(keys + 1, learn.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("LM_KEYSNUMBER", -1));
        assertEquals(keys + 1, learn.keyBoards.visibleKeys);
        assertEquals("Keys num : " + (keys + 1), keyCount.title.getText().toString());
    }

    @Test
    public void aBundledSongIsPickedAndPractised() throws Exception {
        // Opens the song browser by class name with empty JSON extras.
        host.activity("com.fendavo.app.learn.LearnActivity", "{}");
        host.showStarted();
        com.fendavo.app.learn.LearnActivity browser = (com.fendavo.app.learn.LearnActivity) host.front;
        android.widget.ListView songs = null;
        // The list is found by scanning the fragments for PreSongsFragment; if none is present,
        // songs stays null and the assertion below fails.
        for (androidx.fragment.app.Fragment f : browser.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.fendavo.app.learn.PreSongsFragment) songs = ((com.fendavo.app.learn.PreSongsFragment) f).listView;
        }
        assertNotNull(songs);
        assertEquals(2, songs.getAdapter().getCount());
        songs.performItemClick(null, 1, 1);
        // Lets the fragment transaction commit so the SELECTION fragment can be found by its tag.
        AppHost.settle();
        com.fendavo.app.learn.LearnModeLauncherFragment launcher = (com.fendavo.app.learn.LearnModeLauncherFragment)
                browser.getSupportFragmentManager().findFragmentByTag("SELECTION");
        assertNotNull(launcher);
        launcher.startButton.performClick();
        AppHost.settle();
        host.showStarted();
        LearnModeActivity learn = (LearnModeActivity) host.front;
        // The second bundled entry resolves to the twinkle_star.mid asset rather than a backend
        // URL.
        assertEquals("file:///android_asset/learning/twinkle_star.mid", learn.midiPath);
        play(1000);
        assertTrue(learn.isPlaying);
        assertTrue(learn.songLoader.player.getPosition() > 0);
    }

    @Test
    public void theSheetGuideModeHandsTheSongsScoreToTheScorePage() throws Exception {
        host.activity("com.fendavo.app.learn.LearnActivity", "{}");
        host.showStarted();
        // Taps, in order: the second list item, the first learn-mode setting (sheet guide), the
        // start button, then the first left key, which brings up the score page.
        for (String step : new String[] {"item:1", "setting_learn_mode/setting_item_1", "start_button", "first_left_key"}) host.tap(step);
        LearnModeActivity learn = (LearnModeActivity) host.front;
        org.robolectric.shadows.ShadowWebView page = org.robolectric.Shadows.shadowOf(learn.sheetView.webView);
        // The score page is the help index bundled in the assets.
        assertEquals("file:///android_asset/help/index.html", page.getLastLoadedUrl());
        // The shadow WebView does not run the page's script, so the bridge's initComplete is
        // called by hand, as the page would call it once loaded.
        learn.sheetView.new JsBridge().initComplete();
        AppHost.settle();
        // After initComplete, the bridge asks the page to load the song's .mxl score from the
        // sheets folder.
        assertTrue(page.getLastEvaluatedJavascript().startsWith("loadSheet('./sheets/Twinkle Twinkle Little Star.mxl'"));
        // The bridge serves the score's MusicXML text; a G pitch step is expected somewhere in it.
        assertTrue(learn.sheetView.new JsBridge().getMxlFileContent().contains("<step>G</step>"));
    }

    @Test
    public void theLocalFinderListsMidiFilesUnderMusic() throws Exception {
        java.io.File music = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_MUSIC);
        // Robolectric's public Music directory may not exist yet, so it is created before files
        // are written into it.
        music.mkdirs();
        // A .mid file holding only the four header bytes, next to a .txt file, is what the finder
        // scans.
        java.nio.file.Files.write(new java.io.File(music, "mine.mid").toPath(), new byte[]{'M', 'T', 'h', 'd'});
        java.nio.file.Files.write(new java.io.File(music, "notes.txt").toPath(), new byte[]{'x'});
        host.activity("com.fendavo.app.learn.LocalMidiFindActivity", "{}");
        host.showStarted();
        com.fendavo.app.learn.FindSongsFragment finder = (com.fendavo.app.learn.FindSongsFragment)
                ((androidx.fragment.app.FragmentActivity) host.front).getSupportFragmentManager().findFragmentByTag("find_fragment");
        java.util.List<java.io.File> files = com.fendavo.app.learn.FindSongsFragment.getFiles(finder);
        // The finder is expected to return two entries, with mine.mid second.
        assertEquals(2, files.size());
        assertEquals("mine.mid", files.get(1).getName());
    }

    @Test
    public void theAutoplayPopupSwitchesToPlayingAllKeys() throws Exception {
        LearnModeActivity learn = openSong("learn");
        play(1000);
        // third_right_key opens the autoplay popup that holds the play-all radio button.
        host.tap("third_right_key");
        android.widget.RadioButton all = learn.getWindow().getDecorView().findViewById(R.id.auto_play_mode_play_all);
        assertNotNull(all);
        all.setChecked(true);
        AppHost.settle();
        // Choosing play-all stores 1 under AUTOPLAY_S1, sets the controller's autoPlayMode to 1
        // and leaves the speed at 1.0.
        assertEquals(1, learn.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("AUTOPLAY_S1", -1));
        assertEquals(1, learn.midiPlayer.autoPlayMode);
        assertEquals(1.0f, learn.speed, 0f);
    }

    @Test
    public void aLaneShowsItsOwnKeysNotesAndDetachesEveryNoteItLets() throws Exception {
        LearnModeActivity learn = openSong("learn");
        play(1000);
        // Lane 0 is a white key using the white left images; lane 1 uses the black right images.
        LearnFallView white = learn.midiPlayer.keys.get(0);
        assertTrue(white.whiteKey);
        assertEquals(LearnFallView.WHITE_LEFT_IMAGES, white.leftImages);
        assertEquals(LearnFallView.BLACK_RIGHT_IMAGES, learn.midiPlayer.keys.get(1).rightImages);
        // no skin file: the white lanes' highlight is hidden
        learn.midiPlayer.refreshAutoState();
        assertTrue(white.highlight.isFinished());
        // Two notes with 1×1 sprites: lit has effect type 1 and is expected to get an effect
        // sprite; dropped has none.
        ActiveNote lit = new ActiveNote(), dropped = new ActiveNote();
        lit.sprite = new AtlasSprite(0f, 0f, 1f, 1f);
        lit.effectType = 1;
        dropped.sprite = new AtlasSprite(0f, 0f, 1f, 1f);
        white.pending.offer(lit);
        white.pending.offer(dropped);
        // A zero-length step moves nothing, but it takes the pending notes in, and lit's effect
        // sprite gets a parent.
        white.updateScroll(0);
        assertNotNull(lit.effectSprite.getParent());
        white.hitNotes.add(dropped);
        lit.finished = true;
        dropped.cancelled = true;
        // Ensures a scroll speed of at least 1, so the 16 ms step below actually runs the per-note
        // update.
        LearnFallView.scrollSpeed = Math.max(LearnFallView.scrollSpeed, 1);
        white.updateScroll(16);
        // After the step, the finished note's effect and the cancelled note's sprite are both
        // detached, and the cancelled note is dropped from hitNotes.
        assertEquals(null, lit.effectSprite.getParent());
        assertEquals(null, ((Node) dropped.sprite).getParent());
        assertFalse(white.hitNotes.contains(dropped));
    }

    @Test
    public void theAtlasNumbersKeepALeadingNumberAndOnlyTheLastRuns() {
        // "3,4" gives [3.0, 4.0]; the nested "{{1,2},3}" gives [2.0, 3.0], the last two numbers in
        // the string.
        assertEquals("[3.0, 4.0]", java.util.Arrays.toString(GlBufferUtils.parseTwoFloats("3,4")));
        assertEquals("[2.0, 3.0]", java.util.Arrays.toString(GlBufferUtils.parseTwoFloats("{{1,2},3}")));
    }

    @Test
    public void theInstrumentButtonOpensTheInstrumentGrid() throws Exception {
        LearnModeActivity learn = openSong("learn");
        play(1000);
        // second_right_key opens the instrument grid, which must be the latest dialog and showing.
        host.tap("second_right_key");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.fendavo.app.ui.InstrumentGridDialog);
        assertTrue(dialog.isShowing());
    }
}
