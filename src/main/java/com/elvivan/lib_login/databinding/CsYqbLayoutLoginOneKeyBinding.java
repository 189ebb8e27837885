/*
 * Gives typed access to the LinearLayout root of cs_yqb_layout_login_one_key and its five text
 * views. It is used on its own through inflate, and also by CsYqbLoginActivityBinding.bind, which
 * passes it the okey_login_content view. bind finds each child by id below the given root and
 * returns a binding only when all five are present.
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
 * Binding for cs_yqb_layout_login_one_key: the root and the views its screen binds.
 */
public final class CsYqbLayoutLoginOneKeyBinding implements ViewBinding {
    /**
     * When this binding is nested, this is the include's root inside the activity layout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView agreementCheck;

    @NonNull
    public final AppCompatTextView okeyLogin;

    @NonNull
    public final AppCompatTextView operator;

    @NonNull
    public final AppCompatTextView otherLogin;

    @NonNull
    public final AppCompatTextView phoneNumber;

    /**
     * Private; each argument was checked non-null by bind.
     */
    private CsYqbLayoutLoginOneKeyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView agreementCheck, @NonNull AppCompatTextView okeyLogin, @NonNull AppCompatTextView operator, @NonNull AppCompatTextView otherLogin, @NonNull AppCompatTextView phoneNumber) {
        this.rootView = rootView;
        this.agreementCheck = agreementCheck;
        this.okeyLogin = okeyLogin;
        this.operator = operator;
        this.otherLogin = otherLogin;
        this.phoneNumber = phoneNumber;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsYqbLayoutLoginOneKeyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root's layout_ attributes are not turned into layout params, and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsYqbLayoutLoginOneKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false leaves attaching to addView; attachToParent true with a null parent throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.cs_yqb_layout_login_one_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsYqbLayoutLoginOneKeyBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        // The five lookups run in field order; the first null one breaks out with its id kept in
        // id.
        missingId: {
            id = R.id.agreement_check;
            AppCompatTextView agreementCheck = ViewBindings.findChildViewById(rootView, id);
            if (agreementCheck == null) {
                break missingId;
            }

            id = R.id.okey_login;
            AppCompatTextView okeyLogin = ViewBindings.findChildViewById(rootView, id);
            if (okeyLogin == null) {
                break missingId;
            }

            // The id name is used as it stands in the layout.
            id = R.id.operator;
            AppCompatTextView operator = ViewBindings.findChildViewById(rootView, id);
            if (operator == null) {
                break missingId;
            }

            id = R.id.other_login;
            AppCompatTextView otherLogin = ViewBindings.findChildViewById(rootView, id);
            if (otherLogin == null) {
                break missingId;
            }

            id = R.id.phone_number;
            AppCompatTextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumber == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root, including when this is called for the
            // activity layout's include; any other type throws ClassCastException.
            return new CsYqbLayoutLoginOneKeyBinding((LinearLayout) rootView, agreementCheck, okeyLogin, operator, otherLogin, phoneNumber);
        }
        // Example: when called from CsYqbLoginActivityBinding with other_login missing, the
        // message names other_login, not the include id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
