package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;
import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.plugin.common.BinaryMessenger;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of a start (Android and the Dart side): the manifest's Application and launcher
 * activity, one MethodChannel call, route or explicit intent, then each activity it started is
 * launched, printed and saved as a PNG; taps go to the screen in front.
 */
public final class AppHost {
    public final PrintStream out;
    public final Application app = RuntimeEnvironment.getApplication();
    public Activity launcher;
    public Activity front;
    public final List<Activity> shown = new ArrayList<>();
    private int screens;
    private int toasts;

    public AppHost(PrintStream out) {
        this.out = out;
        // No media decoder on this host: what the app plays (its bundled sounds) plays as a 3 s clip.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** Launches the manifest's launcher activity, as Android does; null when the manifest has none. */
    public Activity launch() {
        return launch(null);
    }

    /** The same, with a link as the starting intent's data (an app link that opened the app). */
    public Activity launch(String link) {
        // Android creates the manifest's content providers before the first activity; TheRouter starts from its own.
        Robolectric.setupContentProvider(com.therouter.InnerTheRouterContentProvider.class, app.getPackageName() + ".therouter.TheRouteContentProvider");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            out.println("the start is missing: the manifest names no launcher activity");
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
            if (link != null) main.setData(android.net.Uri.parse(link));
            launcher = Robolectric.buildActivity(cls, main).setup().get();
        } catch (ClassNotFoundException e) {
            out.println("the start is missing: " + e.getMessage() + " is not in the build");
            return null;
        }
        front = launcher;
        out.println("started " + app.getClass().getName() + " and " + launcher.getClass().getName());
        return launcher;
    }

    /** Plays the Dart side: one call on a channel that the launcher registered. */
    public BinaryMessenger.Reply call(String channel, String method, String json) throws Exception {
        if (!(launcher instanceof FlutterFragmentActivity)) {
            out.println("the start is missing: no Flutter host activity registers channels");
            return null;
        }
        BinaryMessenger messenger = ((FlutterFragmentActivity) launcher).getFlutterEngine().getDartExecutor().getBinaryMessenger();
        int pushed = messenger.sentToDart.size();
        BinaryMessenger.Reply reply = messenger.callFromDart(channel, method, json == null || json.isEmpty() ? null : plain(new JSONObject(json)));
        for (int i = 0; i < 5 && !reply.answered; i++) settle();
        out.println("reply: " + reply);
        for (Object[] push : messenger.sentToDart.subList(pushed, messenger.sentToDart.size())) {
            out.println("pushed to Dart: " + push[0] + " " + push[1] + " " + push[2]);
        }
        return reply;
    }

    /** Opens a TheRouter route from the launcher, as the app's own navigation does. */
    public void route(String path, String json) throws Exception {
        if (!TheRouter.isRouterPath(path)) {
            out.println("route " + path + " is not registered (TheRouter starts with the piano runtime, at the first dispatch call)");
        }
        Navigator navigator = TheRouter.build(path).with(extras(json));
        navigator.navigation(launcher != null ? launcher : app);
        settle();
    }

