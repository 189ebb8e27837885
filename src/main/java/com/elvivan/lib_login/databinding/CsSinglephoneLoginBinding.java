/*
 * Gives typed access to the LinearLayout root of cs_singlephone_login, its phone input field and
 * two text views. Both inflate overloads end in bind, which finds each child by id below the root
 * and returns a binding only when all three are present, so its fields are never null.
 */
package com.elvivan.lib_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.lib_login.R;

/**
 * Binding for cs_singlephone_login: the root and the views its screen binds.
 */
public final class CsSinglephoneLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView nextStep;

    @NonNull
    public final AppCompatEditText phoneInput;

    @NonNull
    public final AppCompatTextView welcomeText;

    /**
     * Reached only from bind, once all three children have been found.
     */
    private CsSinglephoneLoginBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView nextStep, @NonNull AppCompatEditText phoneInput, @NonNull AppCompatTextView welcomeText) {
        this.rootView = rootView;
        this.nextStep = nextStep;
        this.phoneInput = phoneInput;
        this.welcomeText = welcomeText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsSinglephoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params from a container and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsSinglephoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView does it instead, so attachToParent true with a null
        // parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.cs_singlephone_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsSinglephoneLoginBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        // Lookups run in field order; the first to return null leaves its id in id and jumps past
        // the return.
        missingId: {
            id = R.id.next_step;
            AppCompatTextView nextStep = ViewBindings.findChildViewById(rootView, id);
            if (nextStep == null) {
                break missingId;
            }

            id = R.id.phone_input;
            AppCompatEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.welcome_text;
            AppCompatTextView welcomeText = ViewBindings.findChildViewById(rootView, id);
            if (welcomeText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException.
            return new CsSinglephoneLoginBinding((LinearLayout) rootView, nextStep, phoneInput, welcomeText);
        }
        // Example: if only welcome_text is missing, next_step and phone_input are found first and
        // the message names welcome_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
