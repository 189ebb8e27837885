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

/**
 * Binding for mirarix_dialog_result. The letter fields follow the layout's ids in alphabetical
 * order after the root: again, header, high score, home, level, score.
 */
public final class MirarixDialogResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout a;
    @NonNull
    public final AppCompatImageView b;
    @NonNull
    public final AppCompatImageView c;
    @NonNull
    public final AppCompatTextView d;
    @NonNull
    public final AppCompatImageView e;
    @NonNull
    public final AppCompatImageView f;
    @NonNull
    public final AppCompatTextView g;

    public MirarixDialogResultBinding(@NonNull ConstraintLayout a, @NonNull AppCompatImageView b,
            @NonNull AppCompatImageView c, @NonNull AppCompatTextView d, @NonNull AppCompatImageView e,
            @NonNull AppCompatImageView f, @NonNull AppCompatTextView g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return a;
    }

    @NonNull
    public static MirarixDialogResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MirarixDialogResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the root picks up the parent's layout params while the root, not
        // the parent, is handed to bind.
        View root = inflater.inflate(R.layout.mirarix_dialog_result, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MirarixDialogResultBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            id = R.id.result_again;
            AppCompatImageView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.result_header;
            AppCompatImageView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.result_high_score;
            AppCompatTextView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.result_home;
            AppCompatImageView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.result_level;
            AppCompatImageView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }

            id = R.id.result_score;
            AppCompatTextView g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }

            // The layout root must itself be a ConstraintLayout or this cast throws
            // ClassCastException.
            return new MirarixDialogResultBinding((ConstraintLayout) rootView, b, c, d, e, f, g);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
