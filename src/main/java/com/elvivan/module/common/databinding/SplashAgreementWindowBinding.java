/*
 * Holds typed references into the splash_agreement_window layout, whose root is a FrameLayout, and
 * its agreement_content, agreement_agree and agreement_disagree TextViews. inflate builds the tree
 * and hands the root to bind; bind alone can wrap a tree inflated elsewhere. Either way the result
 * is complete or an exception is thrown, never a partly filled object.
 */
package com.elvivan.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.module.common.R;

/**
 * Binding for the splash_agreement_window layout; after bind() succeeds every view field is non-null.
 */
public final class SplashAgreementWindowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView agreementContent;

  @NonNull
  public final TextView agreementAgree;

  @NonNull
  public final TextView agreementDisagree;

  public SplashAgreementWindowBinding(@NonNull FrameLayout rootView, @NonNull TextView agreementContent, @NonNull TextView agreementAgree, @NonNull TextView agreementDisagree) {
    this.rootView = rootView;
    this.agreementContent = agreementContent;
    this.agreementAgree = agreementAgree;
    this.agreementDisagree = agreementDisagree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashAgreementWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashAgreementWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This returns the inflated root because attachment is never requested here; parent, if given,
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.splash_agreement_window, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null one throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashAgreementWindowBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.agreement_content;
      // Searches the children of rootView and their descendants by id; an id placed on rootView
      // itself is not found.
      TextView agreementContent = ViewBindings.findChildViewById(rootView, id);
      if (agreementContent == null) {
        break missingId;
      }

      id = R.id.agreement_agree;
      TextView agreementAgree = ViewBindings.findChildViewById(rootView, id);
      if (agreementAgree == null) {
        break missingId;
      }

      id = R.id.agreement_disagree;
      TextView agreementDisagree = ViewBindings.findChildViewById(rootView, id);
      if (agreementDisagree == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, unlike the LinearLayout roots of the popup
      // bindings; any other root type throws ClassCastException.
      return new SplashAgreementWindowBinding((FrameLayout) rootView, agreementContent, agreementAgree, agreementDisagree);
    }
    // For example, agreement_content present but agreement_agree absent leaves id at
    // R.id.agreement_agree, so that name is reported and agreement_disagree is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
