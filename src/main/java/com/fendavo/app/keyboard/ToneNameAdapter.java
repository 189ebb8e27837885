/*
 * Lists seven fixed chord-quality names for a list view, inflating one row per name and giving the
 * row at selectedIndex the selected background.
 */
package com.fendavo.app.keyboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendavo.app.R;

public class ToneNameAdapter extends BaseAdapter {

    public static final String[] TONE_NAMES = new String[]{"Maj", "Min", "Dim", "Aug", "Sus2", "Sus4", "5"};

    public final LayoutInflater inflater;
    /**
     * Starts at the first name and is read on each bind, so a change appears once the rows are
     * rebound.
     */
    public int selectedIndex = 0;

    public ToneNameAdapter(PianoChordContentView pianoChordContentView) {
        this.inflater = LayoutInflater.from(pianoChordContentView.getContext());
    }

    @Override
    public int getCount() {
        return TONE_NAMES.length;
    }

    @Override
    public Object getItem(int i) {
        return TONE_NAMES[i];
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled row views keep their layout; only their text and background are set again.
        if (view == null) {
            view = this.inflater.inflate(R.layout.tone_name_item, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.tone_name_text)).setText(TONE_NAMES[i]);
        if (i == this.selectedIndex) {
            view.setBackgroundResource(R.drawable.piano_chord_item_bg_select);
        } else {
            view.setBackgroundResource(R.drawable.piano_chord_item_bg);
        }
        return view;
    }
}
