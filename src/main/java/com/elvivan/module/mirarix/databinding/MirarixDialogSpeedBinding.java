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

/**
 * Binding for mirarix_dialog_speed. Fields b to f hold the five speed items speed_1 to speed_5, in
 * that order.
 */
public final class MirarixDialogSpeedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout a;
    @NonNull
    public final AppCompatTextView b;
    @NonNull
    public final AppCompatTextView c;
    @NonNull
    public final AppCompatTextView d;
    @NonNull
    public final AppCompatTextView e;
    @NonNull
    public final AppCompatTextView f;

    public MirarixDialogSpeedBinding(@NonNull ConstraintLayout a, @NonNull AppCompatTextView b,
            @NonNull AppCompatTextView c, @NonNull AppCompatTextView d, @NonNull AppCompatTextView e,
            @NonNull AppCompatTextView f) {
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
    public static MirarixDialogSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MirarixDialogSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the root picks up the parent's layout params while the root, not
        // the parent, is handed to bind.
        View root = inflater.inflate(R.layout.mirarix_dialog_speed, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MirarixDialogSpeedBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            id = R.id.speed_1;
            AppCompatTextView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.speed_2;
            AppCompatTextView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.speed_3;
            AppCompatTextView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.speed_4;
            AppCompatTextView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.speed_5;
            AppCompatTextView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }

            // The layout root must itself be a ConstraintLayout or this cast throws
            // ClassCastException.
            return new MirarixDialogSpeedBinding((ConstraintLayout) rootView, b, c, d, e, f);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
