/*
 * Gives typed access to the twelve child views of the shortcut offer popup under a LinearLayout
 * root. Either inflate overload produces the root and calls bind, which looks up each id in field
 * order, throws NullPointerException naming the first absent one, and then builds the object. The
 * four pay-method views and the three countdown views are separate fields, so code showing or
 * filling them works per view; nothing here groups them.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.lib_vip.R;

/**
 * Binding for cs_vip_xpopup_shortcut: the short-cut offer: picture, countdown, pay method, agreement and pay button.
 */
public final class CsVipXpopupShortcutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView xpopupClose;

  @NonNull
  public final AppCompatImageView xpopupImage;

  /**
   * minute, second and mSecond are three separate TextViews; bind requires all three, so a layout
   * that drops one part of the countdown fails to bind.
   */
  @NonNull
  public final TextView minute;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView mSecond;

  /**
   * wxPayLayout and aliPayLayout are plain TextViews despite the Layout suffix; the
   * single-prefixed pair below is bound alongside them and both pairs must exist in the layout.
   */
  @NonNull
  public final TextView wxPayLayout;

  @NonNull
  public final TextView aliPayLayout;

  /**
   * Its id is single_wx_pay_layout, while the member-centre binding uses wx_pay_single_layout for
   * its field, so the two layouts do not share these ids.
   */
  @NonNull
  public final TextView singleWxPayLayout;

  @NonNull
  public final TextView singleAliPayLayout;

  /**
   * The id here is R.id.checkedView, in camel case unlike the other ids of this layout.
   */
  @NonNull
  public final AppCompatImageView checkedView;

  @NonNull
  public final AppCompatTextView agreementContent;

  @NonNull
  public final TextView startPay;

  /**
   * Assigns the thirteen references without checks; only bind guarantees they are non-null.
   */
  public CsVipXpopupShortcutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView xpopupClose, @NonNull AppCompatImageView xpopupImage, @NonNull TextView minute, @NonNull TextView second, @NonNull TextView mSecond, @NonNull TextView wxPayLayout, @NonNull TextView aliPayLayout, @NonNull TextView singleWxPayLayout, @NonNull TextView singleAliPayLayout, @NonNull AppCompatImageView checkedView, @NonNull AppCompatTextView agreementContent, @NonNull TextView startPay) {
    this.rootView = rootView;
    this.xpopupClose = xpopupClose;
    this.xpopupImage = xpopupImage;
    this.minute = minute;
    this.second = second;
    this.mSecond = mSecond;
    this.wxPayLayout = wxPayLayout;
    this.aliPayLayout = aliPayLayout;
    this.singleWxPayLayout = singleWxPayLayout;
    this.singleAliPayLayout = singleAliPayLayout;
    this.checkedView = checkedView;
    this.agreementContent = agreementContent;
    this.startPay = startPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are ignored until the popup is
   * added with its own params.
   */
  @NonNull
  public static CsVipXpopupShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsVipXpopupShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the popup root; LayoutInflater would return
    // parent if it attached.
    View root = inflater.inflate(R.layout.cs_vip_xpopup_shortcut, parent, false);
    // Requires a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsVipXpopupShortcutBinding bind(@NonNull View rootView) {
    // Lookups search below rootView; xpopup_close is checked first, so a layout missing it and
    // minute reports only xpopup_close, as package:id/xpopup_close at the end of the message.
    AppCompatImageView xpopupClose = ViewBindings.findChildViewById(rootView, R.id.xpopup_close);
    if (xpopupClose == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.xpopup_close)));
    }
    AppCompatImageView xpopupImage = ViewBindings.findChildViewById(rootView, R.id.xpopup_image);
    if (xpopupImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.xpopup_image)));
    }
    TextView minute = ViewBindings.findChildViewById(rootView, R.id.minute);
    if (minute == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.minute)));
    }
    TextView second = ViewBindings.findChildViewById(rootView, R.id.second);
    if (second == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.second)));
    }
    TextView mSecond = ViewBindings.findChildViewById(rootView, R.id.m_second);
    if (mSecond == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.m_second)));
    }
    TextView wxPayLayout = ViewBindings.findChildViewById(rootView, R.id.wx_pay_layout);
    if (wxPayLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.wx_pay_layout)));
    }
    TextView aliPayLayout = ViewBindings.findChildViewById(rootView, R.id.ali_pay_layout);
    if (aliPayLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ali_pay_layout)));
    }
    TextView singleWxPayLayout = ViewBindings.findChildViewById(rootView, R.id.single_wx_pay_layout);
    if (singleWxPayLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.single_wx_pay_layout)));
    }
    TextView singleAliPayLayout = ViewBindings.findChildViewById(rootView, R.id.single_ali_pay_layout);
    if (singleAliPayLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.single_ali_pay_layout)));
    }
    AppCompatImageView checkedView = ViewBindings.findChildViewById(rootView, R.id.checkedView);
    if (checkedView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.checkedView)));
    }
    AppCompatTextView agreementContent = ViewBindings.findChildViewById(rootView, R.id.agreement_content);
    if (agreementContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.agreement_content)));
    }
    TextView startPay = ViewBindings.findChildViewById(rootView, R.id.start_pay);
    if (startPay == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.start_pay)));
    }
    // Casting to LinearLayout comes last, so a root of another type that still holds every id
    // throws ClassCastException here.
    return new CsVipXpopupShortcutBinding((LinearLayout) rootView, xpopupClose, xpopupImage, minute, second, mSecond, wxPayLayout, aliPayLayout, singleWxPayLayout, singleAliPayLayout, checkedView, agreementContent, startPay);
  }
}
