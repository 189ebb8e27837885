/*
 * Gives typed access to the views of the activity_sheet_music_detail layout, which include a
 * RecyclerView for pages. inflate creates the tree and hands its root to bind. bind resolves five
 * children by id in a set order and builds the binding only if every one is present; otherwise it
 * throws.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

/**
 * A view binding for the activity_sheet_music_detail layout.
 * @see R.layout#activity_sheet_music_detail
 */
public final class ActivitySheetMusicDetailBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns; bind fills it with the tree it was given, cast to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView pageFinish;

  @NonNull
  public final TextView pageIndicator;

  @NonNull
  public final RecyclerView sheetMusicPages;

  @NonNull
  public final TextView sheetMusicTitle;

  @NonNull
  public final LinearLayout titleBar;

  public ActivitySheetMusicDetailBinding(@NonNull LinearLayout root, @NonNull TextView pageFinish, @NonNull TextView pageIndicator, @NonNull RecyclerView sheetMusicPages, @NonNull TextView sheetMusicTitle, @NonNull LinearLayout titleBar) {
    this.root = root;
    this.pageFinish = pageFinish;
    this.pageIndicator = pageIndicator;
    this.sheetMusicPages = sheetMusicPages;
    this.sheetMusicTitle = sheetMusicTitle;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySheetMusicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the result is a detached tree
    // that the caller must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySheetMusicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so inflate returns the layout's own
    // root for bind, and the addView below then attaches it. A true attachToParent with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_sheet_music_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySheetMusicDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first required view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this block and skips the return. If page_indicator is
    // missing but page_finish is present, id still holds page_indicator at the throw.
    missingId: {
      id = R.id.page_finish;
      TextView pageFinish = ViewBindings.findChildViewById(rootView, id);
      if (pageFinish == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      TextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.sheet_music_pages;
      RecyclerView sheetMusicPages = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicPages == null) {
        break missingId;
      }

      id = R.id.sheet_music_title;
      TextView sheetMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicTitle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivitySheetMusicDetailBinding((LinearLayout) rootView, pageFinish, pageIndicator, sheetMusicPages, sheetMusicTitle, titleBar);
    }
    // getResourceName turns the numeric id into its full resource name so that the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
