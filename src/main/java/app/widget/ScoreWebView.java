/*
 * Hosts a WebView that renders score sheets from a local asset page and links it to Java both
 * ways. Java drives the page by evaluating script calls through callJs, loadSheet and the cursor
 * methods. The page calls back through JsBridge, exposed as Android, to fetch the sheet's text,
 * report init and load results, and ask for the line mode. loadSheet stores sheetPath and the load
 * listener for those callbacks. Playback events, through onPlaybackPosition, and the cursor
 * control methods share cursorState, cursorIndex and lastPosition. loadSheet calls a page
 * function, so it relies on the page loaded by openHelp.
 */
package app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;


@SuppressLint("SetJavaScriptEnabled")
public class ScoreWebView {

    public interface LoadListener {
        void onLoaded(boolean success);
    }

    public interface InitListener2 {
        void onInit();
    }

    public final WebView webView;

    public static final String RENDERER_NAME = "OSMD";

    public final Context context;
    /**
     * When true, getSheetLineMode returns 0 and the stored setting is ignored.
     */
    public final boolean fixedLineMode;
    public LoadListener loadListener;
    public InitListener2 initListener;
    /**
     * Read by the bridge when the page asks for sheet content. A value starting with ./sheets
     * resolves from assets; anything else is a file path.
     */
    public String sheetPath;
    /**
     * Bridge methods run on a WebView background thread, so their listener callbacks and cursor
     * syncs are posted here to run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public int cursorState = 2; // 0: running, 1: paused, 2: reset
    public long lastPosition = 0;
    /**
     * Smallest change in event time between consecutive note events that posts a cursor sync.
     */
    public int scrollThreshold = 30;
    public int cursorIndex = 0;

    /**
     * The WebView is built with the given context, while only the application context is kept for
     * assets and preferences. File URLs may load, but their scripts get no cross-file or universal
     * access.
     */
    public ScoreWebView(Context context, boolean fixedLineMode) {
        this.context = context.getApplicationContext();
        this.fixedLineMode = fixedLineMode;
        this.webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            settings.setAlgorithmicDarkeningAllowed(false);
        }

