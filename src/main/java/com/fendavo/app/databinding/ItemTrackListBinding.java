/*
 * Wraps the item_track_list layout so callers get its root FrameLayout and its track_cover
 * ImageView as typed fields. The inflate methods build the view tree and pass it to bind. bind
 * looks up the cover by id and either returns the binding or throws with the missing id's name. A
 * binding can also be made from an existing view by calling bind directly.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

/**
 * A view binding for the item_track_list layout.
 * @see R.layout#item_track_list
 */
public final class ItemTrackListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView trackCover;

  public ItemTrackListBinding(@NonNull FrameLayout root, @NonNull ImageView trackCover) {
    this.root = root;
    this.trackCover = trackCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTrackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which is what bind needs; the add happens on the next line only when asked.
    View root = inflater.inflate(R.layout.item_track_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first required view that was not
    // found.
    int id;
    missingId: {
      id = R.id.track_cover;
      ImageView trackCover = ViewBindings.findChildViewById(rootView, id);
      if (trackCover == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemTrackListBinding((FrameLayout) rootView, trackCover);
    }
    // Reached only through the break, with id still R.id.track_cover; getResourceName turns it
    // into the readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
