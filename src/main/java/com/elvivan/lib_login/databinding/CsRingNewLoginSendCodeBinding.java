/*
 * Gives typed access to the LinearLayout root of cs_ring_new_login_send_code and to its code input
 * and three text views. inflate builds the view tree and passes it to bind, which looks up every
 * child by id below the root. The binding is constructed only when all lookups succeed, so no
 * public field of an existing instance is null.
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
 * Binding for cs_ring_new_login_send_code: the root and the views its screen binds.
 */
public final class CsRingNewLoginSendCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText codeInput;

    @NonNull
    public final AppCompatTextView mobileLoginBtn;

    @NonNull
    public final AppCompatTextView phoneText;

    @NonNull
    public final AppCompatTextView sendSmsCode;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private CsRingNewLoginSendCodeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText codeInput, @NonNull AppCompatTextView mobileLoginBtn, @NonNull AppCompatTextView phoneText, @NonNull AppCompatTextView sendSmsCode) {
        this.rootView = rootView;
        this.codeInput = codeInput;
        this.mobileLoginBtn = mobileLoginBtn;
        this.phoneText = phoneText;
        this.sendSmsCode = sendSmsCode;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsRingNewLoginSendCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params, and the
        // view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsRingNewLoginSendCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the parent only supplies layout params here and attaching is
        // done by addView below. When attachToParent is true, parent must be non-null or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.cs_ring_new_login_send_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsRingNewLoginSendCodeBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        // A null lookup breaks out of this block with id still holding that lookup's id, so the
        // constructor call is skipped.
        missingId: {
            id = R.id.code_input;
            // The generic result is cast on assignment, so a view with this id but another class
            // throws ClassCastException.
            AppCompatEditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.mobile_login_btn;
            AppCompatTextView mobileLoginBtn = ViewBindings.findChildViewById(rootView, id);
            if (mobileLoginBtn == null) {
                break missingId;
            }

            id = R.id.phone_text;
            AppCompatTextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = R.id.send_sms_code;
            AppCompatTextView sendSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (sendSmsCode == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException here.
            return new CsRingNewLoginSendCodeBinding((LinearLayout) rootView, codeInput, mobileLoginBtn, phoneText, sendSmsCode);
        }
        // Example: with code_input found but mobile_login_btn missing, id is R.id.mobile_login_btn
        // here and the message ends in its package:id/mobile_login_btn resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
