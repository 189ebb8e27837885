/*
 * Immutable description of one toolbar entry: icon resource, title, badge, and checkable and
 * enabled flags, all fixed at construction.
 */
package app.widget;

import android.content.Context;

import com.fendavo.app.R;

public class ToolbarItem {
    public final int iconRes;
    public final CharSequence title;
    public final int badge;
    public final boolean checkable;
    public final boolean enabled;

    public ToolbarItem(int iconRes, CharSequence title, int badge, boolean checkable, boolean enabled) {
        this.iconRes = iconRes;
        this.title = title;
        this.badge = badge;
        this.checkable = checkable;
        this.enabled = enabled;
    }

    public static ToolbarItem createMoreItem(Context context) {
        // Builds the enabled, non-checkable entry with the add icon, a localized title and badge
        // -1.
        return new ToolbarItem(R.drawable.add, context.getString(R.string.plugin_more), -1, false, true);
    }

    /**
     * Items from this factory are always non-checkable and disabled; use the constructor for
     * enabled ones.
     */
    public static ToolbarItem create(int iconRes, CharSequence title, int badge) {
        return new ToolbarItem(iconRes, title, badge, false, false);
    }
}
