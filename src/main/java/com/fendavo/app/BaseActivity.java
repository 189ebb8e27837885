package com.fendavo.app;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendavo.app.ui.HorizontalScrollLayout;
import com.fendavo.app.ui.SidebarContentView;

public abstract class BaseActivity extends AbsActivity
{
    /**
     * Views come from base_instrument_layout in onCreate and stay null before that; every public
     * helper checks for null.
     */
    public HorizontalScrollLayout rootLayout;
    public SidebarContentView sidebarContentView;
    public View contentView; // The current content view
    public int sidebarWidth = 0; // Will be calculated from screen metrics
    /**
     * Cached copy, refreshed only by closeSidebar and toggleSidebar; isSidebarOpen asks the
     * layout directly.
     */
    public boolean sidebarOpen = false;

    /**
     * Add an overlay view to the root layout
     */
    public void addOverlayView(View overlayView, ViewGroup.LayoutParams params)
    {
        if (rootLayout != null && overlayView != null)
        {
            rootLayout.addView(overlayView, params);
        }
    }

    /**
     * Remove an overlay view from the root layout
     */
    public void removeOverlayView(View overlayView)
    {
        if (rootLayout != null && overlayView != null)
        {
            rootLayout.removeView(overlayView);
        }
    }

    public void closeSidebar(boolean smoothScroll)
    {
        if (rootLayout != null)
        {
            rootLayout.closeSidebar(smoothScroll);
            // The flag is read back from the layout, not taken from the argument.
            sidebarOpen = rootLayout.isSidebarOpen();
        }
    }

    public boolean isSidebarOpen()
    {
        return rootLayout != null && rootLayout.isSidebarOpen();
    }

    /**
     * Set sidebar content - accepts any view
     */
    public void setSidebarContent(View content)
    {
        // Width is sidebarWidth, which is 0 until onCreate has measured the screen.
        if (sidebarContentView != null)
        {
            sidebarContentView.removeAllViews();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                sidebarWidth,
                ViewGroup.LayoutParams.MATCH_PARENT
            );
            sidebarContentView.addView(content, params);
        }
    }

    public void toggleSidebar()
    {
        if (rootLayout == null) return;

        if (rootLayout.isSidebarOpen())
        {
            rootLayout.closeSidebar(true);
        }
        else
        {
            rootLayout.openSidebar();
        }
        sidebarOpen = rootLayout.isSidebarOpen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Initialize root layout structure first
        super.setContentView(R.layout.base_instrument_layout);

        // Initialize container references
        sidebarContentView = findViewById(R.id.sidebar_contentview);
        // Both ids must exist in the base layout; a missing R.id.root throws at setSidebarWidth
        // below.
        rootLayout = findViewById(R.id.root);

        // Calculate sidebar width from screen metrics: 40% of screen width, minimum 160dp
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int minWidthDp = 160; // Minimum width in dp
        int minWidthPx = (int) (minWidthDp * metrics.density);
        int percentageWidth = (int) (metrics.widthPixels * 0.4); // 40% of screen width
        // E.g. density 2.0 and 1080 px width: min 320 px, 40% is 432 px, so the sidebar is 432 px.
        sidebarWidth = Math.max(minWidthPx, percentageWidth);

        rootLayout.setSidebarWidth(sidebarWidth);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // Calls made before onCreate are ignored silently.
        if (rootLayout != null)
        {
            // Inflate the layout and set it as content
            LayoutInflater inflater = LayoutInflater.from(this);
            // Not attached here, so the view is added once, with match_parent params, below.
            View view = inflater.inflate(layoutResID, rootLayout, false);
            // Replaces everything in rootLayout, including views added through addOverlayView.
            rootLayout.removeAllViews();
            rootLayout.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ));
            contentView = view;
        }
    }

    @Override
    public void setContentView(View view)
    {
        if (rootLayout != null)
        {
            rootLayout.removeAllViews();
            rootLayout.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ));
            contentView = view;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Handle back button - close sidebar if open
        if (keyCode == KeyEvent.KEYCODE_BACK && isSidebarOpen())
        {
            closeSidebar(true);
            return true;
        }

        // Menu button toggles sidebar
        if (keyCode == KeyEvent.KEYCODE_MENU)
        {
            // Menu is consumed even when rootLayout is null and nothing toggles.
            toggleSidebar();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
