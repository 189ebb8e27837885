/*
 * Binds one row of the mirarix_item_history layout: a cover image, a score text and a song name
 * text. These are views an adapter would fill for each entry. inflate produces the row and passes
 * it to bind. bind looks up the three children in order and either builds the binding from them or
 * throws with the name of the first one that is missing.
 */
package com.elvivan.module.mirarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.module.mirarix.R;

import me.charity.core.frame.RoundImageView;

/**
 * Binding for mirarix_item_history. All three child fields are non-null once bind returns,
 * since a missing child makes bind throw instead.
 */
public final class MirarixItemHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RoundImageView historyCover;
    @NonNull
    public final AppCompatTextView historyScore;
    @NonNull
    public final AppCompatTextView historySongName;

    /**
     * Keeps whatever references it receives and tests none of them for null, so objects built
     * directly rather than through bind carry no guarantee.
     */
    public MirarixItemHistoryBinding(@NonNull ConstraintLayout root, @NonNull RoundImageView historyCover,
            @NonNull AppCompatTextView historyScore, @NonNull AppCompatTextView historySongName) {
        this.root = root;
        this.historyCover = historyCover;
        this.historyScore = historyScore;
        this.historySongName = historySongName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MirarixItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row's root gets no layout params from a container. A list row
        // usually needs the three-argument form with its parent and false instead.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MirarixItemHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is supplied, so the return is the row itself.
        // The parent contributes only layout params.
        View root = inflater.inflate(R.layout.mirarix_item_history, parent, false);
        // If this flag is true, parent must not be null, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MirarixItemHistoryBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            // Each id is stored before its lookup so that a failed check leaves id pointing at
            // that child. For example, if history_cover is present but history_score is missing,
            // the message names history_score.
            id = R.id.history_cover;
            RoundImageView historyCover = ViewBindings.findChildViewById(rootView, id);
            if (historyCover == null) {
                break missingId;
            }

            id = R.id.history_score;
            AppCompatTextView historyScore = ViewBindings.findChildViewById(rootView, id);
            if (historyScore == null) {
                break missingId;
            }

            id = R.id.history_song_name;
            AppCompatTextView historySongName = ViewBindings.findChildViewById(rootView, id);
            if (historySongName == null) {
                break missingId;
            }

            // This line runs only after all three lookups succeed; the cast assumes the row's root
            // is a ConstraintLayout.
            return new MirarixItemHistoryBinding((ConstraintLayout) rootView, historyCover,
                    historyScore, historySongName);
        }
        // The numeric id is resolved to its resource name so that the exception identifies the
        // child that is absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
