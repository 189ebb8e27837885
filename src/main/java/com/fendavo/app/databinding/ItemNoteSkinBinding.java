/*
 * Binds the note skin item layout: a FrameLayout root with an AppCompatImageView icon and a plain
 * View marker, both looked up by id. inflate builds the view and hands it to bind, which throws an
 * exception naming the first child it cannot find.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

/**
 * A view binding for the item_note_skin layout.
 * @see R.layout#item_note_skin
 */
public final class ItemNoteSkinBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatImageView noteSkinIcon;

  /**
   * Plain View, so only base View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View noteSkinSelected;

  public ItemNoteSkinBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView noteSkinIcon,
      @NonNull View noteSkinSelected) {
    this.root = root;
    this.noteSkinIcon = noteSkinIcon;
    this.noteSkinSelected = noteSkinSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNoteSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent without attaching, so the parent can supply layout params while
   * the caller decides through attachToParent whether the view is added.
   */
  @NonNull
  public static ItemNoteSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteSkinBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the marker, so if both are absent the icon's id is the one
    // reported.
    missingId: {
      id = R.id.note_skin_icon;
      AppCompatImageView noteSkinIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteSkinIcon == null) {
        break missingId;
      }

      id = R.id.note_skin_selected;
      View noteSkinSelected = ViewBindings.findChildViewById(rootView, id);
      if (noteSkinSelected == null) {
        break missingId;
      }

      // Casts the given view to FrameLayout; a top view of any other type throws
      // ClassCastException.
      return new ItemNoteSkinBinding((FrameLayout) rootView, noteSkinIcon, noteSkinSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
