/*
 * Gives typed access to the root LinearLayout of cs_ring_layout_login_one_key and its five
 * required text views. It is used standalone through inflate and as the onekeyLogin part of
 * CsRingActivityLoginBinding, whose bind passes in the included view. bind checks the ids in order
 * and throws naming the first one absent; otherwise it constructs the binding.
 */
package com.elvivan.lib_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.lib_login.R;

/**
 * Binding for cs_ring_layout_login_one_key: the root and the views its screen binds.
 */
public final class CsRingLayoutLoginOneKeyBinding implements ViewBinding {
    /**
     * getRoot exposes this as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView authServiceText;

    @NonNull
    public final AppCompatTextView okeyLogin;

    @NonNull
    public final AppCompatTextView otherLogin;

    @NonNull
    public final AppCompatTextView phoneNumber;

    @NonNull
    public final AppCompatTextView protocolText;

    /**
     * Private so that every instance comes from bind, with all five views checked.
     */
    private CsRingLayoutLoginOneKeyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView authServiceText, @NonNull AppCompatTextView okeyLogin, @NonNull AppCompatTextView otherLogin, @NonNull AppCompatTextView phoneNumber, @NonNull AppCompatTextView protocolText) {
        this.rootView = rootView;
        this.authServiceText = authServiceText;
        this.okeyLogin = okeyLogin;
        this.otherLogin = otherLogin;
        this.phoneNumber = phoneNumber;
        this.protocolText = protocolText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsRingLayoutLoginOneKeyBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the tree with no parent; the root has no LayoutParams until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsRingLayoutLoginOneKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root, which bind needs;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.cs_ring_layout_login_one_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsRingLayoutLoginOneKeyBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            // id is set ahead of each lookup so that a break leaves the missing view's id behind.
            id = R.id.auth_service_text;
            AppCompatTextView authServiceText = ViewBindings.findChildViewById(rootView, id);
            if (authServiceText == null) {
                break missingId;
            }

            id = R.id.okey_login;
            AppCompatTextView okeyLogin = ViewBindings.findChildViewById(rootView, id);
            if (okeyLogin == null) {
                break missingId;
            }

            id = R.id.other_login;
            AppCompatTextView otherLogin = ViewBindings.findChildViewById(rootView, id);
            if (otherLogin == null) {
                break missingId;
            }

            // phone_number is resolved only under rootView, so a phone_number view elsewhere in
            // the window does not count.
            id = R.id.phone_number;
            AppCompatTextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumber == null) {
                break missingId;
            }

            id = R.id.protocol_text;
            AppCompatTextView protocolText = ViewBindings.findChildViewById(rootView, id);
            if (protocolText == null) {
                break missingId;
            }

            // The included layout's root must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new CsRingLayoutLoginOneKeyBinding((LinearLayout) rootView, authServiceText, okeyLogin, otherLogin, phoneNumber, protocolText);
        }
        // Reached only by a break; the missing id becomes its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Inside CsRingActivityLoginBinding.bind this propagates out, so the outer binding is
        // never built.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
