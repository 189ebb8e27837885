/*
 * Binds activity_my_favorite_sheet_music: a LinearLayout root with a RecyclerView, a TextView
 * pageFinish, a SmartRefreshLayout and a LinearLayout title bar. inflate creates the layout and
 * bind resolves the four children inside a labelled block. It returns the binding when all are
 * found and otherwise throws with the name of the first one absent.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

/**
 * A view binding for the activity_my_favorite_sheet_music layout.
 * @see R.layout#activity_my_favorite_sheet_music
 */
public final class ActivityMyFavoriteSheetMusicBinding implements ViewBinding {
  /**
   * Named root rather than rootView; getRoot returns this field, so both give the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView favoriteRecyclerView;

  @NonNull
  public final TextView pageFinish;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout titleBar;

  public ActivityMyFavoriteSheetMusicBinding(@NonNull LinearLayout root, @NonNull RecyclerView favoriteRecyclerView, @NonNull TextView pageFinish, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull LinearLayout titleBar) {
    this.root = root;
    this.favoriteRecyclerView = favoriteRecyclerView;
    this.pageFinish = pageFinish;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMyFavoriteSheetMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFavoriteSheetMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The no-parent overload passes null here, so the root is created detached and without its XML
    // layout_ attributes.
    View root = inflater.inflate(R.layout.activity_my_favorite_sheet_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFavoriteSheetMusicBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first required view that was not
    // found.
    int id;
    // Lookups run favorite_recycler_view, page_finish, smart_refresh_layout, title_bar; an absent
    // smart_refresh_layout stops the walk at the third step and title_bar is never searched for.
    missingId: {
      id = R.id.favorite_recycler_view;
      RecyclerView favoriteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRecyclerView == null) {
        break missingId;
      }

      id = R.id.page_finish;
      TextView pageFinish = ViewBindings.findChildViewById(rootView, id);
      if (pageFinish == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityMyFavoriteSheetMusicBinding((LinearLayout) rootView, favoriteRecyclerView, pageFinish, smartRefreshLayout, titleBar);
    }
    // This local missingId does not clash with the block label of the same name, because Java
    // keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
