/*
 * Gives typed access to the SkinSlidingTabLayout and ViewPager2 of the
 * fragment_sheet_music_category layout. inflate creates the view tree, and bind checks for both
 * required children by id, in order, throwing if either is absent.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.fendavo.app.skin.widget.SkinSlidingTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

/**
 * A view binding for the fragment_sheet_music_category layout.
 * @see R.layout#fragment_sheet_music_category
 */
public final class FragmentSheetMusicCategoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the tree that bind was given.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SkinSlidingTabLayout subTabLayout;

  @NonNull
  public final ViewPager2 subViewPager;

  public FragmentSheetMusicCategoryBinding(@NonNull LinearLayout root, @NonNull SkinSlidingTabLayout subTabLayout, @NonNull ViewPager2 subViewPager) {
    this.root = root;
    this.subTabLayout = subTabLayout;
    this.subViewPager = subViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSheetMusicCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflated root is attached by hand only when attachToParent is true, which then requires a
   * non-null parent. Otherwise parent just supplies layout parameters.
   */
  @NonNull
  public static FragmentSheetMusicCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sheet_music_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetMusicCategoryBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first required view that was not
    // found.
    int id;
    // Only two lookups guard the return. If sub_tab_layout is absent, sub_view_pager is never
    // looked up and the message names sub_tab_layout.
    missingId: {
      id = R.id.sub_tab_layout;
      SkinSlidingTabLayout subTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTabLayout == null) {
        break missingId;
      }

      id = R.id.sub_view_pager;
      ViewPager2 subViewPager = ViewBindings.findChildViewById(rootView, id);
      if (subViewPager == null) {
        break missingId;
      }

      // Cast to LinearLayout, so the layout's root must be that type or a ClassCastException
      // follows.
      return new FragmentSheetMusicCategoryBinding((LinearLayout) rootView, subTabLayout, subViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
