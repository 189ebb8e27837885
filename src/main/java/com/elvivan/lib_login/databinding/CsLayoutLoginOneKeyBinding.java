/*
 * Gives typed access to the root LinearLayout of cs_layout_login_one_key and its six required
 * child views. Inflation always goes through bind, which resolves each child by id in a fixed
 * order and only then calls the private constructor, so a returned binding has every view present.
 * A missing child ends the lookup with an exception naming that child's resource.
 */
package com.elvivan.lib_login.databinding;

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
import com.elvivan.lib_login.R;

/**
 * Binding for cs_layout_login_one_key: the root and the views its screen binds.
 */
public final class CsLayoutLoginOneKeyBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as LinearLayout rather than the View that ViewBinding
     * declares.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView carrierName;

    @NonNull
    public final AppCompatImageView checkbox;

    @NonNull
    public final AppCompatTextView loginButton;

    @NonNull
    public final AppCompatTextView phoneNumber;

    @NonNull
    public final AppCompatTextView protocolText;

    @NonNull
    public final AppCompatTextView switchLogin;

    /**
     * Private so that no instance exists unless bind's checks have passed for all six views.
     */
    private CsLayoutLoginOneKeyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView carrierName, @NonNull AppCompatImageView checkbox, @NonNull AppCompatTextView loginButton, @NonNull AppCompatTextView phoneNumber, @NonNull AppCompatTextView protocolText, @NonNull AppCompatTextView switchLogin) {
        this.rootView = rootView;
        this.carrierName = carrierName;
        this.checkbox = checkbox;
        this.loginButton = loginButton;
        this.phoneNumber = phoneNumber;
        this.protocolText = protocolText;
        this.switchLogin = switchLogin;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsLayoutLoginOneKeyBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the tree detached; the caller must add getRoot() to a container before it is
        // shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsLayoutLoginOneKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand, so inflate hands back the layout root whether or
        // not parent receives it; with attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.cs_layout_login_one_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsLayoutLoginOneKeyBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            // carrier_name is checked first: if it and switch_login were both absent, only
            // carrier_name would be reported.
            id = R.id.carrier_name;
            AppCompatTextView carrierName = ViewBindings.findChildViewById(rootView, id);
            if (carrierName == null) {
                break missingId;
            }

            id = R.id.checkbox;
            // A view under this id that is not an AppCompatImageView throws ClassCastException on
            // this assignment, not the missing-view exception.
            AppCompatImageView checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.login_button;
            AppCompatTextView loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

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

            id = R.id.switch_login;
            AppCompatTextView switchLogin = ViewBindings.findChildViewById(rootView, id);
            if (switchLogin == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if bind was handed a root
            // of another type.
            return new CsLayoutLoginOneKeyBinding((LinearLayout) rootView, carrierName, checkbox, loginButton, phoneNumber, protocolText, switchLogin);
        }
        // id still holds the failed lookup's value here; getResourceName gives it as
        // package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
