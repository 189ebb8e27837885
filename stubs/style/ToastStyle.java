// Stands in for the Toaster library's toast style (IToastStyle), under the name the callers use: the sizes of a styled toast.
package style;

import android.content.Context;

public interface ToastStyle {
    int getHorizontalPadding(Context context);

    int getVerticalPadding(Context context);

    float getTextSize(Context context);

    /** Offset from the toast's gravity position, in pixels. */
    int getYOffset();
}
