/*
 * Shows a centred popup that loops a video over a thumbnail and offers confirm and cancel buttons
 * whose outcome a RetainClickListener can veto. Video data may be set before or after creation.
 * setupPlayer does nothing until onCreate has bound the views, and onCreate calls it itself, so
 * the stored thumbUrl and videoUrl are used either way. Dismissing releases the player, and
 * destroying clears the listener.
 */
package com.elvivan.module.auth.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.elvivan.lib_common_new.util.SwitchConfigManager;
import com.elvivan.lib_common_new.widget.video.TXVodPlayerWrapper;
import com.elvivan.module.auth.R;
import com.elvivan.module.auth.databinding.CsXpopupRetainFaceVideoBinding;
import com.lxj.xpopup.core.CenterPopupView;

public class CSRetainFaceVideoXPopup extends CenterPopupView {
    public String thumbUrl;
    public String videoUrl;
    public CsXpopupRetainFaceVideoBinding binding;
    public RetainClickListener retainClickListener;

    /**
     * Each method returns whether the popup should dismiss after the click; returning false keeps
     * it on screen.
     */
    public interface RetainClickListener {
        boolean onConfirm();

        boolean onCancel();
    }


    public CSRetainFaceVideoXPopup(@NonNull Context context) {
        super(context);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Screenshots and recording of the popup window are blocked unless at least one of the two
        // screen-recording switches is on.
        if (!SwitchConfigManager.isScreenRecordingOn() && !SwitchConfigManager.isKolScreenRecordingOn()) {
            getHostWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        binding = CsXpopupRetainFaceVideoBinding.bind(getPopupImplView());
        setupPlayer();

        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        binding.cancelButton.setOnClickListener(this::onCancelClick);
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        if (binding != null) {
            binding.videoView.releaseAll();
        }
    }

    /**
     * Without a listener the popup always dismisses. With one, it dismisses only when onConfirm
     * returns true, and onCancelClick follows the same rule.
     */
    public final void onConfirmClick(View view) {
        if (retainClickListener == null) {
            dismiss();
            return;
        }
        if (retainClickListener.onConfirm()) {
            dismiss();
        }
    }

    public final void onCancelClick(View view) {
        if (retainClickListener == null) {
            dismiss();
            return;
        }
        if (retainClickListener.onCancel()) {
            dismiss();
        }
    }

    public void pauseVideo() {
        if (binding != null) {
            binding.videoView.pause();
        }
    }

    public void resumeVideo() {
        if (binding != null) {
            // Resumes through the underlying player rather than the view. Like pauseVideo, this
            // does nothing before onCreate.
            binding.videoView.getVodPlayer().resume();
        }
    }

    public final void setupPlayer() {
        if (binding != null) {
            // Each call attaches a new player wrapper, so calling setVideoData after creation
            // restarts playback from the new URLs with a fresh player.
            binding.videoView.setTXVodPlayer(new TXVodPlayerWrapper(getContext()));
            binding.videoView.setLoop(true);
            binding.videoView.setThumb(thumbUrl);
            binding.videoView.startPlayback(videoUrl, true);
        }
    }

    public void setVideoData(String thumbUrl, String videoUrl) {
        this.thumbUrl = thumbUrl;
        this.videoUrl = videoUrl;
        setupPlayer();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.cs_xpopup_retain_face_video;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setOnRetainViewClickListener(null);
    }

    public void setOnRetainViewClickListener(RetainClickListener onRetainViewClickListener) {
        this.retainClickListener = onRetainViewClickListener;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getMaxHeight() {
        return 0;
    }
}
