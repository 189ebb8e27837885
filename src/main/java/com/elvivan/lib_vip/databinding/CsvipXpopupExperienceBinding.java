/*
 * Holds a FrameLayout root and two AppCompatImageView children, image and iv_cancel, of
 * csvip_xpopup_experience. bind finds both by id and throws if either is absent, so both fields
 * are non-null. No click handling is set here, so that is left to the caller.
 */
package com.elvivan.lib_vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.lib_vip.R;

/**
 * Binding for csvip_xpopup_experience: the trial offer's image (tap to start) and its close button.
 */
public final class CsvipXpopupExperienceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView ivCancel;

  public CsvipXpopupExperienceBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView image, @NonNull AppCompatImageView ivCancel) {
    this.rootView = rootView;
    this.image = image;
    this.ivCancel = ivCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsvipXpopupExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsvipXpopupExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root; parent, if given, only supplies
    // LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.csvip_xpopup_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsvipXpopupExperienceBinding bind(@NonNull View rootView) {
    // image is checked first, so if both ids are absent the exception names image.
    AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image)));
    }
    AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, R.id.iv_cancel);
    if (ivCancel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_cancel)));
    }
    // The FrameLayout cast follows both lookups and throws ClassCastException for a root of
    // another type.
    return new CsvipXpopupExperienceBinding((FrameLayout) rootView, image, ivCancel);
  }
}
