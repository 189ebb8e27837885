// Stands in for the Toaster library's toast parameters (ToastParams), under the name the callers use.
package toast;

import style.ToastStyle;

public class ToastConfig {
    public CharSequence text;
    /** 0 short, 1 long, as Toast.LENGTH_SHORT / LENGTH_LONG. */
    public int duration;
    public ToastStyle style;
}
