// Stands in for JsBridge's BridgeWebView (not served): a WebView that keeps the native handlers by name and hands
// each message the page sends (a yy://return/_fetchQueue/[{handlerName,data,callbackId}] URL) to its handler.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class BridgeWebView extends WebView {
    static final String MESSAGE_QUEUE = "yy://return/_fetchQueue/";
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** Calls a handler the page registered (the page's answer is not awaited here). */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(
                "{\"handlerName\":" + JSONObject.quote(handlerName) + ",\"data\":" + JSONObject.quote(String.valueOf(data)) + "}") + ");", null);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) messageHandlers.put(handlerName, handler);
    }

    /** Delivers the page's queued messages to their handlers; false when the URL is no bridge message. */
    boolean handleMessageUrl(String url) {
        if (url == null || !url.startsWith(MESSAGE_QUEUE)) return false;
        try {
            JSONArray messages = new JSONArray(Uri.decode(url.substring(MESSAGE_QUEUE.length())));
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                BridgeHandler handler = messageHandlers.get(message.optString("handlerName"));
                String callbackId = message.optString("callbackId");
                if (handler != null) {
                    handler.handler(message.optString("data"), data -> {
                        if (!callbackId.isEmpty()) {
                            evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(
                                    "{\"responseId\":" + JSONObject.quote(callbackId) + ",\"responseData\":" + JSONObject.quote(String.valueOf(data)) + "}") + ");", null);
                        }
                    });
                }
            }
        } catch (Exception ignored) {
            // a message that is not JSON is dropped, as the page sent nothing usable
        }
        return true;
    }
}
