/*
 * Binds the cs_xpopup_common_message layout: a LinearLayout root and four AppCompatTextViews in
 * the single-letter fields b to e. inflate produces the tree and passes its root to bind. bind
 * matches the fields to ids in alphabetical order of id name and throws on the first absent one.
 * The constructor is private, so no instance exists with a field unset.
 */
package com.elvivan.module.common_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.module.common_new.R;

/**
 * Binding for cs_xpopup_common_message: the root and the views its screen binds.
 */
public final class CsXpopupCommonMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the view with id common_message_content.
     */
    @NonNull
    public final AppCompatTextView b;

    /**
     * Holds the view with id common_message_negative.
     */
    @NonNull
    public final AppCompatTextView c;

    /**
     * Holds the view with id common_message_positive.
     */
    @NonNull
    public final AppCompatTextView d;

    /**
     * Holds the view with id common_message_title, which bind looks up last.
     */
    @NonNull
    public final AppCompatTextView e;

    private CsXpopupCommonMessageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView b, @NonNull AppCompatTextView c, @NonNull AppCompatTextView d, @NonNull AppCompatTextView e) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsXpopupCommonMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsXpopupCommonMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root; any requested attach is done below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.cs_xpopup_common_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsXpopupCommonMessageBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            id = R.id.common_message_content;
            // findChildViewById returns null for rootView itself, so these ids must sit on
            // descendants.
            AppCompatTextView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.common_message_negative;
            AppCompatTextView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.common_message_positive;
            AppCompatTextView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.common_message_title;
            AppCompatTextView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            // This throws ClassCastException if the layout root is not a LinearLayout.
            return new CsXpopupCommonMessageBinding((LinearLayout) rootView, b, c, d, e);
        }
        // For example, with content and negative found but common_message_positive absent, the
        // exception names that id and the title lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
