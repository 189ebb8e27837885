/*
 * Binds cs_rr_xpopup_ad, whose LinearLayout root holds two TextViews, title and confirm, and a
 * close ImageView. inflate builds the view tree and bind resolves the three children in order.
 * bind returns a binding only when all three exist and otherwise throws with the resource name of
 * the first id it could not find.
 */
package com.elvivan.module.ringring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.module.ringring.R;

/**
 * Binding for the cs_rr_xpopup_ad layout; after bind() succeeds every view field is non-null.
 */
public final class CsRrXpopupAdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView close;

  public CsRrXpopupAdBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView confirm, @NonNull ImageView close) {
    this.rootView = rootView;
    this.title = title;
    this.confirm = confirm;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsRrXpopupAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from XML are not applied and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsRrXpopupAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cs_rr_xpopup_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsRrXpopupAdBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    // The lookups go title, confirm, close; if title is absent the other two are never searched
    // for and title is the name reported.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root has to be a LinearLayout, matching the type getRoot returns.
      return new CsRrXpopupAdBinding((LinearLayout) rootView, title, confirm, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
