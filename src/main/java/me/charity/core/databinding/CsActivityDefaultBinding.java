/*
 * View binding for cs_activity_default. Both inflate overloads end in bind, which looks up each
 * required child by id, throws if one is missing, and wraps the root and children in a holder of
 * final fields.
 */
package me.charity.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.module.common_new.R;

/**
 * Binding for cs_activity_default: the content fragment's frame and the finish button.
 */
public final class CsActivityDefaultBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView finish;

  @NonNull
  public final FrameLayout frame;

  public CsActivityDefaultBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView finish, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.finish = finish;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsActivityDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsActivityDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards, because inflating attached would return the
    // parent and bind would then get the wrong view.
    View root = inflater.inflate(R.layout.cs_activity_default, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, despite the @Nullable mark.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsActivityDefaultBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's descendants, so an id on the root itself is not
    // matched.
    AppCompatImageView finish = ViewBindings.findChildViewById(rootView, R.id.finish);
    if (finish == null) {
      // getResourceName gives the package-qualified name of the missing id for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.finish)));
    }
    FrameLayout frame = ViewBindings.findChildViewById(rootView, R.id.frame);
    if (frame == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.frame)));
    }
    // Lookups run in field order, so only the first missing id is reported.
    return new CsActivityDefaultBinding((FrameLayout) rootView, finish, frame);
  }
}
