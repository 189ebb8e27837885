/*
 * Holds the ConstraintLayout root of cs_activity_set_call_show_pay with seven children: five
 * TextViews, an image, a Group and a VideoView. inflate creates the views and calls bind, or bind
 * wraps a root made elsewhere. bind resolves each id once, in field order, and builds the binding
 * only if every one is present. Playback, pay selection and clicks are left to the caller.
 */
package com.elvivan.module.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.lib_common_new.widget.video.VideoView;
import com.elvivan.module.auth.R;

/**
 * Binding for cs_activity_set_call_show_pay: the preview video, the two pay methods and the pay button.
 */
public final class CsActivitySetCallShowPayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView aliPayLayout;

  /**
   * A ConstraintLayout Group applies its visibility to all views it references, so hiding it hides
   * those views together; which views those are is set in the layout XML.
   */
  @NonNull
  public final Group groupPay;

  @NonNull
  public final AppCompatImageView pageFinish;

  @NonNull
  public final TextView setCallShow;

  @NonNull
  public final TextView startPay;

  /**
   * The binding only stores this reference and starts no playback.
   */
  @NonNull
  public final VideoView videoView;

  @NonNull
  public final TextView wxPayLayout;

  /**
   * Assigns the references without any checks; the all-present guarantee comes from bind.
   */
  public CsActivitySetCallShowPayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aliPayLayout, @NonNull Group groupPay, @NonNull AppCompatImageView pageFinish, @NonNull TextView setCallShow, @NonNull TextView startPay, @NonNull VideoView videoView, @NonNull TextView wxPayLayout) {
    this.rootView = rootView;
    this.aliPayLayout = aliPayLayout;
    this.groupPay = groupPay;
    this.pageFinish = pageFinish;
    this.setCallShow = setCallShow;
    this.startPay = startPay;
    this.videoView = videoView;
    this.wxPayLayout = wxPayLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsActivitySetCallShowPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes give no LayoutParams until it is added to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsActivitySetCallShowPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is this layout's root rather than parent;
    // attaching, if requested, is done by addView next.
    View root = inflater.inflate(R.layout.cs_activity_set_call_show_pay, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and the first absent id throws; with group_pay and video_view both
   * missing, the exception names group_pay.
   */
  @NonNull
  public static CsActivitySetCallShowPayBinding bind(@NonNull View rootView) {
    TextView aliPayLayout = ViewBindings.findChildViewById(rootView, R.id.ali_pay_layout);
    if (aliPayLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ali_pay_layout)));
    }
    Group groupPay = ViewBindings.findChildViewById(rootView, R.id.group_pay);
    if (groupPay == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.group_pay)));
    }
    AppCompatImageView pageFinish = ViewBindings.findChildViewById(rootView, R.id.page_finish);
    if (pageFinish == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.page_finish)));
    }
    TextView setCallShow = ViewBindings.findChildViewById(rootView, R.id.set_call_show);
    if (setCallShow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.set_call_show)));
    }
    TextView startPay = ViewBindings.findChildViewById(rootView, R.id.start_pay);
    if (startPay == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.start_pay)));
    }
    VideoView videoView = ViewBindings.findChildViewById(rootView, R.id.video_view);
    if (videoView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.video_view)));
    }
    TextView wxPayLayout = ViewBindings.findChildViewById(rootView, R.id.wx_pay_layout);
    if (wxPayLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.wx_pay_layout)));
    }
    // The root is cast to ConstraintLayout only after all seven ids resolve, and the cast throws
    // ClassCastException for any other root type.
    return new CsActivitySetCallShowPayBinding((ConstraintLayout) rootView, aliPayLayout, groupPay, pageFinish, setCallShow, startPay, videoView, wxPayLayout);
  }
}
