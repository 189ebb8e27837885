/*
 * Gives typed access to the views of the cs_auth_xpopup_open_adv_window layout. inflate builds the
 * view tree and passes it to bind, which finds each required child by id and fails fast if any is
 * missing. getRoot returns the top-level ConstraintLayout, which is also exposed as container.
 */
package com.elvivan.module.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.module.auth.R;

public final class CsAuthXpopupOpenAdvWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView leftButton;

  @NonNull
  public final AppCompatImageView rightButton;

  public CsAuthXpopupOpenAdvWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImage, @NonNull AppCompatImageView close,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView leftButton,
      @NonNull AppCompatImageView rightButton) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.close = close;
    this.container = container;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsAuthXpopupOpenAdvWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the inflater has no container to resolve the root's
    // layout attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsAuthXpopupOpenAdvWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand below, so the returned view is the
    // inflated layout, not the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cs_auth_xpopup_open_adv_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsAuthXpopupOpenAdvWindowBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every lookup one shared failure path. id is set before each search,
    // so after a break it names the view that was not found.
    missingId: {
      id = R.id.bg_image;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root itself is the container, so no lookup is needed. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.left_button;
      AppCompatImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      AppCompatImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      return new CsAuthXpopupOpenAdvWindowBinding((ConstraintLayout) rootView, bgImage, close,
          container, leftButton, rightButton);
    }
    // getResourceName turns the failing id into its resource name. For example, a layout without
    // right_button yields a message ending in that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
