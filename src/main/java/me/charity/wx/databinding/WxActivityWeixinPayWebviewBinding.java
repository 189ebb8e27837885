/*
 * Holds the views of the wx_activity_weixin_pay_webview layout: a FrameLayout root and the
 * BridgeWebView inside it. Both inflate variants end in bind. bind finds the web view by id and
 * throws if it is absent, so a returned binding always has both views.
 */
package me.charity.wx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import me.charity.wx.R;

/**
 * Binding for the wx_activity_weixin_pay_webview layout: the page's web view.
 */
public final class WxActivityWeixinPayWebviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BridgeWebView webView;

  public WxActivityWeixinPayWebviewBinding(@NonNull FrameLayout rootView, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxActivityWeixinPayWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxActivityWeixinPayWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent provide layout params without adding the
    // view twice; the addView below does the attaching.
    View root = inflater.inflate(R.layout.wx_activity_weixin_pay_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxActivityWeixinPayWebviewBinding bind(@NonNull View rootView) {
    BridgeWebView webView = ViewBindings.findChildViewById(rootView, R.id.web_view);
    if (webView == null) {
      // Fails at binding time, naming the id, when the layout has no web_view.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.web_view)));
    }
    // This requires the inflated root to be a FrameLayout.
    return new WxActivityWeixinPayWebviewBinding((FrameLayout) rootView, webView);
  }
}
