package com.fendavo.app.discover;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fendavo.app.R;

/**
 * The discover screen the menu and the instrument grid open. Nothing in the app says what it
 * lists (its instrument plugins are not part of the app), so it only shows its title and that there
 * is no market for them.
 */
public class DiscoverActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nav_explore);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.no_market);
        setContentView(text);
    }
}
