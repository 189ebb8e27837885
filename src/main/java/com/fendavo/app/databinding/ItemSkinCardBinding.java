/*
 * Binds the item_skin_card layout, whose root is a ConstraintLayout, to typed fields for its cover
 * image and two text views. Both inflate overloads inflate without attaching and then hand the
 * root to bind. Callers can also pass a root they inflated themselves straight to bind. bind looks
 * up each child once and throws before building a binding if any child is absent, so every field
 * is non-null afterwards.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

import me.charity.core.frame.RoundImageView;

public final class ItemSkinCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView cover;

  @NonNull
  public final TextView inUse;

  @NonNull
  public final TextView title;

  public ItemSkinCardBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView cover,
      @NonNull TextView inUse, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.inUse = inUse;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkinCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkinCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return the parent, and bind
    // must search from the layout root. The parent still supplies layout params here, and the root
    // is added to it by hand below.
    View root = inflater.inflate(R.layout.item_skin_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkinCardBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    // The block is left with break at the first lookup that returns null, so id then holds that
    // child's ID. For example, if the cover exists but skin_card_in_use does not, id ends as
    // skin_card_in_use and the title is never looked up.
    missingId: {
      id = R.id.skin_card_cover;
      RoundImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.skin_card_in_use;
      TextView inUse = ViewBindings.findChildViewById(rootView, id);
      if (inUse == null) {
        break missingId;
      }

      id = R.id.skin_card_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a ConstraintLayout.
      return new ItemSkinCardBinding((ConstraintLayout) rootView, cover, inUse, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
