/*
 * Binds cs_activity_ring: a FrameLayout root holding a BridgeWebView, a ProgressBar, a content
 * FrameLayout and five TextViews for loading, empty, error, network-error and retry states. The
 * field names match the view properties declared in BaseRingSubscribeActivity. inflate creates the
 * layout and passes its root to bind. bind resolves all eight children in a fixed order and either
 * returns a binding with every field set or throws, naming the first missing view.
 */
package com.elvivan.module.ringring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.module.ringring.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Binding for the cs_activity_ring layout; after bind() succeeds every view field is non-null.
 */
public final class CsActivityRingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BridgeWebView webView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final TextView loadingView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView netErrorView;

  @NonNull
  public final TextView retryView;

  public CsActivityRingBinding(@NonNull FrameLayout rootView, @NonNull BridgeWebView webView, @NonNull ProgressBar progressBar, @NonNull FrameLayout contentView, @NonNull TextView loadingView, @NonNull TextView emptyView, @NonNull TextView errorView, @NonNull TextView netErrorView, @NonNull TextView retryView) {
    this.rootView = rootView;
    this.webView = webView;
    this.progressBar = progressBar;
    this.contentView = contentView;
    this.loadingView = loadingView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.netErrorView = netErrorView;
    this.retryView = retryView;
  }

  /**
   * Typed as FrameLayout, narrowing the View return type that ViewBinding.getRoot declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsActivityRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsActivityRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.cs_activity_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsActivityRingBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    // The eight lookups run top to bottom and stop at the first miss; with loading_view and
    // retry_view both absent, the break happens at the fourth lookup and loading_view is reported.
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

      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      TextView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.net_error_view;
      TextView netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
        break missingId;
      }

      id = R.id.retry_view;
      TextView retryView = ViewBindings.findChildViewById(rootView, id);
      if (retryView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a FrameLayout for this
      // cast to hold.
      return new CsActivityRingBinding((FrameLayout) rootView, webView, progressBar, contentView, loadingView, emptyView, errorView, netErrorView, retryView);
    }
    // getResourceName gives the package:type/entry form of the id, so the message carries a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
