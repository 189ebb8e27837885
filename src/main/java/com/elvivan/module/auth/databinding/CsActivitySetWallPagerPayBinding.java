/*
 * Gives typed access to the views of one inflated layout: a FrameLayout root holding six text
 * views, an image view and a VideoView. The two inflate overloads share one path that ends in
 * bind, and bind may also be called on an existing tree. It checks the eight child ids in
 * alphabetical field order and stops with an exception naming the first absent id. Only when all
 * eight are found does it build the binding through the constructor, whose parameters follow the
 * same order.
 */
package com.elvivan.module.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.lib_common_new.widget.video.VideoView;
import com.elvivan.module.auth.R;

/**
 * Binding for cs_activity_set_wall_pager_pay: the preview video under a clock, the two pay methods and the pay button.
 */
public final class CsActivitySetWallPagerPayBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root; getRoot returns this field, so callers
   * need no cast of their own.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView aliPayLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final AppCompatImageView pageFinish;

  @NonNull
  public final TextView setWallPager;

  @NonNull
  public final TextView startPay;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final TextView wxPayLayout;

  /**
   * Arguments are positional and six share the TextView type, so swapping two of them still
   * compiles but makes the fields point at the wrong views; bind passes them in declaration order.
   */
  public CsActivitySetWallPagerPayBinding(@NonNull FrameLayout rootView, @NonNull TextView aliPayLayout, @NonNull TextView dateText, @NonNull AppCompatImageView pageFinish, @NonNull TextView setWallPager, @NonNull TextView startPay, @NonNull TextView timeText, @NonNull VideoView videoView, @NonNull TextView wxPayLayout) {
    this.rootView = rootView;
    this.aliPayLayout = aliPayLayout;
    this.dateText = dateText;
    this.pageFinish = pageFinish;
    this.setWallPager = setWallPager;
    this.startPay = startPay;
    this.timeText = timeText;
    this.videoView = videoView;
    this.wxPayLayout = wxPayLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsActivitySetWallPagerPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the returned root
    // is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsActivitySetWallPagerPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attachment is decided by the flag below,
    // never by the inflater.
    View root = inflater.inflate(R.layout.cs_activity_set_wall_pager_pay, parent, false);
    // With attachToParent true and a null parent this throws at addView, before any lookup
    // happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsActivitySetWallPagerPayBinding bind(@NonNull View rootView) {
    // The result is assigned to a TextView local, so a view found under this id but of another
    // class fails with a ClassCastException here rather than at the null check.
    TextView aliPayLayout = ViewBindings.findChildViewById(rootView, R.id.ali_pay_layout);
    if (aliPayLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ali_pay_layout)));
    }
    TextView dateText = ViewBindings.findChildViewById(rootView, R.id.date_text);
    if (dateText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.date_text)));
    }
    AppCompatImageView pageFinish = ViewBindings.findChildViewById(rootView, R.id.page_finish);
    if (pageFinish == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.page_finish)));
    }
    TextView setWallPager = ViewBindings.findChildViewById(rootView, R.id.set_wall_pager);
    if (setWallPager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.set_wall_pager)));
    }
    TextView startPay = ViewBindings.findChildViewById(rootView, R.id.start_pay);
    if (startPay == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.start_pay)));
    }
    TextView timeText = ViewBindings.findChildViewById(rootView, R.id.time_text);
    if (timeText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.time_text)));
    }
    VideoView videoView = ViewBindings.findChildViewById(rootView, R.id.video_view);
    if (videoView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.video_view)));
    }
    // wx_pay_layout is checked last, so a tree missing only this view runs the seven lookups
    // before it and then throws naming wx_pay_layout.
    TextView wxPayLayout = ViewBindings.findChildViewById(rootView, R.id.wx_pay_layout);
    if (wxPayLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.wx_pay_layout)));
    }
    // Reached only when all eight lookups returned non-null; the cast of rootView is the last
    // point that can still fail.
    return new CsActivitySetWallPagerPayBinding((FrameLayout) rootView, aliPayLayout, dateText, pageFinish, setWallPager, startPay, timeText, videoView, wxPayLayout);
  }
}
