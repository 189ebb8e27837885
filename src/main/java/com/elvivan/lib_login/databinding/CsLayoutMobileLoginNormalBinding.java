/*
 * Gives a mobile login screen typed access to the root LinearLayout of
 * cs_layout_mobile_login_normal and eight required child views, named in camel case from their
 * ids, so tv_text_hint becomes tvTextHint. The inflate overloads create the tree and always finish
 * in bind. bind searches below the root for each id in turn and stops at the first one not found,
 * throwing with its name; otherwise it builds the binding through the private constructor. Nothing
 * here changes the views; the fields only point at them.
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
 * Binding for cs_layout_mobile_login_normal: the root and the views its screen binds.
 */
public final class CsLayoutMobileLoginNormalBinding implements ViewBinding {
    /**
     * Returned by getRoot; holds the same LinearLayout that was passed into bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText codeInput;

    @NonNull
    public final AppCompatEditText mobileInput;

    @NonNull
    public final AppCompatTextView mobileLoginBtn;

    @NonNull
    public final AppCompatTextView phoneBindErrorText;

    @NonNull
    public final AppCompatTextView sendSmsCode;

    @NonNull
    public final AppCompatTextView tvTextHint;

    @NonNull
    public final AppCompatImageView userAgreementCheckBox;

    @NonNull
    public final AppCompatTextView userAgreementContent;

    private CsLayoutMobileLoginNormalBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText codeInput, @NonNull AppCompatEditText mobileInput, @NonNull AppCompatTextView mobileLoginBtn, @NonNull AppCompatTextView phoneBindErrorText, @NonNull AppCompatTextView sendSmsCode, @NonNull AppCompatTextView tvTextHint, @NonNull AppCompatImageView userAgreementCheckBox, @NonNull AppCompatTextView userAgreementContent) {
        this.rootView = rootView;
        this.codeInput = codeInput;
        this.mobileInput = mobileInput;
        this.mobileLoginBtn = mobileLoginBtn;
        this.phoneBindErrorText = phoneBindErrorText;
        this.sendSmsCode = sendSmsCode;
        this.tvTextHint = tvTextHint;
        this.userAgreementCheckBox = userAgreementCheckBox;
        this.userAgreementContent = userAgreementContent;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsLayoutMobileLoginNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from its XML layout attributes until a
        // container assigns them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsLayoutMobileLoginNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root; passing parent still
        // lets its LayoutParams type be applied to that root.
        View root = inflater.inflate(R.layout.cs_layout_mobile_login_normal, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsLayoutMobileLoginNormalBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            // id is updated ahead of every lookup, so the code after the labeled block knows which
            // view broke out.
            id = R.id.code_input;
            AppCompatEditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.mobile_input;
            AppCompatEditText mobileInput = ViewBindings.findChildViewById(rootView, id);
            if (mobileInput == null) {
                break missingId;
            }

            id = R.id.mobile_login_btn;
            AppCompatTextView mobileLoginBtn = ViewBindings.findChildViewById(rootView, id);
            if (mobileLoginBtn == null) {
                break missingId;
            }

            // Every view here is required, including this one; removing it from the layout makes
            // every bind of the layout throw.
            id = R.id.phone_bind_error_text;
            AppCompatTextView phoneBindErrorText = ViewBindings.findChildViewById(rootView, id);
            if (phoneBindErrorText == null) {
                break missingId;
            }

            id = R.id.send_sms_code;
            AppCompatTextView sendSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (sendSmsCode == null) {
                break missingId;
            }

            id = R.id.tv_text_hint;
            AppCompatTextView tvTextHint = ViewBindings.findChildViewById(rootView, id);
            if (tvTextHint == null) {
                break missingId;
            }

            id = R.id.user_agreement_check_box;
            AppCompatImageView userAgreementCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (userAgreementCheckBox == null) {
                break missingId;
            }

            // Last lookup: if this view is absent and all the others are present, the exception
            // names user_agreement_content.
            id = R.id.user_agreement_content;
            AppCompatTextView userAgreementContent = ViewBindings.findChildViewById(rootView, id);
            if (userAgreementContent == null) {
                break missingId;
            }

            // All eight lookups succeeded; the root must be a LinearLayout or this cast throws
            // ClassCastException.
            return new CsLayoutMobileLoginNormalBinding((LinearLayout) rootView, codeInput, mobileInput, mobileLoginBtn, phoneBindErrorText, sendSmsCode, tvTextHint, userAgreementCheckBox, userAgreementContent);
        }
        // Only a break lands here; the id is turned into its package:type/entry resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
