/*
 * Gives typed access to the cs_basepage_xpopup_user_agreement layout: a LinearLayout root and
 * three TextViews. Both inflate overloads end in bind. bind checks the children in a fixed order
 * and either returns a complete instance or throws, so a caller never holds a partly filled one.
 * The fields are final and are assigned only in the constructor.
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
 * Binding for the cs_basepage_xpopup_user_agreement layout; after bind() succeeds every view field is non-null.
 */
public final class CsBasepageXpopupUserAgreementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView startApp;

  @NonNull
  public final TextView exitApp;

  public CsBasepageXpopupUserAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView startApp, @NonNull TextView exitApp) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.startApp = startApp;
    this.exitApp = exitApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsBasepageXpopupUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached; the
    // caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsBasepageXpopupUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; parent only supplies layout params. Any attach
    // happens on the next lines, so bind still receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.cs_basepage_xpopup_user_agreement, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsBasepageXpopupUserAgreementBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_content;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.start_app;
      TextView startApp = ViewBindings.findChildViewById(rootView, id);
      if (startApp == null) {
        break missingId;
      }

      id = R.id.exit_app;
      TextView exitApp = ViewBindings.findChildViewById(rootView, id);
      if (exitApp == null) {
        break missingId;
      }

      return new CsBasepageXpopupUserAgreementBinding((LinearLayout) rootView, tvContent, startApp, exitApp);
    }
    // id keeps the value set just before the failing break. For example, with tv_content and
    // start_app present but exit_app absent, the message names exit_app.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
