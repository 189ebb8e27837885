/*
 * Gives subclasses a shared shell: a toolbar installed as the action bar with an up arrow, a
 * progress bar, and a frame that holds the subclass's content. onCreate must run first, because
 * both setContentView overrides put views into contentContainer, replacing what was there, and
 * then hook keyboard insets onto the new view. On API 35 and above, the app bar is padded by the
 * status-bar height and the content by the keyboard height.
 */
package com.fendavo.app;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolBarActivity extends ActionBarBaseActivity {

    public FrameLayout contentContainer;
    public ProgressBar progressBar;
    public boolean insetsEnabled = true;

    /**
     * Checked at call time, so insetsEnabled must be set before setContentView; below API 35
     * nothing is attached. Otherwise bottom padding follows the keyboard height, e.g. 0 when
     * hidden, other sides are zeroed, and CONSUMED keeps the insets from reaching the view's
     * children.
     */
    public void applyImeInsets(View target) {
        if (!insetsEnabled || Build.VERSION.SDK_INT < 35) return;
        ViewCompat.setOnApplyWindowInsetsListener(target, (v, insets) -> {
            int imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            v.setPadding(0, 0, 0, imeBottom);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    public android.widget.FrameLayout getContentContainer() {
        return contentContainer;
    }

    public void setProgressVisible(boolean visible) {
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version because this class's own overrides insert into
        // contentContainer, which is not yet looked up.
        super.setContentView(R.layout.tool_bar_activity_layout);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        contentContainer = findViewById(R.id.main_content);
        progressBar = findViewById(R.id.progress_bar);
        
        if (Build.VERSION.SDK_INT >= 35) {
            AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
            if (appBarLayout != null) {
                ViewCompat.setOnApplyWindowInsetsListener(appBarLayout, (v, insets) -> {
                    int statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
                    // Top padding equals the system-bar top inset, normally the status bar; other
                    // sides are zeroed.
                    v.setPadding(0, statusBars, 0, 0);
                    return WindowInsetsCompat.CONSUMED;
                });
            }
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        // Earlier content is removed first, so each call replaces rather than stacks views.
        if (contentContainer.getChildCount() > 0) {
            contentContainer.removeAllViews();
        }
        contentContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        applyImeInsets(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        if (contentContainer.getChildCount() > 0) {
            contentContainer.removeAllViews();
        }
        // Inflated against the container without attaching, so XML layout attributes resolve, then
        // the MATCH_PARENT params passed to addView replace them.
        View view = getLayoutInflater().inflate(layoutResID, contentContainer, false);
        contentContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        applyImeInsets(view);
    }
}
