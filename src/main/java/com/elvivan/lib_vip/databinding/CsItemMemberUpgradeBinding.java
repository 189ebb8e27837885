/*
 * Gives typed access to the three child views of an upgrade item. inflate builds the layout and
 * passes its root to bind, which requires container, title and price in that order before
 * constructing the object.
 */
package com.elvivan.lib_vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.lib_vip.R;

/**
 * Binding for cs_item_member_upgrade: one upgrade duration with its price.
 */
public final class CsItemMemberUpgradeBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind requires the root to be a FrameLayout and throws
   * ClassCastException otherwise.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView price;

  /**
   * Takes the references as passed, with no null check of its own.
   */
  public CsItemMemberUpgradeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull AppCompatTextView title, @NonNull AppCompatTextView price) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.price = price;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsItemMemberUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsItemMemberUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the item's root; parent, if
    // non-null, only gives it layout params.
    View root = inflater.inflate(R.layout.cs_item_member_upgrade, parent, false);
    // Attaching with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsItemMemberUpgradeBinding bind(@NonNull View rootView) {
    // If container is absent the method throws before looking up title or price, naming container
    // in the message.
    LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.container)));
    }
    AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title)));
    }
    AppCompatTextView price = ViewBindings.findChildViewById(rootView, R.id.price);
    if (price == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.price)));
    }
    return new CsItemMemberUpgradeBinding((FrameLayout) rootView, container, title, price);
  }
}
