// Stands in for the Toaster toast library (com.hjq.toast.Toaster, not served), under the name the callers use: shows android.widget.Toast on the main thread.
package toast;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import style.ToastStyle;

public final class ToastUtil {
    private static final String TAG = "ToastUtil";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Application application;
    private static int gravity = Gravity.BOTTOM;
    private static boolean interceptEnabled = true;

    private ToastUtil() {
    }

    public static void init(Application app) {
        application = app;
    }

    /** When enabled, every toast's text is also written to the log. */
    public static void setInterceptEnabled(boolean enabled) {
        interceptEnabled = enabled;
    }

    public static void setGravity(int toastGravity) {
        gravity = toastGravity;
    }

    public static void show(CharSequence text) {
        ToastConfig config = new ToastConfig();
        config.text = text;
        show(config);
    }

    public static void show(int stringId) {
        // Returns silently before init in this stub, unlike Toaster, which throws
        // IllegalStateException when not initialized.
        if (application == null) {
            return;
        }
        show(application.getString(stringId));
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showConfig(ToastConfig config) {
        show(config);
    }

    /** Empty text shows nothing; before init nothing can be shown either. */
    public static void show(ToastConfig config) {
        // Null or empty text returns without a toast. Before init this stub also returns and shows
        // nothing, unlike Toaster, which throws IllegalStateException.
        if (config == null || TextUtils.isEmpty(config.text) || application == null) {
            return;
        }
        if (interceptEnabled) {
            Log.i(TAG, String.valueOf(config.text));
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeToast(config).show();
        } else {
            MAIN.post(() -> makeToast(config).show());
        }
    }

    private static Toast makeToast(ToastConfig config) {
        Context context = application;
        int length = config.duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(context, config.text, length);
        ToastStyle style = config.style;
        int yOffset = 0;
        if (style != null) {
            TextView textView = new TextView(context);
            textView.setText(config.text);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize(context));
            int horizontal = style.getHorizontalPadding(context);
            int vertical = style.getVerticalPadding(context);
            textView.setPadding(horizontal, vertical, horizontal, vertical);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(vertical);
            textView.setBackground(background);
            toast.setView(textView);
            yOffset = style.getYOffset();
        }
        toast.setGravity(gravity, 0, yOffset);
        return toast;
    }
}
