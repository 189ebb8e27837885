/*
 * Gives typed access to the FrameLayout root of cs_yqb_login_activity: two edit fields, text
 * views, images, a LinearLayout container, a LottieAnimationView and an included one-key layout
 * wrapped in CsYqbLayoutLoginOneKeyBinding. inflate builds the tree and bind gathers every child
 * by id below the root, building the nested binding when it reaches the include. A binding is
 * returned only when every lookup and the nested bind succeed, so every public field is non-null
 * and okeyLoginContent's own fields are set too.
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
import com.airbnb.lottie.LottieAnimationView;
import com.elvivan.lib_login.R;

/**
 * Binding for cs_yqb_login_activity: the root and the views its screen binds.
 */
public final class CsYqbLoginActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatEditText code;

    /**
     * A LinearLayout child found by id, not the root, which is the FrameLayout.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final AppCompatTextView getCode;

    @NonNull
    public final AppCompatImageView imageBg;

    @NonNull
    public final AppCompatTextView loginButton;

    /**
     * Typed from the Lottie library; a view with this id that is not a LottieAnimationView throws
     * ClassCastException in bind.
     */
    @NonNull
    public final LottieAnimationView lottieLoading;

    @NonNull
    public final AppCompatEditText mobile;

    /**
     * Nested binding of the okey_login_content include; its views are reached through it, not
     * through this class.
     */
    @NonNull
    public final CsYqbLayoutLoginOneKeyBinding okeyLoginContent;

    @NonNull
    public final AppCompatImageView userAgreement;

    @NonNull
    public final AppCompatTextView userAgreementText;

    /**
     * Private; bind is the only caller and passes the nested binding already built.
     */
    private CsYqbLoginActivityBinding(@NonNull FrameLayout rootView, @NonNull AppCompatEditText code, @NonNull LinearLayout content, @NonNull AppCompatTextView getCode, @NonNull AppCompatImageView imageBg, @NonNull AppCompatTextView loginButton, @NonNull LottieAnimationView lottieLoading, @NonNull AppCompatEditText mobile, @NonNull CsYqbLayoutLoginOneKeyBinding okeyLoginContent, @NonNull AppCompatImageView userAgreement, @NonNull AppCompatTextView userAgreementText) {
        this.rootView = rootView;
        this.code = code;
        this.content = content;
        this.getCode = getCode;
        this.imageBg = imageBg;
        this.loginButton = loginButton;
        this.lottieLoading = lottieLoading;
        this.mobile = mobile;
        this.okeyLoginContent = okeyLoginContent;
        this.userAgreement = userAgreement;
        this.userAgreementText = userAgreementText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsYqbLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsYqbLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true, parent must be non-null or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.cs_yqb_login_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsYqbLoginActivityBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        // Lookups run in a fixed order and the first null one breaks out with its id, so only one
        // missing view is ever reported. Example: with both code and mobile missing, the message
        // names code, because code is looked up first.
        missingId: {
            id = R.id.code;
            // The generic result is cast on assignment; a view with this id but another class
            // throws ClassCastException rather than breaking out.
            AppCompatEditText code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.get_code;
            AppCompatTextView getCode = ViewBindings.findChildViewById(rootView, id);
            if (getCode == null) {
                break missingId;
            }

            id = R.id.image_bg;
            AppCompatImageView imageBg = ViewBindings.findChildViewById(rootView, id);
            if (imageBg == null) {
                break missingId;
            }

            id = R.id.login_button;
            AppCompatTextView loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.lottie_loading;
            LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
            if (lottieLoading == null) {
                break missingId;
            }

            id = R.id.mobile;
            AppCompatEditText mobile = ViewBindings.findChildViewById(rootView, id);
            if (mobile == null) {
                break missingId;
            }

            id = R.id.okey_login_content;
            // The include's root view is found by the include id.
            View okeyLoginContentView = ViewBindings.findChildViewById(rootView, id);
            if (okeyLoginContentView == null) {
                break missingId;
            }
            // The nested bind casts this view to LinearLayout and checks its five children; a
            // missing one throws from there. Example: with okey_login_content present but its
            // agreement_check missing, the message names agreement_check, and user_agreement is
            // never looked up.
            CsYqbLayoutLoginOneKeyBinding okeyLoginContent = CsYqbLayoutLoginOneKeyBinding.bind(okeyLoginContentView);

            id = R.id.user_agreement;
            AppCompatImageView userAgreement = ViewBindings.findChildViewById(rootView, id);
            if (userAgreement == null) {
                break missingId;
            }

            id = R.id.user_agreement_text;
            AppCompatTextView userAgreementText = ViewBindings.findChildViewById(rootView, id);
            if (userAgreementText == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new CsYqbLoginActivityBinding((FrameLayout) rootView, code, content, getCode, imageBg, loginButton, lottieLoading, mobile, okeyLoginContent, userAgreement, userAgreementText);
        }
        // Reached only by a break, with id set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
