/*
 * Gives typed access to the fragment_sheet_music_list layout, whose root is a FrameLayout and
 * which contains a RecyclerView and a SmartRefreshLayout found by id. inflate creates the tree and
 * passes it to bind. bind returns the binding only when both are present and otherwise throws,
 * naming the missing one.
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
 * A view binding for the fragment_sheet_music_list layout.
 * @see R.layout#fragment_sheet_music_list
 */
public final class FragmentSheetMusicListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView sheetMusicRecyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  public FragmentSheetMusicListBinding(@NonNull FrameLayout root, @NonNull RecyclerView sheetMusicRecyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.root = root;
    this.sheetMusicRecyclerView = sheetMusicRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSheetMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and its root carries no container-based
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflate time makes inflate return the inflated root. The addView below
    // attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sheet_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetMusicListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first required view that was not
    // found.
    int id;
    // The recycler view is looked up first, so when both children are missing the message names
    // sheet_music_recycler_view.
    missingId: {
      id = R.id.sheet_music_recycler_view;
      RecyclerView sheetMusicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicRecyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, unlike the LinearLayout-rooted activity bindings.
      return new FragmentSheetMusicListBinding((FrameLayout) rootView, sheetMusicRecyclerView, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
