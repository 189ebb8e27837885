/*
 * Wraps the cs_popup_app_update layout: a LinearLayout root plus eight children held in the
 * single-letter fields b to i, each typed by what bind finds for its id. The private constructor
 * means instances come only from inflate or bind. bind checks the eight ids in the order written,
 * which is alphabetical by id name, and throws on the first absent one.
 */
package com.elvivan.module.common_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.module.common_new.R;

/**
 * Binding for cs_popup_app_update: the root and the views its screen binds.
 */
public final class CsPopupAppUpdateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set from the LinearLayout with id app_update_btn_layout.
     */
    @NonNull
    public final LinearLayout b;

    /**
     * Set from the AppCompatTextView with id app_update_btn_ok.
     */
    @NonNull
    public final AppCompatTextView c;

    /**
     * Typed as plain View, so any widget class carrying the id app_update_cancel_bar is accepted.
     */
    @NonNull
    public final View d;

    /**
     * Set from the AppCompatTextView with id app_update_content.
     */
    @NonNull
    public final AppCompatTextView e;

    /**
     * Set from the AppCompatImageView with id app_update_header.
     */
    @NonNull
    public final AppCompatImageView f;

    /**
     * Set from the ProgressBar with id app_update_progress.
     */
    @NonNull
    public final ProgressBar g;

    /**
     * Set from the AppCompatTextView with id app_update_title.
     */
    @NonNull
    public final AppCompatTextView h;

    /**
     * Set from the AppCompatImageView with id app_update_x_close.
     */
    @NonNull
    public final AppCompatImageView i;

    private CsPopupAppUpdateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout b, @NonNull AppCompatTextView c, @NonNull View d, @NonNull AppCompatTextView e, @NonNull AppCompatImageView f, @NonNull ProgressBar g, @NonNull AppCompatTextView h, @NonNull AppCompatImageView i) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsPopupAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsPopupAppUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is deferred to the addView below, so the inflated root is what bind receives. If
        // attachToParent is true and parent is null, this throws NullPointerException.
        View root = inflater.inflate(R.layout.cs_popup_app_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsPopupAppUpdateBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            id = R.id.app_update_btn_layout;
            LinearLayout b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.app_update_btn_ok;
            AppCompatTextView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.app_update_cancel_bar;
            // Unlike the other lookups, this one accepts any View subclass, so the widget type
            // behind app_update_cancel_bar is not constrained here.
            View d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.app_update_content;
            AppCompatTextView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.app_update_header;
            AppCompatImageView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }

            id = R.id.app_update_progress;
            // A view with id app_update_progress that is not a ProgressBar fails the implicit cast
            // with ClassCastException rather than reaching the null check.
            ProgressBar g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }

            id = R.id.app_update_title;
            AppCompatTextView h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }

            id = R.id.app_update_x_close;
            AppCompatImageView i = ViewBindings.findChildViewById(rootView, id);
            if (i == null) {
                break missingId;
            }

            return new CsPopupAppUpdateBinding((LinearLayout) rootView, b, c, d, e, f, g, h, i);
        }
        // For example, if everything up to app_update_header exists but app_update_progress does
        // not, id holds R.id.app_update_progress and the title and x_close lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
