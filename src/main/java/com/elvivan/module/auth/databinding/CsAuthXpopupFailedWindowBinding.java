/*
 * Gives typed access to a FrameLayout root and its two image views for one inflated layout. Both
 * inflate overloads end in bind, which looks up the two child ids, throws naming the first one
 * absent, and otherwise builds the binding.
 */
package com.elvivan.module.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.module.auth.R;

/**
 * Binding for cs_auth_xpopup_failed_window: the unlock-failed image (tap to jump) and its close button.
 */
public final class CsAuthXpopupFailedWindowBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root to it; getRoot returns this field.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView image;

  public CsAuthXpopupFailedWindowBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView close, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.close = close;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsAuthXpopupFailedWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsAuthXpopupFailedWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; whether the view is added to it is decided by
    // the flag below.
    View root = inflater.inflate(R.layout.cs_auth_xpopup_failed_window, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsAuthXpopupFailedWindowBinding bind(@NonNull View rootView) {
    // close is looked up before image, so when both are absent the exception names close.
    AppCompatImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
    if (close == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.close)));
    }
    AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image)));
    }
    // Reached only when both lookups succeed; a root that is not a FrameLayout fails at this cast.
    return new CsAuthXpopupFailedWindowBinding((FrameLayout) rootView, close, image);
  }
}
