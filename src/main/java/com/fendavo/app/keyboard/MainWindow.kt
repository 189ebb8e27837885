/*
 * Runs a piano keyboard screen. It picks one of four layouts from a saved mode, wires the
 * action-bar buttons to onMenuAction, and routes hardware keys and played-back MIDI events to one
 * or two KeyBoards views. A single playState field gates recording and playback: startRecording
 * and loadMidiFile move it away from ready, and stopRecording, saveRecording, cancelRecording and
 * onPlaybackFinished bring it back. MidiRecorder timestamps played events into ticks and writes a
 * two-track MIDI file whose text markers hold the layout. MidiFilePlayer parses such files into
 * per-track arrays of millisecond-timed events, and PlaybackThread instances post those events to
 * the main thread. Layout, key positions, metronome and effect state live in the "settings"
 * preferences, and the change listener pushes edits into the metronome and action bar.
 */
package com.fendavo.app.keyboard

import com.lxj.xpopup.XPopup
import popup.PopupEventAdapter
import midifile.MetaTempo
import midifile.MetaText
import midifile.MetaTimeSignature
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.MediaRecorder
import android.media.SoundPool
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.elvivan.module.common.bean.RecordChannelItemBean
import com.lxj.xpopup.core.BasePopupView
import com.fendavo.app.BaseInstrumentActivity
import com.fendavo.app.R
import com.fendavo.app.filemanager.KeyboardRecordActivity
import com.fendavo.app.popup.KeyboardModePopup
import com.fendavo.app.popup.RecordingChannelPopup
import com.fendavo.app.popup.SaveRecordingPopup
import com.fendavo.app.settings.PreferenceSettings
import com.fendavo.app.skin.SkinActivity
import com.fendavo.app.ui.FxPanelDialog
import com.fendavo.app.ui.InstrumentGridDialog
import app.storage2.StorageUtils
import app.skin.PianoSkinManager
import app.storage.PianoStorage
import app.widget.ViewUtils
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Main keyboard screen that plays, records and replays piano tracks.
 */
