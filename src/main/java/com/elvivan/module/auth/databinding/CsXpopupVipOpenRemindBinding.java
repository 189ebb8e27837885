/*
 * Gives typed access to the views of one inflated layout: a LinearLayout root holding two image
 * views and three text views. Either inflate overload builds the tree and hands it to bind, and
 * bind can also take a tree inflated elsewhere. It looks up the five child ids in alphabetical
 * field order, throws a NullPointerException naming the first one absent, and otherwise builds the
 * binding through the constructor.
 */
package com.elvivan.module.auth.databinding;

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
import com.elvivan.module.auth.R;

/**
 * Binding for cs_xpopup_vip_open_remind: the reminder image and text, open-VIP, free-trial and close.
 */
public final class CsXpopupVipOpenRemindBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that class; getRoot returns this
   * field.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView freeTrialButton;

  @NonNull
  public final TextView openVipButton;

  @NonNull
  public final TextView remindContentText;

  @NonNull
  public final AppCompatImageView remindImageView;

  /**
   * Three parameters share the TextView type and two the AppCompatImageView type, so swapped
   * arguments would compile; bind passes them in declaration order.
   */
  public CsXpopupVipOpenRemindBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull TextView freeTrialButton, @NonNull TextView openVipButton, @NonNull TextView remindContentText, @NonNull AppCompatImageView remindImageView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.freeTrialButton = freeTrialButton;
    this.openVipButton = openVipButton;
    this.remindContentText = remindContentText;
    this.remindImageView = remindImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsXpopupVipOpenRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsXpopupVipOpenRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent yields layout params for it without attaching; attaching happens only through
    // the flag below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.cs_xpopup_vip_open_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsXpopupVipOpenRemindBinding bind(@NonNull View rootView) {
    // close_button is checked first: if it and remind_image_view were both absent, the exception
    // would name close_button and stop there.
    AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.close_button)));
    }
    TextView freeTrialButton = ViewBindings.findChildViewById(rootView, R.id.free_trial_button);
    if (freeTrialButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.free_trial_button)));
    }
    TextView openVipButton = ViewBindings.findChildViewById(rootView, R.id.open_vip_button);
    if (openVipButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.open_vip_button)));
    }
    TextView remindContentText = ViewBindings.findChildViewById(rootView, R.id.remind_content_text);
    if (remindContentText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.remind_content_text)));
    }
    AppCompatImageView remindImageView = ViewBindings.findChildViewById(rootView, R.id.remind_image_view);
    if (remindImageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.remind_image_view)));
    }
    // Reached only when all five lookups returned non-null; a root that is not a LinearLayout
    // fails at this cast.
    return new CsXpopupVipOpenRemindBinding((LinearLayout) rootView, closeButton, freeTrialButton, openVipButton, remindContentText, remindImageView);
  }
}
