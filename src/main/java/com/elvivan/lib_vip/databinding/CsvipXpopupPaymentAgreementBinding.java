/*
 * Holds the LinearLayout root of csvip_xpopup_payment_agreement with its close image and two
 * TextViews, tv_agree and agree. bind looks up the three ids once and throws if any is absent, so
 * callers can use the fields without null checks. No text, spans or listeners are set here.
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
 * Binding for csvip_xpopup_payment_agreement: the agreement names to accept and the button that accepts them.
 */
public final class CsvipXpopupPaymentAgreementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvAgree;

  /**
   * agree and tvAgree are distinct views with the ids agree and tv_agree, so mixing them up wires
   * the wrong view.
   */
  @NonNull
  public final TextView agree;

  public CsvipXpopupPaymentAgreementBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull TextView tvAgree, @NonNull TextView agree) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAgree = tvAgree;
    this.agree = agree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsvipXpopupPaymentAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsvipXpopupPaymentAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, which bind casts; parent only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.csvip_xpopup_payment_agreement, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsvipXpopupPaymentAgreementBinding bind(@NonNull View rootView) {
    // iv_close is checked first, so a layout missing all three ids reports iv_close.
    AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_close)));
    }
    TextView tvAgree = ViewBindings.findChildViewById(rootView, R.id.tv_agree);
    if (tvAgree == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_agree)));
    }
    TextView agree = ViewBindings.findChildViewById(rootView, R.id.agree);
    if (agree == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.agree)));
    }
    // The cast to LinearLayout runs after the lookups and throws ClassCastException for any other
    // root type.
    return new CsvipXpopupPaymentAgreementBinding((LinearLayout) rootView, ivClose, tvAgree, agree);
  }
}
