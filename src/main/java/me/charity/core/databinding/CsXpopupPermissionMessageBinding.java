/*
 * Holds the views of the cs_xpopup_permission_message layout: a LinearLayout root and its
 * RecyclerView. Both inflate methods build the view tree and hand it to bind. bind looks up the
 * RecyclerView by id and throws if the layout lacks it, so a returned binding holds both views.
 */
package me.charity.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.module.common_new.R;

/**
 * Binding for cs_xpopup_permission_message: the list of permissions asked for.
 */
public final class CsXpopupPermissionMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  public CsXpopupPermissionMessageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsXpopupPermissionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsXpopupPermissionMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the parent only supplies layout params; the
    // addView below attaches it when asked.
    View root = inflater.inflate(R.layout.cs_xpopup_permission_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsXpopupPermissionMessageBinding bind(@NonNull View rootView) {
    RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, R.id.m_recycler_view);
    if (mRecyclerView == null) {
      // A layout without m_recycler_view fails here, naming the id, rather than at a later null
      // access.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.m_recycler_view)));
    }
    // The cast holds only if the layout's root is a LinearLayout.
    return new CsXpopupPermissionMessageBinding((LinearLayout) rootView, mRecyclerView);
  }
}
