/*
 * Plays one audio file in a small dialog-sized window with a seek bar, an elapsed-time label and a
 * play/pause button. onCreate reads the path from the intent, sizes the window and starts playback
 * at once. startPlayback, onPlayButtonClicked and stopPlayback move the shared state field between
 * idle, playing and paused, and create or release the shared MediaPlayer as they go. Progress is
 * driven by messages on a main-looper Handler: one sets the seek bar maximum, a self-rescheduling
 * one refreshes the position every 200 ms while playing, and a completion message resets the
 * controls. Leaving through onPause or the back key stops and releases the player.
 */
package com.fendavo.app.audio;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fendavo.app.ActionBarBaseActivity;
import com.fendavo.app.R;

import java.io.IOException;

public class AudioPlayerFloatingActivity extends ActionBarBaseActivity {

    public static final String TAG = "AudioPlayerFloatingActivity";
    public static final String EXTRA_FILENAME = "FILENAME";         // 文件名
    /**
     * Full path handed to MediaPlayer.setDataSource; the file name extra is only shown as the
     * title.
     */
    public static final String EXTRA_FULLNAME = "FULLNAME";

    public final static int MSG_UPDATE_PROGRESS = 1;
    public final static int MSG_SET_MAX = 2;
    public final static int MSG_PLAYBACK_DONE = 3;

    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_IDLE = 3;

    public SeekBar seekBar;
    public TextView timeView;
    public ImageView playButton;
    public String fileName;               // 文件名
    public String fullName;
    public MediaPlayer mediaPlayer;
    public int state = STATE_IDLE;

    /**
     * Bound to the main looper so each message handler may touch views; the callback's result
     * comes from processMessage, which returns false in every case.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return AudioPlayerFloatingActivity.this.processMessage(msg);
        }
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        fileName = intent.getStringExtra(EXTRA_FILENAME);
        fullName = intent.getStringExtra(EXTRA_FULLNAME);
        setContentView(R.layout.audio_player_dialog_view);
        setFinishOnTouchOutside(Boolean.TRUE);
        TextView audioTitleText = findViewById(R.id.audio_player_title);
        if (audioTitleText != null && fileName != null) {
            audioTitleText.setText(fileName);
        }
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width comes from a dimension resource while height wraps the layout, giving a
        // fixed-width floating panel.
        layoutParams.width = getResources().getDimensionPixelSize(me.charity.core.R.dimen.dp_313);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        seekBar = findViewById(R.id.audio_player_progress);
        timeView = findViewById(R.id.audio_player_time);
        playButton = findViewById(R.id.audio_player_play_btn);
        playButton.setOnClickListener(view -> onPlayButtonClicked());

        startPlayback();
    }

    private void startPlayback() {
        // Guard so a second call while playing does not set a data source again on the same
        // player.
        if (state == STATE_PLAYING) return;
        state = STATE_PLAYING;

        // stopPlayback nulls the player after releasing it, so a start after a stop or a
        // completion builds a new instance.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        try {
            mediaPlayer.setDataSource(fullName);
            mediaPlayer.prepare();
            // progress is counted in 200 ms steps
            int durationSeg = mediaPlayer.getDuration() / 200;
            // Example: a 65,000 ms file gives a seek bar maximum of 325, which matches the
            // position/200 progress set in processMessage.
            Message msg = handler.obtainMessage(MSG_SET_MAX, durationSeg, 0);
            handler.sendMessage(msg);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Drops any pending tick so a late update cannot overwrite the reset done by
                    // the completion message.
                    handler.removeMessages(MSG_UPDATE_PROGRESS);
                    handler.sendEmptyMessage(MSG_PLAYBACK_DONE);
                }
            });
            mediaPlayer.start();
            // First progress tick; processMessage reschedules it for as long as the player reports
            // playing.
            handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 200);

        } catch (IOException ignored) {
            // A file that cannot be read leaves the activity idle with the player released, and
            // the early return keeps the pause icon from being shown.
            stopPlayback();
            return;
        }
        playButton.setImageResource(R.mipmap.ic_audio_player_pause);
    }

    /**
     * Dispatches the three message codes; any other code does nothing.
     */
    public final boolean processMessage(Message msg) {
        switch (msg.what) {
            case MSG_SET_MAX:
                if (this.seekBar != null) {
                    this.seekBar.setMax(msg.arg1);
                }
                break;

            case MSG_UPDATE_PROGRESS:
                // Example: at 12,345 ms the bar goes to 61 and the label to "00:12"; once
                // isPlaying is false the chain of ticks ends here.
                if (this.seekBar != null && this.mediaPlayer != null) {
                    int currentMSec = this.mediaPlayer.getCurrentPosition();
                    this.seekBar.setProgress(currentMSec / 200);
                    int currentTime = currentMSec / 1000;
                    this.timeView.setText(formatTime(currentTime));
                    if (this.mediaPlayer.isPlaying()) {
                        handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 200);
                    }
                }
                break;

            case MSG_PLAYBACK_DONE: {
                if (this.seekBar != null) {
                    this.seekBar.setProgress(0);
                }
                if (this.timeView != null) {
                    this.timeView.setText("00:00");
                }
                if (this.playButton != null) {
                    this.playButton.setImageResource(R.mipmap.ic_audio_player_play);
                }
                // Releases the player and sets idle, so the next tap on the button replays the
                // file from the start.
                stopPlayback();
                break;
            }
        }
        return false;
    }

    /**
     * Formats whole seconds as mm:ss with zero padding; 125 gives "02:05", and minutes are not
     * capped, so 6000 gives "100:00".
     */
    public static String formatTime(int seconds) {
        int minutes = seconds / 60;
        seconds %= 60;
        StringBuilder builder = new StringBuilder(5);
        if (minutes < 10) builder.append('0');
        builder.append(minutes).append(':');
        if (seconds < 10) builder.append('0');
        builder.append(seconds);
        return builder.toString();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback does not outlive the window: pausing the activity stops and releases the
        // player, then closes the activity.
        stopPlayback();
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the screen on only between onStart and onStop.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    public final void onPlayButtonClicked() {
        // Idle starts a fresh playback; playing pauses and halts the progress ticks; paused
        // resumes the same player and restarts the ticks at once.
        switch (state) {
            case STATE_IDLE:
                startPlayback();
                break;
            case STATE_PLAYING:
                state = STATE_PAUSED;
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                playButton.setImageResource(R.mipmap.ic_audio_player_play);
                handler.removeMessages(MSG_UPDATE_PROGRESS);
                break;
            case STATE_PAUSED:
                state = STATE_PLAYING;
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
                playButton.setImageResource(R.mipmap.ic_audio_player_pause);
                handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                break;
        }
    }

    public final void stopPlayback() {
        handler.removeMessages(MSG_UPDATE_PROGRESS);
        if (mediaPlayer != null) {
            try {
                // stop can throw IllegalStateException in some player states; it is swallowed so
                // release and the reset to idle still run.
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = STATE_IDLE;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Releases the player before default back handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) stopPlayback();
        return super.onKeyDown(keyCode, event);
    }
}
