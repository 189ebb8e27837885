/*
 * Runs the learn-mode screen. It loads a song from a MIDI path into a SongPlayer and shows it
 * either as falling notes in a PianoGameController surface or as a score in a ScoreWebView; which
 * one is decided once in onCreate from the sheet_music preference. The overridden playback
 * callbacks post their work to mainHandler, so their view changes run on the main looper, and key
 * presses come back through onKeyPressed. A song starts by going from onInstrumentReady to
 * startIfReady, then startSong, then a posted onSongLoaded, then startLearnSession; the isPlaying
 * and isStarted flags then gate pause, resume and stop. Settings live in the private "settings"
 * preferences, which the activity both writes and listens to, so sidebar switches follow every
 * edit.
 */
package com.fendavo.app.learn;

import com.lxj.xpopup.XPopup;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.midi.MidiEngine;

import com.elvivan.module.common.utils.EventReporter;
import com.elvivan.module.common.utils.MobClickAgentUtil;
import com.fendavo.app.BaseInstrumentActivity;
import com.fendavo.app.R;
import com.fendavo.app.keyboard.KeyBoards;
import com.fendavo.app.keyboard.MainWindow;
import com.fendavo.app.keyboard.Navigator;
import com.fendavo.app.keyboard.NoteLabelStylePopup;
import com.fendavo.app.keyboard.PianoView;
import com.fendavo.app.keyboard.PressKeyListener;
import com.fendavo.app.keyboard.TrackSource;
import com.fendavo.app.learn.internal.SongMeta;
import com.fendavo.app.popup.AutoPlayModePopup;
import com.fendavo.app.popup.LearnModeMenuPopup;
import com.fendavo.app.popup.SaveRecordingPopup;
import com.fendavo.app.popup.SpeedAdjustPopup;
import com.fendavo.app.settings.PreferenceSettings;
import com.fendavo.app.skin.SkinActivity;
import com.fendavo.app.ui.AddAndSubPreference;
import com.fendavo.app.ui.FxPanelDialog;
import com.fendavo.app.ui.InstrumentGridDialog;
import com.fendavo.app.ui.SwitchPreference;
import com.fendavo.app.ui.TextPreference;

import app.learn.PianoGameController;
import app.learn.PlayerCallback;
import app.learn.SongPlayer;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;

import kotlin.Unit;

import midifile.MidiController;
import midifile.MidiEvent;
import app.midi.NoteChangeEvent;

import app.player.PlayMode;
import midifile.MidiTime;

import app.scene.AtlasParser;

import app.skin.PianoSkinManager;

import app.storage.PianoStorage;

import app.widget.LoadingDialog;
import app.widget.ScoreWebView;

/**
 * Registers itself as the keyboard's press listener, as the click listener for the back, menu,
 * hand, loop and fullscreen buttons, and as a listener on the "settings" preferences from onCreate
 * until onDestroy.
 */
