/*
 * Reuses the keyboard record screen layout, with its own title, to list learn-mode recordings on
 * two pager pages. Tabs and pager are wired as in the record screen: clicking a tab moves the
 * pager, and the page-change listener recolours the tabs. Every file chosen on either page,
 * whatever its type, opens in the floating audio player, so this activity never sets a result.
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

import app.storage.FileCallback;

public class LearnModeRecordActivity extends ActionBarBaseActivity implements FileCallback {

    public ViewPager viewPager;
    public TextView midiTab;
    public TextView audioTab;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_record);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        ImmersionBar.setTitleBar(this, findViewById(R.id.title_container));
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        TextView titleView = findViewById(R.id.tv_page_title);
        // The shared layout's title is replaced so that the screen reads as the learn-mode list.
        titleView.setText(R.string.filemanager_learnmode_name);

        findViewById(R.id.page_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new LearnModeRecordPagerAdapter(getSupportFragmentManager()));

        midiTab = findViewById(R.id.tab_midi);
        audioTab = findViewById(R.id.tab_audio);

        midiTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewPager(LearnModeRecordActivity.this).setCurrentItem(0);
            }
        });

        audioTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewPager(LearnModeRecordActivity.this).setCurrentItem(1);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(LearnModeRecordActivity.this, position);
            }
        });

        // Needed because onPageSelected is not called for the page shown first.
        updateTabHighlight(0);
    }

    public static ViewPager getViewPager(LearnModeRecordActivity activity) {
        return activity.viewPager;
    }

    public static void selectTab(LearnModeRecordActivity activity, int position) {
        activity.updateTabHighlight(position);
    }

    /**
     * Position 0 highlights the MIDI tab and any other position the audio tab. The tab that is not
     * selected loses its background and gets the c_2f2717 text colour.
     */
    private void updateTabHighlight(int position) {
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
        // The type argument is ignored. The file's name and absolute path go as FILENAME and
        // FULLNAME, and this activity stays on the back stack.
        Intent intent = new Intent(this, AudioPlayerFloatingActivity.class);
        intent.putExtra("FILENAME", file.getName());
        intent.putExtra("FULLNAME", file.getAbsolutePath());
        startActivity(intent);
    }

    public final class LearnModeRecordPagerAdapter extends FragmentPagerAdapter {

        public LearnModeRecordPagerAdapter(@NonNull FragmentManager fm) {
            // Only the current page's fragment is moved to resumed; its neighbour is held at
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            RecordingsFragment fragment = new RecordingsFragment();
            // Page 0 lists fileType 8 and page 1 lists fileType 9. The fields are set before the
            // fragment is returned, so they are in place when the pager adds it.
            fragment.fileType = position == 0 ? 8 : 9;
            fragment.callback = LearnModeRecordActivity.this;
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
