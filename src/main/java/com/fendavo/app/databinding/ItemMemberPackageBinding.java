/*
 * Gives typed access to the views of the item_member_package layout. inflate builds the tree and
 * passes it to bind, which resolves five children one by one and throws at the first one absent.
 * The ids come from two R classes: package_layout and package_discount_price from the app's own,
 * and the other three from a second R class in another package. Both sets must resolve to views in
 * this layout.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendavo.app.R;

/**
 * Binding for item_member_package: one member package: tags, name, price and sub tags.
 */
public final class ItemMemberPackageBinding implements ViewBinding {
  /**
   * Unlike the other bindings, the root field is named rootView; getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout packageLayout;

  @NonNull
  public final AppCompatTextView packageTags;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final AppCompatTextView packageDiscountPrice;

  @NonNull
  public final TextView packageTagsSub;

  public ItemMemberPackageBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout packageLayout, @NonNull AppCompatTextView packageTags, @NonNull TextView packageName, @NonNull AppCompatTextView packageDiscountPrice, @NonNull TextView packageTagsSub) {
    this.rootView = rootView;
    this.packageLayout = packageLayout;
    this.packageTags = packageTags;
    this.packageName = packageName;
    this.packageDiscountPrice = packageDiscountPrice;
    this.packageTagsSub = packageTagsSub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return this layout's root. Attaching, when requested,
    // happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_member_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberPackageBinding bind(@NonNull View rootView) {
    // Each lookup is checked right away and throws its own exception, so the message always names
    // the first missing view in this order.
    LinearLayout packageLayout = ViewBindings.findChildViewById(rootView, R.id.package_layout);
    if (packageLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.package_layout)));
    }
    // This id, and those for package_name and package_tags_sub, are taken from the second R class.
    // getResourceName still turns them into readable names for the message.
    AppCompatTextView packageTags = ViewBindings.findChildViewById(rootView, com.elvivan.lib_vip.R.id.package_tags);
    if (packageTags == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.elvivan.lib_vip.R.id.package_tags)));
    }
    TextView packageName = ViewBindings.findChildViewById(rootView, com.elvivan.lib_vip.R.id.package_name);
    if (packageName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.elvivan.lib_vip.R.id.package_name)));
    }
    AppCompatTextView packageDiscountPrice = ViewBindings.findChildViewById(rootView, R.id.package_discount_price);
    if (packageDiscountPrice == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.package_discount_price)));
    }
    TextView packageTagsSub = ViewBindings.findChildViewById(rootView, com.elvivan.lib_vip.R.id.package_tags_sub);
    if (packageTagsSub == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.elvivan.lib_vip.R.id.package_tags_sub)));
    }
    // Reached only when all five views were found; the root must be a FrameLayout for this cast.
    return new ItemMemberPackageBinding((FrameLayout) rootView, packageLayout, packageTags, packageName, packageDiscountPrice, packageTagsSub);
  }
}
