/*
 * Gives typed access to the fragment_track_list layout: a FrameLayout root containing a
 * RecyclerView and a SmartRefreshLayout. bind resolves these two by id, in order, and throws a
 * NullPointerException naming the first that is absent. inflate builds the tree and delegates to
 * bind.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

/**
 * A view binding for the fragment_track_list layout.
 * @see R.layout#fragment_track_list
 */
public final class FragmentTrackListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by the id track_list_smart_refresh_layout, whereas the sheet music list binding uses
   * smart_refresh_layout.
   */
  @NonNull
  public final SmartRefreshLayout trackListSmartRefreshLayout;

  public FragmentTrackListBinding(@NonNull FrameLayout root, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout trackListSmartRefreshLayout) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.trackListSmartRefreshLayout = trackListSmartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTrackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns this layout's root. With attachToParent true,
    // the root is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_track_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first required view that was not
    // found.
    int id;
    // A break skips the return and leaves id at the failed lookup, so recycler_view is named
    // whenever it is missing, regardless of the other view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.track_list_smart_refresh_layout;
      SmartRefreshLayout trackListSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackListSmartRefreshLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout.
      return new FragmentTrackListBinding((FrameLayout) rootView, recyclerView, trackListSmartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
