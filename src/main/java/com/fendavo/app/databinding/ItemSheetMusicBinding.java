/*
 * Gives typed access to the item_sheet_music layout: text views for badge, difficulty, key,
 * subtitle and title, plus cover and favorite images. inflate creates the tree and passes it to
 * bind, which resolves all seven children in alphabetical id order and throws at the first missing
 * one. Only the constructor sets the fields, so each binding holds the views of the one tree it
 * was built from.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

/**
 * A view binding for the item_sheet_music layout.
 * @see R.layout#item_sheet_music
 */
public final class ItemSheetMusicBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the tree bind was given, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView sheetMusicBadge;

  @NonNull
  public final ImageView sheetMusicCover;

  @NonNull
  public final TextView sheetMusicDifficulty;

  @NonNull
  public final ImageView sheetMusicFavorite;

  @NonNull
  public final TextView sheetMusicKey;

  @NonNull
  public final TextView sheetMusicSubtitle;

  @NonNull
  public final TextView sheetMusicTitle;

  public ItemSheetMusicBinding(@NonNull LinearLayout root, @NonNull TextView sheetMusicBadge, @NonNull ImageView sheetMusicCover, @NonNull TextView sheetMusicDifficulty, @NonNull ImageView sheetMusicFavorite, @NonNull TextView sheetMusicKey, @NonNull TextView sheetMusicSubtitle, @NonNull TextView sheetMusicTitle) {
    this.root = root;
    this.sheetMusicBadge = sheetMusicBadge;
    this.sheetMusicCover = sheetMusicCover;
    this.sheetMusicDifficulty = sheetMusicDifficulty;
    this.sheetMusicFavorite = sheetMusicFavorite;
    this.sheetMusicKey = sheetMusicKey;
    this.sheetMusicSubtitle = sheetMusicSubtitle;
    this.sheetMusicTitle = sheetMusicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSheetMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no container layout parameters, since no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSheetMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout parameters from that
    // container without adding it, and inflate returns the root itself. The addView below runs
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sheet_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSheetMusicBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first required view that was not
    // found.
    int id;
    // Every break lands on the throw after this block. With the cover and title both missing, the
    // second lookup fails first and the message names sheet_music_cover.
    missingId: {
      id = R.id.sheet_music_badge;
      TextView sheetMusicBadge = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicBadge == null) {
        break missingId;
      }

      id = R.id.sheet_music_cover;
      ImageView sheetMusicCover = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicCover == null) {
        break missingId;
      }

      id = R.id.sheet_music_difficulty;
      TextView sheetMusicDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicDifficulty == null) {
        break missingId;
      }

      // The favorite view is an ImageView, like the cover; a view of another type with this id
      // would fail the implicit cast on assignment.
      id = R.id.sheet_music_favorite;
      ImageView sheetMusicFavorite = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicFavorite == null) {
        break missingId;
      }

      id = R.id.sheet_music_key;
      TextView sheetMusicKey = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicKey == null) {
        break missingId;
      }

      id = R.id.sheet_music_subtitle;
      TextView sheetMusicSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicSubtitle == null) {
        break missingId;
      }

      id = R.id.sheet_music_title;
      TextView sheetMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetMusicTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new ItemSheetMusicBinding((LinearLayout) rootView, sheetMusicBadge, sheetMusicCover, sheetMusicDifficulty, sheetMusicFavorite, sheetMusicKey, sheetMusicSubtitle, sheetMusicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
