/*
 * Handles the status intent that a committed install session sends back to the activity. If the
 * installer needs the user to confirm, it launches the system confirmation screen; any other
 * status goes to InstallStatusNotifier. It consumes only intents that carry the shared
 * sessionAction and have extras.
 */
package installer

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import io.flutter.plugin.common.PluginRegistry

class InstallResultListener(
    private var activity: Activity?
) : PluginRegistry.NewIntentListener {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onNewIntent(intent: Intent): Boolean {
        // Returning false for any other intent lets other NewIntentListeners handle it.
        if (sessionAction == intent.action && intent.extras != null) {
            val status =
                intent.extras?.getInt(PackageInstaller.EXTRA_STATUS) ?: return false
            if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                // When user action is pending, the nested intent is the system screen that asks
                // the user to confirm, and it is started in a new task.
                val extra = intent.extras?.get(Intent.EXTRA_INTENT) as Intent
                extra.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                val currentActivity = activity
                val target = currentActivity?.let { extra.resolveActivity(it.packageManager) }
                // It is started only if an activity is attached and the intent resolves to a
                // component in another package, never back into this app.
                if (currentActivity != null && target != null &&
                        target.packageName != currentActivity.packageName) {
                    extra.component = target
                    currentActivity.startActivity(extra)
                }
            } else {
                InstallStatusNotifier.notifyStatus(status)
            }
            return true
        }
        return false
    }
}
