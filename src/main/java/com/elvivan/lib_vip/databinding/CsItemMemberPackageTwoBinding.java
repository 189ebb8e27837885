/*
 * Gives typed access to the views of a package card used when two packages are listed. The card
 * has the same ids as the single-package card except that desc_layout, a LinearLayout, replaces
 * package_origin_price. Both inflate overloads end in bind, which resolves the eight children in a
 * fixed order and only then builds the object, so no instance exists with a missing view.
 */
package com.elvivan.lib_vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.lib_vip.R;
import com.elvivan.lib_vip.widget.LightingView;

/**
 * Holds the views of cs_item_member_package_two, a package card of a list of two.
 */
public final class CsItemMemberPackageTwoBinding implements ViewBinding {
  /**
   * getRoot returns this FrameLayout; bind casts its argument to that type after resolving the
   * children.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout packageLayout;

  @NonNull
  public final TextView packageTime;

  @NonNull
  public final AppCompatTextView packageDiscountPrice;

  @NonNull
  public final LightingView lightingView;

  @NonNull
  public final TextView packageLabel;

  /**
   * A container rather than a text view, so callers that set text on the single card's
   * packageOriginPrice must handle this slot differently.
   */
  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final TextView discountInfo;

  @NonNull
  public final TextView countDownText;

  /**
   * Copies the references without checks; only bind ensures that none is null and that all come
   * from one inflated card.
   */
  public CsItemMemberPackageTwoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout packageLayout, @NonNull TextView packageTime, @NonNull AppCompatTextView packageDiscountPrice, @NonNull LightingView lightingView, @NonNull TextView packageLabel, @NonNull LinearLayout descLayout, @NonNull TextView discountInfo, @NonNull TextView countDownText) {
    this.rootView = rootView;
    this.packageLayout = packageLayout;
    this.packageTime = packageTime;
    this.packageDiscountPrice = packageDiscountPrice;
    this.lightingView = lightingView;
    this.packageLabel = packageLabel;
    this.descLayout = descLayout;
    this.discountInfo = discountInfo;
    this.countDownText = countDownText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes from the layout file are dropped
   * until the caller attaches it with its own params.
   */
  @NonNull
  public static CsItemMemberPackageTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsItemMemberPackageTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the card itself rather than parent; parent,
    // when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.cs_item_member_package_two, parent, false);
    // With attachToParent true the parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsItemMemberPackageTwoBinding bind(@NonNull View rootView) {
    // findChildViewById looks below rootView, not at rootView itself, so an id set on the root
    // would not be found.
    LinearLayout packageLayout = ViewBindings.findChildViewById(rootView, R.id.package_layout);
    if (packageLayout == null) {
      // Throws NullPointerException with getResourceName appended, a name of the form
      // package:id/package_layout, so the message tells which id the layout lacks.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.package_layout)));
    }
    TextView packageTime = ViewBindings.findChildViewById(rootView, R.id.package_time);
    if (packageTime == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.package_time)));
    }
    AppCompatTextView packageDiscountPrice = ViewBindings.findChildViewById(rootView, R.id.package_discount_price);
    if (packageDiscountPrice == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.package_discount_price)));
    }
    LightingView lightingView = ViewBindings.findChildViewById(rootView, R.id.lighting_view);
    if (lightingView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lighting_view)));
    }
    TextView packageLabel = ViewBindings.findChildViewById(rootView, R.id.package_label);
    if (packageLabel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.package_label)));
    }
    LinearLayout descLayout = ViewBindings.findChildViewById(rootView, R.id.desc_layout);
    if (descLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.desc_layout)));
    }
    TextView discountInfo = ViewBindings.findChildViewById(rootView, R.id.discount_info);
    if (discountInfo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.discount_info)));
    }
    TextView countDownText = ViewBindings.findChildViewById(rootView, R.id.count_down_text);
    if (countDownText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.count_down_text)));
    }
    // Reached only when all eight lookups succeeded.
    return new CsItemMemberPackageTwoBinding((FrameLayout) rootView, packageLayout, packageTime, packageDiscountPrice, lightingView, packageLabel, descLayout, discountInfo, countDownText);
  }
}
