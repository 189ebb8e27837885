/*
 * Holds the root and eight children of cs_xpopup_payment_agreement_desc, seven of them TextViews
 * with no text set here. Callers inflate through one of the inflate overloads, which call bind, or
 * call bind on an existing root. bind looks up each id once, so later code reads fields rather
 * than searching the tree, and a binding exists only when all eight children were found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.lib_vip.R;

/**
 * Binding for cs_xpopup_payment_agreement_desc: the renewal rule's steps and the button that goes on to pay.
 */
public final class CsXpopupPaymentAgreementDescBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * The TextView fields are bare references, so any dates or descriptions they show are written by
   * the caller.
   */
  @NonNull
  public final TextView tvCurrentDate;

  @NonNull
  public final TextView tvStartDesc;

  @NonNull
  public final TextView tvStep1Desc;

  @NonNull
  public final TextView tvStep2Desc;

  @NonNull
  public final TextView tvFirstDeductTime;

  @NonNull
  public final TextView tvEndDesc;

  /**
   * No click listener is attached by the binding, so any action on this view must be wired by the
   * caller.
   */
  @NonNull
  public final TextView startNextStep;

  /**
   * Takes the views as given; unlike bind, it checks nothing, and the NonNull annotations are not
   * enforced at runtime by this code.
   */
  public CsXpopupPaymentAgreementDescBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull TextView tvCurrentDate, @NonNull TextView tvStartDesc, @NonNull TextView tvStep1Desc, @NonNull TextView tvStep2Desc, @NonNull TextView tvFirstDeductTime, @NonNull TextView tvEndDesc, @NonNull TextView startNextStep) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCurrentDate = tvCurrentDate;
    this.tvStartDesc = tvStartDesc;
    this.tvStep1Desc = tvStep1Desc;
    this.tvStep2Desc = tvStep2Desc;
    this.tvFirstDeductTime = tvFirstDeductTime;
    this.tvEndDesc = tvEndDesc;
    this.startNextStep = startNextStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsXpopupPaymentAgreementDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without LayoutParams from its XML layout_* attributes
    // until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsXpopupPaymentAgreementDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the returned view is this layout's root; the attach, if
    // any, happens on the next lines.
    View root = inflater.inflate(R.layout.cs_xpopup_payment_agreement_desc, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared and stop at the first missing id; with both
   * tv_step1_desc and start_next_step absent, the exception names tv_step1_desc.
   */
  @NonNull
  public static CsXpopupPaymentAgreementDescBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's descendants, so an id carried only by the root view
    // itself is not matched.
    AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_close)));
    }
    TextView tvCurrentDate = ViewBindings.findChildViewById(rootView, R.id.tv_current_date);
    if (tvCurrentDate == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_current_date)));
    }
    TextView tvStartDesc = ViewBindings.findChildViewById(rootView, R.id.tv_start_desc);
    if (tvStartDesc == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_start_desc)));
    }
    TextView tvStep1Desc = ViewBindings.findChildViewById(rootView, R.id.tv_step1_desc);
    if (tvStep1Desc == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_step1_desc)));
    }
    TextView tvStep2Desc = ViewBindings.findChildViewById(rootView, R.id.tv_step2_desc);
    if (tvStep2Desc == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_step2_desc)));
    }
    TextView tvFirstDeductTime = ViewBindings.findChildViewById(rootView, R.id.tv_first_deduct_time);
    if (tvFirstDeductTime == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_first_deduct_time)));
    }
    TextView tvEndDesc = ViewBindings.findChildViewById(rootView, R.id.tv_end_desc);
    if (tvEndDesc == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_end_desc)));
    }
    TextView startNextStep = ViewBindings.findChildViewById(rootView, R.id.start_next_step);
    if (startNextStep == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.start_next_step)));
    }
    // Casting the root comes last, so a root that is not a LinearLayout is reported as
    // ClassCastException only after every id was found.
    return new CsXpopupPaymentAgreementDescBinding((LinearLayout) rootView, ivClose, tvCurrentDate, tvStartDesc, tvStep1Desc, tvStep2Desc, tvFirstDeductTime, tvEndDesc, startNextStep);
  }
}
