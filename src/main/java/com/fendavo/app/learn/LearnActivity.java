/*
 * Hosts the learn screen: two tabs (preset songs and collected songs), an options menu whose
 * find-MIDI item opens a source chooser, and callbacks from song loading. The paused flag is
 * cleared in onResume and set in onPause. It gates onSongLoaded and startLearnMode and feeds
 * shouldStop, so load results that arrive while the screen is not in the foreground are dropped. A
 * loaded song is handed to LearnModeLauncherFragment through configure and showIfNotAdded, while a
 * picked file only produces a toast with its URI.
 */
package com.fendavo.app.learn;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.fendavo.app.R;
import com.fendavo.app.learn.internal.SongMeta;
import com.fendavo.app.ui.ViewPagerTabBarActivity;

import app.storage2.StorageUtils;

import app.learn.LoadCallback;
import app.learn.SongLoadListener;

public class LearnActivity extends ViewPagerTabBarActivity implements SongLoadListener, LoadCallback {

    /**
     * Tab title resources indexed by page position; its two entries match getPageCount and the two
     * cases in createFragment.
     */
    public static final int[] titleResIds = {R.string.learn_preload, R.string.collect};


    //region [Field Definition]

    public final ActivityResultLauncher<Intent> filePickerLauncher =
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::onFilePicked);
    public MenuItem searchItem;
    public MenuItem findMidiItem;
    public MenuItem changeLanguageItem;
    /**
     * Starts true so callbacks that arrive before the first onResume are ignored.
     */
    public boolean paused = true;

    //endregion

    //region [Override]

    @Override
    public void onStatus(int code, String text) {
        // Hide loading indicator in case it was shown earlier.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSongName(String url) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Every onSongName call is treated as a failure here: the passed url is not used, and a
        // network-error toast is shown after hiding the progress bar.
        Toast.makeText(getApplicationContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSongLoaded(SongMeta song) {
        // Results that arrive while paused are dropped, so the launcher dialog is never shown over
        // an activity that is not in the foreground.
        if (paused) {
            return;
        }
        String midiPath = LearnModeActivity.buildAssetUri(song);
        LearnModeLauncherFragment f = new LearnModeLauncherFragment();
        // Source 1 is written by configure as "Preload"; no XML path is passed, so startLearning
        // relies on midiPath or the song itself.
        f.configure(midiPath, null, 1, song);
        // showIfNotAdded returns early if this instance is already added, otherwise adds the
        // dialog synchronously under the tag "SELECTION".
        f.showIfNotAdded(getSupportFragmentManager());
    }

    //endregion

    //region [Tab view]

    @Override
    public Fragment createFragment(int position) {
        // Position 0 is the preset songs page and 1 the collected songs page; any other position
        // yields null, so only positions below getPageCount may be requested.
        if (position == 0) return new PreSongsFragment();
        if (position == 1) return new CollectSongFragment();
        return null;
    }

    @Override
    public int getPageCount() {
        return 2;
    }

    @Override
    public String getTabTitle(int position) {
        // Out-of-range positions give an empty title instead of throwing, for example position 2
        // or -1 returns "".
        return (position >= 0 && position < titleResIds.length) ? getString(titleResIds[position]) : "";
    }

    @Override
    public void onPageChanged(int position) {
        // No page-specific action needed.
    }

    //endregion

    //region [Media source selection]

    /**
     * Show MIDI source selection dialog.
     */
    public final void showMidiSourceDialog() {
        // Item order matters: onMidiSourceChosen treats index 0 as MIDI and every other index as
        // MusicXML.
        String[] items = {
            getString(R.string.external_music_pick_midi),
            getString(R.string.external_music_pick_xml)
        };
        new AlertDialog.Builder(this)
            .setItems(items, this::onMidiSourceChosen)
            .show();
    }

    public final void onMidiSourceChosen(DialogInterface dialog, int which) {
        if (which == 0) {
            // Source 1 opens the system document picker in chooseMidiSource.
            chooseMidiSource(1);
        } else {
            Toast.makeText(this, R.string.musicxml_not_supported, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the result of the system document picker.
     */
    public final void onFilePicked(ActivityResult activityResult) {
        // Cancelled picks (any result code other than RESULT_OK) and a missing result intent end
        // here without feedback.
        if (activityResult == null || activityResult.getResultCode() != RESULT_OK) {
            return;
        }
        Intent data = activityResult.getData();
        if (data == null) {
            return;
        }
        Uri uri = data.getData();
        if (uri != null) {
            // The picked URI is only announced in a toast; nothing here stores or opens it.
            Toast.makeText(this, getString(R.string.local_midi_picked_toast, uri.toString()),
                Toast.LENGTH_SHORT).show();
        }
    }

    //endregion

    //region [Learn mode]

    public void startLearnMode(@Nullable String midiAssetUri,
                               @Nullable String xmlAssetPath,
                               int midiSource,
                               @Nullable SongMeta songMeta) {
        // As in onSongLoaded, requests made while paused are ignored.
        if (paused) {
            return;
        }
        Toast.makeText(this, R.string.learn_mode_toast_todo, Toast.LENGTH_SHORT).show();
    }

    public void chooseMidiSource(int midiSource) {
        // Only 1 and 2 are handled; any other source value does nothing.
        switch (midiSource) {
            case 1: {
                try {
                    // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits the picker to files that
                    // can be opened as streams, filtered here to audio MIME types.
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("audio/*");
                    filePickerLauncher.launch(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.file_manager_app_not_found, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2:
                // MusicXML not supported
                Toast.makeText(this, R.string.musicxml_not_supported, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //endregion

    //region [Lifecycle]

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep both tab pages in memory.
        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(2);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.nav_learn_play);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.download_song_action_menu_2, menu);

        // The language item from the shared menu resource is hidden on this screen.
        changeLanguageItem = menu.findItem(R.id.learn_menu_change_language);
        if (changeLanguageItem != null) {
            changeLanguageItem.setVisible(false);
        }

        MenuItem searchItem = menu.findItem(R.id.learn_menu_search);
        // The items are kept in fields; they stay null until this method runs, or when the menu
        // resource lacks the id.
        this.searchItem = searchItem;
        if (searchItem != null) {
            MenuItemCompat.getActionView(searchItem);
        }

        findMidiItem = menu.findItem(R.id.learn_menu_find_midi);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.learn_menu_find_midi) {
            showMidiSourceDialog();
            return true;
        }
        // The Up arrow closes this activity rather than navigating to a parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public boolean shouldStop() {
        // True while paused or finishing, so a caller checking it can stop delivering work to this
        // screen.
        return paused || isFinishing();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // LocalMidiFindActivity is opened only for request code 12 when the first result is a
        // grant and StorageUtils still reports storage access; every other outcome does nothing.
        if (requestCode == 12
            && permissions.length > 0
            && grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
            && StorageUtils.hasStoragePermission(this)) {
            startActivity(new Intent(this, LocalMidiFindActivity.class));
        }
    }

    //endregion
}
