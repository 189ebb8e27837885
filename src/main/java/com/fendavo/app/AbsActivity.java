/*
 * Keeps the window fullscreen in portrait and drawn without layout limits in landscape, applying
 * the rule at creation and again on each configuration change.
 */
package com.fendavo.app;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public abstract class AbsActivity extends ActionBarBaseActivity
{
    public AbsActivity()
    {
    }

    public void applyOrientationWindowFlags()
    {
        // Each branch clears the other branch's flag, so after a rotation only one of the two
        // flags is set.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        else
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        applyOrientationWindowFlags();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Requested before super.onCreate, ahead of any content being set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        applyOrientationWindowFlags();
        super.onCreate(savedInstanceState);
    }
}
