/*
 * Compound preference row that inflates a title and two image buttons into itself and forwards
 * taps on the add and subtract buttons to one registered listener. The title text comes from the
 * customTitle XML attribute at construction. It is applied once onFinishInflate has found the
 * child views, and setTitle can replace it later.
 */
package com.fendavo.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendavo.app.R;

import app.widget.PrefIdProvider;

public class AddAndSubPreference extends LinearLayout implements PrefIdProvider, View.OnClickListener {

    public final CharSequence customTitle;
    public TextView title;
    public ImageButton addButton;
    public ImageButton subButton;
    public AddAndSubListener listener;

    @Override
    public int getPrefId() {
        return getId();
    }

    public AddAndSubPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads customTitle from the PreferenceView styleable; the value has to be taken out
        // before recycle() returns the TypedArray to the pool.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PreferenceView);
        customTitle = array.getText(R.styleable.PreferenceView_customTitle);
        array.recycle();

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);

        // Passing this as the root attaches the inflated children directly to this layout, which
        // is why onFinishInflate can find them by id.
        LayoutInflater.from(context).inflate(R.layout.add_sub_preference_view, this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are dropped, and views with any id other
        // than the two buttons are ignored.
        if (listener != null) {
            int id = v.getId();
            if (id == R.id.add_tempo_bt) {
                listener.onAddClick();
            } else if (id == R.id.sub_tempo_bt) {
                listener.onSubClick();
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.title);
        // A missing title view or an absent attribute leaves the layout's own title text in place.
        if (title != null && customTitle != null) {
            title.setText(customTitle);
        }

        addButton = findViewById(R.id.add_tempo_bt);
        subButton = findViewById(R.id.sub_tempo_bt);
        if (addButton != null) {
            addButton.setOnClickListener(this);
        }
        if (subButton != null) {
            subButton.setOnClickListener(this);
        }
    }

    public void setAddAndSubClickListener(AddAndSubListener listener) {
        this.listener = listener;
    }

    /**
     * Has an effect only after onFinishInflate has looked up the title view; it does not change
     * the customTitle field.
     */
    public void setTitle(CharSequence customTitle) {
        if (title != null) {
            title.setText(customTitle);
        }
    }

    public interface AddAndSubListener {
        void onAddClick();

        void onSubClick();
    }
}
