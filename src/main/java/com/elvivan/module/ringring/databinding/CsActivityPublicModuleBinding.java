/*
 * Holds the four views of cs_activity_public_module: a FrameLayout root, a BridgeWebView, a
 * ProgressBar and an ImageView. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks up each required child by id and builds the binding only when all three are
 * present, throwing otherwise.
 */
package com.elvivan.module.ringring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.module.ringring.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Binding for the cs_activity_public_module layout; after bind() succeeds every view field is non-null.
 */
public final class CsActivityPublicModuleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BridgeWebView webView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView pageFinish;

  public CsActivityPublicModuleBinding(@NonNull FrameLayout rootView, @NonNull BridgeWebView webView, @NonNull ProgressBar progressBar, @NonNull ImageView pageFinish) {
    this.rootView = rootView;
    this.webView = webView;
    this.progressBar = progressBar;
    this.pageFinish = pageFinish;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsActivityPublicModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsActivityPublicModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes to the inflater as false and the root is added by hand below, so parent
    // only supplies layout params here; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.cs_activity_public_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsActivityPublicModuleBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw; with progress_bar and page_finish both absent, id still holds progress_bar because
    // the walk stopped there.
    missingId: {
      id = R.id.web_view;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.page_finish;
      ImageView pageFinish = ViewBindings.findChildViewById(rootView, id);
      if (pageFinish == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a root of any other type throws
      // ClassCastException.
      return new CsActivityPublicModuleBinding((FrameLayout) rootView, webView, progressBar, pageFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
