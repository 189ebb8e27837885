package com.fendavo.app.learn;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendavo.app.R;

import java.util.ArrayList;

/**
 * Compound view containing a title, description, and three setting items.
 */
public class LearnModeSettingChildView extends LinearLayout implements View.OnClickListener {

    public static interface SettingSelectListener {
        /**
         * Callback when a setting item is selected.
         *
         * @param settingView the root view of this setting group
         * @param which       the position index (0-based)
         */
        void onSettingSelected(LearnModeSettingChildView settingView, int which);
    }

    //region [Field Definition]

    public final TextView descView;
    /**
     * The list order of these items defines positions 0, 1 and 2 for onClick and
     * setCurrentSlectedItem.
     */
    public final LearnModeSettingItemView firstItem;
    public final LearnModeSettingItemView secondItem;
    public final LearnModeSettingItemView thirdItem;
    public final ArrayList<LearnModeSettingItemView> items = new ArrayList<>();
    public final TextView titleView;
    public SettingSelectListener listener;
    /**
     * Stays null until setItemsSummary is called. While null, a selection leaves the description
     * unchanged.
     */
    public int[] summaryIds = null;

    //endregion

    //region [Implement]

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.setting_item_1) {
            setCurrentSlectedItem(0);
            // Selection changes before the listener runs, so the listener sees the new state.
            // Programmatic calls to setCurrentSlectedItem do not notify the listener.
            if (listener != null) listener.onSettingSelected(this, 0);
        } else if (view.getId() == R.id.setting_item_2) {
            setCurrentSlectedItem(1);
            if (listener != null) listener.onSettingSelected(this, 1);
        } else if (view.getId() == R.id.setting_item_3) {
            setCurrentSlectedItem(2);
            if (listener != null) listener.onSettingSelected(this, 2);
        }
    }

    //endregion

    /**
     * Set the currently selected item (0, 1, or 2).
     */
    public void setCurrentSlectedItem(int index) {
        ArrayList<LearnModeSettingItemView> itemList = items;
        int count = itemList.size();
        // Out-of-range indices are ignored and the current selection is kept.
        if (index < 0 || index >= count) return;

        for (int i = 0; i < count; i++) {
            if (index == i) {
                itemList.get(i).select();
            } else {
                itemList.get(i).unselect();
            }
        }

        if (summaryIds != null) {
            String title = itemList.get(index).getTitle();
            // summaryIds needs an entry for each item. The text reads as "<item title>:
            // <summary>".
            String summary = getContext().getString(summaryIds[index]);
            setDesc(title + ": " + summary);
        }
    }

    /**
     * Set the description text below the title.
     */
    public void setDesc(String desc) {
        descView.setText(desc);
    }

    /**
     * Enable or disable all items in this setting group.
     */
    public void setItemEnable(boolean enabled) {
        // Enabling or disabling the items does not change which item is selected.
        firstItem.setEnabled(enabled);
        secondItem.setEnabled(enabled);
        thirdItem.setEnabled(enabled);
    }

    /**
     * Set the icons for all three items.
     */
    public void setItemsIcons(int[] icons) {
        firstItem.setIcon(icons[0]);
        secondItem.setIcon(icons[1]);
        thirdItem.setIcon(icons[2]);
    }

    /**
     * Set the summaries shown in the description, after the title, for the selected item.
     */
    public void setItemsSummary(int[] ids) {
        summaryIds = ids;
    }

    /**
     * Set the titles for all three items.
     */
    public void setItemsTitles(int[] ids) {
        firstItem.setTitle(ids[0]);
        secondItem.setTitle(ids[1]);
        thirdItem.setTitle(ids[2]);
    }

    /**
     * Set the selection listener.
     */
    public void setSettingItemSelectListener(SettingSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Set the main title text.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public LearnModeSettingChildView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is chosen once, by the orientation at construction time. After a rotation, a
        // new view must be inflated to switch layouts.
        removeAllViews();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LayoutInflater.from(context).inflate(R.layout.learnmode_setting_childview, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.learnmode_setting_childview_vertical, this);
        }
        setOrientation(VERTICAL);

        titleView = findViewById(R.id.setting_pro_title);
        descView = findViewById(R.id.setting_pro_desc);
        firstItem = findViewById(R.id.setting_item_1);
        secondItem = findViewById(R.id.setting_item_2);
        thirdItem = findViewById(R.id.setting_item_3);

        firstItem.setOnClickListener(this);
        secondItem.setOnClickListener(this);
        thirdItem.setOnClickListener(this);

        items.add(firstItem);
        items.add(secondItem);
        items.add(thirdItem);
    }

}
