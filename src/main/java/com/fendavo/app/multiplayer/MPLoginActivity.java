package com.fendavo.app.multiplayer;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fendavo.app.R;

/**
 * Multiplayer needs the game's server, which is not part of this app, so this screen only shows
 * its title and the network error the missing server amounts to.
 */
public class MPLoginActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nav_multiplayer_game);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.network_error);
        setContentView(text);
    }
}
