/*
 * An activity that serves as the download view: each download callback appends one line to a
 * public list in call order. The activity is its own context, activity and lifecycle owner, and
 * the toast, error, info and loading calls do nothing.
 */
package start.templates;

import android.app.Activity;
import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import download.DownloadContract;
import java.util.ArrayList;
import java.util.List;

/** The smallest screen an app builds on the module's DownloadPresenter: it lists what the presenter reports. */
public class DownloadScreen extends AppCompatActivity implements DownloadContract.DownloadView {
    /**
     * One entry per callback; this class never clears it.
     */
    public final List<String> events = new ArrayList<>();

    @Override public void onDownloadStart() { events.add("start"); }
    @Override public void onDownloadProgress(int progress) { events.add("progress " + progress); }
    /**
     * Type comes before path: type 1 with path /a.mid gives "success 1 /a.mid".
     */
    @Override public void onDownloadSuccess(String path, int type) { events.add("success " + type + " " + path); }
    @Override public void onDownloadFailed() { events.add("failed"); }

    @Override public Activity getActivity2() { return this; }
    @Override public Context getContext2() { return this; }
    @Override public void showToast(String text) { }
    @Override public void showError(String text) { }
    @Override public void showInfo(String text) { }
    @Override public void showLoading(String message, boolean canceled) { }
    @Override public LifecycleOwner getLifecycleOwner() { return this; }
    @Override public void hideLoading() { }
}
