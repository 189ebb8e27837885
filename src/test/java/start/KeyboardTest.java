/*
 * Opens the keyboard screen through the dispatch channel call the Dart side makes. It then drives
 * the screen with touch events, key events and AppHost.tap by view id. Each effect is checked on
 * the keyboard views, on the "settings" shared preferences, or on the events recorded in
 * BASSMIDI.events. Every read or clear of that list holds its monitor, and chord tests poll it
 * with short sleeps until the expected notes arrive. host.front follows the screen most recently
 * shown; tests reset it by hand to tap views on an earlier screen.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import backend.LocalBackend;
import com.fendavo.app.R;
import com.fendavo.app.keyboard.KeyBoards;
import com.fendavo.app.keyboard.MainWindow;
import com.fendavo.app.settings.PreferenceSettings;
import com.fendavo.app.skin.SkinActivity;
import com.fendavo.app.ui.FxPanelDialog;
import com.fendavo.app.ui.InstrumentGridDialog;
import com.un4seen.bass.BASSMIDI;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The keyboard screen, opened as the Dart side opens it, and the controls it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardTest {
    /**
     * The channel name the launch call is sent on.
     */
    private static final String DISPATCH = "com.elvivan.instrumentsmaster/dispatch";
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private AppHost host;
    private MainWindow window;

    @Before
    public void openTheKeyboard() throws Exception {
        // The backend starts on a free port, and its URL goes into the launch JSON so the screen
        // talks to it.
        String hostUrl = "http://127.0.0.1:" + LocalBackend.start(0);
        host = new AppHost(new PrintStream(printed, true, "UTF-8"));
        host.launch();
        // launchInstrument takes the instrument id and host URL as JSON; showStarted then turns
        // the started activity into host.front.
        host.call(DISPATCH, "launchInstrument", "{\"instrumentId\":\"piano\",\"hostUrl\":\"" + hostUrl + "\"}");
        host.showStarted();
        window = (MainWindow) host.front;
        // Events recorded while the screen opened are dropped, so each test sees only what it
        // caused.
        synchronized (BASSMIDI.events) {
            BASSMIDI.events.clear();
        }
    }

    /**
     * The same preference file the keyboard writes its choices to.
     */
    private SharedPreferences settings() {
        return window.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** The last note event (1) the engine's stream got, as {note, velocity}, or null. */
    private static int[] lastNote() {
        // Walks from the newest event back and stops at the first note event.
        synchronized (BASSMIDI.events) {
            for (java.util.Iterator<int[]> it = BASSMIDI.events.descendingIterator(); it.hasNext(); ) {
                int[] e = it.next();
                // The low byte of e[3] is the note and the bits above 8 are the velocity. For
                // example, (100 << 8) | 60 gives {60, 100}, and velocity 0 marks a release.
                if (e[2] == 1) return new int[]{e[3] & 0xFF, e[3] >> 8};
            }
        }
        return null;
    }

    private static Dialog dialog() {
        // The most recently created dialog must exist and be showing; a tap that opened nothing
        // fails here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void aTouchPlaysTheKeyUnderTheFinger() throws Exception {
        KeyBoards keyboard = window.primaryKeyboard;
        assertEquals(88, keyboard.allKeys.size());
        // The left edge of the view is the first visible white key.
        int key = keyboard.getKeyIndexOf(keyboard.getLeftWhiteKeyNum());
        // Half a key width from the left edge and 4 px above the bottom edge lands on the leftmost
        // visible white key.
        float x = keyboard.getKeyWidth() / 2, y = keyboard.getHeight() - 4f;
        long now = SystemClock.uptimeMillis();
        keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        assertTrue(keyboard.getKeyAt(key).pressed);
        // Key index plus 21 is the note number: index 39 gives 60, as the hardware-key test
        // checks.
        assertEquals(key + 21, lastNote()[0]);
        assertTrue(lastNote()[1] > 0);
        keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        // Lifting the finger sends the same note with velocity 0.
        assertEquals(0, lastNote()[1]);
    }

    @Test
    public void theHardwareKeyboardPlaysNotes() {
        // A is middle C (note 60), key index 39.
        window.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertTrue(window.primaryKeyboard.getKeyAt(39).pressed);
        assertEquals(60, lastNote()[0]);
        window.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertEquals(0, lastNote()[1]);
    }

    @Test
    public void theArrowsMoveTheKeyboard() throws Exception {
        int left = window.primaryKeyboard.getLeftWhiteKeyNum();
        host.tap("f_arrow");
        // One f_arrow moves the left edge up by one white key; two r_arrow taps then move it down
        // by two, giving left + 1 - 2 = left - 1.
        assertEquals(left + 1, window.primaryKeyboard.getLeftWhiteKeyNum());
        host.tap("r_arrow");
        host.tap("r_arrow");
        assertEquals(left - 1, window.primaryKeyboard.getLeftWhiteKeyNum());
    }

    @Test
    public void theInstrumentGridChangesTheProgram() throws Exception {
        host.tap("second_right_key");
        Dialog grid = dialog();
        assertTrue(grid instanceof InstrumentGridDialog);
        GridView items = grid.findViewById(R.id.instrument_grid);
        // The fourth item is the organ (261), General MIDI program 19.
        items.performItemClick(null, 3, 3);
        assertEquals(261, app.storage2.AppPrefs.getLastInstrument(window));
        boolean programSent = false;
        synchronized (BASSMIDI.events) {
            // Scans all recorded events, since other events may follow the program change.
            for (int[] e : BASSMIDI.events) programSent |= e[2] == BASSMIDI.MIDI_EVENT_PROGRAM && e[3] == 19;
        }
        assertTrue(programSent);
    }

    @Test
    public void theFxPanelSwitchesDistortionOn() throws Exception {
        host.tap("fifth_right_key");
        Dialog fx = dialog();
        assertTrue(fx instanceof FxPanelDialog);
        fx.findViewById(R.id.distortion_settings).findViewById(R.id.switch1).performClick();
        assertTrue(settings().getBoolean("fx_distortion", false));
        // A nonzero handle shows the synth holds a distortion effect.
        assertTrue(window.getSynth().distortionFx != 0);
    }

    @Test
    public void theNoteLabelPopupChangesTheLabels() throws Exception {
        host.tap("third_right_key");
        window.findViewById(R.id.note_label_do).performClick();
        AppHost.settle();
        // The label type is stored as the string "1", and the keyboard view must use the same
        // type.
        assertEquals("1", settings().getString("DRAWLABELTYPE", null));
        assertEquals(1, window.primaryKeyboard.labelType);
    }

    @Test
    public void theSidebarAddsAKey() throws Exception {
        int keys = window.primaryKeyboard.visibleKeys;
        host.tap("add_tempo_bt");
        // The new key count is stored and applied to the view at once.
        assertEquals(keys + 1, settings().getInt("KEYSNUMBER", 0));
        assertEquals(keys + 1, window.primaryKeyboard.visibleKeys);
    }

    @Test
    public void theModePickerSwitchesToTwoRows() throws Exception {
        host.tap("fourth_right_key");
        dialog().findViewById(R.id.mode_dual_row).performClick();
        // The dual-row mode gives a second keyboard and shows its view.
        assertEquals(MainWindow.MODE_DUAL_ROW, window.getKeyboardModeField());
        assertNotNull(window.getSecondaryKeyboard());
        assertTrue(window.findViewById(R.id.piano2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void settingsAndSkinsOpenFromTheKeyboard() throws Exception {
        host.tap("menu_setting");
        assertTrue(host.front instanceof PreferenceSettings);
        // host.front is set back to the keyboard so the next tap finds its view on that screen.
        host.front = window;
        host.tap("skin_btn_container");
        assertTrue(host.front instanceof SkinActivity);
    }

    @Test
    public void aMidiFileOpenedOnTheKeyboardPlaysOnTheKeys() throws Exception {
        // The fixture path is relative to the working directory the tests run in.
        String midi = new java.io.File("stubs/backend/data/files/midi/c_major_scale.mid").getAbsolutePath();
        host.activity(MainWindow.class.getName(), "{\"NAME\":\"c_major_scale.mid\",\"PATH\":\"" + midi + "\"}");
        host.showStarted();
        MainWindow player = (MainWindow) host.front;
        String finished = player.getString(R.string.rec_text_play_finished);
        java.util.Set<Integer> notes = new java.util.TreeSet<>();
        // Polls up to 300 times, idling the main looper and sleeping 50 ms each time (about 15 s),
        // until the playback-finished toast shows.
        for (int i = 0; i < 300 && !finished.equals(ShadowToast.getTextOfLatestToast()); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(finished, ShadowToast.getTextOfLatestToast());
        synchronized (BASSMIDI.events) {
            // Collects the distinct notes of every note event with a velocity above 0.
            for (int[] e : BASSMIDI.events) if (e[2] == 1 && e[3] >> 8 > 0) notes.add(e[3] & 0xFF);
        }
        // The scale's notes from middle C up reached the engine.
        assertTrue(notes.toString(), notes.containsAll(java.util.Arrays.asList(60, 62, 64, 65, 67)));
    }

    @Test
    public void chordModeShowsTheChordColumnsAndATouchPlaysAChord() throws Exception {
        // The stored keyboard mode 0 opens the chord layout.
        settings().edit().putInt("KeyBoard_Mode", MainWindow.MODE_CHORDS).commit();
        host.activity(MainWindow.class.getName(), "{}");
        host.showStarted();
        MainWindow chords = (MainWindow) host.front;
        com.fendavo.app.keyboard.PianoChordMode grid = chords.findViewById(R.id.chord_mode_keyboard);
        // Eight chord columns; column 0 is C and column 6 is G7.
        assertEquals(8, grid.getCurrentChordCount());
        assertEquals("C", grid.getCurrentChordList().get(0).getShortName());
        assertEquals("G7", grid.getCurrentChordList().get(6).getShortName());
        synchronized (BASSMIDI.events) {
            BASSMIDI.events.clear();
        }
        // The top lane of the first column is the whole C chord.
        long now = SystemClock.uptimeMillis();
        // A touch at (4, 4) falls in the top lane of the first column.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 4f, 4f, 0));
        java.util.Set<Integer> notes = new java.util.TreeSet<>();
        // Polls up to 40 times at 25 ms (about 1 s) until three distinct notes have arrived.
        for (int i = 0; i < 40 && notes.size() < 3; i++) {
            Thread.sleep(25);
            synchronized (BASSMIDI.events) {
                for (int[] e : BASSMIDI.events) if (e[2] == 1 && e[3] >> 8 > 0) notes.add(e[3] & 0xFF);
            }
        }
        // A TreeSet keeps the notes sorted, so the list compares without regard to the order the
        // notes were played.
        assertEquals(java.util.Arrays.asList(60, 64, 67), new java.util.ArrayList<>(notes));
    }

    @Test
    public void theHomeMenuOpensItsScreensAndKeepsTheSkinsForVip() throws Exception {
        host.activity(com.fendavo.app.NavigationMenuActivity.class.getName(), "{}");
        host.showStarted();
        android.app.Activity menu = host.front;
        android.widget.ListView drawer = menu.findViewById(R.id.lv_left_menu);
        // The skin entry (fourth) stays closed to a user who is not VIP.
        drawer.performItemClick(null, 3, 3);
        AppHost.settle();
        assertEquals(menu.getString(R.string.vip_notify), ShadowToast.getTextOfLatestToast());
        drawer.performItemClick(null, 1, 1);
        host.showStarted();
        assertTrue(host.front instanceof com.fendavo.app.device.MidiDeviceListActivity);
        host.front = menu;
        drawer.performItemClick(null, 4, 4);
        host.showStarted();
        assertTrue(host.front instanceof PreferenceSettings);
        host.front = menu;
        // The piano cell opens the keyboard, the multiplayer cell (action 3) its sign-in.
        GridView grid = menu.findViewById(R.id.vertical_gridview);
        grid.performItemClick(null, 1, 1);
        AppHost.settle();
        host.showStarted();
        assertTrue(host.front instanceof MainWindow);
        host.front = menu;
        // Runs main-looper work due within 500 ms before the grid's action ids are read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Finds the cell whose action id is 3; its position in currentActionIds is the position
        // clicked below.
        int multiplayer = java.util.Arrays.stream(((com.fendavo.app.NavigationMenuActivity) menu).currentActionIds).boxed()
                .collect(java.util.stream.Collectors.toList()).indexOf(3);
        grid.performItemClick(null, multiplayer, multiplayer);
        host.showStarted();
        assertTrue(host.front instanceof com.fendavo.app.multiplayer.MPLoginActivity);
    }

    @Test
    public void theRecordingsListOpensAMidiOnTheKeyboardAndPlaysAnAudioRecording() throws Exception {
        java.io.File dir = new java.io.File(app.storage.PianoStorage.getKeyboardsDir());
        // The same scale file is copied in as a MIDI recording, next to a 16-byte audio file.
        java.nio.file.Files.copy(new java.io.File("stubs/backend/data/files/midi/c_major_scale.mid").toPath(),
                new java.io.File(dir, "scale.mid").toPath());
        java.io.File take = new java.io.File(dir, "take.aac");
        java.nio.file.Files.write(take.toPath(), new byte[16]);
        // The platform has no decoder here: the shadow player is told the take's length.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(take.getAbsolutePath()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        host.activity(com.fendavo.app.filemanager.KeyboardRecordActivity.class.getName(), "{\"RECORD_INS_KEY\":1}");
        host.showStarted();
        android.app.Activity list = host.front;
        androidx.recyclerview.widget.RecyclerView midis = list.findViewById(R.id.recycler_view);
        // Measuring and laying out the list creates its view holders;
        // findViewHolderForAdapterPosition returns null without them.
        midis.measure(0, 0);
        midis.layout(0, 0, 1080, 1920);
        assertEquals(1, midis.getAdapter().getItemCount());
        midis.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.settle();
        host.showStarted();
        assertTrue(host.front instanceof MainWindow);
        assertTrue(host.front.getIntent().getStringExtra("PATH").endsWith("scale.mid"));
        host.front = list;
        // The audio tab must move the pager to page 1.
        host.tap("tab_audio");
        androidx.viewpager.widget.ViewPager pager = list.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        AppHost.settle();
        androidx.recyclerview.widget.RecyclerView audios = null;
        // Picks the recordings fragment whose fileType is 1, the list the audio test expects to
        // hold take.aac.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) list).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.fendavo.app.filemanager.RecordingsFragment && ((com.fendavo.app.filemanager.RecordingsFragment) f).fileType == 1) {
                audios = (androidx.recyclerview.widget.RecyclerView) f.getView();
            }
        }
        audios.measure(0, 0);
        audios.layout(0, 0, 1080, 1920);
        assertEquals(1, audios.getAdapter().getItemCount());
        audios.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.showStarted();
        assertTrue(host.front instanceof com.fendavo.app.audio.AudioPlayerFloatingActivity);
        // The printed output must name the audio file being played.
        assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("take.aac"));
        com.fendavo.app.audio.AudioPlayerFloatingActivity audio = (com.fendavo.app.audio.AudioPlayerFloatingActivity) host.front;
        assertEquals(com.fendavo.app.audio.AudioPlayerFloatingActivity.STATE_PLAYING, audio.state);
        host.tap("audio_player_play_btn");
        // The player starts out playing, and one tap on its play button pauses it.
        assertEquals(com.fendavo.app.audio.AudioPlayerFloatingActivity.STATE_PAUSED, audio.state);
    }

    @Test
    public void aPageRightMovesAWholePageUntilTheLastKey() throws Exception {
        KeyBoards keys = window.primaryKeyboard;
        keys.scrollToOffset(0);
        // page is the number of white keys visible at once, and each ff_arrow tap moves by that
        // many.
        int page = keys.getVisibleWhiteKeyNum();
        // Each page that still fits moves by a whole page; only the last one stops at key 51.
        for (int left = page; left + page - 1 <= 51; left += page) {
            host.tap("ff_arrow");
            assertEquals(left, keys.getLeftWhiteKeyNum());
        }
        host.tap("ff_arrow");
        assertEquals(51, keys.getRightWhiteKeyNum());
    }

    @Test
    public void aTouchInTheSeventhChordColumnPlaysG7() throws Exception {
        settings().edit().putInt("KeyBoard_Mode", MainWindow.MODE_CHORDS).commit();
        host.activity(MainWindow.class.getName(), "{}");
        host.showStarted();
        com.fendavo.app.keyboard.PianoChordMode grid = ((MainWindow) host.front).findViewById(R.id.chord_mode_keyboard);
        synchronized (BASSMIDI.events) {
            BASSMIDI.events.clear();
        }
        // Columns split the grid's width in eight, whatever its height.
        long now = SystemClock.uptimeMillis();
        // The x coordinate is the middle of the seventh of eight equal columns, so the touch lands
        // in G7 whatever the grid's height.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, grid.getWidth() * 6.5f / 8, 4f, 0));
        java.util.Set<Integer> notes = new java.util.TreeSet<>();
        for (int i = 0; i < 40 && notes.size() < 4; i++) {
            Thread.sleep(25);
            synchronized (BASSMIDI.events) {
                for (int[] e : BASSMIDI.events) if (e[2] == 1 && e[3] >> 8 > 0) notes.add(e[3] & 0xFF);
            }
        }
        // The four sorted notes of the G7 chord.
        assertEquals(java.util.Arrays.asList(67, 71, 74, 77), new java.util.ArrayList<>(notes));
    }
}
