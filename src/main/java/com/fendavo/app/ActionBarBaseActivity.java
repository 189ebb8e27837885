package com.fendavo.app;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * AppCompat base of the app's own screens (AbsActivity, ToolBarActivity, ViewPagerTabBarActivity,
 * PreferenceSettings, the record activities): the action bar's home (up) button closes the screen.
 */
public abstract class ActionBarBaseActivity extends AppCompatActivity {

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
