/*
 * Dialog that lets the user pick difficulty, guide mode and play mode for a song. Each choice is
 * written at once to the "settings" SharedPreferences file before it starts LearnModeActivity.
 * configure stores the song, paths and source in fields and mirrors them into the arguments
 * bundle, which onCreate reads back when the fragment is recreated. onCreateView and
 * onConfigurationChanged both call buildLayout, which inflates an orientation-specific layout,
 * wires three LearnModeSettingChildView groups to onSettingSelected and restores their selections
 * from the preferences. The Start button, or a pending start in onResume, calls startLearning,
 * which builds the intent and dismisses the dialog.
 */
package com.fendavo.app.learn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fendavo.app.R;
import com.fendavo.app.learn.internal.SongMeta;

/**
 * Dialog showing learn-mode settings (difficulty, guide mode, play mode) and a Start button.
 */
@SuppressLint("UnknownNullness")
public class LearnModeLauncherFragment extends AppCompatDialogFragment
    implements LearnModeSettingChildView.SettingSelectListener, View.OnClickListener {

    //region [Field Definition]

    public final int[] difficultyIcons = {R.drawable.lm_star_simple, R.drawable.lm_star_normal, R.drawable.lm_star_hard};
    /**
     * Each icon, title and summary array holds three entries in item order 0 to 2, because
     * LearnModeSettingChildView reads indexes 0, 1 and 2 for icons and titles and indexes
     * summaries by the selected position.
     */
    public final int[] playModeIcons = {R.drawable.lm_playmode_wait, R.drawable.lm_playmode_appreciative, R.drawable.lm_playmode_practice};
    public final int[] guideModeIcons = {R.drawable.lm_guidemode_staff, R.drawable.lm_guidemode_pinterest, R.drawable.lm_guidemode_dropball};
    public final int[] difficultyTitles = {R.string.lm_difficult_easy, R.string.lm_difficult_medium, R.string.lm_difficult_hard};
    /**
     * Play-mode items are shown as wait, listen, practice, but the stored value runs the other
     * way; see setPlayMode.
     */
    public final int[] playModeTitles = {R.string.lm_play_mode_wait, R.string.lm_play_mode_listen, R.string.lm_play_mode_practice};
    public final int[] guideModeTitles = {R.string.lm_guide_mode_sheet_music, R.string.lm_guide_mode_waterfall, R.string.lm_guide_mode_fallen_note};
    public final int[] difficultySummaries = {R.string.lm_difficult_easy_summary, R.string.lm_difficult_medium_summary, R.string.lm_difficult_hard_summary};
    public final int[] playModeSummaries = {R.string.lm_play_mode_wait_summary, R.string.lm_play_mode_listen_summary, R.string.lm_play_mode_practice_summary};
    public final int[] guideModeSummaries = {R.string.lm_guide_mode_sheet_music_summary, R.string.lm_guide_mode_waterfall_summary, R.string.lm_guide_mode_fallen_note_summary};

    /**
     * Filled by buildLayout and replaced on every rebuild; null before the view is first created.
     */
    public LearnModeSettingChildView difficultyView;
    public LearnModeSettingChildView learnModeView;
    public LearnModeSettingChildView playModeView;
    public TextView autoSlideView;
    public Button startButton;
    public ProgressBar progressBar;

    /**
     * These four fields are set by configure, or restored by onCreate from the arguments bundle.
     */
    public String midiPath;
    /**
     * 1 means preload, 2 download-more, 3 file system, matching the strings configure writes.
     */
    public int midiSource;
    public SongMeta songMeta;
    public String xmlPath;
    /**
     * When true, the next onResume clears it and calls startLearning once.
     */
    public boolean pendingStart = false;

    /**
     * Loaded in buildLayout and used as the auto-slide item's left compound drawable for the
     * disabled, on and off states.
     */
    public Drawable disableIcon;
    public Drawable selectedIcon;
    public Drawable unselectedIcon;

    //endregion

    //region [Setting selection callbacks]

    @Override
    public void onSettingSelected(LearnModeSettingChildView view, int position) {
        // A selection can arrive when the fragment has no context; without one no preferences can
        // be written.
        Context context = getContext();
        if (context == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.setting_diff_degree) {
            setDifficulty(context, position);
        } else if (id == R.id.setting_play_mode) {
            // Position maps inversely to the stored mode: position 0 stores 2, 1 stores 1, 2
            // stores 0; setPlayMode applies the same flip to reselect the tapped item.
            int mode = (position == 0) ? 2 : (position == 1) ? 1 : 0;
            setPlayMode(context, mode);
        } else if (id == R.id.setting_learn_mode) {
            // Guide mode is stored as two flags: sheet_music for position 0, DROP_RECT for
            // position 1, and both false for position 2.
            android.content.SharedPreferences sp =
                context.getSharedPreferences("settings", Context.MODE_PRIVATE);
            if (position == 0) {
                // Sheet music disables difficulty, which also resets it to 2, and disables the
                // auto-slide toggle, which is drawn with the disabled icon.
                sp.edit().putBoolean("sheet_music", true).putBoolean("DROP_RECT", false).apply();
                learnModeView.setCurrentSlectedItem(0);
                setDifficultyEnabled(false);
                autoSlideView.setEnabled(false);
                autoSlideView.setCompoundDrawablesWithIntrinsicBounds(disableIcon, null, null, null);
            } else if (position == 1) {
                // Waterfall also disables difficulty but keeps auto-slide usable, redrawing its
                // icon from the stored switch.
                sp.edit().putBoolean("sheet_music", false).putBoolean("DROP_RECT", true).apply();
                learnModeView.setCurrentSlectedItem(1);
                setDifficultyEnabled(false);
                autoSlideView.setEnabled(true);
                boolean switchOn = sp.getBoolean("auto_slide_switch", false);
                autoSlideView.setCompoundDrawablesWithIntrinsicBounds(switchOn ? selectedIcon : unselectedIcon, null, null, null);
            } else {
                // Only this third mode enables difficulty selection.
                sp.edit().putBoolean("sheet_music", false).putBoolean("DROP_RECT", false).apply();
                learnModeView.setCurrentSlectedItem(2);
                setDifficultyEnabled(true);
                autoSlideView.setEnabled(true);
                boolean switchOn = sp.getBoolean("auto_slide_switch", false);
                autoSlideView.setCompoundDrawablesWithIntrinsicBounds(switchOn ? selectedIcon : unselectedIcon, null, null, null);
            }
        }
    }

    //endregion

    //region [Layout helpers]

    public final void updateWindowSize() {
        // Without a dialog or its window there is nothing to size, so the call is a no-op.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: a 1080 by 2400 portrait screen gives a 972 by 2040 window; landscape uses 85
        // percent of both sides.
        float w = dm.widthPixels;
        float h = dm.heightPixels;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setLayout((int) (w * 0.85f), (int) (h * 0.85f));
        } else {
            window.setLayout((int) (w * 0.9f), (int) (h * 0.85f));
        }
        window.setGravity(Gravity.CENTER);
    }

    public final void setDifficulty(Context context, int difficulty) {
        if (difficultyView != null) {
            // The view index is clamped to 0..2, so -1 selects item 0 and 5 selects item 2, but
            // the unclamped value is what gets stored.
            int safe = Math.max(difficulty, 0);
            difficultyView.setCurrentSlectedItem(Math.min(safe, 2));
        }
        android.content.SharedPreferences sp =
            context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        sp.edit().putInt("diff_notes_hands_key", difficulty).apply();
    }

    public final void setPlayMode(Context context, int playMode) {
        if (playModeView != null) {
            // This is the inverse of the mapping in onSettingSelected: mode 0 shows position 2,
            // mode 1 position 1, and any other mode position 0.
            int position = (playMode == 0) ? 2 : (playMode == 1) ? 1 : 0;
            playModeView.setCurrentSlectedItem(position);
        }
        android.content.SharedPreferences sp =
            context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        sp.edit().putInt("AUTOPLAY_S1", playMode).apply();
    }

    public final void buildLayout(Context context, LayoutInflater inflater, FrameLayout parent) {
        // Clearing first lets onConfigurationChanged rebuild into the same root without stacking
        // the old views.
        parent.removeAllViews();
        disableIcon = context.getResources().getDrawable(R.drawable.dialog_item_disable_ic);
        selectedIcon = context.getResources().getDrawable(R.drawable.dialog_item_selsected_sign);
        unselectedIcon = context.getResources().getDrawable(R.drawable.dialog_item_unselsected_ic);
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Both the portrait and the landscape layout must contain every id looked up below, since
        // the results are dereferenced without null checks.
        View view = inflater.inflate(
            landscape ? R.layout.learnmode_launcher_dialog_layout : R.layout.learnmode_launcher_dialog_layout_vartical,
            null);

        difficultyView = view.findViewById(R.id.setting_diff_degree);
        learnModeView = view.findViewById(R.id.setting_learn_mode);
        playModeView = view.findViewById(R.id.setting_play_mode);
        autoSlideView = view.findViewById(R.id.auto_slide_view);
        startButton = view.findViewById(R.id.start_button);
        progressBar = view.findViewById(R.id.progress_bar);

        // Summaries are set before any setCurrentSlectedItem call below; the child view only
        // writes its description when summaries are present.
        difficultyView.setItemsIcons(difficultyIcons);
        learnModeView.setItemsIcons(guideModeIcons);
        playModeView.setItemsIcons(playModeIcons);
        difficultyView.setItemsTitles(difficultyTitles);
        learnModeView.setItemsTitles(guideModeTitles);
        playModeView.setItemsTitles(playModeTitles);
        difficultyView.setItemsSummary(difficultySummaries);
        learnModeView.setItemsSummary(guideModeSummaries);
        playModeView.setItemsSummary(playModeSummaries);

        difficultyView.setTitle(getString(R.string.lm_launcher_difficulty));
        learnModeView.setTitle(getString(R.string.lm_launcher_guilde_mode));
        playModeView.setTitle(getString(R.string.lm_launcher_play_mode));

        difficultyView.setSettingItemSelectListener(this);
        learnModeView.setSettingItemSelectListener(this);
        playModeView.setSettingItemSelectListener(this);

        autoSlideView.setOnClickListener(this);
        startButton.setOnClickListener(this);

        View videoTip = view.findViewById(R.id.watch_video_tip);
        if (videoTip != null) {
            videoTip.setVisibility(View.GONE);
        }
        startButton.setText(R.string.start_play);

        android.content.SharedPreferences sp =
            context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Saved state is restored with these defaults: auto-slide off, difficulty 2 and play mode
        // 2, which shows as position 0.
        boolean autoSlideOn = sp.getBoolean("auto_slide_switch", false);
        autoSlideView.setCompoundDrawablesWithIntrinsicBounds(autoSlideOn ? selectedIcon : unselectedIcon, null, null, null);

        // Order matters: difficulty is restored before guide mode, and the guide-mode branches
        // below that disable difficulty rewrite it to 2.
        setDifficulty(context, sp.getInt("diff_notes_hands_key", 2));
        setPlayMode(context, sp.getInt("AUTOPLAY_S1", 2));

        // DROP_RECT is checked before sheet_music, so if both flags were true the waterfall item
        // wins; neither flag means the third mode.
        if (sp.getBoolean("DROP_RECT", false)) {
            learnModeView.setCurrentSlectedItem(1);
            setDifficultyEnabled(false);
        } else if (sp.getBoolean("sheet_music", false)) {
            learnModeView.setCurrentSlectedItem(0);
            setDifficultyEnabled(false);
            autoSlideView.setEnabled(false);
            autoSlideView.setCompoundDrawablesWithIntrinsicBounds(disableIcon, null, null, null);
        } else {
            learnModeView.setCurrentSlectedItem(2);
            setDifficultyEnabled(true);
        }

        parent.addView(view);
    }

    public final void startLearning() {
        if (getActivity() == null) {
            return;
        }
        // The URI comes from the configured midiPath, else buildAssetUri on the song, else an
        // asset URL built from the file name; a null result just omits the midi_path extra.
        String uri = midiPath;
        if (uri == null && songMeta != null) {
            uri = LearnModeActivity.buildAssetUri(songMeta);
        }
        if (uri == null && songMeta != null && songMeta.fileName != null) {
            uri = "file:///android_asset/learning/" + songMeta.fileName;
        }
        Intent intent = new Intent(getActivity(), LearnModeActivity.class);
        if (songMeta != null) {
            intent.putExtra("song_meta", songMeta);
        }
        if (uri != null) {
            intent.putExtra("midi_path", uri);
        }
        if (xmlPath != null) {
            intent.putExtra("xml_path", xmlPath);
        }
        // SINGLE_TOP reuses a LearnModeActivity already at the top of the task, delivering this
        // intent to onNewIntent instead of creating another instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getActivity().startActivity(intent);
        // The dialog closes right after launching, so it is not left open behind learn mode.
        dismiss();
    }

    //endregion

    //region [Public API]

    public void configure(String midiAssetUri, String xmlAssetPath, int source, SongMeta song) {
        // The fields give immediate access, and the bundle below carries the same values across
        // fragment recreation, where onCreate reads them back.
        midiSource = source;
        songMeta = song;
        xmlPath = xmlAssetPath;
        midiPath = midiAssetUri;
        Bundle bundle = new Bundle();
        String midiSource;
        // Source codes become strings: 2 is DownloadMore, 3 is FileSystem, and anything else,
        // including 1, is Preload.
        if (source == 2) {
            midiSource = "DownloadMore";
        } else if (source == 3) {
            midiSource = "FileSystem";
        } else {
            midiSource = "Preload";
        }
        bundle.putString("midi_source", midiSource);
        bundle.putString("midi_path", midiAssetUri);
        bundle.putString("xml_path", xmlAssetPath);
        // Stored with putSerializable, so SongMeta is Serializable.
        bundle.putSerializable("music_info", song);
        setArguments(bundle);
    }

    public final void setDifficultyEnabled(boolean enabled) {
        if (difficultyView == null) {
            return;
        }
        difficultyView.setItemEnable(enabled);
        // Disabling also forces difficulty 2, so the guide modes that lock difficulty always leave
        // that value stored.
        if (!enabled) {
            setDifficulty(getContext(), 2);
        }
    }

    //endregion

    //region [Lifecycle]

    public synchronized void showIfNotAdded(FragmentManager fragmentManager) {
        // showNow commits synchronously, so after the first call isAdded is true and repeat calls
        // on this instance return here.
        if (isAdded()) {
            return;
        }
        showNow(fragmentManager, "SELECTION");
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.auto_slide_view) {
            android.content.SharedPreferences sp =
                context.getSharedPreferences("settings", Context.MODE_PRIVATE);
            // The toggle reads the stored value rather than the view state, so it stays correct
            // after the layout is rebuilt.
            boolean current = sp.getBoolean("auto_slide_switch", false);
            sp.edit().putBoolean("auto_slide_switch", !current).apply();
            autoSlideView.setCompoundDrawablesWithIntrinsicBounds(!current ? selectedIcon : unselectedIcon, null, null, null);
        } else if (id == R.id.start_button) {
            startLearning();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateWindowSize();
        // The root returned by onCreateView is a FrameLayout, so the cast holds; rebuilding picks
        // the layout for the new orientation and restores selections from preferences.
        FrameLayout parent = (FrameLayout) getView();
        Context context = getContext();
        if (context != null && parent != null) {
            buildLayout(context, getLayoutInflater(), parent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Restores only while songMeta is still null, that is when configure was not called on
        // this instance; a source string other than the two known ones maps back to 1.
        if (args != null && songMeta == null) {
            songMeta = (SongMeta) args.getSerializable("music_info");
            midiPath = args.getString("midi_path");
            xmlPath = args.getString("xml_path");
            String source = args.getString("midi_source");
            if ("DownloadMore".equals(source)) {
                midiSource = 2;
            } else if ("FileSystem".equals(source)) {
                midiSource = 3;
            } else {
                midiSource = 1;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; buildLayout then fills this root, and that step is skipped
        // when there is no context.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.learnmode_launcher, null);
        Context context = getContext();
        if (context != null) {
            buildLayout(context, inflater, root);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window is sized here because the dialog exists by onResume; see updateWindowSize for
        // the ratios.
        updateWindowSize();
        if (pendingStart) {
            pendingStart = false;
            startLearning();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    //endregion
}
