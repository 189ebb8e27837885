/*
 * Supplies eight fixed chord-extension labels to a list view, inflating a row layout for each and
 * giving the row at selectedIndex the selected background. PitchDegreeDispatcher is a single
 * shared instance that forwards show and hide calls to at most one registered listener.
 */
package com.fendavo.app.keyboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendavo.app.R;

public class PitchDegreeAdapter extends BaseAdapter {

    public static final String[] DEGREE_LABELS = new String[]{"0", "6", "7", "Maj7", "add9", "9", "6/9", "7#11"};
    public final LayoutInflater inflater;
    public int lastIndex = -1;
    /**
     * This is read on every bind, so a change shows only after the list rebinds its rows.
     */
    public int selectedIndex = 0;

    public static class PitchDegreeDispatcher {

        public static final PitchDegreeDispatcher INSTANCE = new PitchDegreeDispatcher();
        public PitchDegreeListener listener;

        public static PitchDegreeDispatcher getInstance() {
            return INSTANCE;
        }

        public void notifyHide() {
            // With no listener set, the notification is dropped.
            if (this.listener != null) {
                this.listener.onHide();
            }
        }

        public void notifyShow() {
            if (this.listener != null) {
                this.listener.onShow();
            }
        }

        public void setListener(PitchDegreeListener listener2) {
            // A new listener replaces the previous one, and passing null stops notifications.
            this.listener = listener2;
        }
    }

    public interface PitchDegreeListener {
        void onHide();
        void onShow();
    }

    public PitchDegreeAdapter(PianoChordContentView pianoChordContentView) {
        this.inflater = LayoutInflater.from(pianoChordContentView.getContext());
    }

    @Override
    public int getCount() {
        return DEGREE_LABELS.length;
    }

    @Override
    public Object getItem(int i) {
        return DEGREE_LABELS[i];
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows are reused, and only their text and background are set again.
        if (view == null) {
            view = this.inflater.inflate(R.layout.pitch_degree_item, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.pitch_name_text)).setText(DEGREE_LABELS[i]);
        if (i == this.selectedIndex) {
            view.setBackgroundResource(R.drawable.piano_chord_item_bg_select);
        } else {
            view.setBackgroundResource(R.drawable.piano_chord_item_bg);
        }
        return view;
    }
}
