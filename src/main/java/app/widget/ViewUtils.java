/*
 * Static view helpers. detachFromParent removes a view from its ViewGroup parent. runWithCountdown
 * runs a task either at once or after an on-screen countdown icon finishes, depending on a stored
 * setting. The countdown path reuses detachFromParent to remove its overlay.
 */
package app.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fendavo.app.ui.PreRecordIcon;

import me.charity.core.R;

public final class ViewUtils {
    public static void detachFromParent(View view) {
        // Does nothing when the parent is null or is not a ViewGroup.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void runWithCountdown(final Activity activity, final Runnable runnable) {
        if (activity == null || runnable == null) return;
        // With the setting off, which is its default, the task runs synchronously on the caller's
        // thread.
        if (!activity.getSharedPreferences("settings", Context.MODE_PRIVATE)
            .getBoolean("RECORD_COUNT_DOWN", false)) {
            runnable.run();
            return;
        }
        // A full-screen overlay holds the icon at the top-start corner, with its size and margins
        // taken from dimension resources.
        final FrameLayout layout = new FrameLayout(activity);
        final PreRecordIcon icon = new PreRecordIcon(activity);
        final int size = activity.getResources().getDimensionPixelSize(R.dimen.dp_40);
        final int margin = activity.getResources().getDimensionPixelSize(R.dimen.dp_15);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            size, size, Gravity.START | Gravity.TOP);
        params.leftMargin = margin;
        params.topMargin = margin;
        layout.addView(icon, params);
        activity.addContentView(layout, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The overlay is removed even when the activity is finishing, but the task is skipped in
        // that case or once the activity is destroyed.
        icon.setOnFinishListener(() -> {
            detachFromParent(layout);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                runnable.run();
            }
        });
    }
}
