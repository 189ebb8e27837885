/*
 * Gives typed access to the root LinearLayout of cs_ring_layout_login and its nine required child
 * views. It is bound on its own through inflate, and also as the nested ringLoginLayout of
 * CsRingActivityLoginBinding, which calls bind on the included view. bind checks each id in a
 * fixed order and stops at the first missing one, throwing with its name; otherwise it builds the
 * instance through the private constructor.
 */
package com.elvivan.lib_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for cs_ring_layout_login: the root and the views its screen binds.
 */
public final class CsRingLayoutLoginBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView QQLogin;

    @NonNull
    public final AppCompatTextView agreementText;

    @NonNull
    public final AppCompatEditText codeEdit;

    @NonNull
    public final AppCompatTextView getCode;

    @NonNull
    public final AppCompatTextView loginButton;

    @NonNull
    public final AppCompatEditText phoneEdit;

    @NonNull
    public final AppCompatImageView userAgreement;

    @NonNull
    public final AppCompatImageView wechatLogin;

    @NonNull
    public final AppCompatTextView youkeLogin;

    /**
     * Private; callers go through bind, which checks all nine views before this runs.
     */
    private CsRingLayoutLoginBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView QQLogin, @NonNull AppCompatTextView agreementText, @NonNull AppCompatEditText codeEdit, @NonNull AppCompatTextView getCode, @NonNull AppCompatTextView loginButton, @NonNull AppCompatEditText phoneEdit, @NonNull AppCompatImageView userAgreement, @NonNull AppCompatImageView wechatLogin, @NonNull AppCompatTextView youkeLogin) {
        this.rootView = rootView;
        this.QQLogin = QQLogin;
        this.agreementText = agreementText;
        this.codeEdit = codeEdit;
        this.getCode = getCode;
        this.loginButton = loginButton;
        this.phoneEdit = phoneEdit;
        this.userAgreement = userAgreement;
        this.wechatLogin = wechatLogin;
        this.youkeLogin = youkeLogin;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsRingLayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout attributes produce no LayoutParams here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsRingLayoutLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that the layout root is returned; the addView below does
        // the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.cs_ring_layout_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsRingLayoutLoginBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            // Setting id before the lookup is what lets the code after the block name the missing
            // view.
            id = R.id.QQLogin;
            AppCompatImageView QQLogin = ViewBindings.findChildViewById(rootView, id);
            if (QQLogin == null) {
                break missingId;
            }

            id = R.id.agreement_text;
            AppCompatTextView agreementText = ViewBindings.findChildViewById(rootView, id);
            if (agreementText == null) {
                break missingId;
            }

            id = R.id.code_edit;
            AppCompatEditText codeEdit = ViewBindings.findChildViewById(rootView, id);
            if (codeEdit == null) {
                break missingId;
            }

            // get_code is checked after code_edit, so if both were missing the message would name
            // code_edit.
            id = R.id.get_code;
            AppCompatTextView getCode = ViewBindings.findChildViewById(rootView, id);
            if (getCode == null) {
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

            id = R.id.user_agreement;
            AppCompatImageView userAgreement = ViewBindings.findChildViewById(rootView, id);
            if (userAgreement == null) {
                break missingId;
            }

            id = R.id.wechat_login;
            // A view under this id whose class is not AppCompatImageView throws ClassCastException
            // here rather than the missing-view exception.
            AppCompatImageView wechatLogin = ViewBindings.findChildViewById(rootView, id);
            if (wechatLogin == null) {
                break missingId;
            }

            id = R.id.youke_login;
            AppCompatTextView youkeLogin = ViewBindings.findChildViewById(rootView, id);
            if (youkeLogin == null) {
                break missingId;
            }

            // All nine views were found; a root that is not a LinearLayout throws
            // ClassCastException on this cast, also when reached through
            // CsRingActivityLoginBinding.
            return new CsRingLayoutLoginBinding((LinearLayout) rootView, QQLogin, agreementText, codeEdit, getCode, loginButton, phoneEdit, userAgreement, wechatLogin, youkeLogin);
        }
        // id holds the value from the step that broke out, rendered as package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        // When this binding is nested, this exception passes out through
        // CsRingActivityLoginBinding.bind unchanged.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
