/*
 * Ties the views of one package card to typed fields so callers reach them without their own
 * lookups. Either inflate overload builds the layout and hands its root to bind, and callers that
 * already hold a root call bind directly. bind finds the eight child views by id, throws on the
 * first absent one, and passes them with the root to the constructor. After that the object only
 * returns its final fields.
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
 * Holds the views of cs_item_member_package_single, the card of a lone package.
 */
public final class CsItemMemberPackageSingleBinding implements ViewBinding {
  /**
   * Root of the card and the value of getRoot; bind casts the given root to FrameLayout, so a root
   * of another class throws ClassCastException once the lookups pass.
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
   * Takes the slot where the two-card binding holds a LinearLayout named descLayout, so code
   * serving both card kinds cannot share one field type here.
   */
  @NonNull
  public final TextView packageOriginPrice;

  @NonNull
  public final TextView discountInfo;

  @NonNull
  public final TextView countDownText;

  /**
   * Stores the views as given with no null check; the non-null guarantee comes only from bind.
   */
  public CsItemMemberPackageSingleBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout packageLayout, @NonNull TextView packageTime, @NonNull AppCompatTextView packageDiscountPrice, @NonNull LightingView lightingView, @NonNull TextView packageLabel, @NonNull TextView packageOriginPrice, @NonNull TextView discountInfo, @NonNull TextView countDownText) {
    this.rootView = rootView;
    this.packageLayout = packageLayout;
    this.packageTime = packageTime;
    this.packageDiscountPrice = packageDiscountPrice;
    this.lightingView = lightingView;
    this.packageLabel = packageLabel;
    this.packageOriginPrice = packageOriginPrice;
    this.discountInfo = discountInfo;
    this.countDownText = countDownText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the inflater ignores the root's layout_
   * size attributes, so whoever adds the card must supply layout params.
   */
  @NonNull
  public static CsItemMemberPackageSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsItemMemberPackageSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, because LayoutInflater returns the parent rather than
    // the new view when it attaches; bind thus receives the card's root, while a non-null parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.cs_item_member_package_single, parent, false);
    // A true flag needs a non-null parent, otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsItemMemberPackageSingleBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first absent id, so with package_layout and
    // package_time both absent the message names only package_layout.
    LinearLayout packageLayout = ViewBindings.findChildViewById(rootView, R.id.package_layout);
    if (packageLayout == null) {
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
    TextView packageOriginPrice = ViewBindings.findChildViewById(rootView, R.id.package_origin_price);
    if (packageOriginPrice == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.package_origin_price)));
    }
    TextView discountInfo = ViewBindings.findChildViewById(rootView, R.id.discount_info);
    if (discountInfo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.discount_info)));
    }
    TextView countDownText = ViewBindings.findChildViewById(rootView, R.id.count_down_text);
    if (countDownText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.count_down_text)));
    }
    return new CsItemMemberPackageSingleBinding((FrameLayout) rootView, packageLayout, packageTime, packageDiscountPrice, lightingView, packageLabel, packageOriginPrice, discountInfo, countDownText);
  }
}
