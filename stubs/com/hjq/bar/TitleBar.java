// Stand-in for the TitleBar library's com.hjq.bar.TitleBar (TitleBar is not served): a bar with a left icon and a centred title over a bottom line, with the setters its callers use.
package com.hjq.bar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TitleBar extends FrameLayout {

    private final ImageView leftView;
    private final TextView titleView;
    private final View lineView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    /**
     * XML attributes such as a title or left icon are ignored in this stub, unlike TitleBar, which
     * reads them from attrs; only the setters style it.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView = new ImageView(context);
        leftView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int side = (int) (12 * getResources().getDisplayMetrics().density);
        leftView.setPadding(side, 0, side, 0);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor("#ECECEC"));
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));

        leftView.setOnClickListener(v -> { if (listener != null) listener.onLeftClick(this); });
        // With no right view here, onRightClick is never called, unlike TitleBar, which calls it
        // when its right view is clicked.
        titleView.setOnClickListener(v -> { if (listener != null) listener.onTitleClick(this); });
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public TitleBar setTitleSize(int unit, float size) {
        titleView.setTextSize(unit, size);
        return this;
    }

    /** style is a {@link android.graphics.Typeface} style such as Typeface.BOLD. */
    public TitleBar setTitleStyle(int style) {
        titleView.setTypeface(titleView.getTypeface(), style);
        return this;
    }

    public TitleBar setLeftIcon(int id) {
        leftView.setImageResource(id);
        return this;
    }

    public TitleBar setLeftIconSize(int width, int height) {
        // The size is the icon's; its side padding is added around it.
        int padding = leftView.getPaddingLeft();
        leftView.setLayoutParams(new LayoutParams(width + 2 * padding, height,
                Gravity.START | Gravity.CENTER_VERTICAL));
        return this;
    }

    public TitleBar setLineVisible(boolean visible) {
        lineView.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }
}
