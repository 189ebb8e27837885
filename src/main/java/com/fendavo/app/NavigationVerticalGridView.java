/*
 * Grid whose cells come from two arrays of resource ids passed to setGridData. An anonymous
 * BaseAdapter inflates nav_item cells and fills each one's image and text from the arrays at that
 * position. Item clicks go straight to the listener supplied with the data.
 */
package com.fendavo.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The home menu's grid: one cell (icon over label, nav_item) per entry; a tap goes to the
 * listener with the cell's position.
 */
public class NavigationVerticalGridView extends GridView {

    public NavigationVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** icons and labels are parallel: cell i shows icons[i] and labels[i]. */
    public void setGridData(final int[] icons, final int[] labels, AdapterView.OnItemClickListener listener) {
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The cell count comes from labels alone; for example six labels give six cells,
                // so icons needs at least six entries or getView indexes past its end.
                return labels.length;
            }

            @Override
            public Object getItem(int position) {
                // Returns the label's resource id, boxed, not the label text.
                return labels[position];
            }

            @Override
            public long getItemId(int position) {
                // Ids equal positions, so the listener's id argument matches its position
                // argument.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused as is and only refilled below, so both its image and
                // its text are set again for every position.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_item, parent, false);
                }
                ((ImageView) convertView.findViewById(R.id.icon_play)).setImageResource(icons[position]);
                ((TextView) convertView.findViewById(R.id.nav_item)).setText(labels[position]);
                return convertView;
            }
        });
        setOnItemClickListener(listener);
    }
}
