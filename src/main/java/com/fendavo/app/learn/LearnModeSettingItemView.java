/*
 * A vertical, centred icon above a title, used as one option of a setting. select and unselect set
 * the view's selected state, and an unselected item is dimmed to half opacity.
 */
package com.fendavo.app.learn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One choice of a learn-mode setting: an icon over a title, shown selected or not.
 */
public class LearnModeSettingItemView extends LinearLayout {
    public final ImageView iconView;
    public final TextView titleView;

    public LearnModeSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public String getTitle() {
        // Returns the text as shown, so after setTitle this is the resolved string, not the
        // resource id.
        return titleView.getText().toString();
    }

    public void select() {
        setSelected(true);
        setAlpha(1f);
    }

    public void unselect() {
        setSelected(false);
        // Half opacity is the visible cue here; setSelected(false) also lets any state-list
        // drawable on this view switch to its unselected look.
        setAlpha(0.5f);
    }
}
