/*
 * Turns the cs_activity_vip_center layout into typed, final references to its views, so callers
 * reach them without repeated id lookups. Creation runs through inflate, which inflates the
 * layout, optionally attaches it and hands the root to bind; bind can also be called directly on a
 * root inflated elsewhere. bind resolves every required id beneath the root and stops with a
 * NullPointerException naming the first id it cannot find. It calls the constructor only after all
 * lookups succeed, so a binding built this way never holds a null view. Instances share no state;
 * each holds references into the one view tree it was bound to.
 */
package com.elvivan.lib_vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.lib_common_new.widget.AutoPollRecyclerView;
import com.elvivan.lib_common_new.widget.video.VideoView;
import com.elvivan.lib_vip.R;

/**
 * Binding for cs_activity_vip_center, the member centre: video banner, cover strip, tip banner, opening record, packages, pay methods, agreement and Pay.
 */
public final class CsActivityVipCenterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as FrameLayout because bind casts the view it is given;
   * getRoot returns this same reference.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * Typed as plain View, so bind accepts any view class under status_bar_view, and callers get
   * only the base View API through this field.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatImageView pageFinish;

  /**
   * Declared with the module's VideoView type. The lookup in bind is an unchecked generic cast, so
   * if the layout puts another class under R.id.training, the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final VideoView training;

  /**
   * AutoPollRecyclerView rather than a plain RecyclerView, so the layout must declare that class
   * or a subclass of it under carousel_image_list for bind to succeed.
   */
  @NonNull
  public final AutoPollRecyclerView carouselImageList;

  @NonNull
  public final LinearLayout recordContainer;

  @NonNull
  public final AppCompatImageView recordImage;

  @NonNull
  public final TextView recordName;

  @NonNull
  public final TextView recordTime;

  @NonNull
  public final AppCompatImageView goodsIcon;

  /**
   * Plain RecyclerView; unlike carouselImageList, any RecyclerView subclass in the layout
   * satisfies the typed assignment in bind.
   */
  @NonNull
  public final RecyclerView packageList;

  @NonNull
  public final TextView priceDesc;

  @NonNull
  public final TextView timeColonFirst;

  @NonNull
  public final TextView timeColonSecond;

  @NonNull
  public final LinearLayout payContainer;

  /**
   * wechatPayLayout and aliPayLayout, with their text and check views, form one set;
   * wxPaySingleLayout and aliPaySingleLayout, with their icons and texts, form another. bind
   * requires every view of both sets, so removing either set from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout wechatPayLayout;

  @NonNull
  public final TextView wxPayText;

  /**
   * The check views here, aliPayCheck and agreementCheck are typed as plain View, so whatever
   * class the layout uses for them is accepted.
   */
  @NonNull
  public final View wxPayCheck;

  @NonNull
  public final LinearLayout aliPayLayout;

  @NonNull
  public final TextView aliPayText;

  @NonNull
  public final View aliPayCheck;

  @NonNull
  public final LinearLayout wxPaySingleLayout;

  @NonNull
  public final AppCompatImageView wxPaySingleIcon;

  @NonNull
  public final TextView wxPaySingleText;

  @NonNull
  public final LinearLayout aliPaySingleLayout;

  @NonNull
  public final AppCompatImageView aliPaySingleIcon;

  @NonNull
  public final TextView aliPaySingleText;

  @NonNull
  public final View agreementCheck;

  @NonNull
  public final AppCompatImageView paymentAgreementDesc;

  @NonNull
  public final LinearLayout startPayLayout;

  @NonNull
  public final TextView doctrineText;

  public CsActivityVipCenterBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout mainContainer, @NonNull View statusBarView, @NonNull AppCompatImageView pageFinish, @NonNull VideoView training, @NonNull AutoPollRecyclerView carouselImageList, @NonNull LinearLayout recordContainer, @NonNull AppCompatImageView recordImage, @NonNull TextView recordName, @NonNull TextView recordTime, @NonNull AppCompatImageView goodsIcon, @NonNull RecyclerView packageList, @NonNull TextView priceDesc, @NonNull TextView timeColonFirst, @NonNull TextView timeColonSecond, @NonNull LinearLayout payContainer, @NonNull LinearLayout wechatPayLayout, @NonNull TextView wxPayText, @NonNull View wxPayCheck, @NonNull LinearLayout aliPayLayout, @NonNull TextView aliPayText, @NonNull View aliPayCheck, @NonNull LinearLayout wxPaySingleLayout, @NonNull AppCompatImageView wxPaySingleIcon, @NonNull TextView wxPaySingleText, @NonNull LinearLayout aliPaySingleLayout, @NonNull AppCompatImageView aliPaySingleIcon, @NonNull TextView aliPaySingleText, @NonNull View agreementCheck, @NonNull AppCompatImageView paymentAgreementDesc, @NonNull LinearLayout startPayLayout, @NonNull TextView doctrineText) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.statusBarView = statusBarView;
    this.pageFinish = pageFinish;
    this.training = training;
    this.carouselImageList = carouselImageList;
    this.recordContainer = recordContainer;
    this.recordImage = recordImage;
    this.recordName = recordName;
    this.recordTime = recordTime;
    this.goodsIcon = goodsIcon;
    this.packageList = packageList;
    this.priceDesc = priceDesc;
    this.timeColonFirst = timeColonFirst;
    this.timeColonSecond = timeColonSecond;
    this.payContainer = payContainer;
    this.wechatPayLayout = wechatPayLayout;
    this.wxPayText = wxPayText;
    this.wxPayCheck = wxPayCheck;
    this.aliPayLayout = aliPayLayout;
    this.aliPayText = aliPayText;
    this.aliPayCheck = aliPayCheck;
    this.wxPaySingleLayout = wxPaySingleLayout;
    this.wxPaySingleIcon = wxPaySingleIcon;
    this.wxPaySingleText = wxPaySingleText;
    this.aliPaySingleLayout = aliPaySingleLayout;
    this.aliPaySingleIcon = aliPaySingleIcon;
    this.aliPaySingleText = aliPaySingleText;
    this.agreementCheck = agreementCheck;
    this.paymentAgreementDesc = paymentAgreementDesc;
    this.startPayLayout = startPayLayout;
    this.doctrineText = doctrineText;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FrameLayout, so callers get the root's
   * real type without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no parent to build LayoutParams for the root
   * and drops its layout_* attributes; the caller attaches the root where it needs it.
   */
  @NonNull
  public static CsActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand. This way inflater.inflate
   * returns the layout root itself rather than the parent, which is what bind needs as its
   * FrameLayout root.
   */
  @NonNull
  public static CsActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cs_activity_vip_center, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, before any view
    // is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is looked up in turn with ViewBindings.findChildViewById, which searches below
   * rootView and not rootView itself. The first missing id aborts with its resource name, and
   * later ids are not checked. Example: if both package_list and price_desc were absent, the
   * message would name only package_list, because it is checked first.
   */
  @NonNull
  public static CsActivityVipCenterBinding bind(@NonNull View rootView) {
    LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, R.id.main_container);
    if (mainContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.main_container)));
    }
    View statusBarView = ViewBindings.findChildViewById(rootView, R.id.status_bar_view);
    if (statusBarView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.status_bar_view)));
    }
    AppCompatImageView pageFinish = ViewBindings.findChildViewById(rootView, R.id.page_finish);
    if (pageFinish == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.page_finish)));
    }
    VideoView training = ViewBindings.findChildViewById(rootView, R.id.training);
    if (training == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.training)));
    }
    AutoPollRecyclerView carouselImageList = ViewBindings.findChildViewById(rootView, R.id.carousel_image_list);
    if (carouselImageList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.carousel_image_list)));
    }
    LinearLayout recordContainer = ViewBindings.findChildViewById(rootView, R.id.record_container);
    if (recordContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.record_container)));
    }
    AppCompatImageView recordImage = ViewBindings.findChildViewById(rootView, R.id.record_image);
    if (recordImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.record_image)));
    }
    TextView recordName = ViewBindings.findChildViewById(rootView, R.id.record_name);
    if (recordName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.record_name)));
    }
    TextView recordTime = ViewBindings.findChildViewById(rootView, R.id.record_time);
    if (recordTime == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.record_time)));
    }
    AppCompatImageView goodsIcon = ViewBindings.findChildViewById(rootView, R.id.goods_icon);
    if (goodsIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.goods_icon)));
    }
    RecyclerView packageList = ViewBindings.findChildViewById(rootView, R.id.package_list);
    if (packageList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.package_list)));
    }
    TextView priceDesc = ViewBindings.findChildViewById(rootView, R.id.price_desc);
    if (priceDesc == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.price_desc)));
    }
    TextView timeColonFirst = ViewBindings.findChildViewById(rootView, R.id.time_colon_first);
    if (timeColonFirst == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.time_colon_first)));
    }
    TextView timeColonSecond = ViewBindings.findChildViewById(rootView, R.id.time_colon_second);
    if (timeColonSecond == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.time_colon_second)));
    }
    LinearLayout payContainer = ViewBindings.findChildViewById(rootView, R.id.pay_container);
    if (payContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pay_container)));
    }
    LinearLayout wechatPayLayout = ViewBindings.findChildViewById(rootView, R.id.wechat_pay_layout);
    if (wechatPayLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.wechat_pay_layout)));
    }
    TextView wxPayText = ViewBindings.findChildViewById(rootView, R.id.wx_pay_text);
    if (wxPayText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.wx_pay_text)));
    }
    View wxPayCheck = ViewBindings.findChildViewById(rootView, R.id.wx_pay_check);
    if (wxPayCheck == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.wx_pay_check)));
    }
    LinearLayout aliPayLayout = ViewBindings.findChildViewById(rootView, R.id.ali_pay_layout);
    if (aliPayLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ali_pay_layout)));
    }
    TextView aliPayText = ViewBindings.findChildViewById(rootView, R.id.ali_pay_text);
    if (aliPayText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ali_pay_text)));
    }
    View aliPayCheck = ViewBindings.findChildViewById(rootView, R.id.ali_pay_check);
    if (aliPayCheck == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ali_pay_check)));
    }
    LinearLayout wxPaySingleLayout = ViewBindings.findChildViewById(rootView, R.id.wx_pay_single_layout);
    if (wxPaySingleLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.wx_pay_single_layout)));
    }
    AppCompatImageView wxPaySingleIcon = ViewBindings.findChildViewById(rootView, R.id.wx_pay_single_icon);
    if (wxPaySingleIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.wx_pay_single_icon)));
    }
    TextView wxPaySingleText = ViewBindings.findChildViewById(rootView, R.id.wx_pay_single_text);
    if (wxPaySingleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.wx_pay_single_text)));
    }
    LinearLayout aliPaySingleLayout = ViewBindings.findChildViewById(rootView, R.id.ali_pay_single_layout);
    if (aliPaySingleLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ali_pay_single_layout)));
    }
    AppCompatImageView aliPaySingleIcon = ViewBindings.findChildViewById(rootView, R.id.ali_pay_single_icon);
    if (aliPaySingleIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ali_pay_single_icon)));
    }
    TextView aliPaySingleText = ViewBindings.findChildViewById(rootView, R.id.ali_pay_single_text);
    if (aliPaySingleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ali_pay_single_text)));
    }
    View agreementCheck = ViewBindings.findChildViewById(rootView, R.id.agreement_check);
    if (agreementCheck == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.agreement_check)));
    }
    AppCompatImageView paymentAgreementDesc = ViewBindings.findChildViewById(rootView, R.id.payment_agreement_desc);
    if (paymentAgreementDesc == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.payment_agreement_desc)));
    }
    LinearLayout startPayLayout = ViewBindings.findChildViewById(rootView, R.id.start_pay_layout);
    if (startPayLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.start_pay_layout)));
    }
    TextView doctrineText = ViewBindings.findChildViewById(rootView, R.id.doctrine_text);
    if (doctrineText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.doctrine_text)));
    }
    // The cast requires rootView to be a FrameLayout. Passing any other root, even one holding
    // every id, throws ClassCastException after all the lookups have passed.
    return new CsActivityVipCenterBinding((FrameLayout) rootView, mainContainer, statusBarView, pageFinish, training, carouselImageList, recordContainer, recordImage, recordName, recordTime, goodsIcon, packageList, priceDesc, timeColonFirst, timeColonSecond, payContainer, wechatPayLayout, wxPayText, wxPayCheck, aliPayLayout, aliPayText, aliPayCheck, wxPaySingleLayout, wxPaySingleIcon, wxPaySingleText, aliPaySingleLayout, aliPaySingleIcon, aliPaySingleText, agreementCheck, paymentAgreementDesc, startPayLayout, doctrineText);
  }
}
