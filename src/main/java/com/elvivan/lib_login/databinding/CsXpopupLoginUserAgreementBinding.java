/*
 * Gives typed access to the LinearLayout root of cs_xpopup_login_user_agreement, its agreement
 * text, close image and login text view. inflate creates the views and bind collects them by id; a
 * binding exists only when all three were found, so its fields can be used without null checks.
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
 * Binding for cs_xpopup_login_user_agreement: the root and the views its screen binds.
 */
public final class CsXpopupLoginUserAgreementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView agreementContent;

    @NonNull
    public final AppCompatImageView closeView;

    @NonNull
    public final AppCompatTextView loginBtn;

    /**
     * Private; bind is the only caller and has already checked each argument.
     */
    private CsXpopupLoginUserAgreementBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView agreementContent, @NonNull AppCompatImageView closeView, @NonNull AppCompatTextView loginBtn) {
        this.rootView = rootView;
        this.agreementContent = agreementContent;
        this.closeView = closeView;
        this.loginBtn = loginBtn;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsXpopupLoginUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsXpopupLoginUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; parent must be non-null when attachToParent is
        // true, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.cs_xpopup_login_user_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsXpopupLoginUserAgreementBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        // Leaving this block by break is the only way to reach the throw below, with id set to the
        // failed lookup.
        missingId: {
            id = R.id.agreement_content;
            AppCompatTextView agreementContent = ViewBindings.findChildViewById(rootView, id);
            if (agreementContent == null) {
                break missingId;
            }

            id = R.id.close_view;
            // Typed as an image view; a view with this id of another class throws
            // ClassCastException on assignment.
            AppCompatImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.login_btn;
            AppCompatTextView loginBtn = ViewBindings.findChildViewById(rootView, id);
            if (loginBtn == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new CsXpopupLoginUserAgreementBinding((LinearLayout) rootView, agreementContent, closeView, loginBtn);
        }
        // Example: a missing close_view stops the lookups there, so login_btn is never looked for
        // and the message names close_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
