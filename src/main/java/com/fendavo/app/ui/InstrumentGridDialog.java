/*
 * Shows a dialog with a grid of six instrument entries and reports the chosen one through a
 * ValueListener. The constructor builds the item list, inflates the layout and wires a BaseAdapter
 * and a click handler to the GridView. The adapter and selectInstrument both index the same items
 * list by grid position, so list order is grid order. A tap either opens DiscoverActivity or hands
 * the entry's badge value to the listener, and the dialog closes in both cases. The entry whose
 * badge equals selectedInstrument gets a highlight background.
 */
package com.fendavo.app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.fendavo.app.R;
import com.fendavo.app.discover.DiscoverActivity;

import java.util.ArrayList;
import java.util.List;

import app.widget.ToolbarItem;
import app.widget.ValueListener;

/**
 * Displays instruments in a grid using plain dialog items.
 */
public class InstrumentGridDialog extends AppCompatDialog {

    public final Context context;
    public final ValueListener listener;
    /**
     * Compared with each item's badge in getView to decide which entry is highlighted; it is fixed
     * for the dialog's lifetime.
     */
    public final int selectedInstrument;
    /**
     * Backing list for the adapter, filled once in the constructor; grid positions index straight
     * into it.
     */
    public final List<ToolbarItem> items = new ArrayList<>();

    /**
     * Codes handed to ToolbarItem.create, one per instrument entry.
     */
    public static final int INSTRUMENT_PIANO = 257;
    public static final int INSTRUMENT_BRIGHT_PIANO = 258;
    public static final int INSTRUMENT_MUSICBOX = 259;
    public static final int INSTRUMENT_RHODES = 260;
    public static final int INSTRUMENT_ORGAN = 261;
    public static final int INSTRUMENT_SYNTH = 262;

    public InstrumentGridDialog(Context context, int selected, ValueListener listener) {
        super(context);
        this.context = context;
        this.selectedInstrument = selected;
        this.listener = listener;

        // Define all instrument items
        items.add(ToolbarItem.create(R.mipmap.grand_piano, context.getString(R.string.piano_ins_text), INSTRUMENT_PIANO));
        items.add(ToolbarItem.create(R.mipmap.bright_piano, context.getString(R.string.bright_ins_text), INSTRUMENT_BRIGHT_PIANO));
        items.add(ToolbarItem.create(R.mipmap.musicbox, context.getString(R.string.orgel_ins_text), INSTRUMENT_MUSICBOX));
        // Organ is added fourth and rhodes fifth, so grid position 3 is the organ entry (261) even
        // though rhodes has the lower code (260).
        items.add(ToolbarItem.create(R.mipmap.organ, context.getString(R.string.organ_ins_text), INSTRUMENT_ORGAN));
        items.add(ToolbarItem.create(R.mipmap.rhodes, context.getString(R.string.rhodes_ins_text), INSTRUMENT_RHODES));
        items.add(ToolbarItem.create(R.mipmap.synth, context.getString(R.string.synth_ins_text), INSTRUMENT_SYNTH));

        // Inflated with a null parent because the view becomes the dialog's content below, so no
        // parent layout params are applied here.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_instrument_grid, null);
        GridView gridView = dialogView.findViewById(R.id.instrument_grid);

        // Resolved from the transparent colour resource and used only as the grid's cache colour
        // hint.
        int mainTextColor = context.getResources().getColor(R.color.transparent);

        gridView.setCacheColorHint(mainTextColor);
        gridView.setSelector(R.drawable.action_bar_button_bg);
        // A fixed column width in pixels lets the GridView work out how many columns fit across
        // its width.
        gridView.setColumnWidth(context.getResources().getDimensionPixelSize(me.charity.core.R.dimen.dp_100));
        InstrumentAdapter adapter = new InstrumentAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the adapter index, which is also the index into items.
                selectInstrument(position);
            }
        });


        setContentView(dialogView);
        Window window = getWindow();
        // getWindow can return null; when a window exists, the transparent background and zero
        // decor padding leave the inflated layout to define the dialog's visible edges.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
        }

    }

    /**
     * Looks up the tapped entry, so a position outside the list throws IndexOutOfBoundsException.
     * The entry is routed one of two ways, and the dialog is dismissed on both paths.
     */
    public final void selectInstrument(int position) {
        ToolbarItem item = items.get(position);
        // Items flagged as enabled open the discover screen instead of being selected
        if (item.enabled) {
            try {
                context.startActivity(new Intent(context, DiscoverActivity.class));
            } catch (ActivityNotFoundException e) {
                // When no activity handles the intent, a short toast is shown and the dialog still
                // closes.
                Toast.makeText(context, R.string.no_market, Toast.LENGTH_SHORT).show();
            }
            dismiss();
        } else {
            // With a null listener a tap only closes the dialog. Example: tapping position 0
            // passes the piano entry's badge.
            if (listener != null) {
                listener.onValue(item.badge);
            }
            dismiss();
        }
    }

    /**
     * Reapplies the window background and padding each time the dialog starts, on top of the setup
     * done in the constructor.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Serves the items list to the grid; each item id is simply its position.
     */
    public class InstrumentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated with the parent for layout params but not attached, and their
            // child views are cached in a ViewHolder tag. Recycled rows reuse that holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.instrument_item_layout, parent, false);

                holder = new ViewHolder();
                holder.layout = convertView.findViewById(R.id.layout);
                holder.iconWrapper = convertView.findViewById(R.id.instrument_icon_wrapper);
                holder.icon = convertView.findViewById(R.id.instrument_icon);
                holder.title = convertView.findViewById(R.id.instrument_title);
                holder.installedBadge = convertView.findViewById(R.id.already_installed);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ToolbarItem item = items.get(position);

            holder.icon.setImageResource(item.iconRes);
            holder.title.setText(item.title);


            // Enabled entries are never highlighted, since tapping them opens another screen
            // instead of selecting. Example: with selectedInstrument 261, only the organ row gets
            // the light background.
            boolean isActive = !item.enabled && item.badge == selectedInstrument;

            // Both branches here and below set visibility and background explicitly, because a
            // recycled row may still carry the state of a previous position.
            if (item.checkable) {
                // Show the plugin badge
                holder.installedBadge.setVisibility(View.VISIBLE);
                holder.installedBadge.setBackgroundResource(R.drawable.plugin_small);
            } else {
                holder.installedBadge.setVisibility(View.GONE);
            }

            if (isActive) {
                holder.iconWrapper.setBackgroundResource(R.mipmap.sound_light_bg);
            } else {
                holder.iconWrapper.setBackground(null);
            }

            return convertView;
        }
    }

    /**
     * Holds a row's looked-up child views so getView avoids repeated findViewById calls when rows
     * are recycled.
     */
    public static class ViewHolder {
        public LinearLayout layout;
        public FrameLayout iconWrapper;
        public ImageView icon;
        public TextView title;
        public ImageView installedBadge;
    }
}
