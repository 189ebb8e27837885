/*
 * Binds cs_ring_activity_login, whose root is a FrameLayout holding three directly bound views and
 * two included layouts that get their own bindings. bind looks up each id in order. For the two
 * included layouts, it finds their root view and passes it to the nested binding's bind, so one
 * call checks the whole tree. A missing view at this level throws with its id; a missing view
 * inside an included layout throws from the nested bind instead.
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
 * Binding for cs_ring_activity_login: the root and the views its screen binds.
 */
public final class CsRingActivityLoginBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final LottieAnimationView loading;

    @NonNull
    public final AppCompatImageView logo;

    /**
     * Binding for the included one-key layout, built by CsRingLayoutLoginOneKeyBinding.bind from
     * the view found under onekey_login.
     */
    @NonNull
    public final CsRingLayoutLoginOneKeyBinding onekeyLogin;

    @NonNull
    public final CsRingLayoutLoginBinding ringLoginLayout;

    private CsRingActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView back, @NonNull LottieAnimationView loading, @NonNull AppCompatImageView logo, @NonNull CsRingLayoutLoginOneKeyBinding onekeyLogin, @NonNull CsRingLayoutLoginBinding ringLoginLayout) {
        this.rootView = rootView;
        this.back = back;
        this.loading = loading;
        this.logo = logo;
        this.onekeyLogin = onekeyLogin;
        this.ringLoginLayout = ringLoginLayout;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsRingActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsRingActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cs_ring_activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsRingActivityLoginBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            id = R.id.back;
            AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.loading;
            LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.logo;
            AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.onekey_login;
            // Found as a plain View because the nested bind does its own casting and child checks.
            View onekeyLoginView = ViewBindings.findChildViewById(rootView, id);
            if (onekeyLoginView == null) {
                break missingId;
            }
            // If a child of the included layout is missing, this call throws with that child's id,
            // for example phone_number, and ring_login_layout below is never checked.
            CsRingLayoutLoginOneKeyBinding onekeyLogin = CsRingLayoutLoginOneKeyBinding.bind(onekeyLoginView);

            id = R.id.ring_login_layout;
            View ringLoginLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (ringLoginLayoutView == null) {
                break missingId;
            }
            CsRingLayoutLoginBinding ringLoginLayout = CsRingLayoutLoginBinding.bind(ringLoginLayoutView);

            // The root must be a FrameLayout here, unlike the LinearLayout roots that the nested
            // bindings require.
            return new CsRingActivityLoginBinding((FrameLayout) rootView, back, loading, logo, onekeyLogin, ringLoginLayout);
        }
        // Only a break from this method's own lookups reaches here; exceptions from the nested
        // binds skip it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