    /** An explicit intent to a manifest activity. */
    public void activity(String className, String json) throws Exception {
        Intent intent = new Intent().setClassName(app, className).putExtras(extras(json));
        (launcher != null ? launcher : app).startActivity(intent.addFlags(launcher != null ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Launches each activity started since the last look, prints it and saves its PNG. */
    public void showStarted() throws Exception {
        Intent next;
        while ((next = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                out.println("started intent without activity: " + next);
                continue;
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            front = Robolectric.buildActivity(cls, next).setup().get();
            shown.add(front);
            settle();
            print(front);
        }
    }

    /** Types the text into the text field with that id name on the screen in front. */
    public void type(String idName, String text) throws Exception {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View view = front == null || id == 0 ? null : front.getWindow().getDecorView().findViewById(id);
        if (!(view instanceof TextView)) {
            out.println("no text field " + idName);
            return;
        }
        ((TextView) view).setText(text);
        out.println("typed into " + idName + ": " + text);
        settle();
    }

    /** Taps the view with that id name on the screen in front, then shows what it started. */
    public void tap(String idName) throws Exception {
        if (front == null) {
            out.println("no screen to tap " + idName);
            return;
        }
        // "<parent id>/<child id>" taps the child inside that parent; "item:<n>" the n-th row of the first list
        // (a RecyclerView's only where its rows take taps);
        // a dialog in front is searched before the activity's window.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), idName) : null;
        if (view == null) view = find(front.getWindow().getDecorView(), idName);
        if (view instanceof android.widget.AdapterView) {
            int row = Integer.parseInt(idName.substring(5));
            out.println("tap " + idName + ": " + ((android.widget.AdapterView<?>) view).performItemClick(null, row, row));
        } else if (view instanceof RecyclerView && idName.startsWith("item:")) {
            View row = row((RecyclerView) view, Integer.parseInt(idName.substring(5)));
            out.println("tap " + idName + ": " + (row != null && row.performClick()));
        } else if (view == null) {
            out.println("no view " + idName + " on " + front.getClass().getName());
            return;
        } else out.println("tap " + idName + ": " + view.performClick());
        settle();
        Activity before = front;
        showStarted();
        if (front == before) print(front);
    }

    private View find(View root, String path) {
        if (path.startsWith("item:")) {
            // the top-most first: a popup laid over the window comes after the window's content
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View list = firstList(((ViewGroup) root).getChildAt(i));
                if (list != null) return list;
            }
            return null;
        }
        for (String name : path.split("/")) {
            int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
            root = id == 0 || root == null ? null : root.findViewById(id);
        }
        return root;
    }

    /** The first shown list: a ListView or GridView, or a RecyclerView whose rows take taps. */
    private static View firstList(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof android.widget.AdapterView) return view;
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0
                && ((RecyclerView) view).getChildAt(0).hasOnClickListeners()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The list's n-th row, scrolled into view; null past its end. */
    private static View row(RecyclerView list, int n) {
        if (list.findViewHolderForAdapterPosition(n) == null) {
            list.scrollToPosition(n);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(n);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Plays a lane game on the view with that id name for that many seconds of its clock: every
     * 16 ms frame a finger touches the bottom row of each of the lanes; then prints the screen and
     * the dialog in front.
     */
    public void play(String idName, int lanes, int seconds) throws Exception {
        View view = front == null ? null : front.findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()));
        if (view == null) {
            out.println("no view " + idName + " to play");
            return;
        }
        out.println("play " + idName + " for " + seconds + " s");
        for (int frame = 0; frame < seconds * 1000 / 16; frame++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            for (int lane = 0; lane < lanes; lane++) {
                float x = view.getWidth() * (lane + 0.5f) / lanes, y = view.getHeight() - 8f;
                long now = SystemClock.uptimeMillis();
                MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
                view.dispatchTouchEvent(down);
                down.recycle();
                MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
                view.dispatchTouchEvent(up);
                up.recycle();
            }
        }
        ShadowChoreographer.setPaused(false);
        settle();
        print(front);
    }

    /** Lets the screen's background work (requests, downloads) come back to the main thread. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    public void print(Activity activity) throws Exception {
        out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) out.println("   extra " + key + " = " + extras.get(key));
        }
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        out.println("   texts " + texts);
        if (ShadowToast.shownToastCount() > toasts) out.println("   toast " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            texts(dialog.getWindow().getDecorView(), dialogTexts);
            out.println("   dialog texts " + dialogTexts);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream file = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        out.println("   screen " + png.getPath());
    }

    private static void texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) into.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), into);
        }
    }

    static Bundle extras(String json) throws Exception {
        Bundle bundle = new Bundle();
        if (json == null || json.isEmpty()) return bundle;
        JSONObject object = new JSONObject(json);
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = object.get(key);
            if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) bundle.putInt(key, (Integer) value);
            else if (value instanceof Long) bundle.putLong(key, (Long) value);
            else if (value instanceof Number) bundle.putDouble(key, ((Number) value).doubleValue());
            else bundle.putString(key, String.valueOf(value));
        }
        return bundle;
    }

    /** JSON as the Flutter codec hands it to Java: maps, lists and plain values. */
    static Object plain(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            JSONObject object = (JSONObject) json;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) list.add(plain(((JSONArray) json).get(i)));
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
