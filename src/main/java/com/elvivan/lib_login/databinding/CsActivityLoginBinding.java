/*
 * Binds the cs_activity_login layout. inflate inflates it, optionally attaches it to a parent and
 * passes the root to bind. bind finds the loading animation, the logo and the two included login
 * layouts by id, wrapping each include in its own binding. It returns a binding only when all four
 * children exist; otherwise it throws NullPointerException naming the first missing id. The root
 * must be a FrameLayout, since bind casts it.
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
import com.airbnb.lottie.LottieAnimationView;
import com.elvivan.lib_login.R;

/**
 * Binding for cs_activity_login: the root and the views its screen binds.
 */
public final class CsActivityLoginBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final CsLayoutLoginNormalBinding normalLogin;

    @NonNull
    public final CsLayoutLoginOneKeyBinding oneKeyLogin;

    private CsActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView loadingAnimation, @NonNull AppCompatImageView logo, @NonNull CsLayoutLoginNormalBinding normalLogin, @NonNull CsLayoutLoginOneKeyBinding oneKeyLogin) {
        this.rootView = rootView;
        this.loadingAnimation = loadingAnimation;
        this.logo = logo;
        this.normalLogin = normalLogin;
        this.oneKeyLogin = oneKeyLogin;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so no container's layout params are applied to
        // the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params, but the view is added only when
        // attachToParent is true. A null parent is allowed only with attachToParent false.
        View root = inflater.inflate(R.layout.cs_activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsActivityLoginBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        // Each failed lookup breaks out of the labeled block with id still holding the id it was
        // looking for, and the code after the block turns that id into the error. A successful run
        // returns from inside the block and never reaches that code.
        missingId: {
            id = R.id.loading_animation;
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = R.id.logo;
            AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.normal_login;
            View normalLoginView = ViewBindings.findChildViewById(rootView, id);
            if (normalLoginView == null) {
                break missingId;
            }
            CsLayoutLoginNormalBinding normalLogin = CsLayoutLoginNormalBinding.bind(normalLoginView);

            id = R.id.one_key_login;
            View oneKeyLoginView = ViewBindings.findChildViewById(rootView, id);
            if (oneKeyLoginView == null) {
                break missingId;
            }
            CsLayoutLoginOneKeyBinding oneKeyLogin = CsLayoutLoginOneKeyBinding.bind(oneKeyLoginView);

            // The cast expects a FrameLayout root; any other root type fails here, after all four
            // children were found.
            return new CsActivityLoginBinding((FrameLayout) rootView, loadingAnimation, logo, normalLogin, oneKeyLogin);
        }
        // getResourceName gives the id's full name, in the form package:id/name, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
