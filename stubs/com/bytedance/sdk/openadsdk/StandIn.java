// Part of the CSJ/GroMore SDK stand-in (not served): which slots fill, the placeholder view, the SDK's main-thread posts.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.elvivan.lib_common_new.util.SwitchConfigManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

final class StandIn {
    /** The SDK's "no ad" error code. */
    static final int NO_FILL = 20001;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    static void post(Runnable task) {
        MAIN.post(task);
    }

    static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** A slot fills only when the app's stored ad config names it as a spaceId. */
    static boolean fills(String codeId) {
        if (codeId == null || codeId.isEmpty()) return false;
        return names(SwitchConfigManager.INSTANCE.getAdConfig(), codeId);
    }

    private static boolean names(JsonElement element, String codeId) {
        if (element == null || !element.isJsonObject()) return false;
        for (Map.Entry<String, JsonElement> e : ((JsonObject) element).entrySet()) {
            JsonElement v = e.getValue();
            if (e.getKey().equals("spaceId") && v.isJsonPrimitive() && codeId.equals(v.getAsString())) return true;
            if (names(v, codeId)) return true;
        }
        return false;
    }

    /** The placeholder ad: a solid view that says "AD". */
    static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x60, 0x7D, 0x8B));
        view.setMinHeight(120);
        return view;
    }

    /** Runs the task once the view is on a window (the SDK's exposure). */
    static void onShown(View view, Runnable task) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(task);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** A full-screen ad over the activity; tapping it is its close button. */
    static void showOver(Activity activity, Runnable onShow, Runnable onClose) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        TextView view = placeholder(activity);
        view.setClickable(true);
        view.setOnClickListener(v -> {
            decor.removeView(v);
            onClose.run();
        });
        onShown(view, onShow);
        decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
