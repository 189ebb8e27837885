/*
 * Gives typed access to the single ImageView of the item_sheet_music_detail layout, whose root is
 * a FrameLayout. inflate creates the tree and hands it to bind, which returns a binding if
 * sheet_music_page is present and otherwise throws, naming it.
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
 * A view binding for the item_sheet_music_detail layout.
 * @see R.layout#item_sheet_music_detail
 */
public final class ItemSheetMusicDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView sheetMusicPage;

  public ItemSheetMusicDetailBinding(@NonNull FrameLayout root, @NonNull ImageView sheetMusicPage) {
    this.root = root;
    this.sheetMusicPage = sheetMusicPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSheetMusicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSheetMusicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's root because attaching is never done here. When attachToParent
    // is true, the root is added to parent next, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_sheet_music_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSheetMusicDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first required view that was not
    // found.
    int id;
    // With only one lookup, the throw below is reached only when sheet_music_page is absent.
    missingId: {
      id = R.id.sheet_music_page;
      ImageView sheetMusicPage = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicPage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout.
      return new ItemSheetMusicDetailBinding((FrameLayout) rootView, sheetMusicPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
