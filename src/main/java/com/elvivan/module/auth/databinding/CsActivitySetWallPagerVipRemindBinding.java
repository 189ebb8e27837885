/*
 * Gives typed access to the views of one inflated layout: a FrameLayout root holding four text
 * views, an image view and a VideoView. Either inflate overload produces the tree and hands it to
 * bind, or a caller passes an existing tree to bind directly. bind looks up the six child ids in
 * alphabetical field order, throws a NullPointerException naming the first one absent, and
 * otherwise builds the binding through the constructor.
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
 * Binding for cs_activity_set_wall_pager_vip_remind: the preview video under a clock, the prompt and the VIP button.
 */
public final class CsActivitySetWallPagerVipRemindBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class, which also fixes getRoot's
   * return type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final AppCompatImageView pageFinish;

  @NonNull
  public final TextView startVipCenter;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final VideoView videoView;

  /**
   * Parameter order matches field order and the order of lookups in bind; four parameters share
   * the TextView type, so a swap would compile unnoticed.
   */
  public CsActivitySetWallPagerVipRemindBinding(@NonNull FrameLayout rootView, @NonNull TextView dateText, @NonNull AppCompatImageView pageFinish, @NonNull TextView startVipCenter, @NonNull TextView timeText, @NonNull TextView tipsText, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.pageFinish = pageFinish;
    this.startVipCenter = startVipCenter;
    this.timeText = timeText;
    this.tipsText = tipsText;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsActivitySetWallPagerVipRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsActivitySetWallPagerVipRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false yields layout params for that parent without
    // adding the view; adding happens only through the flag below.
    View root = inflater.inflate(R.layout.cs_activity_set_wall_pager_vip_remind, parent, false);
    // Calling this with attachToParent true requires a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsActivitySetWallPagerVipRemindBinding bind(@NonNull View rootView) {
    // date_text is checked first: if it and page_finish were both absent, the message would name
    // date_text and page_finish would never be looked up.
    TextView dateText = ViewBindings.findChildViewById(rootView, R.id.date_text);
    if (dateText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.date_text)));
    }
    AppCompatImageView pageFinish = ViewBindings.findChildViewById(rootView, R.id.page_finish);
    if (pageFinish == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.page_finish)));
    }
    TextView startVipCenter = ViewBindings.findChildViewById(rootView, R.id.start_vip_center);
    if (startVipCenter == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.start_vip_center)));
    }
    TextView timeText = ViewBindings.findChildViewById(rootView, R.id.time_text);
    if (timeText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.time_text)));
    }
    TextView tipsText = ViewBindings.findChildViewById(rootView, R.id.tips_text);
    if (tipsText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tips_text)));
    }
    VideoView videoView = ViewBindings.findChildViewById(rootView, R.id.video_view);
    if (videoView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.video_view)));
    }
    // Reached only after all six lookups succeed; rootView must be a FrameLayout for the cast to
    // pass.
    return new CsActivitySetWallPagerVipRemindBinding((FrameLayout) rootView, dateText, pageFinish, startVipCenter, timeText, tipsText, videoView);
  }
}
