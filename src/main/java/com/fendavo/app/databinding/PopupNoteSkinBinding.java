/*
 * Binds the popup_note_skin layout, a ConstraintLayout holding the RecyclerView that lists note
 * skins, to typed fields. Both inflate overloads inflate without attaching and delegate to bind.
 * bind finds the list by ID and, if it is absent, throws a NullPointerException that names the
 * missing ID.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

public final class PopupNoteSkinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView noteSkinList;

  public PopupNoteSkinBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView noteSkinList) {
    this.rootView = rootView;
    this.noteSkinList = noteSkinList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNoteSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNoteSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because with true the inflater would
    // return the parent. bind has to search from the layout root instead.
    View root = inflater.inflate(R.layout.popup_note_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNoteSkinBinding bind(@NonNull View rootView) {
    // A missing required child view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.note_skin_rv;
      RecyclerView noteSkinList = ViewBindings.findChildViewById(rootView, id);
      if (noteSkinList == null) {
        break missingId;
      }

      // Reached only when the list was found; the root cast assumes a ConstraintLayout at the top
      // of the layout.
      return new PopupNoteSkinBinding((ConstraintLayout) rootView, noteSkinList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
