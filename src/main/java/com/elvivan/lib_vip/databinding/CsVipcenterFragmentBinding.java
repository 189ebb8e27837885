/*
 * Gives typed access to the eight child views of a member-centre page rooted in a LinearLayout,
 * including a RecyclerView for packages. The inflate overloads create the layout and call bind,
 * which resolves package_list through upgrade_layout in order, throws on the first absent id, and
 * only then builds the object. Once built, the object holds just these references and has no state
 * of its own.
 */
package com.elvivan.lib_vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.lib_vip.R;

/**
 * Binding for cs_vipcenter_fragment: one member group's packages, pay methods, renewal text, agreement box and upgrade entry.
 */
public final class CsVipcenterFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind supplies only the RecyclerView itself; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView packageList;

  /**
   * Bound from wechat_pay_layout, while its single variant below comes from wx_pay_single_layout;
   * both pay pairs are required.
   */
  @NonNull
  public final TextView wechatPayLayout;

  /**
   * ali_pay_layout is also an id in the shortcut popup binding; each binding searches only under
   * its own root, so they resolve different views.
   */
  @NonNull
  public final TextView aliPayLayout;

  @NonNull
  public final TextView wxPaySingleLayout;

  @NonNull
  public final TextView aliPaySingleLayout;

  @NonNull
  public final TextView priceDesc;

  @NonNull
  public final AppCompatImageView agreementCheck;

  @NonNull
  public final TextView upgradeLayout;

  /**
   * Stores references as given without checks; bind is what ensures they are all present.
   */
  public CsVipcenterFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView packageList, @NonNull TextView wechatPayLayout, @NonNull TextView aliPayLayout, @NonNull TextView wxPaySingleLayout, @NonNull TextView aliPaySingleLayout, @NonNull TextView priceDesc, @NonNull AppCompatImageView agreementCheck, @NonNull TextView upgradeLayout) {
    this.rootView = rootView;
    this.packageList = packageList;
    this.wechatPayLayout = wechatPayLayout;
    this.aliPayLayout = aliPayLayout;
    this.wxPaySingleLayout = wxPaySingleLayout;
    this.aliPaySingleLayout = aliPaySingleLayout;
    this.priceDesc = priceDesc;
    this.agreementCheck = agreementCheck;
    this.upgradeLayout = upgradeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root's layout_ attributes unapplied until the caller adds
   * it.
   */
  @NonNull
  public static CsVipcenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsVipcenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the page root rather than parent; a non-null parent still
    // sets layout params.
    View root = inflater.inflate(R.layout.cs_vipcenter_fragment, parent, false);
    // With the flag true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsVipcenterFragmentBinding bind(@NonNull View rootView) {
    // findChildViewById looks under rootView; if package_list is absent the exception names it, as
    // package:id/package_list, and later ids go unchecked.
    RecyclerView packageList = ViewBindings.findChildViewById(rootView, R.id.package_list);
    if (packageList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.package_list)));
    }
    TextView wechatPayLayout = ViewBindings.findChildViewById(rootView, R.id.wechat_pay_layout);
    if (wechatPayLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.wechat_pay_layout)));
    }
    TextView aliPayLayout = ViewBindings.findChildViewById(rootView, R.id.ali_pay_layout);
    if (aliPayLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ali_pay_layout)));
    }
    TextView wxPaySingleLayout = ViewBindings.findChildViewById(rootView, R.id.wx_pay_single_layout);
    if (wxPaySingleLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.wx_pay_single_layout)));
    }
    TextView aliPaySingleLayout = ViewBindings.findChildViewById(rootView, R.id.ali_pay_single_layout);
    if (aliPaySingleLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ali_pay_single_layout)));
    }
    TextView priceDesc = ViewBindings.findChildViewById(rootView, R.id.price_desc);
    if (priceDesc == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.price_desc)));
    }
    AppCompatImageView agreementCheck = ViewBindings.findChildViewById(rootView, R.id.agreement_check);
    if (agreementCheck == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.agreement_check)));
    }
    TextView upgradeLayout = ViewBindings.findChildViewById(rootView, R.id.upgrade_layout);
    if (upgradeLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.upgrade_layout)));
    }
    // Reached only after all eight lookups pass; the cast throws ClassCastException if the root is
    // not a LinearLayout.
    return new CsVipcenterFragmentBinding((LinearLayout) rootView, packageList, wechatPayLayout, aliPayLayout, wxPaySingleLayout, aliPaySingleLayout, priceDesc, agreementCheck, upgradeLayout);
  }
}
