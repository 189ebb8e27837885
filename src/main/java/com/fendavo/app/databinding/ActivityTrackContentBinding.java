/*
 * Gives typed access to the views of the activity_track_content layout, including a WebView.
 * inflate creates the tree and passes it to bind, which checks for three required children in
 * order and throws as soon as one is absent.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

/**
 * A view binding for the activity_track_content layout.
 * @see R.layout#activity_track_content
 */
public final class ActivityTrackContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView pageFinish;

  @NonNull
  public final LinearLayout titleBar;

  /**
   * Found by id under the root; bind throws rather than leaving this field null.
   */
  @NonNull
  public final WebView webView;

  public ActivityTrackContentBinding(@NonNull LinearLayout root, @NonNull TextView pageFinish, @NonNull LinearLayout titleBar, @NonNull WebView webView) {
    this.root = root;
    this.pageFinish = pageFinish;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTrackContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching happens in the next step and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_track_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackContentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first required view that was not
    // found.
    int id;
    // On a tree lacking both title_bar and web_view, the second lookup fails first, so the thrown
    // message names title_bar.
    missingId: {
      id = R.id.page_finish;
      TextView pageFinish = ViewBindings.findChildViewById(rootView, id);
      if (pageFinish == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type would throw
      // ClassCastException here.
      return new ActivityTrackContentBinding((LinearLayout) rootView, pageFinish, titleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
