/*
 * Gives a login screen typed access to the root LinearLayout of cs_layout_login_normal and its
 * eleven required child views. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each child in a fixed order, lets the generic lookup cast it to the field's
 * type, and passes everything to the private constructor. If a child is absent, bind stops there
 * and throws with its resource name, so a returned binding never holds a null view.
 */
package com.elvivan.lib_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.lib_login.R;

/**
 * Binding for cs_layout_login_normal: the root and the views its screen binds.
 */
public final class CsLayoutLoginNormalBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type from
     * View to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView agreementCheckbox;

    @NonNull
    public final AppCompatTextView agreementText;

    @NonNull
    public final AppCompatImageView close;

    @NonNull
    public final AppCompatEditText codeEdit;

    @NonNull
    public final AppCompatTextView help;

    @NonNull
    public final AppCompatTextView loginButton;

    @NonNull
    public final AppCompatEditText phoneEdit;

    @NonNull
    public final AppCompatTextView register;

    @NonNull
    public final AppCompatTextView sendCode;

    @NonNull
    public final FrameLayout sendCodeContainer;

    @NonNull
    public final AppCompatTextView unicornService;

    private CsLayoutLoginNormalBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView agreementCheckbox, @NonNull AppCompatTextView agreementText, @NonNull AppCompatImageView close, @NonNull AppCompatEditText codeEdit, @NonNull AppCompatTextView help, @NonNull AppCompatTextView loginButton, @NonNull AppCompatEditText phoneEdit, @NonNull AppCompatTextView register, @NonNull AppCompatTextView sendCode, @NonNull FrameLayout sendCodeContainer, @NonNull AppCompatTextView unicornService) {
        this.rootView = rootView;
        this.agreementCheckbox = agreementCheckbox;
        this.agreementText = agreementText;
        this.close = close;
        this.codeEdit = codeEdit;
        this.help = help;
        this.loginButton = loginButton;
        this.phoneEdit = phoneEdit;
        this.register = register;
        this.sendCode = sendCode;
        this.sendCodeContainer = sendCodeContainer;
        this.unicornService = unicornService;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsLayoutLoginNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_width and layout_height from the XML are not turned
        // into LayoutParams; the caller supplies them when adding getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsLayoutLoginNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root, not parent;
        // parent is still passed so the root's XML layout attributes become LayoutParams of
        // parent's type.
        View root = inflater.inflate(R.layout.cs_layout_login_normal, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView is called on
        // null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsLayoutLoginNormalBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            // Each step sets id before its lookup, so after any break id still holds the id of the
            // view that was not found.
            id = R.id.agreement_checkbox;
            // The generic result is cast to AppCompatImageView on assignment; a view of another
            // class under this id throws ClassCastException instead of reaching the break.
            AppCompatImageView agreementCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (agreementCheckbox == null) {
                break missingId;
            }

            id = R.id.agreement_text;
            AppCompatTextView agreementText = ViewBindings.findChildViewById(rootView, id);
            if (agreementText == null) {
                break missingId;
            }

            // Lookups run in this fixed order, so with both close and help absent the message
            // names close, and help is never checked.
            id = R.id.close;
            AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.code_edit;
            AppCompatEditText codeEdit = ViewBindings.findChildViewById(rootView, id);
            if (codeEdit == null) {
                break missingId;
            }

            id = R.id.help;
            AppCompatTextView help = ViewBindings.findChildViewById(rootView, id);
            if (help == null) {
                break missingId;
            }

            id = R.id.login_button;
            AppCompatTextView loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.phone_edit;
            AppCompatEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
            if (phoneEdit == null) {
                break missingId;
            }

            id = R.id.register;
            AppCompatTextView register = ViewBindings.findChildViewById(rootView, id);
            if (register == null) {
                break missingId;
            }

            id = R.id.send_code;
            AppCompatTextView sendCode = ViewBindings.findChildViewById(rootView, id);
            if (sendCode == null) {
                break missingId;
            }

            id = R.id.send_code_container;
            FrameLayout sendCodeContainer = ViewBindings.findChildViewById(rootView, id);
            if (sendCodeContainer == null) {
                break missingId;
            }

            id = R.id.unicorn_service;
            AppCompatTextView unicornService = ViewBindings.findChildViewById(rootView, id);
            if (unicornService == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; the cast assumes the layout root is a
            // LinearLayout, and any other root view throws ClassCastException here.
            return new CsLayoutLoginNormalBinding((LinearLayout) rootView, agreementCheckbox, agreementText, close, codeEdit, help, loginButton, phoneEdit, register, sendCode, sendCodeContainer, unicornService);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a caller never receives a binding with a null field; inflate passes
        // this exception on unchanged.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
