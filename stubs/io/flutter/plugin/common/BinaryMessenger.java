// Stand-in for the Flutter embedding's BinaryMessenger (Flutter is not served): keeps the method-call
// handler set for each channel name and delivers calls to it, in both directions.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    /** Calls the native side sent to Dart: channel, method and arguments, in order. */
    public final List<Object[]> sentToDart = new ArrayList<>();

    void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) handlers.remove(channel); else handlers.put(channel, handler);
    }

    public MethodChannel.MethodCallHandler handler(String channel) {
        return handlers.get(channel);
    }

    public java.util.Set<String> channels() {
        return handlers.keySet();
    }

    /** Plays the Dart side: hands the call to the channel's handler and returns what its Result got. */
    public Reply callFromDart(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }

    /** What a handler answered: success value, error, or not implemented (or nothing yet). */
    public static final class Reply implements MethodChannel.Result {
        public boolean answered, success, notImplemented;
        public Object value;
        public String errorCode, errorMessage;
        public Object errorDetails;

        @Override public void success(Object result) { answered = true; success = true; value = result; }

        @Override public void error(String code, String message, Object details) {
            answered = true; errorCode = code; errorMessage = message; errorDetails = details;
        }

        @Override public void notImplemented() { answered = true; notImplemented = true; }

        @Override public String toString() {
            if (!answered) return "no reply (yet)";
            if (notImplemented) return "notImplemented";
            if (success) return "success: " + value;
            return "error: " + errorCode + " " + errorMessage + (errorDetails == null ? "" : " " + errorDetails);
        }
    }
}
