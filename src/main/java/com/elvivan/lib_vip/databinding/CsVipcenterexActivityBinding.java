/*
 * Gives typed access to the root and eight children of the cs_vipcenterex_activity layout. A
 * caller gets an instance from one of the inflate overloads, which inflate the layout and hand its
 * root to bind, or calls bind on a root it already has. bind resolves every id once and builds no
 * binding if any is missing, so all fields are non-null afterwards. The class only holds
 * references and sets no listeners, text or adapters.
 */
package com.elvivan.lib_vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.elvivan.lib_vip.R;

/**
 * Binding for cs_vipcenterex_activity: the tabbed member centre: opening record banner, one page per member group, price and pay button.
 */
public final class CsVipcenterexActivityBinding implements ViewBinding {
  /**
   * Same view that bind received, returned by getRoot; it is the view to attach or set as content,
   * and the other fields are its descendants.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final LinearLayout convertLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * No adapter is set on the pager here, so it shows no pages until the caller sets one.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final TextView tipText;

  /**
   * Stores the views with no checks of its own; only bind verifies that each one was found.
   */
  public CsVipcenterexActivityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull LinearLayout convertLayout, @NonNull AppCompatImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ViewPager2 viewPager, @NonNull AppCompatTextView priceText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.convertLayout = convertLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.viewPager = viewPager;
    this.priceText = priceText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsVipcenterexActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout_* attributes yield no LayoutParams until the root
    // is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsVipcenterexActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root instead of parent; parent only
    // supplies LayoutParams, and attaching is done by addView below when requested.
    View root = inflater.inflate(R.layout.cs_vipcenterex_activity, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in field order and throws on the first absent one, naming its resource; for
   * example, if close_button and view_pager are both absent, only close_button is reported.
   */
  @NonNull
  public static CsVipcenterexActivityBinding bind(@NonNull View rootView) {
    AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.close_button)));
    }
    LinearLayout convertLayout = ViewBindings.findChildViewById(rootView, R.id.convert_layout);
    if (convertLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.convert_layout)));
    }
    AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.icon_image);
    if (iconImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.icon_image)));
    }
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title_text)));
    }
    TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.subtitle_text)));
    }
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.view_pager)));
    }
    AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, R.id.price_text);
    if (priceText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.price_text)));
    }
    TextView tipText = ViewBindings.findChildViewById(rootView, R.id.tip_text);
    if (tipText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tip_text)));
    }
    // The root cast runs after every lookup, so a root that is not a LinearLayout passes the id
    // checks and then fails with ClassCastException.
    return new CsVipcenterexActivityBinding((LinearLayout) rootView, closeButton, convertLayout, iconImage, titleText, subtitleText, viewPager, priceText, tipText);
  }
}
