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

/**
 * Binding for mirarix_dialog_progress. The letter fields follow the layout's ids in alphabetical
 * order after the root: bar, bubble, fill, percent, play.
 */
public final class MirarixDialogProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout a;
    @NonNull
    public final FrameLayout b;
    @NonNull
    public final FrameLayout c;
    @NonNull
    public final View d;
    @NonNull
    public final AppCompatTextView e;
    @NonNull
    public final AppCompatImageView f;

    public MirarixDialogProgressBinding(@NonNull ConstraintLayout a, @NonNull FrameLayout b,
            @NonNull FrameLayout c, @NonNull View d, @NonNull AppCompatTextView e,
            @NonNull AppCompatImageView f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return a;
    }

    @NonNull
    public static MirarixDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MirarixDialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the root picks up the parent's layout params while the root, not
        // the parent, is handed to bind.
        View root = inflater.inflate(R.layout.mirarix_dialog_progress, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MirarixDialogProgressBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            id = R.id.progress_bar;
            FrameLayout b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.progress_bubble;
            FrameLayout c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.progress_fill;
            View d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.progress_percent;
            AppCompatTextView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.progress_play;
            AppCompatImageView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }

            // The layout root must itself be a ConstraintLayout or this cast throws
            // ClassCastException.
            return new MirarixDialogProgressBinding((ConstraintLayout) rootView, b, c, d, e, f);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
