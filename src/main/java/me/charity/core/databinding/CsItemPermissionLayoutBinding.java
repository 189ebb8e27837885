/*
 * View binding for cs_item_permission_layout. inflate builds the views and passes the root to
 * bind, which finds the icon, message and title by id, throws a NullPointerException naming any
 * missing one, and returns a holder of those views.
 */
package me.charity.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.module.common_new.R;

/**
 * Binding for cs_item_permission_layout: a permission's icon, title and reason.
 */
public final class CsItemPermissionLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView itemMessage;

  @NonNull
  public final TextView itemTitle;

  public CsItemPermissionLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView image, @NonNull TextView itemMessage, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.image = image;
    this.itemMessage = itemMessage;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsItemPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so XML layout params on the root are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsItemPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand, so the returned root is the item view itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.cs_item_permission_layout, parent, false);
    // With attachToParent true, a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsItemPermissionLayoutBinding bind(@NonNull View rootView) {
    // The root itself is not searched, only its descendants, so these ids must sit on children.
    AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image)));
    }
    // Looked up between image and title, so a layout missing both image and message reports only
    // the image.
    TextView itemMessage = ViewBindings.findChildViewById(rootView, R.id.item_message);
    if (itemMessage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.item_message)));
    }
    TextView itemTitle = ViewBindings.findChildViewById(rootView, R.id.item_title);
    if (itemTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.item_title)));
    }
    // All three children were found non-null, which makes the @NonNull fields hold.
    return new CsItemPermissionLayoutBinding((LinearLayout) rootView, image, itemMessage, itemTitle);
  }
}
