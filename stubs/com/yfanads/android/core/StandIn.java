// Part of the YF Ads SDK stand-in (not served): a slot fills only when the app's stored ad config names it as a spaceId; the placeholder ad; posts to the main thread.
package com.yfanads.android.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.elvivan.lib_common_new.util.SwitchConfigManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yfanads.android.model.YFAdError;
import com.yfanads.android.utils.YFUtil;
import java.util.Map;

/**
 * Decides fills by walking the JSON objects of the ad config, at any depth, for a primitive
 * "spaceId" equal to the slot id; arrays are not entered, and a null or empty id never fills.
 * onShown runs its task once, posted to the main thread, on the first window attach.
 */
public final class StandIn {
    private StandIn() {
    }

    public static YFAdError noFill() {
        return new YFAdError("no_ad", "no fill");
    }

    public static void post(Runnable task) {
        YFUtil.MAIN_HANDLER.post(task);
    }

    public static boolean fills(String slotId) {
        return slotId != null && !slotId.isEmpty() && names(SwitchConfigManager.INSTANCE.getAdConfig(), slotId);
    }

    private static boolean names(JsonElement element, String slotId) {
        if (element == null || !element.isJsonObject()) return false;
        for (Map.Entry<String, JsonElement> e : ((JsonObject) element).entrySet()) {
            JsonElement v = e.getValue();
            if (e.getKey().equals("spaceId") && v.isJsonPrimitive() && slotId.equals(v.getAsString())) return true;
            if (names(v, slotId)) return true;
        }
        return false;
    }

    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x60, 0x7D, 0x8B));
        view.setMinHeight(120);
        return view;
    }

    public static void onShown(View view, Runnable task) {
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
    public static void showOver(Activity activity, Runnable onShow, Runnable onClose) {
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
