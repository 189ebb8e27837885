/*
 * Binds the mirarix_item_hot_song layout, made of a cover image, a play count text and a song name
 * text, for use as one item view. Inflation always goes through bind. bind resolves the children
 * in a fixed order under the root and creates the object only when all three exist. A missing
 * child ends the search, and the exception names it.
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
 * Binding for mirarix_item_hot_song. bind either finds all three children or throws, so the
 * fields are never null.
 */
public final class MirarixItemHotSongBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RoundImageView hotCover;
    @NonNull
    public final AppCompatTextView hotPlayCount;
    @NonNull
    public final AppCompatTextView hotSongName;

    /**
     * Performs no null checks of its own; bind supplies only views it has already found.
     */
    public MirarixItemHotSongBinding(@NonNull ConstraintLayout root, @NonNull RoundImageView hotCover,
            @NonNull AppCompatTextView hotPlayCount, @NonNull AppCompatTextView hotSongName) {
        this.root = root;
        this.hotCover = hotCover;
        this.hotPlayCount = hotPlayCount;
        this.hotSongName = hotSongName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MirarixItemHotSongBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the inflated root has no layout params
        // until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MirarixItemHotSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the item root as the return value; the parent, when
        // present, supplies only layout params.
        View root = inflater.inflate(R.layout.mirarix_item_hot_song, parent, false);
        // A true attachToParent with a null parent fails on addView, so this combination needs a
        // real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MirarixItemHotSongBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            // The order hot_cover, hot_play_count, hot_song_name decides which id is reported: id
            // keeps the value of the lookup that broke out of the block, so when several children
            // are absent only the earliest one in this order is named.
            id = R.id.hot_cover;
            RoundImageView hotCover = ViewBindings.findChildViewById(rootView, id);
            if (hotCover == null) {
                break missingId;
            }

            id = R.id.hot_play_count;
            AppCompatTextView hotPlayCount = ViewBindings.findChildViewById(rootView, id);
            if (hotPlayCount == null) {
                break missingId;
            }

            id = R.id.hot_song_name;
            AppCompatTextView hotSongName = ViewBindings.findChildViewById(rootView, id);
            if (hotSongName == null) {
                break missingId;
            }

            // Both the non-null arguments and the root cast rely on reaching this point; a root
            // that is not a ConstraintLayout throws ClassCastException.
            return new MirarixItemHotSongBinding((ConstraintLayout) rootView, hotCover,
                    hotPlayCount, hotSongName);
        }
        // Builds the error from the resource name of id, which after a break is the child that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
