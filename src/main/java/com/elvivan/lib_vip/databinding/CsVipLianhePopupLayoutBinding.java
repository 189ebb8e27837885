/*
 * Gives typed access to the background image and the back and close buttons of a popup whose root
 * is a FrameLayout. bind looks up image_bg, iv_back and iv_close in that order and builds the
 * object only when all three exist; the inflate overloads feed it a freshly inflated root.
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
 * Binding for cs_vip_lianhe_popup_layout: the joint member picture with back and close buttons.
 */
public final class CsVipLianhePopupLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageBg;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * No checks here; non-null fields are guaranteed only for instances made by bind.
   */
  public CsVipLianhePopupLayoutBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageBg, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsVipLianhePopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsVipLianhePopupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the popup root, not parent; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.cs_vip_lianhe_popup_layout, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsVipLianhePopupLayoutBinding bind(@NonNull View rootView) {
    // Lookups start below rootView and stop at the first missing id, whose resource name of the
    // form package:id/image_bg ends the exception message.
    AppCompatImageView imageBg = ViewBindings.findChildViewById(rootView, R.id.image_bg);
    if (imageBg == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image_bg)));
    }
    AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
    if (ivBack == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_back)));
    }
    AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_close)));
    }
    // Throws ClassCastException if rootView is not a FrameLayout, after all three lookups have
    // passed.
    return new CsVipLianhePopupLayoutBinding((FrameLayout) rootView, imageBg, ivBack, ivClose);
  }
}
