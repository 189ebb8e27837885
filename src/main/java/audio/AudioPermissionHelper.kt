/*
 * Checks and requests the RECORD_AUDIO runtime permission for the current activity and reports the
 * outcome through a one-shot callback. setActivity must be called first; without an activity every
 * request answers false at once. When the permission is missing and a request is wanted, the
 * callback is parked and the system dialog is shown. The Flutter plugin registry later routes the
 * result to onRequestPermissionsResult, which answers the parked callback and clears it.
 */
package audio

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.flutter.plugin.common.PluginRegistry

class AudioPermissionHelper : PluginRegistry.RequestPermissionsResultListener {
    /**
     * Holds only one callback; a second request made before the result arrives replaces it.
     */
    private var pendingCallback: PermissionCallback? = null
    private var activity: Activity? = null
    
    companion object {
        const val REQUEST_CODE_RECORD_AUDIO = 1001
    }
    
    fun setActivity(activity: Activity?) {
        this.activity = activity
    }
    
    fun hasRecordAudioPermission(activity: Activity): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }
    
    fun requestPermission(requestIfNeeded: Boolean = true, callback: PermissionCallback) {
        val currentActivity = activity
        if (currentActivity == null) {
            callback.onResult(false)
            return
        }
        
        val hasPermission = hasRecordAudioPermission(currentActivity)
        if (!hasPermission && requestIfNeeded) {
            pendingCallback = callback
            ActivityCompat.requestPermissions(
                currentActivity,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                REQUEST_CODE_RECORD_AUDIO
            )
        } else {
            callback.onResult(hasPermission)
        }
    }
    
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        // Returns true only when the code matches and a callback was waiting, so other listeners
        // can handle the rest; an empty grantResults counts as denied.
        if (requestCode == REQUEST_CODE_RECORD_AUDIO) {
            pendingCallback?.let {
                val granted = grantResults.isNotEmpty() && 
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
                it.onResult(granted)
                pendingCallback = null
                return true
            }
        }
        return false
    }
}
