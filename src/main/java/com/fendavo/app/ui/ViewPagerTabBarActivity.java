/*
 * Abstract activity that lays out a toolbar, a tab strip and a ViewPager, and fills the pager from
 * three subclass hooks: page count, fragment per page and tab title. onCreate sets the pager
 * adapter, registers the activity as the page-change listener and binds the tabs to the pager;
 * onDestroy unregisters it. Page selection is passed on to the overridable onPageChanged, while
 * the other scroll callbacks are sealed as no-ops.
 */
package com.fendavo.app.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fendavo.app.ActionBarBaseActivity;
import com.fendavo.app.R;

/**
 * Base class for activities that show tabbed fragments in a ViewPager.
 */
public abstract class ViewPagerTabBarActivity extends ActionBarBaseActivity implements ViewPager.OnPageChangeListener {

    public FrameLayout rootView;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ProgressBar progressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Subclasses that need state in getPageCount or getTabTitle must set it before calling
        // super.onCreate, because setupWithViewPager below reads the count and titles right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager_tab_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        rootView = findViewById(R.id.root_view);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        progressBar = findViewById(R.id.progress_bar);

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);
        // Must follow setAdapter, since the tabs are built from the adapter's count and page
        // titles and are rebuilt when the adapter changes.
        tabLayout.setupWithViewPager(viewPager);

        // On API 35 and above, the app bar is padded by the top inset of the system bars;
        // returning CONSUMED stops those insets from reaching its children.
        if (Build.VERSION.SDK_INT >= 35) {
            AppBarLayout appBar = findViewById(R.id.app_bar_layout);
            if (appBar != null) {
                ViewCompat.setOnApplyWindowInsetsListener(appBar, (View bar, WindowInsetsCompat insets) -> {
                    int top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
                    bar.setPadding(0, top, 0, 0);
                    return WindowInsetsCompat.CONSUMED;
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because onCreate may not have reached the pager lookup.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
    }

    // ViewPager callbacks

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // no-op
    }

    /**
     * Sealed so subclasses react through onPageChanged; position is zero-based, matching
     * createFragment.
     */
    @Override
    public final void onPageSelected(int position) {
        onPageChanged(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // no-op
    }

    /**
     * Optional override to react when the active page changes.
     */
    public void onPageChanged(int position) {
        // default no-op
    }

    // ViewPager adapter hooks

    public abstract int getPageCount();

    /**
     * Called by the adapter whenever a page's fragment must exist. The state adapter drops
     * fragments that move out of range and calls this again later, so each call should return a
     * new instance.
     */
    public abstract Fragment createFragment(int position);

    public abstract String getTabTitle(int position);

    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * With this behavior only the current page's fragment is resumed; the others stay at most
         * started.
         */
        public TabPagerAdapter(FragmentManager fm) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTabTitle(position);
        }
    }
}
