/*
 * Holds the LinearLayout root and five children of csvip_xpopup_item_integeral_pay: four TextViews
 * and one AppCompatImageView. Each instance covers one inflated copy of the layout, so showing
 * several entries needs one binding per copy. bind finds each child once and throws if any is
 * missing. The binding sets no text or image.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.lib_vip.R;

/**
 * Binding for csvip_xpopup_item_integeral_pay: one integral package: title, name, price, tag and selector.
 */
public final class CsvipXpopupItemIntegeralPayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView tag;

  /**
   * Nothing here sets the drawable or selected state of this image.
   */
  @NonNull
  public final AppCompatImageView selector;

  /**
   * Keeps the references exactly as given, with no lookup or null check in the constructor.
   */
  public CsvipXpopupItemIntegeralPayBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView name, @NonNull TextView price, @NonNull TextView tag, @NonNull AppCompatImageView selector) {
    this.rootView = rootView;
    this.title = title;
    this.name = name;
    this.price = price;
    this.tag = tag;
    this.selector = selector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsvipXpopupItemIntegeralPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsvipXpopupItemIntegeralPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against a parent without attaching gives the root LayoutParams suited to that
    // parent while still returning this layout's root.
    View root = inflater.inflate(R.layout.csvip_xpopup_item_integeral_pay, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up title, name, price, tag and selector in that order and throws on the first absent id,
   * naming it through the root's Resources.
   */
  @NonNull
  public static CsvipXpopupItemIntegeralPayBinding bind(@NonNull View rootView) {
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title)));
    }
    TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
    if (name == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.name)));
    }
    TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
    if (price == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.price)));
    }
    TextView tag = ViewBindings.findChildViewById(rootView, R.id.tag);
    if (tag == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tag)));
    }
    AppCompatImageView selector = ViewBindings.findChildViewById(rootView, R.id.selector);
    if (selector == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.selector)));
    }
    // A root that is not a LinearLayout passes the lookups and throws ClassCastException at this
    // cast.
    return new CsvipXpopupItemIntegeralPayBinding((LinearLayout) rootView, title, name, price, tag, selector);
  }
}
