/*
 * Gives typed access to the nine child views of the splash offer screen under its FrameLayout
 * root. The inflate overloads create the layout and call bind, which resolves video_view through
 * iv_agreement_check in field order and throws NullPointerException on the first one missing. Only
 * a fully resolved set reaches the constructor, so every field is non-null for the life of the
 * object.
 */
package com.elvivan.lib_vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.lib_common_new.widget.video.VideoView;
import com.elvivan.lib_vip.R;

/**
 * Binding for cs_vip_activity_splash_vip_page: the splash VIP offer: video, picture, price, pay button and agreement box.
 */
public final class CsVipActivitySplashVipPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This VideoView is the class from lib_common_new's widget.video package, not
   * android.widget.VideoView; the layout must declare that class under video_view, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Shares the iv_back id with the popup binding; since lookups start from this binding's root,
   * only the view inside this layout is found.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvPriceText;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final LinearLayout llStartPay;

  @NonNull
  public final AppCompatTextView tvStartPay;

  @NonNull
  public final AppCompatImageView ivAgreementCheck;

  /**
   * Keeps the ten references exactly as given and validates nothing; the non-null promise of the
   * fields rests on bind.
   */
  public CsVipActivitySplashVipPageBinding(@NonNull FrameLayout rootView, @NonNull VideoView videoView, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivImage, @NonNull AppCompatTextView tvPriceText, @NonNull AppCompatTextView tvTag, @NonNull AppCompatTextView tvPrice, @NonNull LinearLayout llStartPay, @NonNull AppCompatTextView tvStartPay, @NonNull AppCompatImageView ivAgreementCheck) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.tvPriceText = tvPriceText;
    this.tvTag = tvTag;
    this.tvPrice = tvPrice;
    this.llStartPay = llStartPay;
    this.tvStartPay = tvStartPay;
    this.ivAgreementCheck = ivAgreementCheck;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied until it is placed
   * in a container.
   */
  @NonNull
  public static CsVipActivitySplashVipPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsVipActivitySplashVipPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so bind gets the new root; LayoutInflater would return parent
    // instead if it attached here.
    View root = inflater.inflate(R.layout.cs_vip_activity_splash_vip_page, parent, false);
    // Needs a non-null parent whenever the flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsVipActivitySplashVipPageBinding bind(@NonNull View rootView) {
    // Each lookup searches the views under rootView; video_view is checked first, so a layout
    // lacking both video_view and iv_back reports only video_view.
    VideoView videoView = ViewBindings.findChildViewById(rootView, R.id.video_view);
    if (videoView == null) {
      // The message ends with getResourceName of the id, of the form package:id/video_view.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.video_view)));
    }
    AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
    if (ivBack == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_back)));
    }
    AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
    if (ivImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_image)));
    }
    AppCompatTextView tvPriceText = ViewBindings.findChildViewById(rootView, R.id.tv_price_text);
    if (tvPriceText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_price_text)));
    }
    AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, R.id.tv_tag);
    if (tvTag == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_tag)));
    }
    AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tv_price);
    if (tvPrice == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_price)));
    }
    LinearLayout llStartPay = ViewBindings.findChildViewById(rootView, R.id.ll_start_pay);
    if (llStartPay == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ll_start_pay)));
    }
    AppCompatTextView tvStartPay = ViewBindings.findChildViewById(rootView, R.id.tv_start_pay);
    if (tvStartPay == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_start_pay)));
    }
    AppCompatImageView ivAgreementCheck = ViewBindings.findChildViewById(rootView, R.id.iv_agreement_check);
    if (ivAgreementCheck == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_agreement_check)));
    }
    // The cast to FrameLayout comes after all lookups, so a root of another class that holds every
    // id fails here with ClassCastException.
    return new CsVipActivitySplashVipPageBinding((FrameLayout) rootView, videoView, ivBack, ivImage, tvPriceText, tvTag, tvPrice, llStartPay, tvStartPay, ivAgreementCheck);
  }
}
