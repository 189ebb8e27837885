/*
 * Binds the mirarix_item_rank layout for a single ranking entry: an avatar, a badge image with its
 * text, and seven text views for challenge, difficulty, phone, score, score unit and song. inflate
 * creates the entry and passes its root to bind. bind searches for all nine children in a fixed
 * order and constructs the binding only once every one is found. Otherwise it throws, naming the
 * first child it could not find. The fields are final and keep the same views for the binding's
 * lifetime.
 */
package com.elvivan.module.mirarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.module.mirarix.R;

import me.charity.core.frame.RoundImageView;

/**
 * Binding for mirarix_item_rank. Every field is non-null once bind returns, since the first
 * absent child makes it throw with that child's resource name.
 */
public final class MirarixItemRankBinding implements ViewBinding {
    /**
     * Root of the entry, typed as ConstraintLayout because bind casts the given view to that class
     * after all lookups succeed.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RoundImageView rankAvatar;
    @NonNull
    public final AppCompatImageView rankBadge;
    @NonNull
    public final AppCompatTextView rankBadgeText;
    @NonNull
    public final AppCompatTextView rankChallenge;
    @NonNull
    public final AppCompatTextView rankDifficulty;
    @NonNull
    public final AppCompatTextView rankPhone;
    @NonNull
    public final AppCompatTextView rankScore;
    @NonNull
    public final AppCompatTextView rankScoreUnit;
    @NonNull
    public final AppCompatTextView rankSong;

    /**
     * Copies the nine child references and the root into final fields without validating them;
     * bind is the path that guarantees they are non-null.
     */
    public MirarixItemRankBinding(@NonNull ConstraintLayout root, @NonNull RoundImageView rankAvatar,
            @NonNull AppCompatImageView rankBadge, @NonNull AppCompatTextView rankBadgeText,
            @NonNull AppCompatTextView rankChallenge, @NonNull AppCompatTextView rankDifficulty,
            @NonNull AppCompatTextView rankPhone, @NonNull AppCompatTextView rankScore,
            @NonNull AppCompatTextView rankScoreUnit, @NonNull AppCompatTextView rankSong) {
        this.root = root;
        this.rankAvatar = rankAvatar;
        this.rankBadge = rankBadge;
        this.rankBadgeText = rankBadgeText;
        this.rankChallenge = rankChallenge;
        this.rankDifficulty = rankDifficulty;
        this.rankPhone = rankPhone;
        this.rankScore = rankScore;
        this.rankScoreUnit = rankScoreUnit;
        this.rankSong = rankSong;
    }

    /**
     * Returns the stored root with its concrete type, which is narrower than the View declared by
     * ViewBinding.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MirarixItemRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the entry's root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MirarixItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the entry root, not the parent,
        // which bind needs.
        View root = inflater.inflate(R.layout.mirarix_item_rank, parent, false);
        // attachToParent true with a null parent throws on addView, so callers asking to attach
        // must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MirarixItemRankBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        // Each failed lookup leaves this labeled block early and reaches the throw below;
        // completing the block is impossible without returning, so the throw runs only on failure.
        missingId: {
            // id is updated before each search so that it records the child being looked up. For
            // example, if rank_avatar through rank_phone are all found but rank_score is missing,
            // the break leaves id as R.id.rank_score and later children are never looked up.
            id = R.id.rank_avatar;
            RoundImageView rankAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rankAvatar == null) {
                break missingId;
            }

            id = R.id.rank_badge;
            AppCompatImageView rankBadge = ViewBindings.findChildViewById(rootView, id);
            if (rankBadge == null) {
                break missingId;
            }

            id = R.id.rank_badge_text;
            AppCompatTextView rankBadgeText = ViewBindings.findChildViewById(rootView, id);
            if (rankBadgeText == null) {
                break missingId;
            }

            id = R.id.rank_challenge;
            AppCompatTextView rankChallenge = ViewBindings.findChildViewById(rootView, id);
            if (rankChallenge == null) {
                break missingId;
            }

            id = R.id.rank_difficulty;
            AppCompatTextView rankDifficulty = ViewBindings.findChildViewById(rootView, id);
            if (rankDifficulty == null) {
                break missingId;
            }

            id = R.id.rank_phone;
            AppCompatTextView rankPhone = ViewBindings.findChildViewById(rootView, id);
            if (rankPhone == null) {
                break missingId;
            }

            id = R.id.rank_score;
            AppCompatTextView rankScore = ViewBindings.findChildViewById(rootView, id);
            if (rankScore == null) {
                break missingId;
            }

            id = R.id.rank_score_unit;
            AppCompatTextView rankScoreUnit = ViewBindings.findChildViewById(rootView, id);
            if (rankScoreUnit == null) {
                break missingId;
            }

            id = R.id.rank_song;
            AppCompatTextView rankSong = ViewBindings.findChildViewById(rootView, id);
            if (rankSong == null) {
                break missingId;
            }

            // All nine lookups succeeded to get here. The cast is the last thing that can fail,
            // and it throws ClassCastException if the root is not a ConstraintLayout.
            return new MirarixItemRankBinding((ConstraintLayout) rootView, rankAvatar, rankBadge,
                    rankBadgeText, rankChallenge, rankDifficulty, rankPhone, rankScore, rankScoreUnit,
                    rankSong);
        }
        // Resolves the failing id to its resource name, so the message points to the exact child
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
