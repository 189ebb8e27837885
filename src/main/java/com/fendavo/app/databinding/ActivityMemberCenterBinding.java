/*
 * Binds activity_member_center: a FrameLayout root and ten children. Three are AppCompatImageViews
 * (jointMemberBanner, paymentAgreementCheckbox, pageFinish), one is the paymentAgreement text, one
 * is a RecyclerView, and five are TextViews: four pay options and startPay. inflate creates the
 * layout and passes the root to bind, which fetches the children one by one in field order. Each
 * lookup here throws on its own the moment it finds nothing, so a binding is built only when all
 * ten exist.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendavo.app.R;

/**
 * Binding for activity_member_center: the member centre's banner, packages, pay methods, pay button and agreement.
 */
public final class ActivityMemberCenterBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and bind fills it by casting the view it was
   * given.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView jointMemberBanner;

  /**
   * Typed as an image view, not a CompoundButton, so it keeps no checked state of its own.
   */
  @NonNull
  public final AppCompatImageView paymentAgreementCheckbox;

  @NonNull
  public final AppCompatTextView paymentAgreement;

  @NonNull
  public final AppCompatImageView pageFinish;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The four pay-option views are fetched by bind as ali_pay_container, wx_pay_container,
   * single_wx_pay_container and single_ali_pay_container, in that order.
   */
  @NonNull
  public final TextView aliPayContainer;

  @NonNull
  public final TextView wxPayContainer;

  @NonNull
  public final TextView singleWxPayContainer;

  @NonNull
  public final TextView singleAliPayContainer;

  @NonNull
  public final TextView startPay;

  /**
   * Stores each view as given without any check; bind is the path that guarantees they are
   * non-null.
   */
  public ActivityMemberCenterBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView jointMemberBanner, @NonNull AppCompatImageView paymentAgreementCheckbox, @NonNull AppCompatTextView paymentAgreement, @NonNull AppCompatImageView pageFinish, @NonNull RecyclerView recyclerView, @NonNull TextView aliPayContainer, @NonNull TextView wxPayContainer, @NonNull TextView singleWxPayContainer, @NonNull TextView singleAliPayContainer, @NonNull TextView startPay) {
    this.rootView = rootView;
    this.jointMemberBanner = jointMemberBanner;
    this.paymentAgreementCheckbox = paymentAgreementCheckbox;
    this.paymentAgreement = paymentAgreement;
    this.pageFinish = pageFinish;
    this.recyclerView = recyclerView;
    this.aliPayContainer = aliPayContainer;
    this.wxPayContainer = wxPayContainer;
    this.singleWxPayContainer = singleWxPayContainer;
    this.singleAliPayContainer = singleAliPayContainer;
    this.startPay = startPay;
  }

  /**
   * Typed as FrameLayout, narrowing the View return type declared by ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind runs on the new tree before any addView; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_member_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberCenterBinding bind(@NonNull View rootView) {
    // Lookups follow the field order; with recycler_view and start_pay both absent, the fifth
    // lookup throws first and names recycler_view.
    AppCompatImageView jointMemberBanner = ViewBindings.findChildViewById(rootView, R.id.joint_member_banner);
    if (jointMemberBanner == null) {
      // getResourceName turns the id into its package:type/entry name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.joint_member_banner)));
    }
    AppCompatImageView paymentAgreementCheckbox = ViewBindings.findChildViewById(rootView, R.id.payment_agreement_checkbox);
    if (paymentAgreementCheckbox == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.payment_agreement_checkbox)));
    }
    AppCompatTextView paymentAgreement = ViewBindings.findChildViewById(rootView, R.id.payment_agreement);
    if (paymentAgreement == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.payment_agreement)));
    }
    AppCompatImageView pageFinish = ViewBindings.findChildViewById(rootView, R.id.page_finish);
    if (pageFinish == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.page_finish)));
    }
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recycler_view)));
    }
    TextView aliPayContainer = ViewBindings.findChildViewById(rootView, R.id.ali_pay_container);
    if (aliPayContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ali_pay_container)));
    }
    TextView wxPayContainer = ViewBindings.findChildViewById(rootView, R.id.wx_pay_container);
    if (wxPayContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.wx_pay_container)));
    }
    TextView singleWxPayContainer = ViewBindings.findChildViewById(rootView, R.id.single_wx_pay_container);
    if (singleWxPayContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.single_wx_pay_container)));
    }
    TextView singleAliPayContainer = ViewBindings.findChildViewById(rootView, R.id.single_ali_pay_container);
    if (singleAliPayContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.single_ali_pay_container)));
    }
    TextView startPay = ViewBindings.findChildViewById(rootView, R.id.start_pay);
    if (startPay == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.start_pay)));
    }
    // Reached only after all ten lookups passed; the cast needs the root to be a FrameLayout or it
    // throws ClassCastException.
    return new ActivityMemberCenterBinding((FrameLayout) rootView, jointMemberBanner, paymentAgreementCheckbox, paymentAgreement, pageFinish, recyclerView, aliPayContainer, wxPayContainer, singleWxPayContainer, singleAliPayContainer, startPay);
  }
}
