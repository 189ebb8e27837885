/*
 * Gives typed access to the FrameLayout root of cs_xpopup_mobile_login: a close image, a plain
 * view and two included layouts, each wrapped in its own nested binding. bind finds every child by
 * id below the root; for an include it finds the include's root view and hands it to that layout's
 * binding class. A binding is returned only when every lookup and both nested bind calls succeed.
 */
package com.elvivan.lib_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.lib_login.R;

/**
 * Binding for cs_xpopup_mobile_login: the root and the views its screen binds.
 */
public final class CsXpopupMobileLoginBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView closeView;

    /**
     * Typed as a plain View, so any view class with this id is accepted.
     */
    @NonNull
    public final View holderView;

    @NonNull
    public final CsLayoutMobileLoginNormalBinding normalLoginLayout;

    @NonNull
    public final CsLayoutMobileLoginOneKeyBinding onekeyLogin;

    /**
     * Called only from bind, after both nested bindings have been built.
     */
    private CsXpopupMobileLoginBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView closeView, @NonNull View holderView, @NonNull CsLayoutMobileLoginNormalBinding normalLoginLayout, @NonNull CsLayoutMobileLoginOneKeyBinding onekeyLogin) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.holderView = holderView;
        this.normalLoginLayout = normalLoginLayout;
        this.onekeyLogin = onekeyLogin;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsXpopupMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsXpopupMobileLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches through the inflater; with attachToParent true, parent must be non-null
        // or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.cs_xpopup_mobile_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsXpopupMobileLoginBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        // Each null lookup breaks here with id holding its id; the nested bind calls are not
        // covered by this block.
        missingId: {
            id = R.id.close_view;
            AppCompatImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.holder_view;
            View holderView = ViewBindings.findChildViewById(rootView, id);
            if (holderView == null) {
                break missingId;
            }

            id = R.id.normal_login_layout;
            // The include's root is found by the include id, not by an id inside the included
            // layout.
            View normalLoginLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (normalLoginLayoutView == null) {
                break missingId;
            }
            // Any exception from the nested bind passes out of this method unchanged and is not
            // reported by this include's id.
            CsLayoutMobileLoginNormalBinding normalLoginLayout = CsLayoutMobileLoginNormalBinding.bind(normalLoginLayoutView);

            id = R.id.onekey_login;
            View onekeyLoginView = ViewBindings.findChildViewById(rootView, id);
            if (onekeyLoginView == null) {
                break missingId;
            }
            // The one-key include is bound only after the normal one; a failure in the first stops
            // before this lookup.
            CsLayoutMobileLoginOneKeyBinding onekeyLogin = CsLayoutMobileLoginOneKeyBinding.bind(onekeyLoginView);

            // A root that is not a FrameLayout throws ClassCastException.
            return new CsXpopupMobileLoginBinding((FrameLayout) rootView, closeView, holderView, normalLoginLayout, onekeyLogin);
        }
        // Example: without holder_view, id is R.id.holder_view here, and neither include is looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
