/*
 * Gives typed, direct access to the views of the mirarix_activity_home layout, so an activity
 * inflates the layout once and then reads each child through a final field. Both inflate overloads
 * funnel into bind. bind looks up the fourteen required children one by one beneath the root and,
 * only when all are present, passes them with the root to the constructor. The first missing child
 * stops the search and turns into an exception naming that child's resource. The object holds no
 * state beyond these references, which never change after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.module.mirarix.R;

import me.charity.core.frame.RoundImageView;

/**
 * Holds direct references to the views of mirarix_activity_home so callers skip repeated id
 * lookups. Every field is non-null when built through bind, which refuses to construct the object
 * if any required child is absent.
 */
public final class MirarixActivityHomeBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept as a ConstraintLayout so getRoot can return that type;
     * bind casts the view it receives to this type.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView homeBack;
    @NonNull
    public final AppCompatImageView homeBanner;
    @NonNull
    public final ConstraintLayout homeContent;
    @NonNull
    public final AppCompatImageView homeEmptyImage;
    @NonNull
    public final AppCompatTextView homeEmptyText;
    @NonNull
    public final AppCompatTextView homeHistoryLabel;
    @NonNull
    public final RecyclerView homeHistoryList;
    @NonNull
    public final AppCompatTextView homeHotLabel;
    @NonNull
    public final RecyclerView homeHotList;
    @NonNull
    public final RoundImageView homeRankBlur;
    @NonNull
    public final RecyclerView homeRankList;
    /**
     * Declared as a plain View, so callers get only the View API here unless they cast it
     * themselves.
     */
    @NonNull
    public final View homeRankMask;
    @NonNull
    public final AppCompatTextView homeRankRule;
    @NonNull
    public final ConstraintLayout homeTitleBar;

    /**
     * Stores each reference exactly as given and checks none of them; the non-null promise of the
     * fields holds only when the object comes from bind, which passes nothing it has not already
     * found.
     */
    public MirarixActivityHomeBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView homeBack,
            @NonNull AppCompatImageView homeBanner, @NonNull ConstraintLayout homeContent,
            @NonNull AppCompatImageView homeEmptyImage, @NonNull AppCompatTextView homeEmptyText,
            @NonNull AppCompatTextView homeHistoryLabel, @NonNull RecyclerView homeHistoryList,
            @NonNull AppCompatTextView homeHotLabel, @NonNull RecyclerView homeHotList,
            @NonNull RoundImageView homeRankBlur, @NonNull RecyclerView homeRankList, @NonNull View homeRankMask,
            @NonNull AppCompatTextView homeRankRule, @NonNull ConstraintLayout homeTitleBar) {
        this.root = root;
        this.homeBack = homeBack;
        this.homeBanner = homeBanner;
        this.homeContent = homeContent;
        this.homeEmptyImage = homeEmptyImage;
        this.homeEmptyText = homeEmptyText;
        this.homeHistoryLabel = homeHistoryLabel;
        this.homeHistoryList = homeHistoryList;
        this.homeHotLabel = homeHotLabel;
        this.homeHotList = homeHotList;
        this.homeRankBlur = homeRankBlur;
        this.homeRankList = homeRankList;
        this.homeRankMask = homeRankMask;
        this.homeRankRule = homeRankRule;
        this.homeTitleBar = homeTitleBar;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use the root's
     * layout API without a cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching, so the layout's root cannot take layout
     * params from a container, and the caller must add getRoot() to a hierarchy or set it as
     * content itself.
     */
    @NonNull
    public static MirarixActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MirarixActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so that the call returns the layout's own root
        // rather than the parent. The parent, when given, still supplies the layout params, and
        // attaching is then done by hand below.
        View root = inflater.inflate(R.layout.mirarix_activity_home, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so a layout missing a required child fails during inflation
        // rather than at first use.
        return bind(root);
    }

    /**
     * Only children below rootView are searched. If every child is found but rootView is not a
     * ConstraintLayout, the cast in the return fails instead of the missing-view exception.
     */
    @NonNull
    public static MirarixActivityHomeBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        // Any failed lookup breaks out of this block, skipping the return and falling through to
        // the throw, so there is exactly one success exit and one failure exit.
        missingId: {
            // id is assigned before each lookup so that after a break it still holds the id that
            // failed. For example, if home_back is found but home_banner is not, the break leaves
            // id equal to R.id.home_banner and the message names that child. Lookups run in this
            // fixed order, so only the first absent child is ever reported.
            id = R.id.home_back;
            AppCompatImageView homeBack = ViewBindings.findChildViewById(rootView, id);
            if (homeBack == null) {
                break missingId;
            }

            id = R.id.home_banner;
            AppCompatImageView homeBanner = ViewBindings.findChildViewById(rootView, id);
            if (homeBanner == null) {
                break missingId;
            }

            id = R.id.home_content;
            ConstraintLayout homeContent = ViewBindings.findChildViewById(rootView, id);
            if (homeContent == null) {
                break missingId;
            }

            id = R.id.home_empty_image;
            AppCompatImageView homeEmptyImage = ViewBindings.findChildViewById(rootView, id);
            if (homeEmptyImage == null) {
                break missingId;
            }

            id = R.id.home_empty_text;
            AppCompatTextView homeEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (homeEmptyText == null) {
                break missingId;
            }

            id = R.id.home_history_label;
            AppCompatTextView homeHistoryLabel = ViewBindings.findChildViewById(rootView, id);
            if (homeHistoryLabel == null) {
                break missingId;
            }

            id = R.id.home_history_list;
            RecyclerView homeHistoryList = ViewBindings.findChildViewById(rootView, id);
            if (homeHistoryList == null) {
                break missingId;
            }

            id = R.id.home_hot_label;
            AppCompatTextView homeHotLabel = ViewBindings.findChildViewById(rootView, id);
            if (homeHotLabel == null) {
                break missingId;
            }

            id = R.id.home_hot_list;
            RecyclerView homeHotList = ViewBindings.findChildViewById(rootView, id);
            if (homeHotList == null) {
                break missingId;
            }

            id = R.id.home_rank_blur;
            RoundImageView homeRankBlur = ViewBindings.findChildViewById(rootView, id);
            if (homeRankBlur == null) {
                break missingId;
            }

            id = R.id.home_rank_list;
            RecyclerView homeRankList = ViewBindings.findChildViewById(rootView, id);
            if (homeRankList == null) {
                break missingId;
            }

            id = R.id.home_rank_mask;
            View homeRankMask = ViewBindings.findChildViewById(rootView, id);
            if (homeRankMask == null) {
                break missingId;
            }

            id = R.id.home_rank_rule;
            AppCompatTextView homeRankRule = ViewBindings.findChildViewById(rootView, id);
            if (homeRankRule == null) {
                break missingId;
            }

            id = R.id.home_title_bar;
            ConstraintLayout homeTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (homeTitleBar == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeed, so every argument is non-null here.
            return new MirarixActivityHomeBinding((ConstraintLayout) rootView, homeBack, homeBanner,
                    homeContent, homeEmptyImage, homeEmptyText, homeHistoryLabel, homeHistoryList,
                    homeHotLabel, homeHotList, homeRankBlur, homeRankList, homeRankMask, homeRankRule,
                    homeTitleBar);
        }
        // Turns the numeric id into its full resource name, in the package:type/entry form, so the
        // message says which view is missing rather than giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails with an unchecked exception so that callers need no throws clause; in practice
        // this means the layout and this class disagree on ids.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
