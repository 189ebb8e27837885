/*
 * Hosts the local MIDI file browser. It inflates a layout holding the file fragment, sets the
 * action bar title, and shows a short toast with the absolute path of each file the fragment
 * reports. The back key is sent to that fragment so it moves up a level.
 */
package com.fendavo.app.learn;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.fendavo.app.R;
import com.fendavo.app.ToolBarActivity;

import java.io.File;

public class LocalMidiFindActivity extends ToolBarActivity implements FindSongsFragment.FileSelectListener {

    @Override
    public void onFileSelected(File file) {
        Toast.makeText(this,
                getString(R.string.local_midi_picked_toast, file.getAbsolutePath()),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_midi_find_layout);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.lm_local_midi_find);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a fragment tagged find_fragment exists, back is consumed after goUp, so the
        // default back handling runs only when no such fragment is found.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FindSongsFragment fFragment = (FindSongsFragment) getSupportFragmentManager()
                    .findFragmentByTag("find_fragment");
            if (fFragment != null) {
                fFragment.goUp();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
