/*
 * Holds the root and three children of cs_xpopup_member_upgrade so callers reach them without
 * repeated id lookups. inflate builds the view tree and passes its root to bind, which finds
 * iv_close, tv_title and rv_goods_list and throws if any is absent. bind can also be called on a
 * root inflated elsewhere.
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
 * Binding for cs_xpopup_member_upgrade: the upgrade durations to choose from.
 */
public final class CsXpopupMemberUpgradeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * The list comes with no adapter or layout manager, and RecyclerView lays out no items until the
   * caller sets both.
   */
  @NonNull
  public final RecyclerView rvGoodsList;

  public CsXpopupMemberUpgradeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull TextView tvTitle, @NonNull RecyclerView rvGoodsList) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.rvGoodsList = rvGoodsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsXpopupMemberUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsXpopupMemberUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root rather than parent, which is
    // what bind needs; parent only contributes LayoutParams.
    View root = inflater.inflate(R.layout.cs_xpopup_member_upgrade, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsXpopupMemberUpgradeBinding bind(@NonNull View rootView) {
    AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_close)));
    }
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_title)));
    }
    RecyclerView rvGoodsList = ViewBindings.findChildViewById(rootView, R.id.rv_goods_list);
    if (rvGoodsList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rv_goods_list)));
    }
    // A root that is not a LinearLayout gets past all three lookups and fails here with
    // ClassCastException.
    return new CsXpopupMemberUpgradeBinding((LinearLayout) rootView, ivClose, tvTitle, rvGoodsList);
  }
}
