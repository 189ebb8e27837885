// Stands in for the YF Ads SDK's express ad view (not served): the placeholder ad.
package com.yfanads.android.model;

import android.view.View;
import android.view.ViewGroup;

public class ExpView {
    private final View view;

    public ExpView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void render(ViewGroup parent) {
        if (view.getParent() == null) parent.addView(view);
    }
}
