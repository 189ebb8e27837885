/*
 * Gives typed access to the views of one inflated layout: a FrameLayout root holding a text view
 * and four image views. The inflate overloads create the tree and pass it to bind, which can also
 * be used on an existing tree. bind looks up the five child ids in alphabetical field order,
 * throws a NullPointerException naming the first one absent, and otherwise builds the binding
 * through the constructor.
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
import com.elvivan.module.auth.R;

/**
 * Binding for cs_xpopup_iaa_vip_open_remind: the VIP offer with its three options.
 */
public final class CsXpopupIaaVipOpenRemindBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root to that class; getRoot returns it
   * uncast.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final AppCompatImageView firstOption;

  @NonNull
  public final AppCompatImageView startVipCenter;

  @NonNull
  public final AppCompatImageView startWatchAd;

  @NonNull
  public final AppCompatImageView vipBackImage;

  /**
   * Four of the parameters share the AppCompatImageView type, so arguments passed in the wrong
   * order would compile yet bind the wrong views; bind passes them in declaration order.
   */
  public CsXpopupIaaVipOpenRemindBinding(@NonNull FrameLayout rootView, @NonNull TextView desc, @NonNull AppCompatImageView firstOption, @NonNull AppCompatImageView startVipCenter, @NonNull AppCompatImageView startWatchAd, @NonNull AppCompatImageView vipBackImage) {
    this.rootView = rootView;
    this.desc = desc;
    this.firstOption = firstOption;
    this.startVipCenter = startVipCenter;
    this.startWatchAd = startWatchAd;
    this.vipBackImage = vipBackImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsXpopupIaaVipOpenRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsXpopupIaaVipOpenRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params for that container; the view is added to it only
    // through the flag below.
    View root = inflater.inflate(R.layout.cs_xpopup_iaa_vip_open_remind, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsXpopupIaaVipOpenRemindBinding bind(@NonNull View rootView) {
    // Each local is typed, so a view found under an id but of another class fails with a
    // ClassCastException at assignment rather than at the null check.
    TextView desc = ViewBindings.findChildViewById(rootView, R.id.desc);
    if (desc == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.desc)));
    }
    AppCompatImageView firstOption = ViewBindings.findChildViewById(rootView, R.id.first_option);
    if (firstOption == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.first_option)));
    }
    AppCompatImageView startVipCenter = ViewBindings.findChildViewById(rootView, R.id.start_vip_center);
    if (startVipCenter == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.start_vip_center)));
    }
    AppCompatImageView startWatchAd = ViewBindings.findChildViewById(rootView, R.id.start_watch_ad);
    if (startWatchAd == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.start_watch_ad)));
    }
    AppCompatImageView vipBackImage = ViewBindings.findChildViewById(rootView, R.id.vip_back_image);
    if (vipBackImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vip_back_image)));
    }
    // Reached only when all five lookups returned non-null; the root must be a FrameLayout for
    // this cast to succeed.
    return new CsXpopupIaaVipOpenRemindBinding((FrameLayout) rootView, desc, firstOption, startVipCenter, startWatchAd, vipBackImage);
  }
}
