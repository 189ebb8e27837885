/*
 * Gives typed access to the root LinearLayout of cs_layout_mobile_login_one_key and six required
 * child views. Both inflate overloads build the tree with attachToRoot false and pass its root to
 * bind. bind resolves each id in order and throws on the first one absent; otherwise it hands all
 * views to the private constructor. The resulting fields are final and never null.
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
 * Binding for cs_layout_mobile_login_one_key: the root and the views its screen binds.
 */
public final class CsLayoutMobileLoginOneKeyBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView checkView;

    @NonNull
    public final AppCompatTextView loginBtn;

    @NonNull
    public final AppCompatTextView otherLoginBtn;

    @NonNull
    public final AppCompatTextView phoneNumber;

    @NonNull
    public final AppCompatTextView privacyView;

    @NonNull
    public final AppCompatTextView telecomText;

    /**
     * Private; bind's checks are what guarantee that every argument is non-null.
     */
    private CsLayoutMobileLoginOneKeyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView checkView, @NonNull AppCompatTextView loginBtn, @NonNull AppCompatTextView otherLoginBtn, @NonNull AppCompatTextView phoneNumber, @NonNull AppCompatTextView privacyView, @NonNull AppCompatTextView telecomText) {
        this.rootView = rootView;
        this.checkView = checkView;
        this.loginBtn = loginBtn;
        this.otherLoginBtn = otherLoginBtn;
        this.phoneNumber = phoneNumber;
        this.privacyView = privacyView;
        this.telecomText = telecomText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsLayoutMobileLoginOneKeyBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root without a parent and without LayoutParams from its XML; the caller
        // attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsLayoutMobileLoginOneKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the layout root is what comes back; parent only supplies the
        // LayoutParams type, and it must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.cs_layout_mobile_login_one_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsLayoutMobileLoginOneKeyBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            // Because id is set first, a break from any step below leaves the missing view's id
            // for the message.
            id = R.id.check_view;
            AppCompatImageView checkView = ViewBindings.findChildViewById(rootView, id);
            if (checkView == null) {
                break missingId;
            }

            id = R.id.login_btn;
            AppCompatTextView loginBtn = ViewBindings.findChildViewById(rootView, id);
            if (loginBtn == null) {
                break missingId;
            }

            id = R.id.other_login_btn;
            AppCompatTextView otherLoginBtn = ViewBindings.findChildViewById(rootView, id);
            if (otherLoginBtn == null) {
                break missingId;
            }

            // phone_number is also an id in other login layouts; the lookup only searches under
            // rootView, so views in those layouts neither satisfy nor affect it.
            id = R.id.phone_number;
            AppCompatTextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumber == null) {
                break missingId;
            }

            id = R.id.privacy_view;
            AppCompatTextView privacyView = ViewBindings.findChildViewById(rootView, id);
            if (privacyView == null) {
                break missingId;
            }

            id = R.id.telecom_text;
            AppCompatTextView telecomText = ViewBindings.findChildViewById(rootView, id);
            if (telecomText == null) {
                break missingId;
            }

            // Reached only with all six views found; a root that is not a LinearLayout makes this
            // cast throw.
            return new CsLayoutMobileLoginOneKeyBinding((LinearLayout) rootView, checkView, loginBtn, otherLoginBtn, phoneNumber, privacyView, telecomText);
        }
        // Turns the id left by the failed step into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception also leaves inflate, so an inflate call never returns a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
