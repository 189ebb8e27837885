/*
 * View binding for cs_xpopup_message. inflate creates the layout and hands its root to bind, which
 * resolves the cancel, content, submit and title text views by id, throws on the first absent one,
 * and returns them with the root.
 */
package me.charity.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.module.common_new.R;

/**
 * Binding for cs_xpopup_message: title, message, cancel and submit.
 */
public final class CsXpopupMessageBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the popup layout must have one at its top.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView messageCancel;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final TextView messageSubmit;

  @NonNull
  public final TextView messageTitle;

  public CsXpopupMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView messageCancel, @NonNull TextView messageContent, @NonNull TextView messageSubmit, @NonNull TextView messageTitle) {
    this.rootView = rootView;
    this.messageCancel = messageCancel;
    this.messageContent = messageContent;
    this.messageSubmit = messageSubmit;
    this.messageTitle = messageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsXpopupMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsXpopupMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards so bind receives the popup root, not the parent.
    View root = inflater.inflate(R.layout.cs_xpopup_message, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsXpopupMessageBinding bind(@NonNull View rootView) {
    // Only descendants of the root are searched, so these ids cannot be on the root itself.
    TextView messageCancel = ViewBindings.findChildViewById(rootView, R.id.message_cancel);
    if (messageCancel == null) {
      // The message carries the full resource name of the missing id.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.message_cancel)));
    }
    TextView messageContent = ViewBindings.findChildViewById(rootView, R.id.message_content);
    if (messageContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.message_content)));
    }
    // Lookup order is cancel, content, submit, title; the first missing one in that order is the
    // one reported.
    TextView messageSubmit = ViewBindings.findChildViewById(rootView, R.id.message_submit);
    if (messageSubmit == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.message_submit)));
    }
    TextView messageTitle = ViewBindings.findChildViewById(rootView, R.id.message_title);
    if (messageTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.message_title)));
    }
    // Reached only when all four text views exist, so every field of the result is non-null.
    return new CsXpopupMessageBinding((LinearLayout) rootView, messageCancel, messageContent, messageSubmit, messageTitle);
  }
}
