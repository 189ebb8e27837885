/*
 * Streams an APK file into a PackageInstaller session and commits it as a full install. installApk
 * opens a session through prepareSession, copies the file with writeApk, and then commits with a
 * PendingIntent that relaunches the attached activity with sessionAction, where
 * InstallResultListener reads the outcome. The activity must be set, through the constructor or
 * setActivity, before installApk runs. The current session is kept in a field so the failure
 * handlers can abandon it.
 */
package installer

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.os.Build
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

/**
 * 逻辑处理类
 */
class Installer(private val context: Context, private var activity: Activity?) {
    private lateinit var packageManager: PackageManager
    private lateinit var packageInstaller: PackageInstaller
    private lateinit var session: PackageInstaller.Session
    private var sessionId = 0

    /**
     * Creates and opens a new session and stores the package manager, the installer, the session
     * and its id in fields that later steps use.
     */
    fun prepareSession(activity: Activity): PackageInstaller.Session {
        packageManager = activity.packageManager
        packageInstaller = packageManager.packageInstaller
        val params = PackageInstaller.SessionParams(
            PackageInstaller.SessionParams.MODE_FULL_INSTALL
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.setInstallReason(4)
        }
        sessionId = packageInstaller.createSession(params)
        session = packageInstaller.openSession(sessionId)
        return session
    }

    fun installApk(path: String) {
        try {
            session = prepareSession(activity!!)
            writeApk(path, session)
            // The status intent targets the attached activity's own class with sessionAction, so
            // the result comes back to that activity as a new intent.
            val intent = Intent(context, activity!!.javaClass).apply {
                action = sessionAction
            }
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE)
            val statusReceiver = pendingIntent.intentSender
            session.commit(statusReceiver)
            session.close()
        } catch (e: IOException) {
            // IO failures abandon the session first and are rethrown unchecked here.
            session.abandon()
            throw RuntimeException("IO exception", e)
        } catch (e2: Exception) {
            // Any other failure also abandons the session and is then rethrown unchanged.
            session.abandon()
            throw e2
        }
    }

    private fun writeApk(apkPath: String, session: PackageInstaller.Session) {
        val offset: Long = 0
        // A length of -1 tells the session the size is unknown; the file is then copied in 16 KiB
        // chunks until read returns -1 at end of stream.
        val size: Long = (-1).toLong()
        session.openWrite("package", offset, size).use { os ->
            val inputStream: InputStream = FileInputStream(apkPath)
            inputStream.use { inputStream ->
                val byteArray = ByteArray(16 * 1024)
                var length: Int
                while (inputStream.read(byteArray).also { length = it } >= 0) {
                    os.write(byteArray, 0, length)
                }
            }
        }
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }
}
