/*
 * Holds typed references to the views of an action bar layout: a RelativeLayout root and eighteen
 * children found by id. Among them are image keys, a recording group with a label and a
 * Chronometer, a skin button with a FrameLayout container, a plain divider view and a speed label.
 * inflate creates the layout and hands it to bind, which checks every child in turn. bind either
 * returns a complete binding or throws an exception naming the first absent id.
 */
package com.fendavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendavo.app.R;

/**
 * A view binding for the custom_action_bar_without_ad layout.
 * @see R.layout#custom_action_bar_without_ad
 */
public final class CustomActionBarWithoutAdBinding implements ViewBinding {
  /**
   * The layout's top view; bind fills it by casting the view it is given to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView fifthRightKey;

  @NonNull
  public final ImageView firstLeftKey;

  @NonNull
  public final ImageView fourthRightKey;

  @NonNull
  public final ImageView menuKey;

  /**
   * Typed as LinearLayout, so the view with this id must be one or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout recordingIndicator;

  @NonNull
  public final TextView recordingLabel;

  /**
   * A Chronometer, so timing calls such as setBase, start and stop are available directly on this
   * reference.
   */
  @NonNull
  public final Chronometer recordingTimer;

  @NonNull
  public final ImageView secondLeftKey;

  @NonNull
  public final ImageView secondRightKey;

  @NonNull
  public final ImageView seventhRightKey;

  @NonNull
  public final ImageView sixthRightKey;

  @NonNull
  public final ImageView skinBtn;

  /**
   * Typed FrameLayout; bind looks it up separately from skinBtn and skinBtnSkinned, so each of
   * those can be used without searching this container.
   */
  @NonNull
  public final FrameLayout skinBtnContainer;

  @NonNull
  public final ImageView skinBtnSkinned;

  /**
   * Bound as a plain View, so only base View methods such as setVisibility apply without a cast.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final ImageView thirdRightKey;

  /**
   * Typed TextView so its text can be set directly.
   */
  @NonNull
  public final TextView tvSongPlaySpeed;

  /**
   * Argument order must match the call in bind; several parameters share the ImageView type, so
   * swapping two of them would compile but bind the wrong views.
   */
  public CustomActionBarWithoutAdBinding(@NonNull RelativeLayout root,
      @NonNull ImageView backBtn, @NonNull ImageView fifthRightKey,
      @NonNull ImageView firstLeftKey, @NonNull ImageView fourthRightKey,
      @NonNull ImageView menuKey, @NonNull LinearLayout recordingIndicator,
      @NonNull TextView recordingLabel, @NonNull Chronometer recordingTimer,
      @NonNull ImageView secondLeftKey, @NonNull ImageView secondRightKey,
      @NonNull ImageView seventhRightKey, @NonNull ImageView sixthRightKey,
      @NonNull ImageView skinBtn, @NonNull FrameLayout skinBtnContainer,
      @NonNull ImageView skinBtnSkinned, @NonNull View splitLine, @NonNull ImageView thirdRightKey,
      @NonNull TextView tvSongPlaySpeed) {
    this.root = root;
    this.backBtn = backBtn;
    this.fifthRightKey = fifthRightKey;
    this.firstLeftKey = firstLeftKey;
    this.fourthRightKey = fourthRightKey;
    this.menuKey = menuKey;
    this.recordingIndicator = recordingIndicator;
    this.recordingLabel = recordingLabel;
    this.recordingTimer = recordingTimer;
    this.secondLeftKey = secondLeftKey;
    this.secondRightKey = secondRightKey;
    this.seventhRightKey = seventhRightKey;
    this.sixthRightKey = sixthRightKey;
    this.skinBtn = skinBtn;
    this.skinBtnContainer = skinBtnContainer;
    this.skinBtnSkinned = skinBtnSkinned;
    this.splitLine = splitLine;
    this.thirdRightKey = thirdRightKey;
    this.tvSongPlaySpeed = tvSongPlaySpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomActionBarWithoutAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent, leaving the inflated view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActionBarWithoutAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view manually; passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.custom_action_bar_without_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionBarWithoutAdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id and stop at the first null, so if several views are
    // missing only the first in that order is reported.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.fifth_right_key;
      ImageView fifthRightKey = ViewBindings.findChildViewById(rootView, id);
      if (fifthRightKey == null) {
        break missingId;
      }

      id = R.id.first_left_key;
      ImageView firstLeftKey = ViewBindings.findChildViewById(rootView, id);
      if (firstLeftKey == null) {
        break missingId;
      }

      id = R.id.fourth_right_key;
      ImageView fourthRightKey = ViewBindings.findChildViewById(rootView, id);
      if (fourthRightKey == null) {
        break missingId;
      }

      id = R.id.menu_key;
      ImageView menuKey = ViewBindings.findChildViewById(rootView, id);
      if (menuKey == null) {
        break missingId;
      }

      id = R.id.recording_indicator;
      LinearLayout recordingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recordingIndicator == null) {
        break missingId;
      }

      id = R.id.recording_label;
      TextView recordingLabel = ViewBindings.findChildViewById(rootView, id);
      if (recordingLabel == null) {
        break missingId;
      }

      id = R.id.recording_timer;
      Chronometer recordingTimer = ViewBindings.findChildViewById(rootView, id);
      if (recordingTimer == null) {
        break missingId;
      }

      id = R.id.second_left_key;
      ImageView secondLeftKey = ViewBindings.findChildViewById(rootView, id);
      if (secondLeftKey == null) {
        break missingId;
      }

      id = R.id.second_right_key;
      ImageView secondRightKey = ViewBindings.findChildViewById(rootView, id);
      if (secondRightKey == null) {
        break missingId;
      }

      id = R.id.seventh_right_key;
      ImageView seventhRightKey = ViewBindings.findChildViewById(rootView, id);
      if (seventhRightKey == null) {
        break missingId;
      }

      id = R.id.sixth_right_key;
      ImageView sixthRightKey = ViewBindings.findChildViewById(rootView, id);
      if (sixthRightKey == null) {
        break missingId;
      }

      id = R.id.skin_btn;
      ImageView skinBtn = ViewBindings.findChildViewById(rootView, id);
      if (skinBtn == null) {
        break missingId;
      }

      id = R.id.skin_btn_container;
      FrameLayout skinBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (skinBtnContainer == null) {
        break missingId;
      }

      id = R.id.skin_btn_skinned;
      ImageView skinBtnSkinned = ViewBindings.findChildViewById(rootView, id);
      if (skinBtnSkinned == null) {
        break missingId;
      }

      // A view of any type satisfies this lookup, since the field is a plain View.
      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.third_right_key;
      ImageView thirdRightKey = ViewBindings.findChildViewById(rootView, id);
      if (thirdRightKey == null) {
        break missingId;
      }

      id = R.id.tv_song_play_speed;
      TextView tvSongPlaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSongPlaySpeed == null) {
        break missingId;
      }

      // Reached only once all eighteen lookups succeeded; the cast throws if the top view is not a
      // RelativeLayout.
      return new CustomActionBarWithoutAdBinding((RelativeLayout) rootView, backBtn,
          fifthRightKey, firstLeftKey, fourthRightKey, menuKey, recordingIndicator, recordingLabel,
          recordingTimer, secondLeftKey, secondRightKey, seventhRightKey, sixthRightKey, skinBtn,
          skinBtnContainer, skinBtnSkinned, splitLine, thirdRightKey, tvSongPlaySpeed);
    }
    // Converts the recorded id to its resource name, so the message shows a readable name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
