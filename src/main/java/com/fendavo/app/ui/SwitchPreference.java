/*
 * Custom row view that pairs a title with a selectable image used as an on/off switch. The title
 * comes from the customTitle attribute in the constructor, while the child views are looked up and
 * wired in onFinishInflate, so setters that touch them do nothing before then. The checked state
 * lives in the switch button's selected flag. User taps flip it and notify the listener, while
 * setChecked changes it without notifying.
 */
package com.fendavo.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendavo.app.R;

import app.widget.PrefIdProvider;

/**
 * Preference row with a title and an on/off switch button.
 */
public class SwitchPreference extends LinearLayout implements PrefIdProvider, View.OnClickListener {

    /**
     * Read once from the customTitle attribute. It is null when the attribute is absent, and then
     * the layout's own text is kept.
     */
    public final CharSequence title;
    public TextView titleView;
    public ImageView switchButton;
    public OnSwitchChangeListener listener;

    public interface OnSwitchChangeListener {
        void onSwitchChanged(SwitchPreference preference, boolean checked);
    }

    public SwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The TypedArray is recycled right after reading because it is a pooled resource.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PreferenceView);
        title = a.getText(R.styleable.PreferenceView_customTitle);
        a.recycle();

        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.switch_preference_view, this);
    }

    /**
     * Forwards to setChecked; prefId does not affect the result.
     */
    public void setSwitchValue(String prefId, boolean value) {
        setChecked(value);
    }

    @Override
    public int getPrefId() {
        return getId();
    }

    /**
     * Attached only to switchButton, so view is the switch. The new state is the inverse of its
     * current selected flag: an unselected switch becomes selected and the listener receives true.
     */
    @Override
    public void onClick(View view) {
        boolean newState = !view.isSelected();
        view.setSelected(newState);
        if (listener != null) {
            listener.onSwitchChanged(this, newState);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        titleView = findViewById(R.id.title);
        switchButton = findViewById(R.id.switch_btn);

        if (titleView != null && title != null) {
            titleView.setText(title);
        }

        if (switchButton != null) {
            switchButton.setOnClickListener(this);
        }
    }

    /**
     * Does not call the listener, so programmatic updates are not reported back as user changes.
     */
    public void setChecked(boolean checked) {
        if (switchButton != null) {
            switchButton.setSelected(checked);
        }
    }

    /**
     * Acts on the switch button only; disabling also makes it unclickable, so onClick stops
     * firing.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (switchButton != null) {
            switchButton.setEnabled(enabled);
            switchButton.setClickable(enabled);
        }
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        this.listener = listener;
    }

    public void setTitle(String titleText) {
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }
}
