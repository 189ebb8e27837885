/*
 * Centered popup with Replay and Close buttons from popup_learn_over. Replay hands the listener's
 * onReplay to dismissWith, while Close only dismisses and never calls the listener.
 */
package com.fendavo.app.learn;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.elvivan.module.common.popup.BaseCenterPopup;
import com.fendavo.app.R;

/**
 * Center popup offering Replay and Close actions.
 */
public class LearnOverDialog extends BaseCenterPopup {

	//region Callback

	public interface LearnOverListener {
		void onReplay();
	}

	//endregion

	public final LearnOverListener listener;

	public LearnOverDialog(@NonNull Context context, LearnOverListener listener) {
		super(context);
		this.listener = listener;
	}

	//region BasePopupView overrides

	@Override
	public void onCreate() {
		super.onCreate();
		final View replayButton = findViewById(com.fendavo.app.R.id.learn_over_replay);
		final View closeButton = findViewById(com.fendavo.app.R.id.learn_over_close);
		if (replayButton != null) {
			// Buttons missing from the layout are skipped rather than causing a failure.
			replayButton.setOnClickListener(view -> onReplayClicked(view));
		}
		if (closeButton != null) {
			closeButton.setOnClickListener(view -> onCloseClicked(view));
		}
	}

	@Override
	public int getImplLayoutId() {
		return com.fendavo.app.R.layout.popup_learn_over;
	}

	//endregion

	//region click handlers

	private void onReplayClicked(View view) {
		// The replay request goes through dismissWith rather than being made directly, which ties
		// it to the dismissal.
		dismissWith(() -> requestReplay());
	}

	private void onCloseClicked(View view) {
		dismiss();
	}

	//endregion

	//region listener bridging

	public final void requestReplay() {
		// A null listener makes Replay simply close the popup.
		if (listener != null) {
			listener.onReplay();
		}
	}

	//endregion
}
