/*
 * Wraps the cs_xpopup_contact_us layout: a LinearLayout root, an AppCompatImageView in field b and
 * two AppCompatTextViews in c and d. The private constructor leaves inflate and bind as the only
 * ways to get an instance. bind returns one only once all three ids are found; otherwise it throws
 * with the first missing id's name.
 */
package com.elvivan.module.common_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.module.common_new.R;

/**
 * Binding for cs_xpopup_contact_us: the root and the views its screen binds.
 */
public final class CsXpopupContactUsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the view with id contact_us_bg.
     */
    @NonNull
    public final AppCompatImageView b;

    /**
     * Holds the view with id contact_us_copy.
     */
    @NonNull
    public final AppCompatTextView c;

    /**
     * Holds the view with id contact_us_number.
     */
    @NonNull
    public final AppCompatTextView d;

    private CsXpopupContactUsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView b, @NonNull AppCompatTextView c, @NonNull AppCompatTextView d) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsXpopupContactUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, leaving the root detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsXpopupContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is handled below, so the value returned here is always the inflated root.
        View root = inflater.inflate(R.layout.cs_xpopup_contact_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsXpopupContactUsBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            id = R.id.contact_us_bg;
            // A view with id contact_us_bg that is not an AppCompatImageView fails the implicit
            // cast with ClassCastException rather than reaching the null check.
            AppCompatImageView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.contact_us_copy;
            AppCompatTextView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.contact_us_number;
            AppCompatTextView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            // This cast succeeds only if the root is a LinearLayout.
            return new CsXpopupContactUsBinding((LinearLayout) rootView, b, c, d);
        }
        // For example, contact_us_bg present but contact_us_copy absent leaves id at
        // R.id.contact_us_copy, which is the id the message names.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
