package com.elvivan.module.mirarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.module.mirarix.R;

import com.elvivan.module.mirarix.widget.PianoTilesView;

/**
 * Holds direct references to the views of mirarix_activity_game. Every field is non-null when
 * built through bind, which refuses to construct the object if any required child is absent.
 */
public final class MirarixActivityGameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView mirarixBack;
    @NonNull
    public final FrameLayout mirarixEffectContainer;
    @NonNull
    public final PianoTilesView mirarixGameView;
    @NonNull
    public final AppCompatImageView mirarixPause;
    @NonNull
    public final View mirarixProgressFill;
    @NonNull
    public final FrameLayout mirarixProgressTrack;
    @NonNull
    public final AppCompatImageView mirarixRestart;
    @NonNull
    public final AppCompatTextView mirarixScore;
    @NonNull
    public final AppCompatTextView mirarixSpeed;
    @NonNull
    public final AppCompatTextView mirarixTitle;
    @NonNull
    public final ConstraintLayout mirarixTopBar;

    /**
     * Arguments are positional and several share a type (four image views, three text views), so
     * swapping two of them in a call still compiles but binds the wrong views.
     */
    public MirarixActivityGameBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView mirarixBack,
            @NonNull FrameLayout mirarixEffectContainer, @NonNull PianoTilesView mirarixGameView,
            @NonNull AppCompatImageView mirarixPause, @NonNull View mirarixProgressFill,
            @NonNull FrameLayout mirarixProgressTrack, @NonNull AppCompatImageView mirarixRestart,
            @NonNull AppCompatTextView mirarixScore, @NonNull AppCompatTextView mirarixSpeed,
            @NonNull AppCompatTextView mirarixTitle, @NonNull ConstraintLayout mirarixTopBar) {
        this.root = root;
        this.mirarixBack = mirarixBack;
        this.mirarixEffectContainer = mirarixEffectContainer;
        this.mirarixGameView = mirarixGameView;
        this.mirarixPause = mirarixPause;
        this.mirarixProgressFill = mirarixProgressFill;
        this.mirarixProgressTrack = mirarixProgressTrack;
        this.mirarixRestart = mirarixRestart;
        this.mirarixScore = mirarixScore;
        this.mirarixSpeed = mirarixSpeed;
        this.mirarixTitle = mirarixTitle;
        this.mirarixTopBar = mirarixTopBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MirarixActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MirarixActivityGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the root picks up the parent's layout params while the root, not
        // the parent, is handed to bind.
        View root = inflater.inflate(R.layout.mirarix_activity_game, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MirarixActivityGameBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            id = R.id.mirarix_back;
            AppCompatImageView mirarixBack = ViewBindings.findChildViewById(rootView, id);
            if (mirarixBack == null) {
                break missingId;
            }

            id = R.id.mirarix_lottie_layer;
            FrameLayout mirarixEffectContainer = ViewBindings.findChildViewById(rootView, id);
            if (mirarixEffectContainer == null) {
                break missingId;
            }

            id = R.id.piano_tiles_view;
            PianoTilesView mirarixGameView = ViewBindings.findChildViewById(rootView, id);
            if (mirarixGameView == null) {
                break missingId;
            }

            id = R.id.mirarix_pause;
            AppCompatImageView mirarixPause = ViewBindings.findChildViewById(rootView, id);
            if (mirarixPause == null) {
                break missingId;
            }

            id = R.id.mirarix_progress_fill;
            View mirarixProgressFill = ViewBindings.findChildViewById(rootView, id);
            if (mirarixProgressFill == null) {
                break missingId;
            }

            id = R.id.mirarix_progress;
            FrameLayout mirarixProgressTrack = ViewBindings.findChildViewById(rootView, id);
            if (mirarixProgressTrack == null) {
                break missingId;
            }

            id = R.id.mirarix_restart;
            AppCompatImageView mirarixRestart = ViewBindings.findChildViewById(rootView, id);
            if (mirarixRestart == null) {
                break missingId;
            }

            id = R.id.mirarix_score;
            AppCompatTextView mirarixScore = ViewBindings.findChildViewById(rootView, id);
            if (mirarixScore == null) {
                break missingId;
            }

            id = R.id.mirarix_difficulty;
            AppCompatTextView mirarixSpeed = ViewBindings.findChildViewById(rootView, id);
            if (mirarixSpeed == null) {
                break missingId;
            }

            id = R.id.mirarix_title;
            AppCompatTextView mirarixTitle = ViewBindings.findChildViewById(rootView, id);
            if (mirarixTitle == null) {
                break missingId;
            }

            id = R.id.mirarix_header;
            ConstraintLayout mirarixTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mirarixTopBar == null) {
                break missingId;
            }

            // The layout root must itself be a ConstraintLayout or this cast throws
            // ClassCastException.
            return new MirarixActivityGameBinding((ConstraintLayout) rootView, mirarixBack,
                    mirarixEffectContainer, mirarixGameView, mirarixPause, mirarixProgressFill,
                    mirarixProgressTrack, mirarixRestart, mirarixScore, mirarixSpeed, mirarixTitle,
                    mirarixTopBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
