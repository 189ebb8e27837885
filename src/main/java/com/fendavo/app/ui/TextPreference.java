/*
 * Custom row view that shows an icon and a title read from the PreferenceView attributes. The
 * attribute values are captured in the constructor and applied to the inflated child views in
 * onFinishInflate. The setters then change those views directly and do nothing if a view was not
 * found.
 */
package com.fendavo.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendavo.app.R;

import app.widget.PrefIdProvider;

/**
 * Plain text preference row with optional icon and title support.
 */
public class TextPreference extends LinearLayout implements PrefIdProvider {

    public final int iconResId;
    public final CharSequence title;

    public ImageView icon;
    public TextView titleView;

    public TextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PreferenceView);
        // Falls back to the device_manager drawable when no customIcon attribute is given, so the
        // icon view always receives an image.
        iconResId = a.getResourceId(R.styleable.PreferenceView_customIcon, R.drawable.device_manager);
        title = a.getText(R.styleable.PreferenceView_customTitle);
        a.recycle();

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.text_prefer_view, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        icon = findViewById(R.id.item_icon);
        if (icon != null) {
            icon.setImageResource(iconResId);
        }

        titleView = findViewById(R.id.item_title);
        // A missing customTitle leaves whatever text the layout already holds.
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    @Override
    public int getPrefId() {
        return getId();
    }


    /**
     * The argument goes to TextView.setText(int), which treats it as a string resource id.
     */
    public void setTitle(int iconResId) {
        if (titleView != null) {
            titleView.setText(iconResId);
        }
    }

    public void setIcon(int iconResId) {
        if (icon != null) {
            icon.setImageResource(iconResId);
        }
    }


    /**
     * Takes a packed ARGB colour value, not a colour resource id.
     */
    public void setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

}
