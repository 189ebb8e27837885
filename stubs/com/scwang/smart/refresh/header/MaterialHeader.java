// Stands in for SmartRefresh's MaterialHeader (refresh-header-material): its served builds (2.0.6, 2.1.0) use the pre-AndroidX support library, which this build has no Jetifier for; a plain header in the first scheme colour.
package com.scwang.smart.refresh.header;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class MaterialHeader extends SimpleComponent implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context, null, 0);
        setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
    }

    /** The header shows the first colour as its background while pulled. */
    public MaterialHeader setColorSchemeResources(int... colorIds) {
        if (colorIds.length > 0) setBackgroundColor(ContextCompat.getColor(getContext(), colorIds[0]));
        return this;
    }

    /** The spinner's disc colour: this plain header draws no spinner. */
    public MaterialHeader setProgressBackgroundColorSchemeResource(int colorRes) {
        return this;
    }

    /** The wave under the spinner: this plain header draws none. */
    public MaterialHeader setShowBezierWave(boolean show) {
        return this;
    }
}
