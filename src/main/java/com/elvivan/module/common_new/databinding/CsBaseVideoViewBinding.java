/*
 * Binds the cs_base_video_view layout: a FrameLayout root, a nested FrameLayout with id
 * video_container, a TXCloudVideoView with id video_player and an ImageView with id thumb_image.
 * inflate builds the tree and calls bind. bind checks the three children in that order and throws
 * on the first missing one, so a returned instance holds all four views.
 */
package com.elvivan.module.common_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.module.common_new.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Binding for cs_base_video_view: the player surface and the thumbnail over it.
 */
public final class CsBaseVideoViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final TXCloudVideoView videoPlayer;

  @NonNull
  public final ImageView thumbImage;

  public CsBaseVideoViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout videoContainer, @NonNull TXCloudVideoView videoPlayer, @NonNull ImageView thumbImage) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
    this.videoPlayer = videoPlayer;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsBaseVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate: with no parent, the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsBaseVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is applied by hand below, so bind gets the inflated root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cs_base_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsBaseVideoViewBinding bind(@NonNull View rootView) {
    // Each child is checked and reported right after its own lookup instead of through a shared id
    // variable. The outcome is the same: the first absent id is named.
    FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, R.id.video_container);
    if (videoContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.video_container)));
    }
    // This is reached only when video_container exists, so a layout missing both views reports
    // video_container.
    TXCloudVideoView videoPlayer = ViewBindings.findChildViewById(rootView, R.id.video_player);
    if (videoPlayer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.video_player)));
    }
    ImageView thumbImage = ViewBindings.findChildViewById(rootView, R.id.thumb_image);
    if (thumbImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.thumb_image)));
    }
    // If the root is not a FrameLayout, this cast throws ClassCastException.
    return new CsBaseVideoViewBinding((FrameLayout) rootView, videoContainer, videoPlayer, thumbImage);
  }
}