        webView.addJavascriptInterface(new JsBridge(), "Android");
        // This is a static switch, so it affects every WebView in the process; it is on only when
        // the app is debuggable.
        WebView.setWebContentsDebuggingEnabled(
                (this.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    public final class JsBridge {
        @JavascriptInterface
        public String getMxlFileContent() {
            // Returns null when no sheet is set or on any IOException.
            if (sheetPath == null) return null;
            try {
                InputStream is;
                // Example: ./sheets/a.mxl drops the leading ./ and opens help/sheets/a.mxl from
                // assets.
                if (sheetPath.startsWith("./sheets")) {
                    is = context.getAssets().open("help/" + sheetPath.substring(2));
                } else {
                    is = new FileInputStream(sheetPath);
                }
                // The buffer is sized from available(). The loop reads until the buffer is full or
                // the stream ends, and only the bytes actually read are decoded as UTF-8.
                int size = is.available();
                byte[] data = new byte[size];
                int total = 0;
                while (total < size) {
                    int read = is.read(data, total, size - total);
                    if (read < 0) break;
                    total += read;
                }
                is.close();
                return new String(data, 0, total, StandardCharsets.UTF_8);
            } catch (IOException e) {
                return null;
            }
        }

        @JavascriptInterface
        public void LoadSheetComplete(@NonNull String success) {
            // Any value other than true, ignoring case, reports failure.
            boolean success2 = "true".equalsIgnoreCase(success);
            mainHandler.post(() -> notifyLoaded(success2));
        }

        @JavascriptInterface
        public void initComplete() {
            mainHandler.post(this::notifyInit);
        }

        @JavascriptInterface
        public int getSheetLineMode() {
            // Returns 0 when fixed or when the sheet_ver_scroll setting is true, which is its
            // default; otherwise 1.
            if (fixedLineMode) return 0;
            SharedPreferences prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
            boolean vertical = prefs.getBoolean("sheet_ver_scroll", true);
            return vertical ? 0 : 1;
        }

        public final void notifyInit() {
            if (initListener != null) initListener.onInit();
        }

        public final void notifyLoaded(boolean success) {
            if (loadListener != null) loadListener.onLoaded(success);
        }
    }

    public final void onCursorResult(String value) {
    }

    public final void callJs(String callbackName, String... args) {
        StringBuilder sb = new StringBuilder();
        sb.append(callbackName).append('(');
        // Example: callJs("f", "it's", null) evaluates f('it\'s',''); each argument is
        // single-quoted, commas separate arguments and null becomes an empty string.
        for (int i = 0; i < args.length; i++) {
            if (i > 0) sb.append(',');
            sb.append('\'');
            String arg = args[i];
            if (arg == null) arg = "";
            // Escape backslashes first so the quote escaping cannot be undone
            arg = arg.replace("\\", "\\\\")
                    .replace("'", "\\'")
                    .replace("\n", "\\n")
                    .replace("\r", "\\r");
            sb.append(arg);
            sb.append('\'');
        }
        sb.append(");");
        // The result is discarded; the page reports back only through bridge callbacks.
        webView.evaluateJavascript(sb.toString(), value -> {});
    }

    public WebView getWebView() {
        return webView;
    }

    public void openHelp(InitListener2 listener) {
        this.initListener = listener;
        webView.loadUrl("file:///android_asset/help/index.html");
    }

    public void loadSheet(String mxlPath, String title, float zoomLevel, LoadListener listener) {
        // Listener and path are stored before the page is called, so the page's content request
        // and its completion callback can find them.
        this.loadListener = listener;
        this.sheetPath = mxlPath;

        // Only the text before the last dash is sent: 12-Song gives 12, a-b-c gives a-b, and a
        // title with no dash is sent whole. title must not be null.
        int dashIndex = title.lastIndexOf('-');
        String numberStr = dashIndex >= 0 ? title.substring(0, dashIndex) : title;

        // A zoomLevel of 1.5f is sent as the string 1.5.
        callJs("loadSheet", mxlPath, numberStr, String.valueOf(zoomLevel));
    }

    public void advanceCursor() {
        // Only moves the index; the page sees it on the next syncCursor.
        cursorIndex++;
    }

    public void onPlaybackPosition(midifile.MidiEvent event) {
        if (!(event instanceof app.midi.NoteChangeEvent)) return;
        // With threshold 30 and lastPosition 100, an event at 125 posts nothing but sets
        // lastPosition to 125; an event at 160 then posts a sync.
        long current = event.time;
        // Only note events count. A sync is posted only when the position moved by scrollThreshold
        // or more since the last event, but lastPosition updates on every event.
        if (Math.abs(current - lastPosition) >= scrollThreshold) {
            mainHandler.post(this::syncCursor);
        }
        lastPosition = current;
    }

    public void pauseCursor() {
        cursorState = 1;
    }

    public void stopCursor() {
        // Restarts the index at 0 and sets the state that lets syncCursor send.
        cursorState = 0;
        cursorIndex = 0;
    }

    public final void syncCursor() {
        // Paused (1) and reset (2) skip the call, so only state 0 updates the page.
        if (cursorState != 0) return;
        webView.evaluateJavascript(
            "UpdateCursor(" + cursorIndex + ");",
            this::onCursorResult
        );
    }

    public void release() {
        // Listeners are cleared first, so callbacks already posted to the handler find nothing to
        // notify.
        loadListener = null;
        initListener = null;
        webView.destroy();
    }

    public void setScrollThreshold(int threshold) {
        // Zero or negative values are ignored, which keeps the current threshold (30 by default).
        if (threshold > 0) this.scrollThreshold = threshold;
    }

    public void resetCursor() {
        cursorState = 2;
        cursorIndex = 0;
        // lastPosition returns to 0, so the next note event is measured from time 0.
        lastPosition = 0;
        webView.evaluateJavascript("ResetCursor();", value -> {});
    }
}
