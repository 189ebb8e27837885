/*
 * Wraps a layout whose root is a FrameLayout and which exposes no child views, so the binding is
 * only a typed handle on that root.
 */
package com.elvivan.lib_vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.lib_vip.R;

/**
 * Binding for csvip_experiencevip_activity: an empty screen under the trial offer popup.
 */
public final class CsvipExperiencevipActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public CsvipExperiencevipActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsvipExperiencevipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsvipExperiencevipActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the FrameLayout root, not parent; addView
    // below attaches it only when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.csvip_experiencevip_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsvipExperiencevipActivityBinding bind(@NonNull View rootView) {
    // Nothing is looked up; the only check is this cast, which throws ClassCastException for any
    // root that is not a FrameLayout.
    return new CsvipExperiencevipActivityBinding((FrameLayout) rootView);
  }
}
