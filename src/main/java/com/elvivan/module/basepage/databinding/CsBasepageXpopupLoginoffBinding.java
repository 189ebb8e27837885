/*
 * Gives typed access to a LinearLayout root and its two text views for one inflated layout. Both
 * inflate overloads end in bind, which walks the child ids inside a labeled block and leaves the
 * block early on the first id not found. Falling out of the block leads to a single throw naming
 * that id, while full success returns from inside the block.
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
 * Binding for the cs_basepage_xpopup_loginoff layout; after bind() succeeds every view field is non-null.
 */
public final class CsBasepageXpopupLoginoffBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to it; getRoot returns this field.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView popupCancel;

  @NonNull
  public final TextView popupConfirm;

  public CsBasepageXpopupLoginoffBinding(@NonNull LinearLayout rootView, @NonNull TextView popupCancel, @NonNull TextView popupConfirm) {
    this.rootView = rootView;
    this.popupCancel = popupCancel;
    this.popupConfirm = popupConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsBasepageXpopupLoginoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsBasepageXpopupLoginoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params only; the view is added to it solely through the
    // attachToParent check, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.cs_basepage_xpopup_loginoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsBasepageXpopupLoginoffBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    // The label shares the name missingId with the local String below; labels and variables are in
    // separate namespaces, so both are legal.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed;
      // with popup_cancel found and popup_confirm missing, id ends as popup_confirm.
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

      return new CsBasepageXpopupLoginoffBinding((LinearLayout) rootView, popupCancel, popupConfirm);
    }
    // Only reached by a break, since a successful pass returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
