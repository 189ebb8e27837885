/*
 * Binds the skin list fragment layout, whose top view is a SmartRefreshLayout holding a
 * RecyclerView found by id; bind exposes that top view twice, as root and as refreshLayout.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding for the fragment_skin_list layout.
 * @see R.layout#fragment_skin_list
 */
public final class FragmentSkinListBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout root;

  @NonNull
  public final RecyclerView skinGridRv;

  /**
   * Same object as root, because bind passes the cast root view for both fields.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentSkinListBinding(@NonNull SmartRefreshLayout root,
      @NonNull RecyclerView skinGridRv, @NonNull SmartRefreshLayout refreshLayout) {
    this.root = root;
    this.skinGridRv = skinGridRv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSkinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the view to the parent only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_skin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkinListBinding bind(@NonNull View rootView) {
    int id;
    // Only the RecyclerView is looked up, so its id is the only one that can be reported missing.
    missingId: {
      id = R.id.skin_grid_rv;
      RecyclerView skinGridRv = ViewBindings.findChildViewById(rootView, id);
      if (skinGridRv == null) {
        break missingId;
      }

      // A cast rather than a lookup, so no id check applies; a top view of another type throws
      // ClassCastException here.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentSkinListBinding((SmartRefreshLayout) rootView, skinGridRv, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