public class LearnModeActivity extends BaseInstrumentActivity implements PlayerCallback, PressKeyListener, TrackSource,
        SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener {

    public static final boolean IS_ENABLED = true;
    public static final String SONG_META_EXTRA = "song_meta";
    public static final String MIDI_PATH_EXTRA = "midi_path";
    public static final String XML_PATH_EXTRA = "xml_path";
    public static final String LM_KEYS_NUMBER_KEY = "LM_KEYSNUMBER";
    /**
     * Playback rate used for every autoplay mode except 1, which plays at 1.0.
     * speedForAutoplayMode and the speed field's initial value both rely on it.
     */
    public static final float DEFAULT_SPEED = 0.83F;
    /**
     * Preference key holding the selected sound code, 257 when unset; the icon, the program lookup
     * and the instrument dialog all read it.
     */
    public static final String LAST_KEYBOARD_SOUNDS_KEY = "LASTKEYBOARDSOUNDS1";
    /**
     * Holds the program number used when the sound code is 511: getSelectedProgram reads it back
     * and applyInstrument writes it.
     */
    public static final String LEARN_KEY_PRIMARY_KEY = "la_ke_1_p_p";
    /**
     * Reset to 0 by applyInstrument whenever code 511 is chosen.
     */
    public static final String LEARN_KEY_BACKUP_KEY = "la_ke_1_p_b";

    /**
     * At most one effects panel is referenced at a time; showFxPanel closes the old one first and
     * the dismiss listener clears the field.
     */
    public FxPanelDialog fxPanelDialog;
    public ImageView actionBarInstrumentIcon;
    public InstrumentGridDialog instrumentDialog;
    public ImageView pedalButton;
    public ImageButton handButton;
    public ImageButton loopButton;
    public ImageButton fullscreenButton;
    public LoadingDialog progressDialog;
    public SwitchPreference shakeSwitch;
    public SwitchPreference lockSwitch;
    public SwitchPreference sheetScrollSwitch;
    public SwitchPreference assistLineSwitch;
    public AddAndSubPreference keysNumberPref;
    /**
     * Falling-note controller. ensureSheetView releases it and ensureMidiPlayer creates or resets
     * it, so after startSong at most one of midiPlayer and sheetView is held.
     */
    public PianoGameController midiPlayer;
    /**
     * Replaced on each startSong after the previous loader is detached. Its player field is
     * null-checked at every use, because playback calls can arrive before it exists.
     */
    public SongPlayer songLoader;
    public SongMeta songMeta;
    /**
     * Set to the loaded song's duration in startLearnSession and passed to
     * midiPlayer.resetPlayback there.
     */
    public long startTime;
    public String midiPath;
    /**
     * Usable screen height minus the action bar height, computed in onCreate; layoutPianoHeights
     * splits it between the piano and the top area.
     */
    public int availableHeight;
    public String songName;
    /**
     * Pixel size of dp_40. layoutPianoHeights doubles it to get the smallest piano height it will
     * set.
     */
    public int minPartHeight;
    /**
     * True between the start of a session and its finish or stop. pausePlayback, resumePlayback
     * and stopSong return early when it is false.
     */
    public boolean isPlaying;
    /**
     * Set by startLearnSession and never cleared in this class, so the toggle methods keep working
     * after a song ends.
     */
    public boolean isStarted;
    public boolean isFullscreen;
    public MediaRecorder audioRecorder;
    /**
     * Sustain state toggled by the pedal button. onResume reapplies it through setSustainEnabled.
     */
    public boolean pedalOn;
    public String recordingPath;
    /**
     * Read once in onCreate, before bindViews, so that the lock switch and the mode buttons use
     * the right per-mode keys.
     */
    public boolean sheetMode;
    public MainWindow.MidiRecorder recordingSession;
    public String xmlPath;
    public View recordingIndicator;
    public ScoreWebView sheetView;
    public Chronometer recordingTimer;
    public LinearLayout rootView;
    public RelativeLayout topPartLayout;
    public LinearLayout learnTopLayout;
    public PianoView pianoView;
    public KeyBoards keyBoards;
    public Navigator navigator;
    public TextView titleView;
    public TextView seekBarTime;
    public ImageView firstLeftKey;
    public ImageView secondLeftKey;
    public TextView playSpeedView;
    public ImageView fxButton;
    /**
     * Notes the player must still press in wait mode (AUTOPLAY_S1 == 2) in sheet mode. Because it
     * is a set, a repeated note is stored once and one press clears it.
     */
    public final HashSet<Integer> pressedKeys = new HashSet<>();
    /**
     * 3 means no loop and shows loop_none_ic; cycleLoopMode steps through 3, 1, 2 and back to 3.
     */
    public int loopMode = 3;
    /**
     * Hit mode handed to midiPlayer.setHitMode. The value 3 shows lm_right_ic, and toggleHandMode
     * defines the cycle.
     */
    public int handMode = 3;
    public PlayMode.Mode playMode = PlayMode.Mode.DOUBLE_HANDS;
    /**
     * Current playback rate, shared by SongPlayer, midiPlayer, the label and both delay formulas
     * (getStepDelay and onSongFinished).
     */
    public float speed = 0.83F;
    /**
     * Added to notes played from hardware keys. onKeyDown keeps it between -60 and 48 in steps of
     * 12.
     */
    public int transpose = 0;
    // 1: MIDI recording, 3: idle, 4: audio recording
    public int recordState = 3;
    public int recordType = 3;
    public boolean instrumentReady = false;
    /**
     * Every player callback posts onto this handler, so UI work runs on the main looper and
     * pending work can be cancelled by Runnable identity.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a single instance so removeCallbacks can cancel a pending end-of-song dialog; a
     * fresh method reference would be a different object and would not match.
     */
    public final Runnable finishRunnable = this::showLearnOverDialog;

    /**
     * Locale.US keeps a dot as the decimal separator on every device locale, e.g. 0.83 gives
     * "0.8x" and 1.0 gives "1.0x".
     */
    private static String formatSpeed(float speed) {
        return String.format(Locale.US, "%.1fx", speed);
    }

    /**
     * Stops the chronometer and hides the indicator, then nulls both fields so repeat calls do
     * nothing. Every save, rename, delete and clear path calls it first.
     */
    private void stopRecordingTimer() {
        if (recordingTimer != null) {
            recordingTimer.stop();
            recordingTimer = null;
        }
        if (recordingIndicator != null) {
            recordingIndicator.setVisibility(View.GONE);
            recordingIndicator = null;
        }
    }

    public static String buildAssetUri(SongMeta meta) {
        if (meta == null) {
            return null;
        }
        String fileName = meta.fileName;
        if (fileName != null && !fileName.isEmpty()) {
            return "file:///android_asset/learning/" + meta.fileName;
        }
        return null;
    }

    /**
     * Closes any open panel before building a new one, so the field never loses track of a showing
     * dialog. The dismiss listener refreshes the FX icon and clears the field.
     */
    private void showFxPanel() {
        Dialog dialog = fxPanelDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                fxPanelDialog.dismiss();
            }
            fxPanelDialog = null;
        }
        FxPanelDialog dlg = new FxPanelDialog(this, MidiEngine.getInstance());
        fxPanelDialog = dlg;
        dlg.setOnDismissListener(this::onFxPanelDismissed);
        dlg.show();
    }

    private void startRecording() {}

    /**
     * Does nothing without an audio file path. Back cannot dismiss the popup, so the user must
     * choose: confirming renames the file through onRenameResult, and cancelling deletes it
     * through onSaveRecordingCancelled.
     */
    private void showSaveRecordingPopup() {
        if (recordingPath == null) {
            return;
        }
        String name = getRecordingName();
        // A null suggested name is shown as an empty string.
        new XPopup.Builder(this).dismissOnBackPressed(Boolean.FALSE)
                .asCustom(new SaveRecordingPopup(this, name == null ? "" : name,
                        newName -> onRenameResult(newName),
                        () -> onSaveRecordingCancelled()))
                .show();
    }

    /**
     * The popup opens at the current speed, and the chosen value goes through applySpeed to every
     * consumer.
     */
    private void showSpeedDialog() {
        new XPopup.Builder(this)
                .asCustom(new SpeedAdjustPopup(this, speed, value -> applySpeed(value)))
                .show();
    }

    /**
     * Clears the field even when the dialog was already hidden, so a later showProgressDialog
     * always starts fresh.
     */
    private void dismissProgressDialog() {
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Dismisses any earlier dialog first, so repeated loads never leave an unreferenced dialog on
     * screen. The dialog is cancelable, so the user can close it if a load stalls.
     */
    private void showProgressDialog(String message) {
        dismissProgressDialog();
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Mode 1 plays at 1.0; every other mode, including 0 and 2, gets 0.83.
     */
    public static float speedForAutoplayMode(int mode) {
        if (mode == 1) {
            return 1.0F;
        }
        return DEFAULT_SPEED;
    }

    public final void prepareRecorder() {}

    /**
     * Runs from onInstrumentReady. The event report happens whenever the instrument is ready, but
     * the song is posted 200 ms later and only when a MIDI path exists.
     */
    public final void startIfReady() {
        if (instrumentReady) {
            EventReporter.INSTANCE.report(2172L);
            if (midiPath != null) {
                mainHandler.postDelayed(this::startSong, 200L);
            }
        }
    }

    public final void releaseRecorder() {}

    /**
     * Pauses both the SongPlayer's player and the visual side: the score cursor in sheet mode, the
     * falling notes otherwise. It then swaps the first-left button to play and releases all keys
     * so none stay held. It does nothing unless isPlaying.
     */
    public final void pausePlayback() {
        if (isPlaying) {
            if (songLoader != null) {
                PlayMode player = songLoader.player;
                if (player != null) {
                    player.pause();
                }
            }
            if (sheetMode) {
                if (sheetView != null) {
                    sheetView.pauseCursor();
                }
            } else if (midiPlayer != null) {
                midiPlayer.pause();
            }
            if (titleView != null) {
                titleView.setText(sheetMode ? getString(R.string.learn_play_pause) : getString(R.string.paused_prompt));
            }
            showPlayControl();
            if (keyBoards != null) {
                keyBoards.releaseAllKeys();
            }
        }
    }

    /**
     * Turns the stored sound code into a program number; e.g. 260 gives 38. Code 511 instead
     * returns the program saved under la_ke_1_p_p (0 if unset), and 257 or any unlisted code gives
     * 0. The same table appears in applyInstrument.
     */
    public final int getSelectedProgram() {
        SharedPreferences sharedPreferences = getSharedPreferences("settings", MODE_PRIVATE);
        int soundCode = sharedPreferences.getInt("LASTKEYBOARDSOUNDS1", 257);
        if (soundCode != 511) {
            switch (soundCode) {
                case 258:
                    return 1;
                case 259:
                    return 10;
                case 260:
                    return 38;
                case 261:
                    return 19;
                case 262:
                    return 39;
                default:
                    return 0;
            }
        }
        return sharedPreferences.getInt("la_ke_1_p_p", 0);
    }

    /**
     * On API 30 and up it uses the current window bounds. Otherwise, or when those give 0 or less,
     * it uses the display height. The result is never smaller than dp_320, so the layout split
     * keeps a minimum height.
     */
    public final int getUsableScreenHeight() {
        int height = 0;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics metrics = getWindowManager().getCurrentWindowMetrics();
            if (metrics != null && metrics.getBounds() != null) {
                height = metrics.getBounds().height();
            }
        }
        return Math.max(height <= 0 ? getResources().getDisplayMetrics().heightPixels : height,
                getResources().getDimensionPixelSize(me.charity.core.R.dimen.dp_320));
    }

    /**
     * Picks the action-bar icon for the stored sound code with the same codes as applyInstrument.
     * 257 and unlisted codes show the same icon as 258.
     */
    public final void updateInstrumentIcon() {
        if (actionBarInstrumentIcon == null) {
            return;
        }
        int icon;
        switch (getSharedPreferences("settings", MODE_PRIVATE).getInt("LASTKEYBOARDSOUNDS1", 257)) {
            case 258:
                icon = R.mipmap.actionbar_ins_grand_piano;
                break;
            case 259:
                icon = R.mipmap.actionbar_musicbox;
                break;
            case 260:
                icon = R.mipmap.actionbar_rhodes;
                break;
            case 261:
                icon = R.mipmap.actionbar_organ;
                break;
            case 262:
                icon = R.mipmap.actionbar_synth;
                break;
            default:
                icon = R.mipmap.actionbar_ins_grand_piano;
                break;
        }
        actionBarInstrumentIcon.setImageResource(icon);
    }

    /**
     * Shared dispatcher for action-bar and menu actions. A type with no case does nothing.
     */
    public void onActionBarItem(int type) {
        switch (type) {
            case 2:
                startActivity(new Intent(this, PreferenceSettings.class));
                return;
            case 3:
                showInstrumentSelectPopup();
                return;
            case 4:
                showAutoPlayPopup();
                return;
            case 5:
                toggleKeyboardLock();
                return;
            case 6:
                showNoteLabelPopup();
                return;
            case 7:
                showSpeedDialog();
                return;
            case 8: {
                // The new state is the opposite of wasOn, so turning the pedal on shows the down
                // icon, then sustain is applied to match.
                boolean wasOn = pedalOn;
                pedalOn = !wasOn;
                if (pedalButton != null) {
                    pedalButton.setImageResource(!wasOn ? R.mipmap.action_bar_pedal_down : R.mipmap.action_bar_pedal_up);
                }
                setSustainEnabled(pedalOn);
                return;
            }
            case 9:
                showFxPanel();
                return;
            default:
                return;
        }
    }

    /**
     * Resumes the controller's drawing surface if one exists; ensureMidiPlayer and onResume both
     * call it.
     */
    public final void prepareMidiPlayer() {
        if (midiPlayer != null) {
            midiPlayer.resumeSurface();
        }
    }

    /**
     * While any recording runs (state not 3), a click stops it and asks for a name. Otherwise it
     * refuses in autoplay mode 1 and when no learn-mode storage directory is available.
     */
    public final void onRecordClicked() {
        if (recordState != 3) {
            stopRecording(false);
            return;
        }
        if (getSharedPreferences("settings", MODE_PRIVATE).getInt("AUTOPLAY_S1", 0) == 1) {
            Toast.makeText(this, R.string.learnmode_record_remind, Toast.LENGTH_SHORT).show();
            return;
        }
        if (PianoStorage.getLearnmodeDir() == null) {
            Toast.makeText(this, R.string.sdcard_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        startRecording();
    }

    /**
     * The score view gets every note event first. After that, autoplay mode 1 mirrors notes on the
     * keyboard, mode 2 pauses playback and waits for the player, and other modes do nothing more.
     */
    public final void handleAutoplayNote(NoteChangeEvent event) {
        if (sheetView != null) {
            sheetView.onPlaybackPosition(event);
        }
        int autoplay = getSharedPreferences("settings", MODE_PRIVATE).getInt("AUTOPLAY_S1", 0);
        int note = event.note;
        // Command 9 is the MIDI note-on status; in mode 1 any other command is treated as a key
        // release.
        boolean noteOn = event.getCommand() == 9;
        if (autoplay == 1) {
            if (keyBoards != null) {
                if (noteOn) {
                    keyBoards.pressKeyWithVelocity(note, event.getVelocity());
                    return;
                }
                keyBoards.releaseKeyNow(note);
                return;
            }
        } else if (autoplay == 2 && noteOn) {
            // Mode 2 holds playback until the highlighted keys are played
            if (songLoader != null) {
                PlayMode player = songLoader.player;
                if (player != null && !player.isPaused()) {
                    songLoader.player.pause();
                }
            }
            // Each awaited note is highlighted; onKeyPressed removes it on a matching press and
            // resumes playback once the set is empty.
            pressedKeys.add(note);
            if (keyBoards != null) {
                keyBoards.highlightKey(note);
            }
        }
    }

    /**
     * Wait mode is AUTOPLAY_S1 == 2; it blocks togglePlayback and dims the play button.
     */
    public final boolean isWaitMode() {
        return getSharedPreferences("settings", MODE_PRIVATE).getInt("AUTOPLAY_S1", 0) == 2;
    }

    /**
     * Mirror of pausePlayback. In sheet mode it calls syncCursor rather than a resume on the view,
     * and it restores the song title and the pause control. It does nothing unless isPlaying.
     */
    public final void resumePlayback() {
        if (!isPlaying) {
            return;
        }
        if (songLoader != null) {
            PlayMode player = songLoader.player;
            if (player != null) {
                player.resume();
            }
        }
        if (sheetMode) {
            if (sheetView != null) {
                sheetView.syncCursor();
            }
        } else if (midiPlayer != null) {
            midiPlayer.resume();
        }
        if (titleView != null && songName != null) {
            titleView.setText(songName);
        }
        showPauseControl();
    }

    public boolean isSheetMode() {
        return sheetMode;
    }

    /**
     * Stores the mode and updates the icon. Only midiPlayer receives it, so in sheet mode the
     * value is kept but not applied.
     */
    public final void setLoopMode(int loopMode) {
        this.loopMode = loopMode;
        updateLoopIcon();
        if (midiPlayer != null) {
            midiPlayer.setPlayMode(loopMode);
        }
    }

    /**
     * Sends action type 1 to onActionBarItem.
     */
    public final void onHandClick(View view) {
        onActionBarItem(1);
    }

    /**
     * Drops any score view first, so the top layout holds only one view. A new controller is wired
     * to the keyboard and fills the top layout; its scroll is matched to the keyboard's offset and
     * visible key count. An existing controller is only reset, so its surface stays in place.
     */
    public final void ensureMidiPlayer() {
        releaseSheetView();
        if (midiPlayer == null) {
            // DROP_RECT defaults to false and is passed to the controller's constructor.
            boolean showRect = getSharedPreferences("settings", MODE_PRIVATE).getBoolean("DROP_RECT", false);
            midiPlayer = new PianoGameController(this, this, showRect);
            if (keyBoards != null) {
                keyBoards.setOnPressKeyListener(this);
                midiPlayer.keyboard = keyBoards;
            }
            if (learnTopLayout != null) {
                learnTopLayout.removeAllViews();
                learnTopLayout.addView(midiPlayer.getSurfaceView(),
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT));
            }
            prepareMidiPlayer();
            int keysNumber = getSharedPreferences("settings", MODE_PRIVATE)
                    .getInt("LM_KEYSNUMBER", BaseInstrumentActivity.getMaxPolyphony(this));
            if (keyBoards != null) {
                midiPlayer.setScroll(keyBoards.offsetX, keysNumber);
            }
            return;
        }
        midiPlayer.reset();
    }

    /**
     * Callback flag true pauses and false resumes, both run on the main looper through
     * applyPauseState.
     */
    @Override
    public void onLoopChanged(boolean paused) {
        mainHandler.post(() -> applyPauseState(paused));
    }

    public final void onSkinClick(View view) {
        startActivity(new Intent(this, SkinActivity.class));
    }

    /**
     * Counterpart of ensureMidiPlayer. It releases the falling-note controller, clears the
     * wait-mode notes and rewires the keyboard listener before choosing a score path.
     */
    public final void ensureSheetView() {
        releaseMidiPlayer();
        pressedKeys.clear();
        if (keyBoards != null) {
            keyBoards.setOnPressKeyListener(this);
        }
        String path;
        // An explicit XML path is used only if the file exists; otherwise the path is built from
        // the song name, e.g. "./sheets/Song.mxl". With neither, the path is null, and
        // loadSheetView then just closes the progress dialog.
        if (xmlPath != null && new File(xmlPath).exists()) {
            path = xmlPath;
        } else if (songName != null) {
            path = "./sheets/" + songName + ".mxl";
        } else {
            path = null;
        }
        // sheet_ver_scroll defaults to true here, so when the key is unset the score scrolls
        // vertically.
        boolean horizontal = !getSharedPreferences("settings", MODE_PRIVATE).getBoolean("sheet_ver_scroll", true);
        if (sheetView == null) {
            sheetView = new ScoreWebView(this, horizontal);
            if (learnTopLayout != null) {
                learnTopLayout.removeAllViews();
                learnTopLayout.addView(sheetView.getWebView(), new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
            }
            String sheetPath = path;
            // A newly built view first opens its help, then loads the score from the callback. An
            // existing view loads straight away through loadSheetView.
            sheetView.openHelp(() -> loadSheetPath(sheetPath));
            return;
        }
        loadSheetView(path);
    }

    public final void onSpeedClick(View view) {
        showSpeedDialog();
    }

    /**
     * Builds the sidebar and seeds each control from the preferences. Its listeners only write
     * preferences; onSharedPreferenceChanged then keeps the switches, the key-count title and the
     * layout in step.
     */
    public final void setupSidebar() {
        LearnModeSidebar container = new LearnModeSidebar(this);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(this).inflate(R.layout.learn_mode_sidebar_layout, container);

        shakeSwitch = (SwitchPreference) container.findViewById(R.id.menu_is_shake);
        TextPreference labelPreference = (TextPreference) container.findViewById(R.id.menu_choose_label);
        keysNumberPref = (AddAndSubPreference) container.findViewById(R.id.control_key_num);
        lockSwitch = (SwitchPreference) container.findViewById(R.id.menu_is_lock);
        sheetScrollSwitch = (SwitchPreference) container.findViewById(R.id.menu_sheet_ver_scroll);
        assistLineSwitch = (SwitchPreference) container.findViewById(R.id.menu_assist_line);
        TextPreference settingsPreference = (TextPreference) container.findViewById(R.id.menu_setting);

        SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);

        if (lockSwitch != null) {
            // Keyboard lock is stored separately for sheet mode and falling-note mode, so the
            // switch shows the value of the current mode.
            lockSwitch.setChecked(sheetMode
                    ? prefs.getBoolean("sheet_keyboard_lock", false)
                    : prefs.getBoolean("lm_keyboard_lock", false));
            lockSwitch.setOnSwitchChangeListener((pref, isChecked) -> onLockChanged(pref, isChecked));
        }
        if (shakeSwitch != null) {
            shakeSwitch.setChecked(prefs.getBoolean("VIBRATOR_STATE", false));
            shakeSwitch.setOnSwitchChangeListener((pref, isChecked) -> onVibratorChanged(pref, isChecked));
        }
        if (assistLineSwitch != null) {
            assistLineSwitch.setChecked(prefs.getBoolean("menu_show_assist_line", false));
            assistLineSwitch.setOnSwitchChangeListener((pref, isChecked) -> onAssistLineChanged(pref, isChecked));
        }
        if (sheetScrollSwitch != null) {
            sheetScrollSwitch.setChecked(prefs.getBoolean("sheet_ver_scroll", false));
            sheetScrollSwitch.setOnSwitchChangeListener((pref, isChecked) -> onSheetScrollChanged(pref, isChecked));
        }
        if (keysNumberPref != null) {
            int keysCurrent = prefs.getInt("LM_KEYSNUMBER", BaseInstrumentActivity.getMaxPolyphony(this));
            keysNumberPref.setTitle(getString(R.string.keys_num) + " : " + keysCurrent);
            // Plus and minus change the visible key count by one, limited to 6 to 52 by
            // shiftKeysNumber.
            keysNumberPref.setAddAndSubClickListener(new AddAndSubPreference.AddAndSubListener() {
                @Override
                public void onAddClick() {
                    LearnModeActivity.this.shiftKeysNumber(1);
                }

                @Override
                public void onSubClick() {
                    LearnModeActivity.this.shiftKeysNumber(-1);
                }
            });
        }
        if (labelPreference != null) {
            labelPreference.setOnClickListener(v -> onSidebarLabelClick(v));
        }
        if (settingsPreference != null) {
            settingsPreference.setOnClickListener(v -> onSidebarSettingsClick(v));
        }
        setSidebarContent(container);
    }

    /**
     * Sends action type 4 to onActionBarItem, which opens the autoplay mode popup.
     */
    public final void onAutoPlayModeClick(View view) {
        onActionBarItem(4);
    }

    public final void showAutoPlayPopup() {
        new XPopup.Builder(this)
                .asCustom(new AutoPlayModePopup(this, null))
                .show();
    }

    /**
     * Passes the step to shiftKeysNumber on the main looper.
     */
    @Override
    public void onSectionChanged(int step) {
        mainHandler.post(() -> applyKeysStep(step));
    }

    public final void onInstrumentClick(View view) {
        onActionBarItem(3);
    }

    /**
     * Scrolls the keyboard to the given key on the main looper.
     */
    @Override
    public void onTrackSelected(int key) {
        mainHandler.post(() -> scrollKeyboardTo(key));
    }

    /**
     * Same toggle as action item 8: it flips pedalOn, swaps the icon and applies sustain.
     */
    public final void onPedalClick(View view) {
        boolean wasOn = pedalOn;
        pedalOn = !wasOn;
        pedalButton.setImageResource(!wasOn ? R.mipmap.action_bar_pedal_down : R.mipmap.action_bar_pedal_up);
        setSustainEnabled(pedalOn);
    }

    /**
     * Replaces any open grid dialog. The current sound code (257 if unset) is preselected, and the
     * choice goes to applyInstrument.
     */
    public final void showInstrumentSelectPopup() {
        Dialog dialog = instrumentDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                instrumentDialog.dismiss();
            }
            instrumentDialog = null;
        }
        int currentCode = getSharedPreferences("settings", MODE_PRIVATE).getInt("LASTKEYBOARDSOUNDS1", 257);
        InstrumentGridDialog dlg = new InstrumentGridDialog(this, currentCode, code -> applyInstrument(code));
        dlg.setOnDismissListener(this::onInstrumentDialogDismissed);
        instrumentDialog = dlg;
        dlg.show();
    }

    /**
     * A seek from the player pauses playback, turns looping off and shows the time label, all
     * through onSeekComplete on the main looper.
     */
    @Override
    public void onSeekPosition(double positionMs) {
        mainHandler.post(() -> onSeekComplete(positionMs));
    }

    public final void onFxClick(View view) {
        onActionBarItem(9);
    }

    /**
     * Runs after a delay, so it checks that the activity is still alive before showing. Back and
     * outside touches cannot close the dialog; its action restarts the song through startSong.
     */
    public final void showLearnOverDialog() {
        if (!isFinishing() && !isDestroyed()) {
            XPopup.Builder builder = new XPopup.Builder(this);
            Boolean no = Boolean.FALSE;
            builder.dismissOnBackPressed(no).dismissOnTouchOutside(no).asCustom(new LearnOverDialog(this, this::startSong)).show();
        }
    }

    /**
     * Ends the sheet-mode loading started in startSong; onSongLoaded leaves the dialog up in that
     * mode so it closes here.
     */
    public final void onSheetLoaded(boolean loaded) {
        dismissProgressDialog();
        if (!loaded) {
            Toast.makeText(this, R.string.open_file_failed_prompt, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the learn-mode menu popup, passing this activity twice to LearnModeMenuPopup.
     */
    public final void showMenuPopup() {
        new XPopup.Builder(this)
                .asCustom(new LearnModeMenuPopup(this, this))
                .show();
    }

    public final void setPedalIcon(boolean down) {
        updatePedalIcon(down);
    }

    /**
     * After the label style changes, refreshKeysNumber reloads keyboard settings and reapplies the
     * visible key count.
     */
    public final void showNoteLabelPopup() {
        new XPopup.Builder(this)
                .asCustom(new NoteLabelStylePopup(this, () -> refreshKeysNumber()))
                .show();
    }

    /**
     * Updates the time label from a player position on the main looper.
     */
    @Override
    public void onScrollPosition(double positionMs) {
        mainHandler.post(() -> setPlaybackTime(positionMs));
    }

    /**
     * Same as setPedalIcon; the delay comes from the caller in onPositionDiscontinuity.
     */
    public final void setPedalIconAfterDelay(boolean down) {
        updatePedalIcon(down);
    }

    /**
     * Shows the pause button with its handler. updatePlayButtonState then disables and dims it in
     * wait mode.
     */
    public final void showPauseControl() {
        if (firstLeftKey == null) {
            return;
        }
        firstLeftKey.setImageResource(R.mipmap.actionbar_play_ctrl_pause);
        firstLeftKey.setOnClickListener(v -> onPauseButtonClick(v));
        updatePlayButtonState();
    }

    /**
     * The value is passed to keyBoards.scrollToOffset on the main looper.
     */
    @Override
    public void onSpeedChanged(float offset) {
        mainHandler.post(() -> setKeyboardSpeed(offset));
    }

    /**
     * Exposes the current MIDI recording session, null when none is active.
     */
    @Override
    public Object getTag() {
        return recordingSession;
    }

    /**
     * In sheet mode note events drive the score and wait mode; otherwise they spawn falling notes
     * together with the raw event.
     */
    public final void dispatchNoteEvent(NoteChangeEvent note, MidiEvent event) {
        if (sheetMode) {
            handleAutoplayNote(note);
            return;
        }
        if (midiPlayer != null) {
            midiPlayer.spawnNote(note, event);
        }
    }

    /**
     * Shows the play button with its handler, then applies the same wait-mode disabling as
     * showPauseControl.
     */
    public final void showPlayControl() {
        if (firstLeftKey == null) {
            return;
        }
        firstLeftKey.setImageResource(R.mipmap.actionbar_play_icn);
        firstLeftKey.setOnClickListener(v -> onPlayButtonClick(v));
        updatePlayButtonState();
    }

    @Override
    public int getIndex() {
        return 1;
    }

    /**
     * In sheet mode it advances the score cursor; otherwise it refreshes the falling-note layout.
     */
    public final void refreshSheetPosition() {
        if (sheetMode) {
            if (sheetView != null) {
                sheetView.advanceCursor();
            }
        } else if (midiPlayer != null) {
            midiPlayer.updateLayout();
        }
    }

    /**
     * Keeps the current visible key count while moving the range to start at the key. It does
     * nothing while the count is 0 or less.
     */
    public final void scrollKeyboardTo(int key) {
        if (keyBoards != null) {
            int visibleKeys = keyBoards.visibleKeys;
            if (visibleKeys > 0) {
                keyBoards.setKeyRange(key, visibleKeys);
            }
        }
    }

    /**
     * Does nothing if the layout has no indicator. Otherwise the chronometer counts from now and
     * each tick is shown as hh:mm:ss, e.g. 3725 s gives "01:02:05". The indicator is kept so
     * stopRecordingTimer can hide it.
     */
    public final void showRecordingIndicator() {
        View indicator = findViewById(R.id.recording_indicator);
        if (indicator == null) {
            return;
        }
        TextView label = (TextView) findViewById(R.id.recording_label);
        recordingTimer = (Chronometer) findViewById(R.id.recording_timer);
        if (label != null) {
            label.setText(R.string.rec_text_recording);
        }
        if (recordingTimer != null) {
            recordingTimer.setBase(SystemClock.elapsedRealtime());
            recordingTimer.setOnChronometerTickListener(chronometer -> {
                long elapsed = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000L;
                chronometer.setText(String.format(Locale.US, "%02d:%02d:%02d",
                        elapsed / 3600L, elapsed % 3600L / 60L, elapsed % 60L));
            });
            recordingTimer.setText("00:00:00");
            recordingTimer.start();
        }
        indicator.setVisibility(View.VISIBLE);
        recordingIndicator = indicator;
    }

    public final void applyKeysStep(int step) {
        shiftKeysNumber(step);
    }

    /**
     * Turns the first-left button into replay. It is enabled when the last song path is a bundled
     * asset URI or a file that still exists. Alpha is reset to 1 because updatePlayButtonState may
     * have dimmed the button.
     */
    public final void updateReplayButton() {
        if (firstLeftKey == null) {
            return;
        }
        SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
        String lastPath = prefs.getString("last_SONG_path", null);
        // Asset URIs are not real files, so File.exists would report them as missing; the prefix
        // check covers them.
        boolean enabled = lastPath != null && (lastPath.startsWith("file:///android_asset/") || new File(lastPath).exists());
        firstLeftKey.setEnabled(enabled);
        firstLeftKey.setAlpha(1.0F);
        firstLeftKey.setImageResource(R.mipmap.actionbar_replay_icn);
        firstLeftKey.setOnClickListener(v -> onReplayClick(prefs, v));
    }

    /**
     * Forwards the offset to keyBoards.scrollToOffset.
     */
    public final void setKeyboardSpeed(float offset) {
        if (keyBoards != null) {
            keyBoards.scrollToOffset(offset);
        }
    }

    /**
     * Asks for a name for the MIDI session; back cannot close the popup. Saving goes through
     * saveRecordingSession and discarding drops the session.
     */
    public final void showSaveRecordingOnStop() {
        if (recordingSession == null) {
            return;
        }
        new XPopup.Builder(this).dismissOnBackPressed(Boolean.FALSE)
                .asCustom(new SaveRecordingPopup(this, getRecordingName(),
                        name -> onSessionSaved(name), () -> onSessionDiscarded()))
                .show();
    }

    /**
     * Needs a started session, an existing midiPlayer and a mode other than wait mode, so it does
     * nothing after ensureSheetView has released the controller. It switches on the controller's
     * own paused flag.
     */
    public final void togglePlayback() {
        if (isStarted && midiPlayer != null && !isWaitMode()) {
            if (midiPlayer.paused) {
                resumePlayback();
                return;
            }
            pausePlayback();
        }
    }

    /**
     * In sheet mode only presses count, and only while notes are awaited. E.g. awaiting {60, 64}:
     * pressing 60 leaves {64}, and pressing 64 empties the set and resumes playback. Keys not
     * awaited change nothing. Outside sheet mode every press and release goes to the controller.
     */
    @Override
    public void onKeyPressed(int key, boolean pressed) {
        if (sheetMode) {
            if (pressed && !pressedKeys.isEmpty()) {
                if (pressedKeys.remove(key)) {
                    if (keyBoards != null) {
                        keyBoards.clearHighlight(key);
                    }
                }
                // All awaited keys played: continue playback
                if (pressedKeys.isEmpty()) {
                    if (songLoader != null) {
                        PlayMode player = songLoader.player;
                        if (player != null && player.isPaused()) {
                            songLoader.player.resume();
                        }
                    }
                }
            }
        } else if (midiPlayer != null) {
            midiPlayer.setKeyPressed(key, pressed);
        }
    }

    /**
     * Resumes the UI state and hides the time label that onSeekComplete showed.
     */
    public final void onSongStopped() {
        resumePlayback();
        if (seekBarTime != null) {
            seekBarTime.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards the position to updateTimeLabel.
     */
    public final void setPlaybackTime(double positionMs) {
        updateTimeLabel(positionMs);
    }

    public final void showRecordModePopup() {}

    /**
     * Keeps the falling-note lanes aligned when the keyboard scrolls or changes its key count.
     */
    @Override
    public void onKeyMoved(float offsetX, int keysNumber) {
        if (midiPlayer != null) {
            midiPlayer.setScroll(offsetX, keysNumber);
        }
    }

    /**
     * A seek pauses playback, forces loop mode 3 (no loop) and shows the time at the new position.
     */
    public final void onSeekComplete(double positionMs) {
        pausePlayback();
        setLoopMode(3);
        if (seekBarTime != null) {
            seekBarTime.setVisibility(View.VISIBLE);
        }
        updateTimeLabel(positionMs);
    }

    public final void startMidiRecording() {}

    /**
     * Runs togglePlayback on the main looper.
     */
    @Override
    public void onPlaybackEnded() {
        mainHandler.post(this::togglePlayback);
    }

    /**
     * Marks playback as running and shows the pause control.
     */
    public final void onStartPlaying() {
        isPlaying = true;
        showPauseControl();
    }

    /**
     * Requires a loader and the view for the current mode. If either is missing, nothing changes
     * and isStarted keeps its old value. The rate is set on the loader before open2, and the play
     * mode read afterwards decides the hand button; when no player exists it falls back to
     * DOUBLE_HANDS.
     */
    public final void startLearnSession() {
        if (songLoader != null) {
            boolean sheet = sheetMode;
            if (sheet ? sheetView != null : midiPlayer != null) {
                if (sheet) {
                    sheetView.syncCursor();
                } else {
                    midiPlayer.resume();
                    // The controller's scale and the loader's rate are both set from the same
                    // speed field, so notes and audio stay in step.
                    midiPlayer.setSpeedScale(speed);
                }
                SongPlayer loader = songLoader;
                loader.playbackRate = speed;
                loader.open2(this, false);
                PlayMode player;
                if (songLoader != null && (player = songLoader.player) != null) {
                    playMode = player.getMode();
                } else {
                    playMode = PlayMode.Mode.DOUBLE_HANDS;
                }
                applyModeButtonVisibility();
                // The loader's duration becomes startTime and also resets the controller's
                // timeline, followed by the current hand mode.
                long duration = startTime = songLoader.durationMs;
                if (midiPlayer != null) {
                    midiPlayer.resetPlayback(duration);
                    midiPlayer.setHitMode(handMode);
                }
                updateHandIcon();
                showPauseControl();
                isPlaying = true;
                isStarted = true;
                if (songName != null && titleView != null) {
                    titleView.setText(songName);
                }
            }
        }
    }

    /**
     * Called with false when playback stops without finishing; that only clears isPlaying and
     * restores the replay button. On a real finish it ends any recording with a name prompt and
     * schedules the end dialog.
     */
    public final void onSongFinished(boolean finished) {
        isPlaying = false;
        updateReplayButton();
        if (finished) {
            stopRecording(false);
            mainHandler.removeCallbacks(finishRunnable);
            long delay = 500L;
            if (!sheetMode) {
                float currentSpeed = speed;
                // Outside sheet mode the dialog waits an extra 3000/speed ms, e.g. 500 + 3614 =
                // 4114 ms at 0.83. A speed of 0 or less, or NaN, divides by 1, giving 3500 ms.
                delay = 500L + (long) (3000.0F / (!(currentSpeed > 0.0F) ? 1.0F : currentSpeed));
            }
            mainHandler.postDelayed(finishRunnable, delay);
        }
    }

    /**
     * Cancels a pending end dialog so a restart is not interrupted by it. Without a MIDI path it
     * returns before showing any progress.
     */
    public final void startSong() {
        mainHandler.removeCallbacks(finishRunnable);
        String path = midiPath;
        if (path == null) {
            return;
        }
        // The song's leftKey value is passed to the SongPlayer constructor, 0 when there is no
        // metadata.
        int keyShift = songMeta != null ? songMeta.leftKey : 0;
        showProgressDialog(getString(R.string.pz_loading_msg));
        if (songLoader != null) {
            // The previous loader is detached before the view is rebuilt, so its callbacks stop
            // reaching this activity.
            songLoader.detach();
            songLoader = null;
        }
        if (sheetMode) {
            ensureSheetView();
        } else {
            ensureMidiPlayer();
        }
        songLoader = new SongPlayer(this, path, keyShift);
        songLoader.playbackRate = speed;
        // Posted rather than called, so onSongLoaded runs after the current message.
        mainHandler.post(this::onSongLoaded);
    }

    /**
     * true pauses and false resumes.
     */
    public final void applyPauseState(boolean paused) {
        if (paused) {
            pausePlayback();
            return;
        }
        resumePlayback();
    }

    /**
     * Cancels any pending end dialog and calls resumePlayback first, which restores the title and
     * pause control. If a song is playing it then stops the loader, the controller and the score
     * cursor, clears wait-mode highlights and releases all keys.
     */
    public final void stopSong() {
        mainHandler.removeCallbacks(finishRunnable);
        resumePlayback();
        if (isPlaying) {
            if (songLoader != null) {
                songLoader.stop();
            }
            if (midiPlayer != null) {
                midiPlayer.stopPlayback();
            }
            if (sheetView != null) {
                sheetView.resetCursor();
            }
            pressedKeys.clear();
            if (keyBoards != null) {
                keyBoards.clearHighlights();
            }
            isPlaying = false;
            if (keyBoards != null) {
                keyBoards.releaseAllKeys();
            }
        }
    }

    /**
     * Forwards the path to loadSheetView; used as the callback after the score help closes.
     */
    public final void loadSheetPath(String path) {
        loadSheetView(path);
    }

    /**
     * Returns true only when it actually ended a recording, which lets onKeyDown consume the back
     * key. With saveDirectly, the next sequence name is used without asking; otherwise a naming
     * popup opens. In both cases the state returns to idle (3) and the record icon is restored.
     */
    public final boolean stopRecording(boolean saveDirectly) {
        int state = recordState;
        if (state == 1 && recordingSession != null) {
            Toast.makeText(this, R.string.recording_stop_prompt, Toast.LENGTH_SHORT).show();
            if (saveDirectly) {
                saveRecordingSession(getRecordingName());
            } else {
                showSaveRecordingOnStop();
            }
            recordState = 3;
            if (secondLeftKey != null) {
                secondLeftKey.setImageResource(R.mipmap.actionbar_record);
                secondLeftKey.setBackgroundResource(0);
            }
            return true;
        }
        if (state == 4) {
            MediaRecorder recorder = audioRecorder;
            if (recorder != null) {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured;
                // catching it lets reset and release still run.
                try {
                    recorder.stop();
                } catch (Exception ignored) {
                }
                recorder.reset();
                recorder.release();
                audioRecorder = null;
                Toast.makeText(this, R.string.recording_stop_prompt, Toast.LENGTH_SHORT).show();
                if (saveDirectly) {
                    renameRecording(getRecordingName());
                } else {
                    showSaveRecordingPopup();
                }
                recordState = 3;
                if (secondLeftKey != null) {
                    secondLeftKey.setImageResource(R.mipmap.actionbar_record);
                    secondLeftKey.setBackgroundResource(0);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only stores the choice. An open score view keeps its scroll direction, because
     * ensureSheetView reads the value only when it builds a new view.
     */
    public final void onSheetScrollChanged(SwitchPreference preference, boolean isChecked) {
        getSharedPreferences("settings", MODE_PRIVATE).edit()
                .putBoolean("sheet_ver_scroll", isChecked).apply();
    }

    /**
     * Detaches the controller from its surface and drops it; ensureSheetView calls this before
     * building the score view.
     */
    public final void releaseMidiPlayer() {
        if (midiPlayer != null) {
            midiPlayer.detachFromSurface();
            midiPlayer = null;
        }
    }

    /**
     * Passes the flag to onSongFinished on the main looper.
     */
    @Override
    public void onPlayingChanged(boolean finished) {
        mainHandler.post(() -> onSongFinished(finished));
    }

    /**
     * Opens the note label popup, then closes the sidebar.
     */
    public final void onSidebarLabelClick(View v) {
        onActionBarItem(6);
        closeSidebar(true);
    }

    /**
     * Takes the web view out of the layout before releasing it, so the top layout never holds a
     * released view.
     */
    public final void releaseSheetView() {
        if (sheetView != null) {
            if (learnTopLayout != null) {
                learnTopLayout.removeView(sheetView.getWebView());
            }
            sheetView.release();
            sheetView = null;
        }
    }

    /**
     * Splits availableHeight between the top area and the piano by visible key count. E.g. with h
     * = 1000: 15 keys or fewer gives 500/500; 25 keys gives adjust 50 and a piano of 450 under a
     * top of 550; 50 or more keys gives a fixed 175 shift, so piano 325 and top 675. A piano below
     * twice minPartHeight is raised to that floor and the top gets the rest.
     */
    public final void layoutPianoHeights() {
        if (topPartLayout != null && pianoView != null) {
            int keysNumber = getSharedPreferences("settings", MODE_PRIVATE)
                    .getInt("LM_KEYSNUMBER", BaseInstrumentActivity.getMaxPolyphony(this));
            LinearLayout.LayoutParams pianoLp = (LinearLayout.LayoutParams) pianoView.getLayoutParams();
            LinearLayout.LayoutParams topLp = (LinearLayout.LayoutParams) topPartLayout.getLayoutParams();
            if (pianoLp == null) {
                pianoLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (topLp == null) {
                topLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            int h = availableHeight;
            if (keysNumber > 15 && keysNumber < 50) {
                int adjust = (keysNumber - 15) * 5;
                int pianoH = h / 2 - adjust;
                int topH = h / 2 + adjust;
                int min = minPartHeight * 2;
                if (pianoH > min) {
                    pianoLp.height = pianoH;
                    topLp.height = topH;
                } else {
                    pianoLp.height = min;
                    topLp.height = h - min;
                }
            } else if (keysNumber <= 15) {
                // Both parts get half the height; the odd pixel of an odd height is dropped.
                topLp.height = pianoLp.height = h / 2;
            } else {
                int topH = h / 2 + 175;
                int pianoH = h / 2 - 175;
                int min = minPartHeight * 2;
                if (pianoH > min) {
                    pianoLp.height = pianoH;
                    topLp.height = topH;
                } else {
                    pianoLp.height = min;
                    topLp.height = h - min;
                }
            }
            pianoView.setLayoutParams(pianoLp);
            topPartLayout.setLayoutParams(topLp);
        }
    }

    /**
     * Opens the settings screen, the same screen as action item 2.
     */
    public final void onSidebarSettingsClick(View v) {
        startActivity(new Intent(this, PreferenceSettings.class));
    }

    /**
     * Fullscreen hides the piano and gives the top area all the weight; leaving it restores the
     * 0.5/0.5 split. Only the fullscreen button's icon and the layout weights change.
     */
    public final void toggleFullscreen() {
        boolean wasFullscreen = isFullscreen;
        isFullscreen = !wasFullscreen;
        if (fullscreenButton != null) {
            fullscreenButton.setImageResource(!wasFullscreen ? R.drawable.ic_baseline_fullscreen_exit_24 : R.drawable.ic_baseline_fullscreen_24);
        }
        if (pianoView != null) {
            pianoView.setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
            ViewGroup.LayoutParams lp = pianoView.getLayoutParams();
            if (lp instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) lp).weight = isFullscreen ? 0.0F : 0.5F;
                pianoView.setLayoutParams(lp);
            }
        }
        if (topPartLayout != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topPartLayout.getLayoutParams();
            if (lp != null) {
                lp.weight = isFullscreen ? 1.0F : 0.5F;
                topPartLayout.setLayoutParams(lp);
            }
        }
    }

    /**
     * -1.0 means there is no loaded player.
     */
    @Override
    public double getPosition() {
        if (songLoader != null) {
            PlayMode player = songLoader.player;
            if (player != null) {
                return player.getPosition();
            }
        }
        return -1.0;
    }

    /**
     * Shows or hides the assist line on the falling notes; in sheet mode there is no controller,
     * so it does nothing.
     */
    public void setAssistLine(boolean visible) {
        if (midiPlayer != null) {
            midiPlayer.setAssistLine(visible);
        }
    }

    /**
     * Stores the lock under the key for the current mode, then shows or hides the navigator to
     * match.
     */
    public final void onLockChanged(SwitchPreference preference, boolean isChecked) {
        SharedPreferences.Editor editor = getSharedPreferences("settings", MODE_PRIVATE).edit();
        if (sheetMode) {
            editor.putBoolean("sheet_keyboard_lock", isChecked);
        } else {
            editor.putBoolean("lm_keyboard_lock", isChecked);
        }
        editor.apply();
        if (pianoView != null) {
            pianoView.setNavigatorVisibility(isChecked);
        }
    }

    /**
     * Flips the stored lock for the current mode. The preference listener then updates the sidebar
     * switch.
     */
    public final void toggleKeyboardLock() {
        SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
        if (sheetMode) {
            boolean locked = prefs.getBoolean("sheet_keyboard_lock", false);
            prefs.edit().putBoolean("sheet_keyboard_lock", !locked).apply();
            if (pianoView != null) {
                pianoView.setNavigatorVisibility(!locked);
            }
        } else {
            boolean locked = prefs.getBoolean("lm_keyboard_lock", false);
            prefs.edit().putBoolean("lm_keyboard_lock", !locked).apply();
            if (pianoView != null) {
                pianoView.setNavigatorVisibility(!locked);
            }
        }
    }

    /**
     * Instrument readiness is the trigger for the first song start, through startIfReady.
     */
    @Override
    public void onInstrumentReady() {
        instrumentReady = true;
        startIfReady();
    }

    /**
     * Shows the pedal down or up icon; only the icon changes, sustain is not touched.
     */
    public final void updatePedalIcon(boolean down) {
        if (pedalButton != null) {
            pedalButton.setImageResource(down ? R.mipmap.action_bar_pedal_down : R.mipmap.action_bar_pedal_up);
        }
    }

    /**
     * Only stores the choice, under VIBRATOR_STATE.
     */
    public final void onVibratorChanged(SwitchPreference preference, boolean isChecked) {
        getSharedPreferences("settings", MODE_PRIVATE).edit()
                .putBoolean("VIBRATOR_STATE", isChecked).apply();
    }

    /**
     * Works in both modes by checking that mode's view, and decides from the SongPlayer's paused
     * flag. When no player exists it falls through to pausePlayback.
     */
    public final void togglePlayPause() {
        if (isStarted) {
            boolean sheet = sheetMode;
            if ((sheet || midiPlayer != null) && (!sheet || sheetView != null)) {
                if (songLoader != null) {
                    PlayMode player = songLoader.player;
                    if (player != null && player.isPaused()) {
                        resumePlayback();
                        return;
                    }
                }
                pausePlayback();
            }
        }
    }

    /**
     * Both arguments are ignored; every call shows the playing state through onStartPlaying.
     */
    @Override
    public void onPlayerStateChanged(boolean playing, int hitMode) {
        mainHandler.post(this::onStartPlaying);
    }

    /**
     * Uses the same code-to-program table as getSelectedProgram, e.g. 259 selects program 10. It
     * resets controllers, then selects the program on channel 0. For code 511 the switch reaches
     * default, so program 0 is selected and saved under la_ke_1_p_p. The code is always stored and
     * the icon refreshed.
     */
    public final void applyInstrument(int soundCode) {
        int programId;
        switch (soundCode) {
            case 258:
                programId = 1;
                break;
            case 259:
                programId = 10;
                break;
            case 260:
                programId = 38;
                break;
            case 261:
                programId = 19;
                break;
            case 262:
                programId = 39;
                break;
            default:
                programId = 0;
                break;
        }
        MidiEngine engine = MidiEngine.getInstance();
        if (engine != null) {
            engine.resetControllers();
            engine.selectInstrument(this, 0, programId);
        }
        SharedPreferences.Editor editor = getSharedPreferences("settings", MODE_PRIVATE).edit();
        if (soundCode == 511) {
            editor.putInt("la_ke_1_p_p", programId);
            editor.putInt("la_ke_1_p_b", 0);
        }
        editor.putInt("LASTKEYBOARDSOUNDS1", soundCode).apply();
        updateInstrumentIcon();
    }

    /**
     * Stores the choice and applies it at once to the falling-note controller if one exists.
     */
    public final void onAssistLineChanged(SwitchPreference preference, boolean isChecked) {
        getSharedPreferences("settings", MODE_PRIVATE).edit()
                .putBoolean("menu_show_assist_line", isChecked).apply();
        if (midiPlayer != null) {
            midiPlayer.setAssistLine(isChecked);
        }
    }

    public final void startAudioRecording() {}

    /**
     * Shows or hides the keyboard navigator; only the view changes and no preference is written.
     */
    public void setNavigatorVisibility(boolean visible) {
        if (pianoView != null) {
            pianoView.setNavigatorVisibility(visible);
        }
    }

    /**
     * Refreshes the FX icon from the saved toggles and forgets the closed panel.
     */
    public final void onFxPanelDismissed(DialogInterface dialog) {
        updateFxIcon();
        fxPanelDialog = null;
    }

    /**
     * The FX icon shows as on when any of the distortion, reverb or echo toggles is set.
     */
    public final void updateFxIcon() {
        if (fxButton == null) {
            return;
        }
        SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
        boolean anyOn = sp.getBoolean("fx_distortion", false) || sp.getBoolean("fx_reverb", false)
                || sp.getBoolean("fx_echo", false);
        fxButton.setImageResource(anyOn ? R.mipmap.actionbar_fx_on : R.mipmap.actionbar_fx);
    }

    /**
     * Seeks the player to the given position when a player exists.
     */
    @Override
    public void onProgress(double positionMs) {
        if (songLoader != null) {
            PlayMode player = songLoader.player;
            if (player != null) {
                player.seekTo(positionMs);
            }
        }
    }

    /**
     * True only while a MIDI recording (state 1) has a session.
     */
    @Override
    public boolean isActive() {
        return recordState == 1 && recordingSession != null;
    }

    /**
     * Sheet mode shows only the fullscreen button. Otherwise loop is always shown, and hand is
     * shown unless the song's play mode is NONE.
     */
    public final void applyModeButtonVisibility() {
        if (sheetMode) {
            if (handButton != null) {
                handButton.setVisibility(View.GONE);
            }
            if (loopButton != null) {
                loopButton.setVisibility(View.GONE);
            }
            if (fullscreenButton != null) {
                fullscreenButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (handButton != null) {
                handButton.setVisibility(playMode == PlayMode.Mode.NONE ? View.GONE : View.VISIBLE);
            }
            if (loopButton != null) {
                loopButton.setVisibility(View.VISIBLE);
            }
            if (fullscreenButton != null) {
                fullscreenButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the system bars again once the grid dialog closes and forgets the dialog.
     */
    public final void onInstrumentDialogDismissed(DialogInterface dialog) {
        hideSystemBars();
        instrumentDialog = null;
    }

    /**
     * Uses lm_left_ic for 2, lm_right_ic for 3, lm_voice_ic for 4 and lm_both_ic for any other
     * value, including 1.
     */
    public final void updateHandIcon() {
        if (handButton == null) {
            return;
        }
        switch (handMode) {
            case 2:
                handButton.setImageResource(R.drawable.lm_left_ic);
                break;
            case 3:
                handButton.setImageResource(R.drawable.lm_right_ic);
                break;
            case 4:
                handButton.setImageResource(R.drawable.lm_voice_ic);
                break;
            default:
                handButton.setImageResource(R.drawable.lm_both_ic);
                break;
        }
    }

    /**
     * In wait mode the play/pause button is disabled and drawn at 40% opacity, since progress then
     * depends on key presses.
     */
    public final void updatePlayButtonState() {
        if (firstLeftKey == null) {
            return;
        }
        boolean waitMode = isWaitMode();
        firstLeftKey.setEnabled(!waitMode);
        firstLeftKey.setAlpha(waitMode ? 0.4F : 1.0F);
    }

    /**
     * Reloads keyboard settings after a label style change, then reapplies the stored key count,
     * which the reload could otherwise leave out of date.
     */
    public final void refreshKeysNumber() {
        if (keyBoards != null) {
            keyBoards.reloadSettings();
            SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
            keyBoards.setVisibleKeys(sp.getInt("LM_KEYSNUMBER", BaseInstrumentActivity.getMaxPolyphony(this)));
        }
    }

    /**
     * 1 and 2 have their own icons; 3 and any other value show loop_none_ic.
     */
    public final void updateLoopIcon() {
        if (loopButton == null) {
            return;
        }
        switch (loopMode) {
            case 1:
                loopButton.setImageResource(R.drawable.loop_a_ic);
                break;
            case 2:
                loopButton.setImageResource(R.drawable.loop_b_ic);
                break;
            default:
                loopButton.setImageResource(R.drawable.loop_none_ic);
                break;
        }
    }

    /**
     * Back saves any recording without a prompt, stops the song and finishes.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            stopRecording(true);
            if (isPlaying) {
                stopSong();
            }
            finish();
        } else if (id == R.id.menu_key) {
            showMenuPopup();
        } else if (id == R.id.lm_hand_button) {
            toggleHandMode();
        } else if (id == R.id.lm_loop_button) {
            cycleLoopMode();
        } else if (id == R.id.lm_fullscreen_button) {
            toggleFullscreen();
        }
    }

    /**
     * Order matters: the image atlas loads before the layout, sheetMode and speed are set before
     * bindViews reads them, and the preference listener is registered only after the views exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtlasParser.load(this, "images.plist");
        setContentView(R.layout.learn_layout);

        Intent intent = getIntent();
        if (intent != null) {
            // The song can come from a SongMeta extra or from separate song_name, song_cover and
            // song_difficulty extras; the difficulty defaults to 2.
            songMeta = (SongMeta) intent.getSerializableExtra("song_meta");
            midiPath = intent.getStringExtra("midi_path");
            xmlPath = intent.getStringExtra("xml_path");
            if (songMeta == null && intent.hasExtra("song_name")) {
                songMeta = new SongMeta();
                songMeta.name = intent.getStringExtra("song_name");
                songMeta.coverUrl = intent.getStringExtra("song_cover");
                songMeta.difficultyLevel = intent.getIntExtra("song_difficulty", 2);
            }
            // An explicit midi_path extra wins over the asset URI built from the metadata.
            if (songMeta != null && midiPath == null) {
                midiPath = buildAssetUri(songMeta);
            }
            if (songMeta != null && songMeta.name != null) {
                songName = songMeta.name;
            }
        }

        // Fall back to the last played song
        if (midiPath == null) {
            // With no path from the intent, the last played song is used; startIfReady then starts
            // nothing while the path is still null.
            midiPath = getSharedPreferences("settings", MODE_PRIVATE)
                    .getString("last_SONG_path", null);
        }

        SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
        sheetMode = sp.getBoolean("sheet_music", false);

        int actionBarHeight = getResources().getDimensionPixelSize(me.charity.core.R.dimen.dp_45);
        minPartHeight = (int) getResources().getDimension(me.charity.core.R.dimen.dp_40);
        // availableHeight is the screen height minus the dp_45 action bar, and layoutPianoHeights
        // divides it up.
        availableHeight = getUsableScreenHeight() - actionBarHeight;

        // diff_notes_hands_key is reset to 1 on every launch.
        sp.edit().putInt("diff_notes_hands_key", 1).apply();
        // The starting speed follows the autoplay mode, so a speed chosen in an earlier visit is
        // not kept.
        speed = speedForAutoplayMode(sp.getInt("AUTOPLAY_S1", 0));

        bindViews();
        setupSidebar();

        sp.registerOnSharedPreferenceChangeListener(this);

        long songId = intent != null ? intent.getLongExtra("song_id", 0L) : 0L;
        // The report is tagged as listening in autoplay mode 1 and as practice otherwise, with
        // song_id defaulting to 0.
        MobClickAgentUtil.reportCustomEvent(this,
                sp.getInt("AUTOPLAY_S1", 0) == 1 ? "piano_song_listen" : "piano_song_practise", songId, songName);
    }

    /**
     * Detaches the loader first so no more callbacks arrive, then frees the controller, the score
     * view, held keys and open dialogs. The preference listener is removed before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (songLoader != null) {
            songLoader.detach();
            songLoader = null;
        }
        if (midiPlayer != null) {
            midiPlayer.detachFromSurface();
            midiPlayer = null;
        }
        releaseSheetView();
        if (keyBoards != null) {
            keyBoards.releaseAllKeys();
        }
        dismissProgressDialog();
        Dialog fxDialog = fxPanelDialog;
        if (fxDialog != null) {
            if (fxDialog.isShowing()) {
                fxPanelDialog.dismiss();
            }
            fxPanelDialog = null;
        }
        Dialog gridDialog = instrumentDialog;
        if (gridDialog != null) {
            if (gridDialog.isShowing()) {
                instrumentDialog.dismiss();
            }
            instrumentDialog = null;
        }
        getSharedPreferences("settings", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /**
     * Back first ends a recording and then stops a playing song, and each case consumes the key;
     * otherwise back goes to super. Other keys with a nonzero mapped value play that note plus
     * transpose. Codes 54 and 52 move transpose down or up by 12, limited to -60 and 48. Every key
     * other than those consumed on back also reaches super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (stopRecording(false)) {
                return true;
            }
            if (isPlaying) {
                stopSong();
                return true;
            }
        } else {
            if (KeyBoards.getInputKeysDic().get(keyCode) != 0 && keyBoards != null) {
                keyBoards.sendNoteOn(KeyBoards.getInputKeysDic().get(keyCode) + transpose);
            } else if (keyCode == 54) {
                // E.g. from -60 a further press stays at -60, and from 36 a raise goes to 48 and
                // then stays there.
                transpose = Math.max(-60, transpose - 12);
            } else if (keyCode == 52) {
                transpose = Math.min(48, transpose + 12);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A nonzero mapped value releases that note shifted by the current transpose.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (KeyBoards.getInputKeysDic().get(keyCode) != 0) {
            if (keyBoards != null) {
                keyBoards.sendNoteOff(KeyBoards.getInputKeysDic().get(keyCode) + transpose);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Pauses the controller's surface while the activity is in the background; onResume resumes
     * it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (midiPlayer != null) {
            midiPlayer.pauseSurface();
        }
    }

    /**
     * For request 122, a toast appears when no result arrived or the first result is not
     * PERMISSION_GRANTED (0). Other request codes show nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((requestCode != 122 || grantResults.length <= 0 || grantResults[0] != 0) && requestCode == 122) {
            Toast.makeText(this, "Microphone permission denied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rehides system bars, reapplies the skin and resumes the controller surface. The piano split
     * is delayed 500 ms, because layoutPianoHeights edits layout params that exist only after
     * inflation.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideSystemBars();
        PianoSkinManager.applyToActivity(this, contentView);
        prepareMidiPlayer();
        updateReplayButton();
        if (midiPlayer != null) {
            midiPlayer.resumeSurface();
        }
        setSustainEnabled(pedalOn);
        mainHandler.postDelayed(this::layoutPianoHeights, 500L);
    }

    /**
     * Keeps views and playback in step with preference edits from this screen or elsewhere; a null
     * key is ignored.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key == null) {
            return;
        }
        switch (key) {
            case "sheet_ver_scroll": {
                if (sheetScrollSwitch != null) {
                    sheetScrollSwitch.setChecked(prefs.getBoolean(key, false));
                }
                break;
            }
            case "AUTOPLAY_S1": {
                int mode = prefs.getInt(key, 0);
                // Leaving wait mode in sheet mode clears the highlighted keys and resumes a player
                // that was waiting for them.
                if (sheetMode && mode != 2 && !pressedKeys.isEmpty()) {
                    if (keyBoards != null) {
                        for (Integer pressedKey : pressedKeys) {
                            keyBoards.clearHighlight(pressedKey);
                        }
                    }
                    pressedKeys.clear();
                    if (songLoader != null) {
                        PlayMode player = songLoader.player;
                        if (player != null && player.isPaused()) {
                            songLoader.player.resume();
                        }
                    }
                }
                // A new mode resets the speed to that mode's default and overrides any value
                // picked in the speed dialog. E.g. a chosen 1.5 becomes 0.83 when switching to
                // mode 2.
                float newSpeed = speedForAutoplayMode(mode);
                if (newSpeed != speed) {
                    speed = newSpeed;
                    if (songLoader != null) {
                        songLoader.playbackRate = newSpeed;
                        PlayMode player = songLoader.player;
                        if (player != null) {
                            player.setSpeed(newSpeed);
                        }
                    }
                    if (midiPlayer != null) {
                        midiPlayer.setSpeedScale(newSpeed);
                    }
                    updateSpeedLabel(newSpeed);
                }
                // While playing, the play button's enabled state follows the new mode.
                if (isPlaying) {
                    updatePlayButtonState();
                    return;
                }
                break;
            }
            // A new key count updates the sidebar title and re-splits the piano height.
            case "LM_KEYSNUMBER": {
                if (keysNumberPref != null) {
                    keysNumberPref.setTitle(getString(R.string.keys_num) + " : "
                            + prefs.getInt(key, BaseInstrumentActivity.getMaxPolyphony(this)));
                }
                layoutPianoHeights();
                return;
            }
            // A lock change updates the switch only when it belongs to the current mode.
            case "lm_keyboard_lock": {
                if (!sheetMode && lockSwitch != null) {
                    lockSwitch.setChecked(prefs.getBoolean(key, false));
                }
                break;
            }
            case "VIBRATOR_STATE": {
                if (shakeSwitch != null) {
                    shakeSwitch.setChecked(prefs.getBoolean(key, false));
                }
                break;
            }
            case "sheet_keyboard_lock": {
                if (sheetMode && lockSwitch != null) {
                    lockSwitch.setChecked(prefs.getBoolean(key, false));
                }
                break;
            }
            case "menu_show_assist_line": {
                boolean visible = prefs.getBoolean(key, false);
                if (assistLineSwitch != null) {
                    assistLineSwitch.setChecked(visible);
                }
                if (midiPlayer != null) {
                    midiPlayer.setAssistLine(visible);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Stops playback and saves any recording without a prompt, since no popup can be answered
     * while the activity is hidden.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopSong();
        stopRecording(true);
    }

    /**
     * Delay of 3000/speed ms, e.g. 3614 ms at 0.83 or 3000 ms at 1.0. A speed of 0 or less, or
     * NaN, divides by 1.
     */
    public final long getStepDelay() {
        float currentSpeed = speed;
        return (long) (3000.0F / (!(currentSpeed > 0.0F) ? 1.0F : currentSpeed));
    }

    public final void onPauseButtonClick(View v) {
        pausePlayback();
    }

    /**
     * The value is converted with MidiTime.ticksToMs using the player's tempo and resolution, then
     * shown as mm:ss, e.g. 75000 ms gives "01:15". Minutes above 99 print with three digits.
     */
    public final void updateTimeLabel(double positionMs) {
        if (seekBarTime != null && songLoader != null) {
            PlayMode player = songLoader.player;
            if (player != null) {
                long totalMs = (long) MidiTime.ticksToMs((long) positionMs, 1.0 / player.getTempo(), player.getResolution());
                int minutes = (int) (totalMs / 60000L);
                int seconds = (int) (totalMs % 60000L / 1000L);
                String m = minutes > 9 ? String.valueOf(minutes) : "0" + minutes;
                String s = seconds > 9 ? String.valueOf(seconds) : "0" + seconds;
                seekBarTime.setText(m + ":" + s);
            }
        }
    }

    /**
     * Finds and wires the keyboard, navigator and action-bar views. It needs sheetMode, songName,
     * speed and pedalOn set beforehand, so it runs from onCreate after those are read.
     */
    public final void bindViews() {
        rootView = (LinearLayout) findViewById(R.id.root_view);
        learnTopLayout = (LinearLayout) findViewById(R.id.learn_top_layout);
        topPartLayout = (RelativeLayout) findViewById(R.id.top_part_layout);
        pianoView = (PianoView) findViewById(R.id.piano);
        if (pianoView != null) {
            keyBoards = pianoView.keyBoards;
        }
        if (keyBoards != null) {
            keyBoards.setKeyboardChannel(0);
            keyBoards.setOnPressKeyListener(this);
            // The keyboard plays on channel 0 and is registered with the base activity through
            // addKeyBoards.
            addKeyBoards(keyBoards);
        }
        if (pianoView != null) {
            navigator = (Navigator) pianoView.findViewById(R.id.navigator);
            if (navigator != null && keyBoards != null) {
                navigator.keyBoards = keyBoards;
            }
        }
        if (pianoView != null) {
            SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
            // The navigator starts visible or hidden from the lock saved for the current mode.
            if (sheetMode) {
                pianoView.setNavigatorVisibility(prefs.getBoolean("sheet_keyboard_lock", false));
            } else {
                pianoView.setNavigatorVisibility(prefs.getBoolean("lm_keyboard_lock", false));
            }
            int visibleKeys = prefs.getInt("LM_KEYSNUMBER", BaseInstrumentActivity.getMaxPolyphony(this));
            if (keyBoards != null) {
                keyBoards.setVisibleKeys(visibleKeys);
            }
        }

        titleView = (TextView) findViewById(R.id.song_title);
        if (titleView != null) {
            titleView.setText(songName == null ? getString(R.string.default_title) : songName);
        }

        seekBarTime = (TextView) findViewById(R.id.seek_bar_time);
        if (seekBarTime != null) {
            seekBarTime.setVisibility(View.GONE);
        }

        ImageView backButton = (ImageView) findViewById(R.id.back_btn);
        if (backButton != null) {
            backButton.setImageResource(R.mipmap.actionbar_back_icn);
            backButton.setOnClickListener(this);
        }

        firstLeftKey = (ImageView) findViewById(R.id.first_left_key);
        // The first-left button starts as replay; startLearnSession and the pause and resume
        // methods later turn it into play or pause.
        updateReplayButton();

        secondLeftKey = (ImageView) findViewById(R.id.second_left_key);
        if (secondLeftKey != null) {
            // The second-left button is hidden with no handler, while stopRecording still resets
            // its icon.
            secondLeftKey.setVisibility(View.GONE);
            secondLeftKey.setOnClickListener(null);
        }

        View skinBtnContainer = findViewById(R.id.skin_btn_container);
        if (skinBtnContainer != null) {
            skinBtnContainer.setVisibility(View.VISIBLE);
            skinBtnContainer.setOnClickListener(this::onSkinClick);
        }

        ImageView menuView = (ImageView) findViewById(R.id.menu_key);
        if (menuView != null) {
            menuView.setImageResource(R.mipmap.actionbar_menu_icn);
            menuView.setOnClickListener(this);
        }

        playSpeedView = (TextView) findViewById(R.id.tv_song_play_speed);
        if (playSpeedView != null) {
            playSpeedView.setVisibility(View.VISIBLE);
            playSpeedView.setOnClickListener(this::onSpeedClick);
            updateSpeedLabel(speed);
        }

        View fourthRightKey = findViewById(R.id.fourth_right_key);
        if (fourthRightKey != null) {
            fourthRightKey.setVisibility(View.INVISIBLE);
        }

        ImageView playModeKey = (ImageView) findViewById(R.id.third_right_key);
        if (playModeKey != null) {
            playModeKey.setVisibility(View.VISIBLE);
            playModeKey.setImageResource(R.mipmap.actionbar_play_mode);
            playModeKey.setOnClickListener(this::onAutoPlayModeClick);
        }

        actionBarInstrumentIcon = (ImageView) findViewById(R.id.second_right_key);
        if (actionBarInstrumentIcon != null) {
            actionBarInstrumentIcon.setVisibility(View.VISIBLE);
            actionBarInstrumentIcon.setOnClickListener(this::onInstrumentClick);
            updateInstrumentIcon();
        }

        pedalButton = (ImageView) findViewById(R.id.sixth_right_key);
        if (pedalButton != null) {
            // The icon reflects pedalOn, which is false on a fresh create.
            pedalButton.setImageResource(pedalOn ? R.mipmap.action_bar_pedal_down : R.mipmap.action_bar_pedal_up);
            pedalButton.setVisibility(View.VISIBLE);
            pedalButton.setOnClickListener(this::onPedalClick);
        }

        fxButton = (ImageView) findViewById(R.id.fifth_right_key);
        if (fxButton != null) {
            SharedPreferences fxPrefs = getSharedPreferences("settings", MODE_PRIVATE);
            fxButton.setImageResource(fxPrefs.getBoolean("fx_distortion", false) || fxPrefs.getBoolean("fx_reverb", false)
                    || fxPrefs.getBoolean("fx_echo", false) ? R.mipmap.actionbar_fx_on : R.mipmap.actionbar_fx);
            fxButton.setVisibility(View.VISIBLE);
            fxButton.setOnClickListener(this::onFxClick);
        }

        handButton = (ImageButton) findViewById(R.id.lm_hand_button);
        if (handButton != null) {
            handButton.setOnClickListener(this);
            updateHandIcon();
        }
        loopButton = (ImageButton) findViewById(R.id.lm_loop_button);
        if (loopButton != null) {
            loopButton.setOnClickListener(this);
            updateLoopIcon();
        }
        fullscreenButton = (ImageButton) findViewById(R.id.lm_fullscreen_button);
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(this);
        }

        // Applied once here with the default playMode; startLearnSession reapplies it once the
        // real mode is known.
        applyModeButtonVisibility();
    }

    /**
     * Calls resumePlayback.
     */
    public final void onPlayButtonClick(View v) {
        resumePlayback();
    }

    /**
     * Speeds of 1.0 and above use one text color and slower speeds the other, e.g. 0.83 shows
     * "0.8x" in c_e3bf9a.
     */
    public final void updateSpeedLabel(float value) {
        if (playSpeedView == null) {
            return;
        }
        playSpeedView.setText(formatSpeed(value));
        playSpeedView.setTextColor(getResources().getColor(
                value >= 1.0F ? R.color.c_8d643a : R.color.c_e3bf9a));
    }

    /**
     * Controller events only move the pedal icon. In sheet mode this is immediate; otherwise it is
     * delayed by getStepDelay, e.g. 3614 ms at 0.83. Note events are posted to dispatchNoteEvent;
     * every other event type is ignored.
     */
    @Override
    public void onPositionDiscontinuity(int reason, MidiEvent event, MidiEvent nextEvent, long positionMs) {
        if (event instanceof MidiController) {
            MidiController control = (MidiController) event;
            // Controller 64 is the sustain pedal
            if (control.getControllerType() == 64) {
                // Values of 64 and above count as pedal down.
                boolean down = control.getValue() >= 64;
                if (sheetMode) {
                    mainHandler.post(() -> setPedalIcon(down));
                    return;
                }
                mainHandler.postDelayed(() -> setPedalIconAfterDelay(down), getStepDelay());
            }
        } else if (event instanceof NoteChangeEvent) {
            NoteChangeEvent note = (NoteChangeEvent) event;
            mainHandler.post(() -> dispatchNoteEvent(note, event));
        }
    }

    @Override
    public void onStopped() {
        mainHandler.post(this::onSongStopped);
    }

    /**
     * Keeps the count between 6 and 52, e.g. 52 with +1 stays 52 and nothing is written. A real
     * change is saved, and the preference listener then re-splits the heights.
     */
    public void shiftKeysNumber(int delta) {
        SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
        int current = prefs.getInt("LM_KEYSNUMBER", BaseInstrumentActivity.getMaxPolyphony(this));
        int next = Math.max(6, Math.min(52, delta + current));
        if (next != current) {
            prefs.edit().putInt("LM_KEYSNUMBER", next).apply();
            if (keyBoards != null) {
                keyBoards.setVisibleKeys(next);
            }
        }
    }

    /**
     * Choice 0 starts MIDI recording and any other value starts audio recording. Unit is returned
     * for the Kotlin-typed callback.
     */
    public final Unit onHandChoiceResult(Integer choice) {
        if (choice.intValue() == 0) {
            startMidiRecording();
        } else {
            startAudioRecording();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renames the audio file to "<name>.aac" in the same folder, e.g. "Take1" gives
     * parent/Take1.aac. Nothing happens for a null or empty name, a name equal to the current one,
     * or a name that already exists (a toast says so). The path changes only if renameTo succeeds.
     */
    public final void renameRecording(String newName) {
        stopRecordingTimer();
        if (recordingPath == null || newName == null || newName.isEmpty()) {
            return;
        }
        File src = new File(recordingPath);
        String parent = src.getParent();
        if (parent == null) {
            return;
        }
        File dst = new File(parent + File.separator + newName + ".aac");
        if (dst.equals(src)) {
            return;
        }
        if (dst.exists()) {
            Toast.makeText(this, R.string.name_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        if (src.renameTo(dst)) {
            recordingPath = dst.getAbsolutePath();
        }
    }

    /**
     * Falls back to the last played path when none is set, then restarts through startSong.
     */
    public final void onReplayClick(SharedPreferences prefs, View v) {
        if (midiPath == null) {
            midiPath = prefs.getString("last_SONG_path", null);
        }
        startSong();
    }

    /**
     * A null or empty name keeps the session. Otherwise the session is saved under the "Learnmode"
     * label and dropped, with a toast if saving fails.
     */
    public final void saveRecordingSession(String name) {
        stopRecordingTimer();
        if (recordingSession != null && name != null && !name.isEmpty()) {
            if (!recordingSession.saveMidiFile(name, "Learnmode")) {
                Toast.makeText(this, R.string.sdcard_not_exist, Toast.LENGTH_SHORT).show();
            }
            recordingSession = null;
        }
    }

    public final Unit onSessionSaved(String name) {
        saveRecordingSession(name);
        return Unit.INSTANCE;
    }

    /**
     * In DOUBLE_HANDS mode the cycle is 1, 3, 2 and back to 1. DOUBLE_HANDS_VOICE adds 4: 1, 3, 2,
     * 4, 1. Other modes leave handMode unchanged and return before touching the icon.
     */
    public final void toggleHandMode() {
        PlayMode.Mode mode = playMode;
        if (mode == PlayMode.Mode.DOUBLE_HANDS) {
            if (handMode == 1) {
                handMode = 3;
            } else if (handMode == 3) {
                handMode = 2;
            } else {
                handMode = 1;
            }
        } else {
            if (mode != PlayMode.Mode.DOUBLE_HANDS_VOICE) {
                return;
            }
            if (handMode == 1) {
                handMode = 3;
            } else if (handMode == 3) {
                handMode = 2;
            } else if (handMode == 2) {
                handMode = 4;
            } else {
                handMode = 1;
            }
        }
        updateHandIcon();
        if (midiPlayer != null) {
            midiPlayer.setHitMode(handMode);
        }
    }

    public final Unit onSessionDiscarded() {
        clearRecordingSession();
        return Unit.INSTANCE;
    }

    /**
     * Steps 3 to 1 to 2 and back to 3; any unexpected value returns to 3.
     */
    public final void cycleLoopMode() {
        if (loopMode == 3) {
            loopMode = 1;
        } else if (loopMode == 1) {
            loopMode = 2;
        } else {
            loopMode = 3;
        }
        setLoopMode(loopMode);
    }

    public final Unit onRenameResult(String newName) {
        renameRecording(newName);
        return Unit.INSTANCE;
    }

    /**
     * Next free sequence name in the learn-mode directory, used as the default recording name.
     */
    public final String getRecordingName() {
        return PianoStorage.nextSequenceName(PianoStorage.getLearnmodeDir());
    }

    public final Unit onSaveRecordingCancelled() {
        deleteRecording();
        return Unit.INSTANCE;
    }

    /**
     * The index is ignored; any change refreshes the score cursor or the falling-note layout on
     * the main looper.
     */
    @Override
    public void onCurrentIndexChanged(int index) {
        mainHandler.post(this::refreshSheetPosition);
    }

    /**
     * Pushes the rate to the loader, its player, the controller and the label. The value lasts
     * until an AUTOPLAY_S1 change resets it.
     */
    public final void applySpeed(float value) {
        speed = value;
        if (songLoader != null) {
            songLoader.playbackRate = value;
            PlayMode player = songLoader.player;
            if (player != null) {
                player.setSpeed(value);
            }
        }
        if (midiPlayer != null) {
            midiPlayer.setSpeedScale(value);
        }
        updateSpeedLabel(value);
    }

    /**
     * Stops the timer even when there is no file to delete, then deletes the file and forgets its
     * path.
     */
    public final void deleteRecording() {
        stopRecordingTimer();
        if (recordingPath == null) {
            return;
        }
        File file = new File(recordingPath);
        if (file.exists()) {
            file.delete();
        }
        recordingPath = null;
    }

    /**
     * A null source means the file could not be opened, so the session does not start. In sheet
     * mode the progress dialog stays until the score reports back through onSheetLoaded.
     */
    public final void onSongLoaded() {
        if (songLoader.source == null) {
            dismissProgressDialog();
            Toast.makeText(this, R.string.open_file_failed_prompt, Toast.LENGTH_SHORT).show();
            return;
        }
        // In sheet mode the dialog is dismissed once the sheet has loaded
        if (!sheetMode) {
            dismissProgressDialog();
        }
        startLearnSession();
    }

    /**
     * Stops the timer and drops the MIDI session without saving it.
     */
    public final void clearRecordingSession() {
        stopRecordingTimer();
        recordingSession = null;
    }

    /**
     * Loads the score with the song title, or "" when there is none. The result arrives in
     * onSheetLoaded. Without a view or a path it just closes the progress dialog, so loading never
     * stays on screen.
     */
    public final void loadSheetView(String path) {
        if (sheetView != null && path != null) {
            sheetView.loadSheet(path, songName == null ? "" : songName, 0.8F, loaded -> onSheetLoaded(loaded));
            return;
        }
        dismissProgressDialog();
    }
}
