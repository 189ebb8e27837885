/*
 * Gives typed access to the close button and the BridgeWebView of a page rooted in a LinearLayout.
 * The inflate overloads produce the root and call bind, which requires page_finish and then
 * web_view before constructing the object.
 */
package com.elvivan.lib_vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.lib_vip.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Binding for cs_vip_webview_activity: the H5 member centre's page and close button.
 */
public final class CsVipWebviewActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView pageFinish;

  /**
   * BridgeWebView is the jsbridge library's WebView subclass; the layout must declare that class
   * under web_view or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BridgeWebView webView;

  public CsVipWebviewActivityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView pageFinish, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.pageFinish = pageFinish;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsVipWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsVipWebviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the page root; attaching happens next only if
    // requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.cs_vip_webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsVipWebviewActivityBinding bind(@NonNull View rootView) {
    // A missing page_finish throws before web_view is looked up.
    AppCompatImageView pageFinish = ViewBindings.findChildViewById(rootView, R.id.page_finish);
    if (pageFinish == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.page_finish)));
    }
    BridgeWebView webView = ViewBindings.findChildViewById(rootView, R.id.web_view);
    if (webView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.web_view)));
    }
    // The root must be a LinearLayout here, unlike the FrameLayout roots of the other bindings.
    return new CsVipWebviewActivityBinding((LinearLayout) rootView, pageFinish, webView);
  }
}