class MainWindow : BaseInstrumentActivityWith2Player(),
    SharedPreferences.OnSharedPreferenceChangeListener,
    View.OnClickListener,
    TrackSource {

    /**
     * Fixed at true, so setupActionBar hides the record and my-work buttons. With it,
     * onMenuAction(2) returns before any channel picker, and openMyWork, showRecordButton and
     * showStopRecordButton change nothing.
     */
    private val recordingLocked = true

    private var instrumentDialog: InstrumentGridDialog? = null
    private var fxDialog: FxPanelDialog? = null

    /**
     * One of the MODE_* constants. It decides which layout is inflated, which keyboards exist,
     * under which preference keys positions are saved, and whether isDualPlayerMode holds. It is
     * also returned as getIndex.
     */
    @get:JvmName("getKeyboardModeField")
    @set:JvmName("setKeyboardModeField")
    var keyboardMode: Int = MODE_SINGLE_ROW
    /**
     * Starts at PLAY_STATE_READY. startRecording and loadMidiFile both return early unless it is
     * READY, so a recording and a playback never run at the same time.
     */
    var playState: Int = PLAY_STATE_READY
    /**
     * Set by the channel picker (choice 0 gives MIDI, 1 gives audio, 2 gives track) or set to
     * audio after a granted microphone request. startRecording, stopRecording and saveRecording
     * all branch on it, so it has to keep the same value from start to stop.
     */
    var recordSource: Int = RECORD_SOURCE_AUDIO
    @JvmField
    var primaryKeyboard: KeyBoards? = null
    /**
     * Keyboard taken from R.id.piano2 and set to channel 1. It is assigned in dual-row and
     * two-player modes and set to null in single-row mode.
     */
    var secondaryKeyboard: KeyBoards? = null
    /**
     * Semitone offset added to hardware-key notes. It changes in steps of 12 and is clamped to the
     * range -60..48.
     */
    var transpose: Int = 0
    var myWorkButton: ImageView? = null
    var chordView: PianoChordContentView? = null
    /**
     * Also returned by getTag. It is null whenever no MIDI or track recording is being built or
     * waiting to be saved.
     */
    var midiRecorder: MidiRecorder? = null
    var midiPlayer: MidiFilePlayer? = null
    /**
     * One instance is shared by every PlaybackThread of the current file. Its playing flag stops
     * them all, and its completed count tells the last thread to report the end.
     */
    var playbackProgress: PlaybackProgress? = null
    var metronome: MetronomeController? = null
    var audioRecorder: AudioRecorder? = null
    var resumePending = false
    var modeButton: ImageView? = null
    var metronomeButton: ImageView? = null
    /**
     * Sustain state. Action 9 toggles it, and sustain controller events during playback set it.
     * onResume reapplies it to the synth, and startRecording writes it as a sustain marker when a
     * recording begins with the pedal down.
     */
    @JvmField
    var pedalDown = false
    @JvmField
    var pedalButton: ImageView? = null
    var fxButton: ImageView? = null
    var recordButton: ImageView? = null

    var sessionHandle: Any? = null

    /**
     * Bound to the main looper, so work posted here from playback threads runs on the UI thread,
     * where onChannelEvent and onPlaybackFinished touch views.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Empty task posted to modeButton and kept in this field so that onDestroy can remove it from
     * the view's queue.
     */
    var refreshTask: Runnable? = null

    /**
     * Keeps readIntentRecording from loading the same intent's file a second time. onNewIntent
     * clears it before reading the new intent.
     */
    private var intentHandled = false
    var exitCallback: ExitCallback? = null
    private var recordingIndicator: View? = null
    private var recordingTimer: Chronometer? = null
    /**
     * Time in milliseconds of the last event in the longest loaded track. showRecordingIndicator
     * counts down from it during playback, and onPlaybackFinished resets it to 0.
     */
    private var recordingDuration: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * setContentView must run before setupActionBar, because setupActionBar looks up the views of
     * that layout. readIntentRecording comes last, so a file from the launching intent is loaded
     * onto keyboards that already exist. A stored mode outside the four known values falls back to
     * the single-row layout and is written back into keyboardMode.
     */
    override fun onInstrumentReady() {
        keyboardMode = getPreferences().getInt(PREF_KEY_MODE, MODE_SINGLE_ROW)
        playState = PLAY_STATE_READY
        when (keyboardMode) {
            MODE_SINGLE_ROW -> { setContentView(R.layout.main); keyboardMode = MODE_SINGLE_ROW }
            MODE_DUAL_ROW -> setContentView(R.layout.double_layout)
            MODE_TWO_PLAYER -> setContentView(R.layout.double_relative_layout)
            MODE_CHORDS -> setContentView(R.layout.keyboard_chord_mode)
            else -> { setContentView(R.layout.main); keyboardMode = MODE_SINGLE_ROW }
        }
        // This is the same file getPreferences returns. Edits made by onMenuAction, such as the
        // metronome and key-lock toggles, therefore come back through onSharedPreferenceChanged,
        // which updates icons and the metronome thread. onDestroy unregisters the listener.
        getSharedPreferences("settings", MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this)
        metronome = MetronomeController(this).also { it.initSounds() }
        RecordingSession.getInstance().attach(this)
        setupActionBar()
        readIntentRecording()
    }

    // ── TrackSource implementation ──────────────────────────────────────────

    override fun getIndex(): Int = keyboardMode

    override fun getTag(): Any? = midiRecorder

    // ── Action Bar Setup ────────────────────────────────────────────────────

    fun setupActionBar() {
        // Called again after every setContentView, because each layout brings new views. Every
        // button listener and keyboard reference is rebound from the current layout, and saved key
        // ranges are re-applied.
        PianoSkinManager.applyToActivity(this, instrumentTheme)

        val sidebar = FendaVoSidebar(this)
        sidebar.initViews()
        setSidebarContent(sidebar)

        findViewById<ImageView>(R.id.back_btn).apply {
            setImageResource(R.mipmap.actionbar_back_icn)
            setOnClickListener(this@MainWindow)
        }
        findViewById<View>(R.id.menu_key).setOnClickListener(this)

        modeButton = findViewById<ImageView>(R.id.fourth_right_key).apply {
            visibility = View.VISIBLE
        }
        // modeButton must be assigned before this call, because updateModeButtonIcon dereferences
        // it with !!.
        updateModeButtonIcon()
        refreshTask = Runnable { }
        modeButton!!.post(refreshTask)
        modeButton!!.setOnClickListener { showModePopup() }

        instrumentButton = findViewById<ImageView>(R.id.second_right_key).apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.actionbar_ins_grand_piano)
            setOnClickListener { onMenuAction(8) }
        }
        // Sets instrumentButton's icon from the current instrument, replacing the grand-piano
        // image set just above.
        refreshInstrumentButton()

        recordButton = findViewById<ImageView>(R.id.second_left_key).apply {
            if (recordingLocked) { visibility = View.GONE; setOnClickListener(null) }
            else { visibility = View.VISIBLE; setImageResource(R.mipmap.actionbar_record)
                setBackgroundResource(R.drawable.action_bar_button_bg)
                setOnClickListener { onMenuAction(2) } }
        }

        findViewById<View>(R.id.skin_btn_container)?.apply {
            visibility = View.VISIBLE
            setOnClickListener { startActivity(Intent(this@MainWindow, SkinActivity::class.java)) }
        }

        metronomeButton = findViewById<ImageView>(R.id.first_left_key).apply {
            val isOn = getPreferences().getBoolean(PREF_KEY_METRONOME, false)
            setImageResource(if (isOn) R.mipmap.actionbar_metronome_on else R.mipmap.actionbar_metronome_off)
            visibility = View.VISIBLE
            setOnClickListener { onMenuAction(5) }
        }

        pedalButton = findViewById<ImageView>(R.id.sixth_right_key).apply {
            setImageResource(if (pedalDown) R.mipmap.action_bar_pedal_down else R.mipmap.action_bar_pedal_up)
            visibility = View.VISIBLE
            setOnClickListener { onMenuAction(9) }
        }

        fxButton = findViewById<ImageView>(R.id.fifth_right_key)
        fxButton!!.visibility = View.VISIBLE
        updateFxButton()
        fxButton!!.setOnClickListener { onMenuAction(10) }

        myWorkButton = findViewById<ImageView>(R.id.seventh_right_key)?.apply {
            if (recordingLocked) { visibility = View.GONE; setOnClickListener(null) }
            else { visibility = View.VISIBLE; setImageResource(R.mipmap.actionbar_my_work)
                setOnClickListener { openMyWork() } }
        }

        findViewById<ImageView>(R.id.third_right_key).apply {
            // The note-label button is hidden in two-player mode. Every other mode shows it and
            // opens the label-style popup.
            if (keyboardMode == MODE_TWO_PLAYER) { visibility = View.GONE }
            else { setImageResource(R.mipmap.actionbar_choose_label); visibility = View.VISIBLE
                setOnClickListener { showNoteLabelPopup() } }
        }

        if (keyboardMode == MODE_CHORDS) {
            chordView = findViewById<PianoChordContentView>(R.id.chord_mode_layout)
        } else {
            primaryKeyboard = findViewById<PianoView>(R.id.piano).keyboard
            // Channel 0 matches the routing in onChannelEvent and the channel-0 events that
            // MidiRecorder writes for the first keyboard.
            primaryKeyboard!!.setKeyboardChannel(0)
            primaryKeyboard!!.refresh()

            // In dual-row and two-player modes the second keyboard gets channel 1. It is moved
            // from instrumentTracks to instrumentButtonTracks and shares secondChannel's state.
            if (isDualPlayerMode()) {
                secondaryKeyboard = findViewById<PianoView>(R.id.piano2).keyboard
                secondaryKeyboard!!.setKeyboardChannel(1)
                instrumentTracks.remove(secondaryKeyboard!!)
                instrumentButtonTracks.add(secondaryKeyboard!!)
                secondaryKeyboard!!.channelState = secondChannel
            } else { secondaryKeyboard = null }

            // pos is the number of keys shown on each keyboard, read from KEYSNUMBER with
            // getMaxPolyphony as the default. Each mode then restores the left white key saved by
            // saveKeyPositions under that mode's keys.
            val pos = getPreferences().getInt(PREF_KEY_WIDTH, BaseInstrumentActivity.getMaxPolyphony(this))
            when (keyboardMode) {
                MODE_SINGLE_ROW -> primaryKeyboard!!.setKeyRange(
                    getPreferences().getInt(PREF_KEY_SINGLE_POS, 23), pos)
                MODE_DUAL_ROW -> {
                    val p1 = getPreferences().getInt(PREF_KEY_DUAL_POS_1, 23)
                    val p2 = getPreferences().getInt(PREF_KEY_DUAL_POS_2, 23)
                    primaryKeyboard!!.setKeyRange(p1, pos)
                    secondaryKeyboard?.setKeyRange(p2, pos)
                }
                MODE_TWO_PLAYER -> {
                    // Two-player mode stores the primary keyboard's start under the _2 key and the
                    // secondary's under the _1 key, mirroring saveKeyPositions; changing one side
                    // alone would swap the rows. With no saved value and a width of 12, the
                    // primary starts at 29 - 12 = 17.
                    val t2p2 = getPreferences().getInt(PREF_KEY_TWOP_POS_2, 29 - pos)
                    val t2p1 = getPreferences().getInt(PREF_KEY_TWOP_POS_1, 23)
                    primaryKeyboard!!.setKeyRange(t2p2, pos)
                    secondaryKeyboard?.setKeyRange(t2p1, pos)
                }
            }
        }
    }

    fun requestRecordPermissionAndStart() {
        // startRecordingCatching is the callback handed to ViewUtils.runWithCountdown, so
        // recording begins only when that callback fires.
        ViewUtils.runWithCountdown(this) { startRecordingCatching() }
    }

    /**
     * Only PERMISSION_RECORD_AUDIO requests are handled here. An empty grantResults, as when the
     * request is cancelled, counts as a denial. A grant selects audio recording and starts it,
     * which completes the audio choice made in showRecordingChannelPicker.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_RECORD_AUDIO) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                recordSource = RECORD_SOURCE_AUDIO
                requestRecordPermissionAndStart()
            } else {
                Toast.makeText(this, "Microphone permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ── Menu Dispatch ────────────────────────────────────────────────────────

    fun onMenuAction(action: Int) {
        // Maps the action codes sent by the action-bar buttons to their handlers. Codes outside
        // 1..10 do nothing.
        when (action) {
            // Settings
            1 -> openSettings()
            // Record button: stops a running recording or playback, else picks a channel
            2 -> {
                // While a recording or playback runs, the same button stops it. For a recording,
                // stopRecording(false) then offers the save popup.
                if (playState != PLAY_STATE_READY) {
                    stopRecording(false)
                    return
                }
                // isRecordPermissionGranted returns true for this code, so recordingLocked decides
                // this check. The SD-card test comes after, and the picker opens only when
                // external storage is mounted.
                if (recordingLocked || !isRecordPermissionGranted(PERMISSION_RECORD_MIDI)) return
                if (isSdCardMounted()) {
                    showRecordingChannelPicker()
                    return
                }
                Toast.makeText(this, R.string.sdcard_not_exist, Toast.LENGTH_SHORT).show()
            }
            3 -> openMyWork()
            4 -> startRecordingCatching()
            5 -> {
                // Only the preference is flipped here. The button icon and the metronome thread
                // follow from onSharedPreferenceChanged, so the toggle is ignored until the
                // controller has been created.
                if (metronome != null) {
                    val p = getPreferences()
                    val nv = !p.getBoolean(PREF_KEY_METRONOME, false)
                    p.edit().putBoolean(PREF_KEY_METRONOME, nv).apply()
                }
            }
            6 -> {
                // Flips the key-lock preference. The chord view picks up the change through
                // onSharedPreferenceChanged.
                val pr = getPreferences(); pr.edit().putBoolean(PREF_KEY_KEYLOCK, !pr.getBoolean(PREF_KEY_KEYLOCK, false)).apply()
            }
            7 -> showNoteLabelPopup()
            8 -> showInstrumentPicker()
            9 -> {
                // The icon and the synth's sustain are updated together, so the button always
                // shows the state that was sent to the sound engine.
                pedalDown = !pedalDown
                pedalButton!!.setImageResource(if (pedalDown) R.mipmap.action_bar_pedal_down else R.mipmap.action_bar_pedal_up)
                setSustainEnabled(pedalDown)
            }
            10 -> showFxPanel()
        }
    }

    fun onRecordingStopped() {}

    // ── Permission Gates ─────────────────────────────────────────────────────

    fun hasRecordPermission(requestCode: Int): Boolean {
        // Passing PERMISSION_RECORD_AUDIO as the request code means that a grant given after this
        // call returns false is handled in onRequestPermissionsResult.
        return StorageUtils.checkOrRequestPermission(this, requestCode, "android.permission.RECORD_AUDIO")
    }

    fun isRecordPermissionGranted(requestCode: Int): Boolean {
        return true
    }

    // ── Dialog Methods ────────────────────────────────────────────────────────

    fun showInstrumentPicker() {
        // A new dialog is built on each call, starting from the current instrument index. A pick
        // goes through selectInstrument. System bars are hidden before the dialog shows and again
        // when it is dismissed.
        instrumentDialog = null
        val dialog = InstrumentGridDialog(this, getInstrumentIndex()) { selectInstrument(it, null) }
        dialog.setOnDismissListener { hideSystemBars() }
        instrumentDialog = dialog
        hideSystemBars()
        dialog.show()
    }

    fun showFxPanel() {
        fxDialog = null
        val dialog = FxPanelDialog(this, getSynth())
        // On dismiss, the FX button icon is recomputed from the effect preferences, so it reflects
        // whatever the panel left set.
        dialog.setOnDismissListener { hideSystemBars(); updateFxButton() }
        fxDialog = dialog
        hideSystemBars()
        dialog.show()
    }

    /**
     * Offers single-row, dual-row and two-player modes only, so chord mode cannot be chosen here.
     * Each choice goes through setKeyboardModeAndLayout, which saves positions before the layout
     * changes, and then closes the dialog.
     */
    fun showModePopup() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_keyboard_mode_picker, null)
        val dialog = Dialog(this)
        dialog.setContentView(dialogView)
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))

        val cb: (Int) -> Unit = { mode ->
            when (mode) {
                0 -> setKeyboardModeAndLayout(MODE_SINGLE_ROW, R.layout.main)
                1 -> setKeyboardModeAndLayout(MODE_DUAL_ROW, R.layout.double_layout)
                2 -> setKeyboardModeAndLayout(MODE_TWO_PLAYER, R.layout.double_relative_layout)
            }
            dialog.dismiss()
        }

        dialogView.findViewById<View>(R.id.mode_single_row).setOnClickListener { cb(0) }
        dialogView.findViewById<View>(R.id.mode_dual_row).setOnClickListener { cb(1) }
        dialogView.findViewById<View>(R.id.mode_two_player).setOnClickListener { cb(2) }

        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        hideSystemBars()
    }

    fun showKeyboardModePopup() {
        XPopup.Builder(this)
            .asCustom(KeyboardModePopup(this, this))
            .show()
    }

    fun showNoteLabelPopup() {
        XPopup.Builder(this)
            .setPopupCallback(object : PopupEventAdapter() {
                override fun onAttached(popupView: BasePopupView?) { hideSystemBars() }
            })
            .asCustom(NoteLabelStylePopup(this) { resetKeyboards() })
            .show()
    }

    /**
     * Back cannot dismiss this popup, so it closes only through save or cancel. Both paths reset
     * playState and hide the indicator. The suggested name comes from nextRecordingName.
     */
    fun showSaveRecordingPopup() {
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .asCustom(SaveRecordingPopup(this, nextRecordingName(),
                { name -> saveRecording(name) },
                { cancelRecording() }))
            .show()
    }

    /**
     * reason 1 means playback; any other value means recording. If the layout has no indicator
     * view, nothing changes. The chronometer base is set to now, and updateChronoText then counts
     * down from recordingDuration during playback or counts up from zero while recording.
     */
    fun showRecordingIndicator(reason: Int) {
        val indicator = findViewById<View>(R.id.recording_indicator) ?: return
        val label = findViewById<TextView>(R.id.recording_label)
        val timer = findViewById<Chronometer>(R.id.recording_timer)

        label?.setText(if (reason == 1) R.string.rec_text_playing else R.string.rec_text_recording)

        // For playback mode, show the playback duration counting down
        val duration: Long
        if (reason == 1) {
            duration = recordingDuration
        } else {
            duration = 0
        }

        if (timer != null) {
            timer.base = SystemClock.elapsedRealtime()
            val totalDuration = duration
            timer.setOnChronometerTickListener { chronometer ->
                updateChronoText(totalDuration, chronometer)
            }
            // Shows the starting value before the first tick. For example, a recordingDuration of
            // 125000 ms gives 125 s, shown as 00:02:05; a recording starts at 00:00:00.
            val initialDuration = if (duration > 0) duration else 0L
            val totalSecs = initialDuration / 1000
            timer.text = String.format(Locale.US, "%02d:%02d:%02d",
                totalSecs / 3600, (totalSecs % 3600) / 60, totalSecs % 60)
            timer.start()
        }

        indicator.visibility = View.VISIBLE
        recordingIndicator = indicator
        recordingTimer = timer
    }

    /**
     * Each field is null-checked, so calling this when no indicator is shown leaves nothing
     * changed. saveRecording, cancelRecording, stopRecording and onPlaybackFinished all call it.
     */
    fun hideRecordingIndicator() {
        recordingTimer?.stop()
        recordingTimer = null
        recordingIndicator?.visibility = View.GONE
        recordingIndicator = null
    }

    // ── Core Logic ──────────────────────────────────────────────────────────

    fun setKeyboardModeAndLayout(mode: Int, layout: Int) {
        // saveKeyPositions has to run while keyboardMode still holds the old mode, because it
        // writes positions under the old mode's keys. The new mode is then persisted, and the
        // action bar is rebuilt for the new layout.
        saveKeyPositions()
        keyboardMode = mode
        getPreferences().edit().putInt(PREF_KEY_MODE, mode).apply()
        setContentView(layout)
        setupActionBar()
    }

    /**
     * Stores each keyboard's left white key under the keys of the current mode. Chord mode stores
     * nothing. Dual modes store only when both keyboards exist. The keyboards are not cleared
     * after a mode change, so this reads whatever KeyBoards the fields still hold.
     */
    fun saveKeyPositions() {
        val ed = getPreferences().edit()
        when (keyboardMode) {
            MODE_SINGLE_ROW -> if (primaryKeyboard != null) ed.putInt(PREF_KEY_SINGLE_POS, primaryKeyboard!!.getLeftWhiteKeyNum())
            MODE_DUAL_ROW -> if (primaryKeyboard != null && secondaryKeyboard != null) {
                ed.putInt(PREF_KEY_DUAL_POS_1, primaryKeyboard!!.getLeftWhiteKeyNum())
                ed.putInt(PREF_KEY_DUAL_POS_2, secondaryKeyboard!!.getLeftWhiteKeyNum())
            }
            MODE_TWO_PLAYER -> if (primaryKeyboard != null && secondaryKeyboard != null) {
                ed.putInt(PREF_KEY_TWOP_POS_1, secondaryKeyboard!!.getLeftWhiteKeyNum())
                ed.putInt(PREF_KEY_TWOP_POS_2, primaryKeyboard!!.getLeftWhiteKeyNum())
            }
        }
        ed.apply()
    }

    fun openMyWork() {
        // With recordingLocked true, this never opens the recordings screen. The request code is
        // REQ_CODE_MY_WORK, which has the same value as REQ_CODE_RECORD_FILE, so a result from
        // that screen is handled by onActivityResultHandled.
        if (!recordingLocked && isRecordPermissionGranted(PERMISSION_RECORD_RECORDERS)) {
            val intent = Intent(applicationContext, KeyboardRecordActivity::class.java)
            intent.putExtra("RECORD_INS_KEY", 0)
            startActivityForResult(intent, REQ_CODE_MY_WORK)
        }
    }

    fun openSettings() { startActivity(Intent(applicationContext, PreferenceSettings::class.java)) }

    private fun updateModeButtonIcon() {
        when (keyboardMode) {
            MODE_CHORDS -> modeButton!!.setImageResource(R.mipmap.actionbar_chords_mode)
            MODE_SINGLE_ROW -> modeButton!!.setImageResource(R.mipmap.actionbar_single_row)
            MODE_DUAL_ROW -> modeButton!!.setImageResource(R.mipmap.actionbar_dual_row)
            MODE_TWO_PLAYER -> modeButton!!.setImageResource(R.mipmap.actionbar_two_player)
        }
    }

    /**
     * True only for MIDI and track recordings with a recorder present. Audio recording uses
     * PLAY_STATE_AUDIO_RECORDING and so reports false.
     */
    override fun isMidiRecording(): Boolean = playState == PLAY_STATE_RECORDING && midiRecorder != null

    /**
     * The icon is lit when any one of the distortion, reverb or echo preferences is true. It does
     * nothing before setupActionBar has found the button.
     */
    fun updateFxButton() {
        if (fxButton == null) return
        val prefs = getPreferences()
        val on = prefs.getBoolean(PREF_KEY_FX_DISTORTION, false) ||
                prefs.getBoolean(PREF_KEY_FX_REVERB, false) ||
                prefs.getBoolean(PREF_KEY_FX_ECHO, false)
        fxButton!!.setImageResource(if (on) R.mipmap.actionbar_fx_on else R.mipmap.actionbar_fx)
    }

    fun showRecordButton() {
        // In two-player mode, and whenever recordingLocked is true, the record button is left as
        // it is.
        if (!recordingLocked && keyboardMode != MODE_TWO_PLAYER) {
            recordButton?.apply {
                setImageResource(R.mipmap.actionbar_record)
                setBackgroundResource(R.drawable.action_bar_button_bg)
                setOnClickListener { onMenuAction(2) }
            }
        }
    }

    fun showStopRecordButton() {
        if (!recordingLocked && keyboardMode != MODE_TWO_PLAYER) {
            recordButton?.apply {
                setImageResource(R.mipmap.actionbar_record_stop)
                setBackgroundResource(R.drawable.action_bar_button_bg)
                setOnClickListener { onMenuAction(2) }
            }
        }
    }

    fun showStopButton() {
        showStopRecordButton()
    }

    /**
     * Any Throwable from startRecording is printed and swallowed, so a failure shows no message to
     * the user.
     */
    fun startRecordingCatching() {
        try {
            startRecording()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * In dual modes this activity becomes secondChannel's listener, and channel volume (controller
     * 7) is sent at its maximum of 127 after onInstrumentStart.
     */
    override fun onStart() {
        super.onStart()
        if (isDualPlayerMode()) {
            secondChannel?.listener = this
            onInstrumentStart()
            secondChannel?.sendControlChange(7, 127)
        }
    }

    /**
     * Runs on the main thread when posted by PlaybackThread. Sustain controller events set the
     * pedal state and stop there. Every other event goes by channel: channel 1 goes to the
     * secondary keyboard, or to the primary when there is no secondary, and every other channel
     * goes to the primary. If neither keyboard exists, the event is dropped.
     */
    fun onChannelEvent(channelEvent: midifile.ChannelEvent) {
        if (channelEvent is midifile.MidiController && channelEvent.controllerType == 64) { // sustain pedal controller
            // Values of 64 and above count as down.
            pedalDown = channelEvent.value >= 64
            // Posted rather than set directly, so the icon change also runs on the UI thread if a
            // caller is off it. Sustain is applied right away either way.
            mainHandler.post { pedalButton!!.setImageResource(if (pedalDown) R.mipmap.action_bar_pedal_down else R.mipmap.action_bar_pedal_up) }
            setSustainEnabled(pedalDown)
            return
        }
        if (channelEvent.channel != 1) {
            if (primaryKeyboard != null) primaryKeyboard!!.handleMidiEvent(channelEvent)
        } else {
            if (secondaryKeyboard != null) secondaryKeyboard!!.handleMidiEvent(channelEvent)
            else if (primaryKeyboard != null) primaryKeyboard!!.handleMidiEvent(channelEvent)
        }
    }

    /**
     * Loads tick and tock samples into a two-stream SoundPool, reads tempo and beat mode from
     * preferences, and runs at most one MetronomeThread. Fields read by that thread are volatile.
     * The activity sets active from onResume and onPause, and startThread refuses to run while it
     * is false.
     */
    class MetronomeController(val context: Context) {
        var initialized: Boolean = false
        var active: Boolean = false
        var soundPool: SoundPool? = null
        @Volatile var tickSoundId: Int = 0
        @Volatile var tockSoundId: Int = 0
        @Volatile var tickLoaded: Boolean = false
        @Volatile var tockLoaded: Boolean = false
        var thread: MetronomeThread? = null
        @Volatile var bpm: Int = 88
        @Volatile var beatMode: Int = 4
        /**
         * Starts at 60000 / 88 = 681 ms, the beat length for the default 88 bpm. initSounds
         * recomputes it from the saved settings.
         */
        @Volatile var intervalMs: Int = 681

        fun initSounds() {
            if (initialized) return
            val attrs = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
            soundPool = SoundPool.Builder()
                .setAudioAttributes(attrs).setMaxStreams(2).build()
            // Records load success for each sound, where status 0 means success. MetronomeThread
            // plays a sound only after its flag is set, so beats before loading finishes are
            // silent.
            soundPool!!.setOnLoadCompleteListener { _, id, status ->
                val ok = (status == 0)
                if (id == tickSoundId) tickLoaded = ok
                else if (id == tockSoundId) tockLoaded = ok
            }
            try {
                tickSoundId = soundPool!!.load(context, R.raw.tick, 1)
                tockSoundId = soundPool!!.load(context, R.raw.tock, 1)
            } catch (e: Exception) { e.printStackTrace() }

            val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
            bpm = prefs.getInt(PREF_METRONOME_BPM, 88)
            try {
                val mode = prefs.getString(PREF_METRONOME_MODE, "4")
                // A stored mode that is not a number falls back to 4 beats.
                beatMode = mode!!.toInt()
            } catch (e: NumberFormatException) { beatMode = 4 }
            intervalMs = calculateInterval(bpm, beatMode)
            initialized = true
        }

        /**
         * Reads only the tempo again. beatMode keeps its current value, and intervalMs is
         * recomputed from both.
         */
        fun reloadSettings() {
            val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
            bpm = prefs.getInt(PREF_METRONOME_BPM, 88)
            intervalMs = calculateInterval(bpm, beatMode)
        }

        fun startThread() {
            // The thread == null check stops a second thread from starting. Both initSounds and an
            // active screen are required before a thread is created.
            if (initialized && active && thread == null) {
                thread = MetronomeThread(this); thread!!.start()
            }
        }

        fun stopMetronome() {
            // Clearing running and interrupting wake a thread that is sleeping between beats.
            // Dropping the reference lets a later startThread create a new thread.
            if (thread != null) { thread!!.running = false; thread!!.interrupt(); thread = null }
        }

        @JvmName("applyBeatMode")
        fun setBeatMode(mode: Int) { beatMode = mode; intervalMs = calculateInterval(bpm, beatMode) }

        fun pause() { stopMetronome() }

        /**
         * Stops the thread before the pool is released, so no further play call reaches the pool.
         * Afterwards initialized is false, so initSounds can load everything again.
         */
        fun release() {
            stopMetronome()
            if (soundPool != null) {
                if (tickSoundId != 0) soundPool!!.unload(tickSoundId)
                if (tockSoundId != 0) soundPool!!.unload(tockSoundId)
                soundPool!!.release(); soundPool = null
            }
            tickSoundId = 0; tockSoundId = 0
            tickLoaded = false; tockLoaded = false
            initialized = false
        }

        companion object {
            /**
             * Integer milliseconds per beat; a non-positive bpm is treated as 120. For example, 88
             * bpm in mode 4 gives 60000 / 88 = 681 ms, and mode 6 halves that to 340 ms. 120 bpm
             * gives 500 ms.
             */
            fun calculateInterval(intBpm: Int, beatMode: Int): Int {
                val bpmVal = if (intBpm <= 0) 120 else intBpm
                val beatMs = 60000 / bpmVal
                return if (beatMode == 6) beatMs / 2 else beatMs
            }
        }
    }

    class MetronomeThread(val controller: MetronomeController) : Thread("MetronomePlaybackThread") {
        @Volatile var running: Boolean = false

        /**
         * Beats are scheduled against an absolute nextTick, so the time spent playing a sound does
         * not add up over many beats. Beat 0 of each cycle plays tick and the others play tock.
         * When the loop runs late and 2 ms or less remain, nextTick jumps to now instead of firing
         * a burst of late beats.
         */
        override fun run() {
            running = true
            var nextTick = SystemClock.uptimeMillis()
            var beatIndex = 0
            while (running && !Thread.currentThread().isInterrupted) {
                // Read on every beat, so a beat-mode change takes effect at once. Modes 3 and 6
                // use 3-beat cycles and every other mode uses 4. The modulo below keeps beatIndex
                // inside the new cycle.
                val beatsPerCycle = if (controller.beatMode == 6 || controller.beatMode == 3) 3 else 4
                val isStrong = (beatIndex == 0)
                val soundId = if (isStrong) controller.tickSoundId else controller.tockSoundId
                val loaded = if (isStrong) controller.tickLoaded else controller.tockLoaded
                val pool = controller.soundPool

                if (pool != null && loaded && soundId != 0) {
                    try {
                        pool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f)
                    } catch (e: Exception) {
                    }
                }

                beatIndex++
                beatIndex %= beatsPerCycle
                nextTick += controller.intervalMs.toLong()
                val delay = nextTick - SystemClock.uptimeMillis()
                if (delay > 2) {
                    try {
                        sleep(delay)
                    } catch (e: InterruptedException) {
                        break
                    }
                } else {
                    nextTick = SystemClock.uptimeMillis()
                }
            }
            running = false
        }
    }

    /**
     * Returns without changing anything unless playState is READY and external storage is mounted.
     * A MIDI recording builds a recorder that matches the layout. An audio recording returns
     * early, still READY, if the microphone fails to start. A track recording attaches a listener
     * to each keyboard so its notes reach the shared recorder.
     */
    fun startRecording() {
        val source = recordSource
        if (playState != PLAY_STATE_READY) return
        if (!isSdCardMounted()) {
            Toast.makeText(this, R.string.sdcard_not_exist, Toast.LENGTH_SHORT).show()
            return
        }

        if (source == RECORD_SOURCE_MIDI) {
            // In chord mode the recorder uses its default key positions and mode 0, and the chord
            // view feeds its events in.
            if (keyboardMode == MODE_CHORDS) {
                midiRecorder = MidiRecorder(this)
                if (chordView != null) chordView!!.startRecording(midiRecorder)
            } else if (keyboardMode == MODE_SINGLE_ROW) {
                // A single row has no second keyboard, so keyTwo is written as 0. A missing
                // primary keyboard falls back to position 23.
                midiRecorder = MidiRecorder(this, secondChannel, if (primaryKeyboard != null) primaryKeyboard!!.getLeftWhiteKeyNum() else 23, 0, keyboardMode)
            } else {
                midiRecorder = MidiRecorder(this, secondChannel,
                    if (primaryKeyboard != null) primaryKeyboard!!.getLeftWhiteKeyNum() else 23,
                    if (secondaryKeyboard != null) secondaryKeyboard!!.getLeftWhiteKeyNum() else 23,
                    keyboardMode)
            }
            playState = PLAY_STATE_RECORDING
        } else if (source == RECORD_SOURCE_AUDIO) {
            if (audioRecorder == null) audioRecorder = AudioRecorder(this)
            if (!audioRecorder!!.startRecording(0)) return
            playState = PLAY_STATE_AUDIO_RECORDING
        } else if (source == RECORD_SOURCE_TRACK) {
            midiRecorder = MidiRecorder(this)
            if (primaryKeyboard != null) {
                val track = MidiRecorderTrackListener(midiRecorder, secondChannel?.program ?: -1)
                midiRecorder!!.events.add(track)
                primaryKeyboard!!.recordTrack = track
            }
            // keyboardMode above MODE_SINGLE_ROW means dual-row or two-player mode, the only modes
            // with a second keyboard. Both listeners write into the same recorder.
            if (keyboardMode > MODE_SINGLE_ROW && secondaryKeyboard != null) {
                val track = MidiRecorderTrackListener(midiRecorder, secondChannel?.program ?: -1)
                midiRecorder!!.events.add(track)
                secondaryKeyboard!!.recordTrack = track
            }
            if (keyboardMode == MODE_CHORDS && chordView != null) chordView!!.startRecording(midiRecorder)
            RecordingSession.getInstance().start(midiRecorder, secondChannel?.program ?: -1)
            playState = PLAY_STATE_RECORDING
        }

        // If the pedal is already down when recording starts, a sustain-on event is recorded at
        // the start. Dual modes also get one for channel 1, so a replay begins with the same
        // sustain.
        if (midiRecorder != null && pedalDown) {
            midiRecorder!!.addSustainMarker(0)
            if (isDualPlayerMode()) {
                midiRecorder!!.addSustainMarker(1)
            }
        }

        showStopRecordButton()
        showRecordingIndicator(RECORDING_REASON)
        Toast.makeText(this, R.string.record_start, Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs before super, so loading a returned file is queued before the base class handles
        // the result.
        onActivityResultHandled(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun onActivityResultHandled(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result with no "NAME" extra is ignored. PATH is preferred over URI. Loading is posted
        // to the main handler, so it runs after the result callback returns.
        if (requestCode == REQ_CODE_RECORD_FILE && resultCode == RESULT_OK && data != null) {
            val name = data.getStringExtra("NAME") ?: return
            val path = data.getStringExtra("PATH")
            val uri = data.getStringExtra("URI")
            if (path != null || uri != null) mainHandler.post {
                if (path != null) loadMidiFile(name, path, null)
                else if (uri != null) loadMidiFile(name, null, Uri.parse(uri))
            }
        }
    }

    /**
     * Like the result handler, this needs a NAME and either PATH or URI. intentHandled is set only
     * when there is something to load, so an intent without a file can be read again later.
     */
    fun readIntentRecording() {
        if (intentHandled) return
        val intent = getIntent() ?: return
        val name = intent.getStringExtra("NAME") ?: return
        val path = intent.getStringExtra("PATH")
        val uri = intent.getStringExtra("URI")
        if (path != null || uri != null) {
            intentHandled = true
            mainHandler.post {
                if (path != null) loadMidiFile(name, path, null)
                else if (uri != null) loadMidiFile(name, null, Uri.parse(uri))
            }
        }
    }

    /**
     * Returns unless playState is READY. Only names ending in ".mid" or ".MID" are parsed, and any
     * other name leaves midiPlayer null and returns. An IOException during loading is printed,
     * which leaves the player with no tracks.
     */
    fun loadMidiFile(name: String, path: String?, uri: Uri?) {
        if (playState != PLAY_STATE_READY) return

        if (path != null) {
            if (name.endsWith(".mid") || name.endsWith(".MID")) {
                midiPlayer = MidiFilePlayer()
                try { midiPlayer!!.loadFile(File(path)) } catch (e: IOException) { e.printStackTrace() }
            } else midiPlayer = null
        } else if (uri != null) {
            if (name.endsWith(".mid") || name.endsWith(".MID")) {
                midiPlayer = MidiFilePlayer()
                try { midiPlayer!!.loadStream(contentResolver.openInputStream(uri)) } catch (e: IOException) { e.printStackTrace() }
            } else midiPlayer = null
        }

        if (midiPlayer == null) return

        // Markers in the file can switch the layout before playback so the key ranges match the
        // recording. A width of 0 falls back to the KEYSNUMBER preference. Mode values other than
        // 1, 2 or 3 keep the current layout.
        val settings = midiPlayer!!.settings
        if (settings != null) {
            var width = settings.width
            if (width == 0) width = getPreferences().getInt(PREF_KEY_WIDTH, BaseInstrumentActivity.getMaxPolyphony(this))

            when (settings.mode) {
                1 -> {
                    saveKeyPositions(); keyboardMode = MODE_SINGLE_ROW; setContentView(R.layout.main)
                    setupActionBar(); primaryKeyboard!!.setKeyRange(settings.keyOne, width)
                }
                2 -> {
                    saveKeyPositions(); keyboardMode = MODE_DUAL_ROW; setContentView(R.layout.double_layout); setupActionBar()
                    onEffectsApplied(); applyEffectSettings()
                    primaryKeyboard!!.setKeyRange(settings.keyOne, width)
                    if (secondaryKeyboard != null) secondaryKeyboard!!.setKeyRange(settings.keyTwo, width)
                }
                3 -> {
                    // Mode 3 also forces landscape orientation before the two-player layout is
                    // inflated.
                    saveKeyPositions(); setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    keyboardMode = MODE_TWO_PLAYER; setContentView(R.layout.double_relative_layout)
                    setupActionBar(); onEffectsApplied(); applyEffectSettings()
                    primaryKeyboard!!.setKeyRange(settings.keyOne, width)
                    if (secondaryKeyboard != null) secondaryKeyboard!!.setKeyRange(settings.keyTwo, width)
                }
            }
        }

        // A file from elsewhere, without piano settings, plays its notes on the keys the same way.
        if (midiPlayer!!.hasPianoSettings || midiPlayer!!.tracks.isNotEmpty()) {
            // Starts one PlaybackThread per track, all sharing one PlaybackProgress whose total is
            // the track count, so only the last thread to finish reports the end. For example,
            // tracks ending at 4000 ms and 9500 ms give a recordingDuration of 9500, and the
            // indicator counts down from 00:00:09.
            playbackProgress = PlaybackProgress(this)
            playbackProgress!!.playing = true
            val tracks = midiPlayer!!.tracks
            val trackCount = tracks.size
            playbackProgress!!.total = trackCount
            var maxDepth = 0L
            for (track in tracks) {
                if (track.isNotEmpty()) {
                    val lastVal = track[track.size - 1].time
                    if (lastVal > maxDepth) maxDepth = lastVal
                }
            }
            recordingDuration = maxDepth
            if (trackCount == 0) {
                // A file with settings markers but no event tracks still ends through
                // onPlaybackFinished. It is posted, so it runs after playState is set below.
                mainHandler.post { onPlaybackFinished() }
            } else {
                for (track in tracks) {
                    val thread = PlaybackThread(playbackProgress!!, track, this)
                    thread.start()
                }
            }
        } else if (path != null) {
            try {
                if (path.startsWith("file:///android_asset/")) {
                    val assetPath = path.replace("file:///android_asset/", "")
                    midiPlayer!!.loadAsyncStream(assets.open(assetPath), FileLoadCallback())
                } else {
                    midiPlayer!!.loadAsync(File(path), FileLoadCallback())
                }
            } catch (e: Exception) { e.printStackTrace() }
        } else if (uri != null) {
            try {
                midiPlayer!!.loadAsyncStream(contentResolver.openInputStream(uri), FileLoadCallback())
            } catch (e: Exception) { e.printStackTrace() }
        }

        // Set after the threads start. This is safe because every onPlaybackFinished is posted to
        // the main thread and so runs after this method returns, so READY cannot be overwritten by
        // PLAYBACK.
        playState = PLAY_STATE_PLAYBACK
        showRecordingIndicator(1)
        showStopButton()
    }

    /**
     * The toast says "stopped" when stopRecording interrupted playback, and "finished" otherwise.
     */
    fun onPlaybackFinished() {
        playState = PLAY_STATE_READY
        showRecordButton(); hideRecordingIndicator(); recordingDuration = 0
        Toast.makeText(this, if (playbackProgress != null && playbackProgress!!.stopped) R.string.rec_text_play_stopped else R.string.rec_text_play_finished, Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns true when something was stopped and the screen should stay open; back-button callers
     * call finish only on false. With nothing running it returns false. With force false, the
     * recording stops and the save popup decides what happens to it. With force true, the MIDI
     * recorder is dropped and false is returned.
     */
    fun stopRecording(force: Boolean): Boolean {
        if (playState != PLAY_STATE_RECORDING && playState != PLAY_STATE_AUDIO_RECORDING) {
            if (playState != PLAY_STATE_PLAYBACK || midiPlayer == null) return false
            if (playbackProgress == null) {
                // With no progress object, only the player thread is interrupted, if it is still
                // alive.
                if (midiPlayer!!.player != null && midiPlayer!!.player!!.isAlive) midiPlayer!!.player!!.interrupt()
                return true
            }
            // Each PlaybackThread sees playing false at its next check and calls finishTrack. The
            // last one posts onPlaybackFinished, which shows the stopped toast because stopped is
            // set here.
            playbackProgress!!.stopped = true
            playbackProgress!!.playing = false
            return true
        }
        if (!force) {
            playState = PLAY_STATE_READY
            val src = recordSource
            // The recorder is kept, so showSaveRecordingPopup can still write or discard it.
            if (src == RECORD_SOURCE_MIDI) {
                if (keyboardMode == MODE_CHORDS && chordView != null) chordView!!.stopRecording()
            } else if (src == RECORD_SOURCE_AUDIO) {
                if (audioRecorder != null) audioRecorder!!.stopRecording()
            } else if (src == RECORD_SOURCE_TRACK) {
                RecordingSession.getInstance().stop()
                if (primaryKeyboard != null) primaryKeyboard!!.recordTrack = null
                if (keyboardMode == MODE_CHORDS && chordView != null) chordView!!.stopRecording()
                if (keyboardMode > MODE_SINGLE_ROW && secondaryKeyboard != null) secondaryKeyboard!!.recordTrack = null
            }
            onRecordingStopped(); showRecordButton(); hideRecordingIndicator()
            Toast.makeText(this, R.string.recording_stop_prompt, Toast.LENGTH_SHORT).show()
            showSaveRecordingPopup(); return true
        }
        playState = PLAY_STATE_READY
        val src = recordSource
        if (src == RECORD_SOURCE_MIDI) {
            if (keyboardMode == MODE_CHORDS && chordView != null) {
                chordView!!.stopRecording()
            }
            midiRecorder = null
        } else if (src == RECORD_SOURCE_TRACK) {
            RecordingSession.getInstance().stop()
            if (primaryKeyboard != null) primaryKeyboard!!.recordTrack = null
            if (keyboardMode == MODE_CHORDS && chordView != null) chordView!!.stopRecording()
            if (keyboardMode > MODE_SINGLE_ROW && secondaryKeyboard != null) secondaryKeyboard!!.recordTrack = null
            midiRecorder = null
        } else if (src == RECORD_SOURCE_AUDIO) {
            if (audioRecorder != null) audioRecorder!!.stopRecording()
        }
        onRecordingStopped(); showRecordButton(); hideRecordingIndicator()
        Toast.makeText(this, R.string.recording_stop_prompt, Toast.LENGTH_SHORT).show()
        return false
    }

    /**
     * Only two entries are listed, MIDI and audio. Choice 2 starts a track recording only when the
     * session has events. The audio choice starts only if permission is already held; otherwise
     * onRequestPermissionsResult starts it once the user grants the request.
     */
    fun showRecordingChannelPicker() {
        val multiTrackAvailable = RecordingSession.getInstance().events.isNotEmpty()
        val items = ArrayList<RecordChannelItemBean>()
        items.add(RecordChannelItemBean(R.mipmap.common_icon_glance_camcorder_on, R.string.records_menu_midi))
        items.add(RecordChannelItemBean(R.mipmap.common_icon_glance_search_voice_on, R.string.records_menu_audio))
        val cb = { channel: Int ->
            when (channel) {
                0 -> { recordSource = RECORD_SOURCE_MIDI; requestRecordPermissionAndStart() }
                1 -> if (hasRecordPermission(PERMISSION_RECORD_AUDIO)) { recordSource = RECORD_SOURCE_AUDIO; requestRecordPermissionAndStart() }
                2 -> if (multiTrackAvailable) { recordSource = RECORD_SOURCE_TRACK; requestRecordPermissionAndStart() }
            }
            Unit
        }
        XPopup.Builder(this).asCustom(RecordingChannelPopup(this, items, cb)).show()
        hideSystemBars()
    }

    /**
     * MIDI and track recordings are both written by saveMidiFile into the Keyboards directory, and
     * a failed write shows the missing-storage message. An audio file is renamed to the chosen
     * name plus ".aac"; if that name is taken the rename fails and a toast says so. The recorder
     * reference is dropped either way.
     */
    fun saveRecording(name: String) {
        playState = PLAY_STATE_READY
        val source = recordSource
        if (source == RECORD_SOURCE_MIDI || source == RECORD_SOURCE_TRACK) {
            if (midiRecorder != null) {
                if (!midiRecorder!!.saveMidiFile(name, "Keyboards")) Toast.makeText(this, R.string.sdcard_not_exist, Toast.LENGTH_SHORT).show()
                midiRecorder = null
            }
        } else if (source == RECORD_SOURCE_AUDIO) {
            if (audioRecorder != null) {
                if (!audioRecorder!!.renameRecording(name)) Toast.makeText(this, R.string.name_exist, Toast.LENGTH_SHORT).show()
                audioRecorder = null
            }
        }
        hideRecordingIndicator()
    }
    /**
     * Deletes the audio file left by AudioRecorder and drops any MIDI events that were not
     * written. Both recorder fields end up null, so the next recording starts fresh.
     */
    fun cancelRecording() {
        playState = PLAY_STATE_READY
        if (audioRecorder != null) { audioRecorder!!.deleteOutput(); audioRecorder = null }
        midiRecorder = null
        hideRecordingIndicator()
    }
    fun nextRecordingName(): String {
        return PianoStorage.nextSequenceName(PianoStorage.getKeyboardsDir())
    }
    fun resetKeyboards() {
        if (primaryKeyboard != null) primaryKeyboard!!.refresh()
        if (secondaryKeyboard != null) secondaryKeyboard!!.refresh()
    }
    /**
     * Back first stops any recording or playback, and the screen closes only when there was
     * nothing to stop. The menu key opens the keyboard-mode popup.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.back_btn) { if (!stopRecording(false)) finish() }
        else if (id == R.id.menu_key) { showKeyboardModePopup() }
    }

    /**
     * Back closes an open sidebar first, then stops recording or playback, and only then finishes.
     * A mapped key plays dictionary value + transpose - 21 on the primary keyboard; for example,
     * 60 with a transpose of -12 plays 27. Unmapped keys read as 0 and fall through to the octave
     * keys: left Shift goes down 12 and X goes up 12.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (isFinishing) return super.onKeyDown(keyCode, event)
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isSidebarOpen()) closeSidebar(true)
            else if (!stopRecording(false)) finish()
            return true
        }
        val dic = KeyBoards.getInputKeysDic()
        val noteId = dic.get(keyCode, 0)
        if (noteId != 0 && primaryKeyboard != null) {
            primaryKeyboard!!.noteOn(noteId + transpose - 21)
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT) {
            transpose -= 12; if (transpose < -60) transpose = -60; return true
        }
        if (keyCode == KeyEvent.KEYCODE_X) {
            transpose += 12; if (transpose > 48) transpose = 48; return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Uses the same formula as onKeyDown, so releasing a key lets go of the note that its press
     * started while transpose stays the same.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (!isFinishing) {
            val dic = KeyBoards.getInputKeysDic()
            val noteId = dic.get(keyCode, 0)
            if (noteId != 0 && primaryKeyboard != null) {
                primaryKeyboard!!.noteOff(noteId + transpose - 21)
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Replaces the stored intent and clears intentHandled, so a file named in a new intent is
     * loaded even when an earlier one already was.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        intentHandled = false
        readIntentRecording()
    }

    /**
     * A null key is ignored. Effect keys refresh the FX icon or re-apply effects. The metronome
     * key updates its icon and starts or stops the thread. The tempo key reloads the tempo. A new
     * beat mode is applied only when it parses as a number.
     */
    override fun onSharedPreferenceChanged(sp: SharedPreferences?, key: String?) {
        if (key == null) return
        when (key) {
            PREF_KEY_KEYLOCK -> chordView?.updateLockState()
            PREF_KEY_FX_DISTORTION, PREF_KEY_FX_REVERB, PREF_KEY_FX_ECHO -> updateFxButton()
            "fd_on" -> applyEffectSettings()
            "fd_time" -> applyDelayTime()
            "reverb", "reverb_va" -> onEffectsApplied()
            PREF_KEY_METRONOME -> {
                val on = getPreferences().getBoolean(PREF_KEY_METRONOME, false)
                metronomeButton?.setImageResource(if (on) R.mipmap.actionbar_metronome_on else R.mipmap.actionbar_metronome_off)
                if (metronome != null) if (on) metronome!!.startThread() else metronome!!.stopMetronome()
            }
            PREF_METRONOME_BPM -> metronome?.reloadSettings()
            PREF_METRONOME_MODE -> {
                if (metronome == null) return
                try {
                    val mode = getPreferences().getString(PREF_METRONOME_MODE, "4")
                    metronome!!.setBeatMode(mode!!.toInt())
                } catch (ignore: NumberFormatException) {}
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus); if (hasFocus) hideSystemBars()
    }

    /**
     * Marks the metronome active before startThread, because startThread needs that flag. Tempo
     * and beat mode are reloaded, so changes made on another screen take effect. Sustain and
     * effects are also re-applied to the synth.
     */
    override fun onResume() {
        super.onResume()
        PianoSkinManager.applyToActivity(this, instrumentTheme)
        if (metronome != null) {
            metronome!!.active = true; metronome!!.reloadSettings()
            val mode = getSharedPreferences("settings", MODE_PRIVATE).getString(PREF_METRONOME_MODE, "4")
            metronome!!.setBeatMode(mode!!.toInt())
            if (getPreferences().getBoolean(PREF_KEY_METRONOME, false)) metronome!!.startThread()
        }
        setSustainEnabled(pedalDown); applyEffectSettings()
    }

    override fun onPause() {
        super.onPause()
        // Clearing active means preference changes made while paused cannot restart the thread
        // until onResume.
        if (metronome != null) { metronome!!.active = false; metronome!!.stopMetronome() }
    }

    /**
     * Positions are saved here, so the next onInstrumentReady restores the same key ranges.
     * Clearing playing ends any playback threads at their next check.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (modeButton != null && refreshTask != null) modeButton!!.removeCallbacks(refreshTask)
        saveKeyPositions()
        if (metronome != null) metronome!!.release()
        if (playbackProgress != null) playbackProgress!!.playing = false
        if (primaryKeyboard != null) primaryKeyboard!!.release()
        if (chordView != null) chordView!!.releaseResources()
        getSharedPreferences("settings", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * exitCallback, when set, runs before the activity finishes.
     */
    override fun finish() { if (exitCallback != null) exitCallback!!.onExit(this); super.finish() }

    /**
     * True for both dual-row and two-player layouts, the modes that have a second keyboard on
     * channel 1.
     */
    override fun isDualPlayerMode(): Boolean { return keyboardMode == MODE_TWO_PLAYER || keyboardMode == MODE_DUAL_ROW }

    fun getPreferences(): SharedPreferences {
        return getSharedPreferences("settings", MODE_PRIVATE)
    }

    fun isSdCardMounted(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    class RecordingSession private constructor() {
        val events: List<Any> get() = ArrayList()
        fun start(recorder: MidiRecorder?, channel: Int) {}
        fun reset() {}
        fun stop() {}
        fun attach(window: MainWindow?) {}
        companion object {
            private val instance = RecordingSession()
            @JvmStatic
            fun getInstance(): RecordingSession = instance
        }
    }

    /**
     * Holds one MediaRecorder and the path of its output file. startRecording creates the file,
     * stopRecording finalizes it, and renameRecording or deleteOutput then act on that same path.
     */
    class AudioRecorder(val context: Context?) : LayoutListener {
        private var recorder: MediaRecorder? = null
        private var outputPath: String? = null

        override fun onSizeChanged(l: Int, t: Int, oldl: Int, oldt: Int) {}

        /** Delete the temporary recording file. */
        fun deleteOutput() {
            outputPath?.let {
                val f = File(it)
                if (f.exists()) f.delete()
                outputPath = null
            }
        }

        /** Get the display name (without extension) for the recorded file. */
        fun getDisplayName(): String? {
            if (outputPath == null) return null
            val name = File(outputPath!!).name
            val dotIndex = name.lastIndexOf('.')
            // Strips only the last extension, so "a.b.aac" gives "a.b". A name starting with its
            // only dot, such as ".aac", is returned whole because dotIndex is 0.
            return if (dotIndex > 0) name.substring(0, dotIndex) else name
        }

        /**
         * The file stays in its directory under name + ".aac". The method returns false for a
         * missing path, an empty name, an existing target or a failed rename. For example, "take"
         * becomes ".../take.aac", and outputPath follows the file only when the rename succeeds.
         */
        fun renameRecording(name: String?): Boolean {
            if (outputPath == null || name.isNullOrEmpty()) return false
            val oldFile = File(outputPath!!)
            val dir = oldFile.parent ?: return false
            val newFile = File(dir + File.separator + name + ".aac")
            if (newFile.exists()) return false
            val renamed = oldFile.renameTo(newFile)
            if (renamed) outputPath = newFile.absolutePath
            return renamed
        }

        /**
         * Start recording from the microphone into a time-stamped file.
         */
        fun startRecording(source: Int): Boolean {
            // Source 4 records into the learn-mode directory and any other value into the
            // keyboards directory; this screen passes 0.
            val recordsDir = when (source) {
                4 -> PianoStorage.getLearnmodeDir()
                else -> PianoStorage.getKeyboardsDir()
            }
            if (recordsDir == null) {
                Toast.makeText(context, R.string.sdcard_not_exist, Toast.LENGTH_SHORT).show()
                return false
            }
            val stampFmt = SimpleDateFormat("yyyy.MM.dd-HH.mm.ss-aaa", Locale.US)
            val stamp = stampFmt.format(Date())
            // The file name is built to the second with an AM/PM marker, followed by ".aac".
            outputPath = recordsDir + File.separator + stamp + ".aac"

            recorder = MediaRecorder().apply {
                val audioSource: Int = MediaRecorder.AudioSource.MIC
                setAudioSource(audioSource)
                setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
                setOutputFile(outputPath)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            }

            // On failure the recorder is released and outputPath is cleared, so a later
            // deleteOutput or renameRecording finds no file and returns without acting.
            try {
                recorder!!.prepare()
                recorder!!.start()
                return true
            } catch (t: Exception) {
                t.printStackTrace()
                Toast.makeText(context, "Record Start Error, Please try again later.", Toast.LENGTH_LONG).show()
                recorder?.release()
                recorder = null
                outputPath = null
                return false
            }
        }

        /**
         * If stop or reset throws, the recorder is still released. The finally block clears the
         * field on both paths, so another call does nothing.
         */
        fun stopRecording() {
            if (recorder == null) return
            try {
                recorder!!.stop()
                recorder!!.reset()
                recorder!!.release()
            } catch (t: Exception) {
                recorder?.release()
                return
            } finally {
                recorder = null
            }
        }
    }

    /**
     * tracks holds one ChannelEvent array per MIDI track that had usable events, with times in
     * milliseconds. settings and hasPianoSettings come from the text markers MidiRecorder writes.
     */
    class MidiFilePlayer {
        var hasPianoSettings = false
        var player: Thread? = null
        var settings: PlaybackSettings? = null
        var tracks = ArrayList<Array<midifile.ChannelEvent>>()

        @Throws(IOException::class)
        fun loadFile(file: File) {
            file.absolutePath
            file.length()
            val midi = midifile.MidiFile(file)
            parseMidi(midi)
        }

        @Throws(IOException::class)
        fun loadStream(stream: InputStream?) {
            val midi = midifile.MidiFile(stream)
            parseMidi(midi)
        }

        fun loadAsync(file: File?, callback: FileLoadCallback?) {
        }

        fun loadAsyncStream(stream: InputStream?, callback: FileLoadCallback?) {
        }

        /**
         * Clears every result first, so a reused player never mixes two files. Only notes, pitch
         * bends, sustain controllers and type markers are kept. A division of 0 or less is treated
         * as 120 ticks per quarter.
         */
        fun parseMidi(midi: midifile.MidiFile?) {
            hasPianoSettings = false
            settings = PlaybackSettings()
            tracks.clear()
            if (midi == null) return

            var division = midi.resolution
            if (division <= 0) division = 120

            val allTracks = midi.tracks
            allTracks.size

            val processedEvents = ArrayList<Any>()
            val midiTracks = midi.tracks
            // Holds 1 / bpm and is passed to the tick-to-millisecond conversion. It is declared
            // outside the track loop, so a tempo event in track 0 also times every later track.
            var microsecondsPerTick = 0.008333333333333333 // Default 120 BPM

            for (track in midiTracks) {
                val trackEvents = ArrayList<Any>()
                track.eventCount
                track.lengthInTicks
                var eventsCount = 0

                for (event in track.events) {
                    if (event is midifile.MidiNote) {
                        val noteEvent = event
                        noteEvent.time = midifile.MidiTime.ticksToMs(event.tick, microsecondsPerTick, division).toLong()
                        // Fills in a missing key index from the note number, for example note 60
                        // becomes key 39. Notes below 21 keep index 0.
                        if (noteEvent.keyIndex == 0 && noteEvent.note >= 21) {
                            noteEvent.keyIndex = noteEvent.note - 21
                        }
                        trackEvents.add(event)
                        eventsCount++
                        if (eventsCount <= 10 || eventsCount % 50 == 0) {
                            event.tick
                            noteEvent.time
                            noteEvent.note
                            noteEvent.keyIndex
                            noteEvent.velocity
                            noteEvent.channel
                        }
                    } else if (event is midifile.MidiPitchBend) {
                        event.time = midifile.MidiTime.ticksToMs(event.tick, microsecondsPerTick, division).toLong()
                        trackEvents.add(event)
                        eventsCount++
                    } else if (event is midifile.MidiController) {
                        val controlEvent = event
                        // Controllers other than 64 (sustain) are dropped, so they are not counted
                        // and never played back.
                        if (controlEvent.controllerType == 64) {
                            controlEvent.time = midifile.MidiTime.ticksToMs(event.tick, microsecondsPerTick, division).toLong()
                            trackEvents.add(event)
                            eventsCount++
                        }
                    } else if (event is MetaTempo) {
                        val tempoEvent = event
                        val tempoBPM = tempoEvent.bpm
                        // A tempo of 0 or less leaves the previous conversion factor in place.
                        if (tempoBPM > 0) {
                            microsecondsPerTick = 1.0 / tempoBPM
                        }
                        event.tick
                        tempoEvent.mpqn
                    } else if (event is MetaText) {
                        val text = event.text
                        if (text != null) {
                            // Each settings marker has a fixed prefix followed by a number. A
                            // malformed number leaves that field at 0, but the file still counts
                            // as having piano settings.
                            if (text.startsWith("perfect_piano_mode")) {
                                try {
                                    settings!!.mode = Integer.parseInt(text.substring(18))
                                } catch (e: Exception) {}
                                hasPianoSettings = true
                            } else if (text.startsWith("perfect_piano_width")) {
                                try {
                                    settings!!.width = Integer.parseInt(text.substring(19))
                                } catch (e: Exception) {}
                                hasPianoSettings = true
                            } else if (text.startsWith("perfect_piano_keyone")) {
                                try {
                                    settings!!.keyOne = Integer.parseInt(text.substring(20))
                                } catch (e: Exception) {}
                                hasPianoSettings = true
                            } else if (text.startsWith("perfect_piano_keytwo")) {
                                try {
                                    settings!!.keyTwo = Integer.parseInt(text.substring(20))
                                } catch (e: Exception) {}
                                hasPianoSettings = true
                            } else if (text.startsWith("perfect_piano_type1_") || text.startsWith("perfect_piano_type2_")) {
                                hasPianoSettings = true
                                val channel = if (text.startsWith("perfect_piano_type1_")) 0 else 1
                                try {
                                    val eventType = Integer.parseInt(text.substring(20, 21))
                                    val eventData = Integer.parseInt(text.substring(22))
                                    val noteEvent = midifile.MidiNote()
                                    noteEvent.channel = channel
                                    noteEvent.type = eventType
                                    noteEvent.keyIndex = eventData
                                    noteEvent.time = midifile.MidiTime.ticksToMs(event.tick, microsecondsPerTick, division).toLong()
                                    trackEvents.add(noteEvent)
                                    eventsCount++
                                } catch (e: Exception) {}
                            }
                        }
                    }
                }

                // Tracks with no kept events are skipped. For example, the settings track that
                // saveMidiFile writes holds only tempo, signature and markers, so it adds no entry
                // to tracks.
                if (eventsCount > 0) {
                    processedEvents.add(trackEvents)
                }
            }

            if (hasPianoSettings || !processedEvents.isEmpty()) {
                for (k in processedEvents.indices) {
                    @Suppress("UNCHECKED_CAST")
                    val events = (processedEvents[k] as List<midifile.ChannelEvent>).toTypedArray()

                    // Translate channel 1 events to channel 0 for single-row mode
                    if (settings!!.mode == 1) {
                        for (m in 0 until events.size) {
                            events[m].channel = 0
                        }
                    }

                    val firstTime = if (events.isNotEmpty()) events[0].time else -1L
                    var minTime = firstTime
                    var maxTime = firstTime

                    for (e in events.indices) {
                        val eventTime = events[e].time
                        if (eventTime < minTime) minTime = eventTime
                        if (eventTime > maxTime) maxTime = eventTime
                    }

                    settings!!.mode
                    settings!!.width
                    tracks.add(events)
                }
            }
        }

        companion object {
            const val LOG_TAG = "MidiDbg"
        }
    }

    /**
     * Collects events as rows of (tick, type, value, note, channel), timed from the moment the
     * object was built, and saveMidiFile turns them into a two-track file. instrumentName holds a
     * program number, either secondChannel's program or -1 for none.
     */
    class MidiRecorder(
        val context: Context,
        instrumentName: Int,
        private val keyOne: Int,
        private val keyTwo: Int,
        private val mode: Int
    ) : LayoutListener {
        val events = ArrayList<Any>()
        /**
         * Fixed when the object is built. It is used as the file name when saveMidiFile gets no
         * name.
         */
        val timestamp: String = SimpleDateFormat("yyyy.MM.dd-HH.mm.ss-aaa", Locale.US).format(Date())
        private val startTimeMillis = System.currentTimeMillis()
        private val noteEvents = ArrayList<LongArray>()
        /**
         * Read once from preferences. The same value converts elapsed time into ticks and becomes
         * the file's tempo event, so playback timing matches what was played.
         */
        private val bpm: Float
        private val keysNumber: Int
        private val instrument: Int = instrumentName

        /**
         * Used for chord and track recordings: no program change, key positions 23 and 0, and mode
         * 0.
         */
        constructor(context: Context) : this(context, -1, 23, 0, 0)

        constructor(context: Context, channel: BaseInstrumentActivityWith2Player.ChannelState?, i1: Int, i2: Int, mode: Int)
            : this(context, channel?.program ?: -1, i1, i2, mode)

        init {
            val sharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
            bpm = sharedPreferences.getInt(PREF_METRONOME_BPM, 88).toFloat()
            keysNumber = sharedPreferences.getInt(PREF_KEY_WIDTH, BaseInstrumentActivity.getMaxPolyphony(context))

            sharedPreferences.contains("METRONOME_BMP")
            sharedPreferences.contains("METRONOME_BPM")
        }

        override fun onSizeChanged(note: Int, type: Int, value: Int, channel: Int) {
            // The listener callback gives (note, type, value, channel), and addEvent takes (type,
            // value, note, channel), so the arguments are reordered here.
            addEvent(type, value, note, channel)
        }

        fun addEvent(type: Int, value: Int, note: Int, channel: Int) {
            // Elapsed milliseconds since construction are converted into ticks at
            // TICKS_PER_QUARTER per quarter note at this recorder's bpm.
            val currentTick = midifile.MidiTime.msToTicks(System.currentTimeMillis() - startTimeMillis, 1.0 / bpm, TICKS_PER_QUARTER).toLong()
            noteEvents.add(longArrayOf(currentTick, type.toLong(), value.toLong(), note.toLong(), channel.toLong()))

            noteEvents.size
        }

        /**
         * With no outputDir, or "Keyboards", the file goes to the keyboards directory; any other
         * value names a subfolder of the app directory. The folder is created if it is missing,
         * and false comes back when storage or folder creation fails or the write throws.
         */
        fun saveMidiFile(fileName: String?, outputDir: String?): Boolean {
            System.currentTimeMillis()

            if (noteEvents.isNotEmpty()) noteEvents[0][0]
            if (noteEvents.isNotEmpty()) noteEvents[noteEvents.size - 1][0]
            noteEvents.size

            val destDir: String? = when {
                outputDir != null && "Keyboards" != outputDir -> PianoStorage.getAppDir() + File.separator + outputDir
                else -> PianoStorage.getKeyboardsDir()
            }

            if (destDir == null) return false

            val directory = File(destDir)
            if (!directory.exists() && !directory.mkdirs()) return false

            val rawName = if (!fileName.isNullOrEmpty()) fileName else timestamp
            // For example, "take 1, v2:a" becomes "take.1-.v2.a": colons turn into dots, commas
            // into dashes, and spaces into dots.
            val sanitizedName = rawName
                .replace(':', '.')
                .replace(',', '-')
                .replace(' ', '.')

            val midiFile = File(directory, "$sanitizedName.mid")

            // Setup Track 0 with meta settings
            val track0 = midifile.MidiTrack(TICKS_PER_QUARTER)
            // Track 0 holds a 4/4 signature, the recorder's tempo, and the four settings markers
            // that parseMidi reads back into PlaybackSettings.
            val timeSignature = MetaTimeSignature()
            timeSignature.setTimeSignature(4, 4, 24, 8)
            track0.insertEvent(timeSignature)
            val tempo = MetaTempo()
            tempo.bpm = bpm
            track0.insertEvent(tempo)
            track0.insertEvent(MetaText(0L, 0L, "perfect_piano_mode$mode"))
            track0.insertEvent(MetaText(0L, 0L, "perfect_piano_width$keysNumber"))
            track0.insertEvent(MetaText(0L, 0L, "perfect_piano_keyone$keyOne"))
            track0.insertEvent(MetaText(0L, 0L, "perfect_piano_keytwo$keyTwo"))

            // Setup Track 1 with note events and program changes
            val track1 = midifile.MidiTrack(TICKS_PER_QUARTER)
            // With a known program, the same instrument is set on channels 0 and 1 at tick 0.
            if (instrument >= 0) {
                track1.insertEvent(midifile.MidiProgramChange(0L, 0, instrument))
                track1.insertEvent(midifile.MidiProgramChange(0L, 1, instrument))
            }

            for (event in noteEvents) {
                val tick = event[0]
                val command = event[1].toInt()
                val velocity = event[2].toInt()
                val pitch = event[3].toInt()
                val channel = event[4].toInt()

                // Commands 8 and 9 become note-off and note-on, with 21 added to turn the key
                // index back into a MIDI note, so key 39 gives note 60. Command 11 is kept only
                // for controller 64 (sustain). Every other command is saved as a type marker with
                // the channel-0 or channel-1 prefix.
                when (command) {
                    8, 9 -> track1.insertEvent(midifile.MidiNote(tick, command, channel, pitch + 21, velocity))
                    11 -> if (pitch == 64) track1.insertEvent(midifile.MidiController(tick, channel, pitch, velocity))
                    else -> {
                        val prefix = if (channel == 0) "perfect_piano_type1_" else "perfect_piano_type2_"
                        track1.insertEvent(MetaText(tick, 0L, prefix + command + "_" + pitch))
                    }
                }
            }

            val tracks = ArrayList<midifile.MidiTrack>()
            tracks.add(track0)
            tracks.add(track1)

            track0.eventCount
            track1.eventCount
            track1.lengthInTicks

            midiFile.absolutePath
            try {
                midifile.MidiFile(TICKS_PER_QUARTER, tracks).writeToFile(midiFile)
                midiFile.length()
                midiFile.absolutePath
                return true
            } catch (e: IOException) {
                e.message
                e.printStackTrace()
                return false
            }
        }

        /**
         * Records sustain fully down (controller 64 at 127) on the given channel at the current
         * tick.
         */
        fun addSustainMarker(channel: Int) {
            addEvent(11, 127, 64, channel)
        }

        companion object {
            const val TICKS_PER_QUARTER = 120
            const val TAG = "MidiDbg"
        }
    }

    /**
     * playing and stopped are set by the main thread and read by playback threads. completed is
     * changed only inside synchronized(progress) in finishTrack.
     */
    class PlaybackProgress(val context: Context?) {
        var playing: Boolean = false
        var total: Int = 0
        var completed: Int = 0
        var stopped: Boolean = false
    }

    class PlaybackThread(
        val progress: PlaybackProgress,
        val events: Array<midifile.ChannelEvent>?,
        val activity: MainWindow
    ) : Thread() {
        /**
         * Polls every 5 ms and posts each event once its time has passed since the thread started.
         * Only events[index] is checked, so events are assumed to be in time order. The finally
         * block runs finishTrack on every exit: when the track ends, when playback is stopped, or
         * when the thread is interrupted.
         */
        override fun run() {
            if (events == null || events.isEmpty()) {
                finishTrack()
                return
            }

            val startTime = System.currentTimeMillis()
            var index = 0
            try {
                while (progress.playing) {
                    if (index >= events.size) break

                    val event = events[index]

                    // Dispatch every event whose time has come, otherwise wait briefly
                    if (System.currentTimeMillis() - startTime > event.time) {
                        if (index >= 10 && index != events.size - 1) {
                            index % 50
                        }

                        activity.mainHandler.post { activity.onChannelEvent(event) }
                        index++
                        continue
                    }

                    try {
                        sleep(5)
                    } catch (e: InterruptedException) {
                        // Restores the interrupt flag before leaving the loop, so the thread's
                        // interrupted status stays visible after the catch.
                        currentThread().interrupt()
                        break
                    }
                }

                System.currentTimeMillis()
                events.size
            } finally {
                finishTrack()
            }
        }

        fun finishTrack() {
            // Incrementing and comparing under one lock means exactly one thread sees completed
            // equal total. With 3 tracks, the third thread to finish posts onPlaybackFinished.
            val done = synchronized(progress) { ++progress.completed == progress.total }
            if (done) {
                activity.mainHandler.post { activity.onPlaybackFinished() }
            }
        }
    }

    /**
     * Zero means the file set no value: a width of 0 falls back to the preference, and a mode of 0
     * leaves the layout unchanged in loadMidiFile.
     */
    class PlaybackSettings {
        var mode: Int = 0
        var width: Int = 0
        var keyOne: Int = 0
        var keyTwo: Int = 0
    }

    class FileLoadCallback {
        fun onLoaded() { }
        fun onError(e: Exception?) { }
    }

    companion object {
        /**
         * These values are stored in preferences and in file markers. Checks such as keyboardMode
         * > MODE_SINGLE_ROW rely on their order, with the dual modes above single row and chords
         * below it.
         */
        const val MODE_CHORDS = 0
        const val MODE_SINGLE_ROW = 1
        const val MODE_DUAL_ROW = 2
        const val MODE_TWO_PLAYER = 3

        private const val RECORD_SOURCE_MIDI = 0
        private const val RECORD_SOURCE_AUDIO = 3
        private const val RECORD_SOURCE_TRACK = 4
        /**
         * Request codes passed to the permission helpers. Only PERMISSION_RECORD_AUDIO has a
         * result handler in this class.
         */
        private const val PERMISSION_RECORD_AUDIO = 122
        private const val PERMISSION_RECORD_MIDI = 121
        private const val PERMISSION_RECORD_RECORDERS = 123
        private const val RECORDING_REASON = 0

        private const val PREF_KEY_MODE = "KeyBoard_Mode"
        private const val PREF_KEY_WIDTH = "KEYSNUMBER"
        private const val PREF_KEY_METRONOME = "OPEN_METRONOME"
        private const val PREF_KEY_KEYLOCK = "keyboard_lock"
        private const val PREF_METRONOME_BPM = "METRONOME_BMP"
        private const val PREF_METRONOME_MODE = "METRONOME_MODE"
        private const val PREF_KEY_SINGLE_POS = "single_key_pos"
        private const val PREF_KEY_DUAL_POS_1 = "dual_key1_pos"
        private const val PREF_KEY_DUAL_POS_2 = "dual_key2_pos"
        private const val PREF_KEY_TWOP_POS_1 = "2p_key1_pos"
        private const val PREF_KEY_TWOP_POS_2 = "2p_key2_pos"
        private const val REQ_CODE_MY_WORK = 1

        /**
         * Has the same value as REQ_CODE_MY_WORK, so a result from the recordings screen is
         * handled as a file to play.
         */
        private const val REQ_CODE_RECORD_FILE = 1

        /**
         * READY is 3, not 0, so checks must compare against the constant and never against zero.
         */
        private const val PLAY_STATE_READY = 3
        private const val PLAY_STATE_RECORDING = 1
        private const val PLAY_STATE_PLAYBACK = 2
        private const val PLAY_STATE_AUDIO_RECORDING = 4

        private const val PREF_KEY_FX_DISTORTION = "fx_distortion"

        private const val PREF_KEY_FX_ECHO = "fx_echo"

        private const val PREF_KEY_FX_REVERB = "fx_reverb"

        /**
         * When duration is positive, shows the time remaining, clamped at 0; otherwise shows the
         * time elapsed. For example, a duration of 10000 ms with 3500 ms elapsed leaves 6500 ms,
         * shown as 00:00:06.
         */
        private fun updateChronoText(duration: Long, timer: Chronometer) {
            val elapsed = SystemClock.elapsedRealtime() - timer.base
            val remaining = if (duration > 0) (duration - elapsed).coerceAtLeast(0) else elapsed

            val totalSeconds = remaining / 1000
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60

            timer.text = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    class ExitCallback {
        fun onExit(window: MainWindow?) {}
    }

    class MidiRecorderTrackListener(
        val recorder: MidiRecorder?,
        val channel: Int
    ) : KeyBoards.TrackRecorder {
        // The keyboard hands note numbers (key index + 21); the recorder keeps key indexes.
        override fun onNoteOn(note: event.NoteOnEvent) { recorder?.addEvent(9, note.velocity, note.note - 21, note.channel) }
        override fun onNoteOff(note: event.NoteOffEvent) { recorder?.addEvent(8, note.velocity, note.note - 21, note.channel) }
    }
}
