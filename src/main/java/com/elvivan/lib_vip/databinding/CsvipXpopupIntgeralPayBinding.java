/*
 * Gives typed fields for the root and eight children of csvip_xpopup_intgeral_pay: an image, a
 * RecyclerView and six text views. inflate turns the layout into views and calls bind, or bind
 * takes a root inflated elsewhere. bind resolves each id once and yields a binding only when all
 * eight are present. The binding sets no adapter, text, selection state or listener, so those all
 * come from the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.lib_vip.R;

/**
 * Binding for csvip_xpopup_intgeral_pay: the integral packages, pay methods, uses left and pay button.
 */
public final class CsvipXpopupIntgeralPayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPayDone;

  /**
   * Ships without an adapter or layout manager, so the list stays empty until the caller sets
   * both.
   */
  @NonNull
  public final RecyclerView rvGoodsList;

  /**
   * llWxPay, llAliPay, tvSingleWxPay and tvSingleAliPay are separate views under separate ids; the
   * binding does not link their visibility or state.
   */
  @NonNull
  public final TextView llWxPay;

  @NonNull
  public final TextView llAliPay;

  @NonNull
  public final TextView tvSingleWxPay;

  @NonNull
  public final TextView tvSingleAliPay;

  /**
   * findChildViewById returns a generic type that is cast on assignment, so a view of the wrong
   * class under this id throws ClassCastException in bind.
   */
  @NonNull
  public final AppCompatTextView tvAmenitiesDescription;

  @NonNull
  public final TextView tvStartPay;

  /**
   * Stores the root and eight views as passed, with no check; bind is where missing ids are
   * caught.
   */
  public CsvipXpopupIntgeralPayBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivPayDone, @NonNull RecyclerView rvGoodsList, @NonNull TextView llWxPay, @NonNull TextView llAliPay, @NonNull TextView tvSingleWxPay, @NonNull TextView tvSingleAliPay, @NonNull AppCompatTextView tvAmenitiesDescription, @NonNull TextView tvStartPay) {
    this.rootView = rootView;
    this.ivPayDone = ivPayDone;
    this.rvGoodsList = rvGoodsList;
    this.llWxPay = llWxPay;
    this.llAliPay = llAliPay;
    this.tvSingleWxPay = tvSingleWxPay;
    this.tvSingleAliPay = tvSingleAliPay;
    this.tvAmenitiesDescription = tvAmenitiesDescription;
    this.tvStartPay = tvStartPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsvipXpopupIntgeralPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout_* attributes produce no LayoutParams until it is
    // attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsvipXpopupIntgeralPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root, which bind casts; attaching is
    // done by hand just below.
    View root = inflater.inflate(R.layout.csvip_xpopup_intgeral_pay, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids one by one in field order, and the first missing one ends the call; with
   * rv_goods_list and tv_start_pay both absent, only rv_goods_list is named.
   */
  @NonNull
  public static CsvipXpopupIntgeralPayBinding bind(@NonNull View rootView) {
    AppCompatImageView ivPayDone = ViewBindings.findChildViewById(rootView, R.id.iv_pay_done);
    if (ivPayDone == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_pay_done)));
    }
    RecyclerView rvGoodsList = ViewBindings.findChildViewById(rootView, R.id.rv_goods_list);
    if (rvGoodsList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rv_goods_list)));
    }
    TextView llWxPay = ViewBindings.findChildViewById(rootView, R.id.ll_wx_pay);
    if (llWxPay == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ll_wx_pay)));
    }
    TextView llAliPay = ViewBindings.findChildViewById(rootView, R.id.ll_ali_pay);
    if (llAliPay == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ll_ali_pay)));
    }
    TextView tvSingleWxPay = ViewBindings.findChildViewById(rootView, R.id.tv_single_wx_pay);
    if (tvSingleWxPay == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_single_wx_pay)));
    }
    TextView tvSingleAliPay = ViewBindings.findChildViewById(rootView, R.id.tv_single_ali_pay);
    if (tvSingleAliPay == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_single_ali_pay)));
    }
    AppCompatTextView tvAmenitiesDescription = ViewBindings.findChildViewById(rootView, R.id.tv_amenities_description);
    if (tvAmenitiesDescription == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_amenities_description)));
    }
    TextView tvStartPay = ViewBindings.findChildViewById(rootView, R.id.tv_start_pay);
    if (tvStartPay == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_start_pay)));
    }
    // The LinearLayout cast is the last check, reached only after all eight ids resolved.
    return new CsvipXpopupIntgeralPayBinding((LinearLayout) rootView, ivPayDone, rvGoodsList, llWxPay, llAliPay, tvSingleWxPay, tvSingleAliPay, tvAmenitiesDescription, tvStartPay);
  }
}
