/*
 * Holds typed references to the views of the piano skin screen layout: a FrameLayout root plus
 * eight children found by id. inflate creates the layout and hands it to bind, which looks each
 * child up in turn and either builds the binding or throws an exception naming the first id it
 * could not find.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fendavo.app.R;
import com.fendavo.app.skin.widget.SkinSlidingTabLayout;

/**
 * A view binding for the activity_piano_skin layout.
 * @see R.layout#activity_piano_skin
 */
public final class ActivityPianoSkinBinding implements ViewBinding {
  /**
   * The layout's top view; getRoot returns it, and bind fills it by casting the given view to
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView skinBackBtn;

  @NonNull
  public final ImageView skinChangeNoteBtn;

  @NonNull
  public final ImageView skinExpandBtn;

  @NonNull
  public final ImageView skinResetBtn;

  /**
   * A project widget type, so the view with this id must be a SkinSlidingTabLayout or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SkinSlidingTabLayout skinTabLayout;

  @NonNull
  public final RelativeLayout skinTabRow;

  @NonNull
  public final TextView skinTipToast;

  @NonNull
  public final ViewPager2 skinViewPager;

  public ActivityPianoSkinBinding(@NonNull FrameLayout root, @NonNull ImageView skinBackBtn,
      @NonNull ImageView skinChangeNoteBtn, @NonNull ImageView skinExpandBtn,
      @NonNull ImageView skinResetBtn, @NonNull SkinSlidingTabLayout skinTabLayout,
      @NonNull RelativeLayout skinTabRow, @NonNull TextView skinTipToast,
      @NonNull ViewPager2 skinViewPager) {
    this.root = root;
    this.skinBackBtn = skinBackBtn;
    this.skinChangeNoteBtn = skinChangeNoteBtn;
    this.skinExpandBtn = skinExpandBtn;
    this.skinResetBtn = skinResetBtn;
    this.skinTabLayout = skinTabLayout;
    this.skinTabRow = skinTabRow;
    this.skinTipToast = skinTipToast;
    this.skinViewPager = skinViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPianoSkinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params in the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPianoSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then adds the view itself; when attachToParent is true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_piano_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPianoSkinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so on a break the id still holds the missing
    // view; children are checked in a fixed order and later ones are not searched.
    missingId: {
      id = R.id.skin_back_btn;
      ImageView skinBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (skinBackBtn == null) {
        break missingId;
      }

      id = R.id.skin_change_note_btn;
      ImageView skinChangeNoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (skinChangeNoteBtn == null) {
        break missingId;
      }

      id = R.id.skin_expand_btn;
      ImageView skinExpandBtn = ViewBindings.findChildViewById(rootView, id);
      if (skinExpandBtn == null) {
        break missingId;
      }

      id = R.id.skin_reset_btn;
      ImageView skinResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (skinResetBtn == null) {
        break missingId;
      }

      id = R.id.skin_tab_layout;
      SkinSlidingTabLayout skinTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (skinTabLayout == null) {
        break missingId;
      }

      id = R.id.skin_tab_row;
      RelativeLayout skinTabRow = ViewBindings.findChildViewById(rootView, id);
      if (skinTabRow == null) {
        break missingId;
      }

      id = R.id.skin_tip_toast;
      TextView skinTipToast = ViewBindings.findChildViewById(rootView, id);
      if (skinTipToast == null) {
        break missingId;
      }

      id = R.id.skin_view_pager;
      ViewPager2 skinViewPager = ViewBindings.findChildViewById(rootView, id);
      if (skinViewPager == null) {
        break missingId;
      }

      // Reached only when all eight children were found; the cast fails if the layout's top view
      // is not a FrameLayout.
      return new ActivityPianoSkinBinding((FrameLayout) rootView, skinBackBtn, skinChangeNoteBtn,
          skinExpandBtn, skinResetBtn, skinTabLayout, skinTabRow, skinTipToast, skinViewPager);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
