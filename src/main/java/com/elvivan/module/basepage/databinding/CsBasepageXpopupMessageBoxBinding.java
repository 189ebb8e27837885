/*
 * Gives typed access to a LinearLayout root and its three text views for one inflated layout. Both
 * inflate overloads end in bind, which walks the child ids inside a labeled block and breaks out
 * on the first id not found. Code after the block runs only on such a break and throws naming that
 * id; full success returns from inside the block.
 */
package com.elvivan.module.basepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.module.basepage.R;

/**
 * Binding for the cs_basepage_xpopup_message_box layout; after bind() succeeds every view field is non-null.
 */
public final class CsBasepageXpopupMessageBoxBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to it; getRoot returns this field
   * uncast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView popupMessage;

  @NonNull
  public final TextView popupCancel;

  @NonNull
  public final TextView popupConfirm;

  public CsBasepageXpopupMessageBoxBinding(@NonNull LinearLayout rootView, @NonNull TextView popupMessage, @NonNull TextView popupCancel, @NonNull TextView popupConfirm) {
    this.rootView = rootView;
    this.popupMessage = popupMessage;
    this.popupCancel = popupCancel;
    this.popupConfirm = popupConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsBasepageXpopupMessageBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsBasepageXpopupMessageBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params only; the view is added to it solely through the
    // attachToParent check, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.cs_basepage_xpopup_message_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsBasepageXpopupMessageBoxBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    // The label and the local String after the block share the name missingId; labels and
    // variables live in separate namespaces, so this compiles.
    missingId: {
      // Lookups run message, cancel, confirm, not in name order; if popup_message and popup_cancel
      // were both absent, id would stay popup_message and the message would name it.
      id = R.id.popup_message;
      TextView popupMessage = ViewBindings.findChildViewById(rootView, id);
      if (popupMessage == null) {
        break missingId;
      }

      id = R.id.popup_cancel;
      TextView popupCancel = ViewBindings.findChildViewById(rootView, id);
      if (popupCancel == null) {
        break missingId;
      }

      id = R.id.popup_confirm;
      TextView popupConfirm = ViewBindings.findChildViewById(rootView, id);
      if (popupConfirm == null) {
        break missingId;
      }

      return new CsBasepageXpopupMessageBoxBinding((LinearLayout) rootView, popupMessage, popupCancel, popupConfirm);
    }
    // Only reached by a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
