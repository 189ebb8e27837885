/*
 * Gives typed access to the views of the activity_sheet_music layout. inflate builds the view tree
 * and passes its root to bind. bind looks up each required child by id in a fixed order. It either
 * returns a binding holding all five or throws, naming the first one that is absent. All fields
 * are final and set once in the constructor.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.fendavo.app.skin.widget.SkinSlidingTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

/**
 * A view binding for the activity_sheet_music layout.
 * @see R.layout#activity_sheet_music
 */
public final class ActivitySheetMusicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView pageFinish;

  @NonNull
  public final SkinSlidingTabLayout tabLayout;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvMyFavorite;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivitySheetMusicBinding(@NonNull LinearLayout root, @NonNull TextView pageFinish, @NonNull SkinSlidingTabLayout tabLayout, @NonNull LinearLayout titleBar, @NonNull TextView tvMyFavorite, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.pageFinish = pageFinish;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvMyFavorite = tvMyFavorite;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySheetMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySheetMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the inflated root rather than parent,
    // and attaching is done by hand afterwards. If attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_sheet_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySheetMusicBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first required view that was not
    // found.
    int id;
    // A break jumps past the return to the throw below, so that code runs only after a failed
    // lookup. For example, if tab_layout and view_pager are both absent, the break comes at
    // tab_layout and the message names tab_layout.
    missingId: {
      id = R.id.page_finish;
      TextView pageFinish = ViewBindings.findChildViewById(rootView, id);
      if (pageFinish == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SkinSlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_my_favorite;
      TextView tvMyFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFavorite == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast needs the layout's root to be a
      // LinearLayout.
      return new ActivitySheetMusicBinding((LinearLayout) rootView, pageFinish, tabLayout, titleBar, tvMyFavorite, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
