package com.fendavo.app.sns;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fendavo.app.R;

/**
 * The music square the menu opens. Nothing in the app says what it lists (it comes from a server
 * that is not part of the app), so it only shows its title and a network error.
 */
public class SnsCategoryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nav_explore);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.network_error);
        setContentView(text);
    }
}
