/*
 * Shows recordings on two ViewPager pages, a MIDI tab and an audio tab, each a RecordingsFragment
 * that reports the chosen file back through onResult. Tab clicks move the pager, and the pager's
 * page-change listener recolours the tabs, so highlighting follows swipes as well as clicks.
 * onResult opens type 1 files in the floating player. For other files it either routes to the
 * piano main window or returns the name and path to the caller, depending on the int extra read in
 * onCreate.
 */
package com.fendavo.app.filemanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.fendavo.app.ActionBarBaseActivity;
import com.fendavo.app.R;
import com.fendavo.app.audio.AudioPlayerFloatingActivity;

import java.io.File;

import me.charity.core.ext.ARouteUtil;

import app.storage.FileCallback;

public class KeyboardRecordActivity extends ActionBarBaseActivity implements FileCallback {

    public static final String EXTRA_NAME = "NAME";
    public static final String EXTRA_PATH = "PATH";
    public static final String EXTRA_RECORD_INS_KEY = "RECORD_INS_KEY";
    public static final String EXTRA_URI = "URI";

    /**
     * Read from EXTRA_RECORD_INS_KEY; it is -1 when the extra is absent, which onResult treats
     * like any non-zero value.
     */
    public int resultMode;
    public ViewPager viewPager;
    public TextView midiTab;
    public TextView audioTab;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_record);

        resultMode = getIntent().getIntExtra(EXTRA_RECORD_INS_KEY, -1);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        View titleBar = findViewById(R.id.title_container);
        ImmersionBar.setTitleBar(this, titleBar);
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        View finishBtn = findViewById(R.id.page_finish);
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new KeyboardRecordPagerAdapter(getSupportFragmentManager()));

        midiTab = findViewById(R.id.tab_midi);
        audioTab = findViewById(R.id.tab_audio);

        midiTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewPager(KeyboardRecordActivity.this).setCurrentItem(0);
            }
        });

        audioTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewPager(KeyboardRecordActivity.this).setCurrentItem(1);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(KeyboardRecordActivity.this, position);
            }
        });

        // The listener fires only on a page change, not for the page shown first, so the first tab
        // is highlighted by hand here.
        updateTabHighlight(0);
    }


    public static ViewPager getViewPager(KeyboardRecordActivity activity) {
        return activity.viewPager;
    }

    public static void selectTab(KeyboardRecordActivity activity, int position) {
        activity.updateTabHighlight(position);
    }

    /**
     * Any position other than 0 counts as the audio tab. Each branch gives one tab the selected
     * background and white text, and clears the other tab's background and gives it the c_2f2717
     * colour.
     */
    public final void updateTabHighlight(int position) {
        if (position == 0) {
            midiTab.setBackgroundResource(R.drawable.bg_keyboard_record_tab_selected);
            midiTab.setTextColor(getResources().getColor(android.R.color.white));
            audioTab.setBackground(null);
            audioTab.setTextColor(getResources().getColor(R.color.c_2f2717));
        } else {
            audioTab.setBackgroundResource(R.drawable.bg_keyboard_record_tab_selected);
            audioTab.setTextColor(getResources().getColor(android.R.color.white));
            midiTab.setBackground(null);
            midiTab.setTextColor(getResources().getColor(R.color.c_2f2717));
        }
    }

    @Override
    public void onResult(File file, int type) {
        // Type 1 files open in the floating player, with the name and absolute path as extras, and
        // this activity stays open.
        if (type == 1) {
            Intent intent = new Intent(this, AudioPlayerFloatingActivity.class);
            intent.putExtra("FILENAME", file.getName());
            intent.putExtra("FULLNAME", file.getAbsolutePath());
            startActivity(intent);
        } else if (resultMode != 0) {
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_NAME, file.getName());
            bundle.putString(EXTRA_PATH, file.getPath());
            ARouteUtil.startNavigationFromContext(KeyboardRecordActivity.this, "/piano/MainWindow", bundle);
        } else {
            // Only when resultMode is exactly 0 is the file handed back as RESULT_OK with
            // EXTRA_NAME and EXTRA_PATH, after which the activity finishes.
            Intent intent = new Intent();
            intent.putExtra(EXTRA_NAME, file.getName());
            intent.putExtra(EXTRA_PATH, file.getPath());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public final class KeyboardRecordPagerAdapter extends FragmentPagerAdapter {

        public KeyboardRecordPagerAdapter(@NonNull FragmentManager fm) {
            // With this behaviour only the visible page's fragment is resumed; the other page's
            // fragment stays at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page gets a fresh fragment configured through its fields. Position 0 lists
            // fileType 0 and any other position fileType 1; both report to this activity and use
            // keyboard_record_list_item rows.
            RecordingsFragment fragment = new RecordingsFragment();
            fragment.fileType = position == 0 ? 0 : 1;
            fragment.callback = KeyboardRecordActivity.this;
            fragment.itemLayoutId = R.layout.keyboard_record_list_item;
            fragment.useItemLayout = true;
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
