/*
 * Builds a translucent loading dialog in code, with no layout resource: a spinner and a white
 * message side by side on a dark strip. setMessage changes the text after construction. Callers
 * must dismiss it themselves.
 */
package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
    public final TextView messageView;

    public LoadingDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Padding and the 96 spinner size are raw pixels, not dp.
        layout.setPadding(48, 32, 48, 32);
        // ARGB black with alpha 0xCC, so the content behind shows through slightly.
        layout.setBackgroundColor(0xCC000000);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(96, 96));

        messageView = new TextView(context);
        messageView.setTextColor(0xFFFFFFFF);
        messageView.setPadding(24, 0, 0, 0);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.gravity = Gravity.CENTER_VERTICAL;
        layout.addView(messageView, messageParams);

        setContentView(layout);
        // Neither the back key nor a touch outside closes the dialog.
        setCancelable(false);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }
}
