/*
 * Binds the popup_joint_member_equity layout: a LinearLayout root holding two image views, the
 * close button and the picture, and a text view used as the OK button. inflate builds the view
 * tree, and bind looks up each child by id in turn. bind throws NullPointerException naming the
 * first id it does not find, so a returned binding has all three fields set. The close and OK ids
 * come from the com.elvivan.lib_vip resource class and the picture id from the app's own, so the
 * layout must use exactly those ids.
 */
package com.fendavo.app.databinding;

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
import com.fendavo.app.R;

/**
 * Binding for popup_joint_member_equity: the joint member equity picture with its close and OK buttons.
 */
public final class PopupJointMemberEquityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView equityPic;

  @NonNull
  public final TextView okButton;

  public PopupJointMemberEquityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView equityPic, @NonNull TextView okButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.equityPic = equityPic;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupJointMemberEquityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupJointMemberEquityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the popup's own root for bind rather than the
    // parent; the add below happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_joint_member_equity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupJointMemberEquityBinding bind(@NonNull View rootView) {
    // Lookups run in field order and the first missing view stops bind, so a layout lacking both
    // close_button and ok_button reports only close_button.
    AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, com.elvivan.lib_vip.R.id.close_button);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.elvivan.lib_vip.R.id.close_button)));
    }
    AppCompatImageView equityPic = ViewBindings.findChildViewById(rootView, R.id.equity_pic);
    if (equityPic == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.equity_pic)));
    }
    TextView okButton = ViewBindings.findChildViewById(rootView, com.elvivan.lib_vip.R.id.ok_button);
    if (okButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.elvivan.lib_vip.R.id.ok_button)));
    }
    // The cast requires the layout's top view to be a LinearLayout; another root type throws
    // ClassCastException.
    return new PopupJointMemberEquityBinding((LinearLayout) rootView, closeButton, equityPic, okButton);
  }
}
