/*
 * Binds cs_rr_xpopup_ring: a FrameLayout root with two ImageViews, image and close. inflate builds
 * the layout and bind looks up both children, returning the binding or throwing with the name of
 * the first one it cannot find.
 */
package com.elvivan.module.ringring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.module.ringring.R;

/**
 * Binding for the cs_rr_xpopup_ring layout; after bind() succeeds every view field is non-null.
 */
public final class CsRrXpopupRingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView close;

  public CsRrXpopupRingBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull ImageView close) {
    this.rootView = rootView;
    this.image = image;
    this.close = close;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsRrXpopupRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsRrXpopupRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.cs_rr_xpopup_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsRrXpopupRingBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    // image is checked before close, so when both are absent the exception names image.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Both children were found; the cast requires the root to be a FrameLayout or it throws
      // ClassCastException.
      return new CsRrXpopupRingBinding((FrameLayout) rootView, image, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
