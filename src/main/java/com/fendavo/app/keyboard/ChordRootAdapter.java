/*
 * Supplies chord root names to a list view, inflating each row from tone_name_item, reusing rows
 * the list hands back, and using the position itself as the item id.
 */
package com.fendavo.app.keyboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendavo.app.R;

/**
 * The twelve chord roots, C to B; the row at selectedIndex is drawn with the selected background.
 */
public class ChordRootAdapter extends BaseAdapter {

    /**
     * Position i names the root i semitones above C, with black keys spelled as flats.
     */
    public static final String[] ROOT_NAMES = new String[]{"C", "Db", "D", "Eb", "E", "F", "Gb", "G", "Ab", "A", "Bb", "B"};

    public final LayoutInflater inflater;
    /**
     * A new value shows only when the list redraws its rows, for example after
     * notifyDataSetChanged.
     */
    public int selectedIndex = 0;

    /**
     * Only the view's context is kept, for inflating rows.
     */
    public ChordRootAdapter(PianoChordContentView pianoChordContentView) {
        this.inflater = LayoutInflater.from(pianoChordContentView.getContext());
    }

    @Override
    public int getCount() {
        return ROOT_NAMES.length;
    }

    @Override
    public Object getItem(int i) {
        return ROOT_NAMES[i];
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(R.layout.tone_name_item, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.tone_name_text)).setText(ROOT_NAMES[i]);
        // Both branches set the background because a recycled row may still carry the other one.
        if (i == this.selectedIndex) {
            view.setBackgroundResource(R.drawable.piano_chord_item_bg_select);
        } else {
            view.setBackgroundResource(R.drawable.piano_chord_item_bg);
        }
        return view;
    }
}
