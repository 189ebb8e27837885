/*
 * Starts screens of a piano module by class name through reflection, so the host works even when
 * those classes are absent. Each public entry first calls PianoRuntime.initRuntime and then starts
 * a keyboard, home, game or learn screen. The game and learn paths download the MIDI file on a
 * background thread into a cache directory and check its header. They then post back to the main
 * thread through the shared mainHandler to start the activity and report through a callback. The
 * home path returns a MiraRixLaunchResult naming the failed stage, while the other paths show a
 * toast and report false.
 */
package com.example.drumkit.drum_kit.instruments

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import app.piano.runtime.PianoRuntime
import app.piano.runtime.PianoRuntimeException
import com.elvivan.module.common.utils.AppStateHolder
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL

object PianoSimulatorLauncher {

    private const val LOG_TAG = "PianoSimulator"
    /**
     * Bound to the main looper so that callbacks, toasts and activity starts from the async paths
     * run on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Screen class names are kept as strings and resolved with Class.forName at launch, so a
     * missing class becomes a false result or a failure stage instead of a build dependency.
     */
    private const val PIANO_TILES_HOME_ACTIVITY_CLASS =
        "com.elvivan.module.mirarix.home.MiraRixHomeActivity"

    // 钢琴学习模式
    private const val LEARN_MODE_ACTIVITY_CLASS =
        "com.fendavo.app.learn.LearnModeActivity"
    private const val SONG_META_CLASS =
        "com.fendavo.app.learn.internal.SongMeta"
    /**
     * Extra keys for the learn screen; EXTRA_SONG_META carries a SongMeta instance passed as
     * Serializable.
     */
    private const val EXTRA_LEARN_MIDI_PATH = "midi_path"
    private const val EXTRA_SONG_META = "song_meta"

    // 钢琴模拟模式
    private const val KEYBOARD_ACTIVITY_CLASS =
        "com.fendavo.app.keyboard.MainWindow"

    // 钢琴音游模式
    private const val PIANO_TILES_ACTIVITY_CLASS =
        "com.elvivan.module.mirarix.MiraRixActivity"
    /**
     * Extra keys for the game screen, all filled by putMiraRixExtras.
     */
    private const val EXTRA_MIDI_URL = "piano_midi_url"
    private const val EXTRA_MIDI_PATH = "piano_midi_path"
    private const val EXTRA_TITLE = "piano_title"
    private const val EXTRA_SONG_ID = "piano_song_id"
    private const val EXTRA_COVER_URL = "piano_cover_url"

    /**
     * Returns true only when both initialisation and the start succeed. An initialisation failure
     * gets its toast from initializeSdk, and a start failure gets the one below.
     */
    fun launchPianoSimulator(
        activity: Activity,
        baseUrl: String? = null,
        runtimeHeaders: Map<String, String> = emptyMap()
    ): Boolean {
        if (!initializeSdk(activity, baseUrl, runtimeHeaders)) return false
        if (startActivityByName(activity, KEYBOARD_ACTIVITY_CLASS, Intent.FLAG_ACTIVITY_SINGLE_TOP)) {
            return true
        }

        showToast(activity, "钢琴模拟器未接入，请先构建并依赖 piano AAR")
        return false
    }

    /**
     * When called on the main thread the launch runs at once, so onResult fires before this
     * function returns. From any other thread it is posted, and it runs later on the main thread.
     */
    fun startMiraRixHomeAsync(
        activity: Activity,
        baseUrl: String? = null,
        appVersion: String? = null,
        appChannel: String? = null,
        runtimeHeaders: Map<String, String> = emptyMap(),
        timestamp: Long = 0L,
        mobile: String = "",
        onResult: (MiraRixLaunchResult) -> Unit
    ) {
        val deliverResult = Runnable {
            onResult(
                startMiraRixHome(
                    activity = activity,
                    baseUrl = baseUrl,
                    appVersion = appVersion,
                    appChannel = appChannel,
                    runtimeHeaders = runtimeHeaders,
                    timestamp = timestamp,
                    mobile = mobile
                )
            )
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliverResult.run()
        } else {
            mainHandler.post(deliverResult)
        }
    }

    /**
     * The checks run in a fixed order: host alive, runtime init, class load, manifest entry,
     * start. The first one that fails decides the stage reported.
     */
    private fun startMiraRixHome(
        activity: Activity,
        baseUrl: String?,
        appVersion: String?,
        appChannel: String?,
        runtimeHeaders: Map<String, String>,
        timestamp: Long,
        mobile: String
    ): MiraRixLaunchResult {
        logDeviceInfo(activity)

        // This is checked before any initialisation so that a finishing host starts nothing. The
        // "activity_start" label is shared with the final start failure.
        if (activity.isFinishing || activity.isDestroyed) {
            return buildLaunchFailure(
                stage = "activity_start",
                error = IllegalStateException("Host activity is unavailable")
            )
        }

        // The AppStateHolder fields are written only after initRuntime returns normally. A null
        // appVersion or appChannel is stored as an empty string.
        try {
            PianoRuntime.initRuntime(activity.application, baseUrl, runtimeHeaders)
            AppStateHolder.timestamp = timestamp
            AppStateHolder.packageName = mobile
            AppStateHolder.appVersion = appVersion.orEmpty()
            AppStateHolder.appChannel = appChannel.orEmpty()
        } catch (error: PianoRuntimeException) {
            // Listed first so that, if it would also match a later clause, the runtime's own stage
            // label is kept in the result instead of "runtime_core".
            return buildLaunchFailure(stage = error.stage, error = error)
        } catch (error: ReflectiveOperationException) {
            return buildLaunchFailure(stage = "runtime_core", error = error)
        } catch (error: LinkageError) {
            return buildLaunchFailure(stage = "runtime_core", error = error)
        } catch (error: RuntimeException) {
            return buildLaunchFailure(stage = "runtime_core", error = error)
        }

        val targetClass = try {
            // The LinkageError clause also covers a class that is found but fails to link or
            // initialise.
            Class.forName(PIANO_TILES_HOME_ACTIVITY_CLASS)
        } catch (error: ClassNotFoundException) {
            return buildLaunchFailure(stage = "activity_class", error = error)
        } catch (error: LinkageError) {
            return buildLaunchFailure(stage = "activity_class", error = error)
        }

        // Check if the activity is registered in the manifest
        val component = ComponentName(activity, targetClass)
        try {
            // A class that loads but is not declared in the manifest would make startActivity
            // throw. This lookup reports it as "activity_class" instead. MATCH_DISABLED_COMPONENTS
            // lets a declared but disabled entry still count as found.
            activity.packageManager.getActivityInfo(component, PackageManager.MATCH_DISABLED_COMPONENTS)
        } catch (e: PackageManager.NameNotFoundException) {
            return buildLaunchFailure(
                stage = "activity_class",
                error = e
            )
        }

        return try {
            val intent = Intent(activity, targetClass).apply {
                // With CLEAR_TOP plus SINGLE_TOP, an existing instance in the task has the
                // activities above it cleared. That instance then receives the intent instead of
                // being recreated.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            activity.startActivity(intent)
            MiraRixLaunchResult(
                success = true,
                stage = "success"
            )
        } catch (error: RuntimeException) {
            buildLaunchFailure(stage = "activity_start", error = error)
        }
    }

    /**
     * The early returns and the posted block each call onFinished once. It is reported true only
     * when the game activity was started.
     */
    fun startMiraRixGame(
        activity: Activity,
        midiUrl: String,
        songName: String,
        songId: String,
        coverUrl: String = "",
        baseUrl: String? = null,
        runtimeHeaders: Map<String, String> = emptyMap(),
        timestamp: Long = 0L,
        mobile: String = "",
        onFinished: (Boolean) -> Unit = {}
    ) {
        if (!initializeSdk(activity, baseUrl, runtimeHeaders)) {
            onFinished(false)
            return
        }

        // These fields are written before the blank-URL check, so they are set even when the call
        // then fails for an empty URL.
        AppStateHolder.timestamp = timestamp
        AppStateHolder.packageName = mobile

        if (midiUrl.isBlank()) {
            showToast(activity, "曲目资源为空")
            onFinished(false)
            return
        }
        // A non-numeric id such as "abc" becomes 0L, while "42" becomes 42L.
        val parsedSongId = songId.toLongOrNull() ?: 0L
        // The download runs off the main thread because Android forbids network I/O there. Only
        // the finished path is handed back through mainHandler.
        Thread(
            {
                val localMidiPath = downloadMidiToCache(activity, midiUrl)
                mainHandler.post {
                    // The host may have finished during the download, so this is checked before
                    // any toast or start is attempted.
                    if (activity.isFinishing || activity.isDestroyed) {
                        onFinished(false)
                        return@post
                    }
                    if (localMidiPath == null) {
                        showToast(activity, "曲目下载失败")
                        onFinished(false)
                        return@post
                    }
                    val launched = startActivityByName(
                        activity = activity,
                        className = PIANO_TILES_ACTIVITY_CLASS,
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    ) {
                        // The lambda runs with the Intent as receiver, inside startActivityByName
                        // after the flags are set and before startActivity.
                        putMiraRixExtras(midiUrl, localMidiPath, songName, parsedSongId, coverUrl, this)
                    }
                    if (!launched) {
                        showToast(activity, "钢琴游戏模式未接入，请先构建 Piano module-piano")
                    }
                    onFinished(launched)
                }
            },
            "piano-game-midi-download"
        ).start()
    }

    /**
     * The cache file is keyed by midiUrl.hashCode(), and a valid cached copy is reused without any
     * network call. A fresh download is written to a ".download" temp file and moved into place
     * only after validation. Any non-2xx code, bad header or Exception yields null.
     */
    private fun downloadMidiToCache(activity: Activity, midiUrl: String): String? {
        return try {
            // externalCacheDir is null when shared storage is unavailable, so the internal cache
            // is used instead.
            val cacheRoot = activity.externalCacheDir ?: activity.cacheDir
            val midiDir = File(cacheRoot, "online_midi")
            if (!midiDir.exists()) {
                midiDir.mkdirs()
            }
            // The hash may be negative; for example -12345 gives "-12345.mid".
            val targetFile = File(midiDir, "${midiUrl.hashCode()}.mid")
            if (isValidMidiFile(targetFile)) {
                return targetFile.absolutePath
            }
            // This point is reached only when the existing file failed validation, so the bad copy
            // is removed before downloading again.
            if (targetFile.exists()) {
                targetFile.delete()
            }
            val tempFile = File(midiDir, "${targetFile.name}.download")
            if (tempFile.exists()) {
                tempFile.delete()
            }

            // Timeouts are in milliseconds: 15 s to connect and 30 s between reads.
            val connection = (URL(midiUrl).openConnection() as HttpURLConnection).apply {
                connectTimeout = 15000
                readTimeout = 30000
                requestMethod = "GET"
                instanceFollowRedirects = true
            }
            try {
                val code = connection.responseCode
                // A code such as 304 or 404 returns null before the body is read. The finally
                // block still disconnects.
                if (code !in 200..299) {
                    return null
                }
                connection.inputStream.use { input ->
                    FileOutputStream(tempFile).use { output ->
                        input.copyTo(output)
                    }
                }
            } finally {
                connection.disconnect()
            }

            // The temp file is validated before it can replace the target, so a truncated or
            // non-MIDI body never lands under the cached name.
            if (!isValidMidiFile(tempFile)) {
                tempFile.delete()
                return null
            }
            // renameTo reports failure by returning false rather than throwing. The
            // copy-and-delete fallback still puts the content at the target path.
            if (!tempFile.renameTo(targetFile)) {
                tempFile.copyTo(targetFile, overwrite = true)
                tempFile.delete()
            }
            targetFile.absolutePath
        } catch (_: Exception) {
            null
        }
    }

    /**
     * A standard MIDI header chunk is 14 bytes: a 4-byte tag, a 4-byte length and 6 bytes of data.
     * Shorter files are rejected outright. Only the "MThd" tag is compared, and the length check
     * rejects a short read that left the buffer partly zero.
     */
    private fun isValidMidiFile(file: File): Boolean {
        if (!file.isFile || file.length() < 14L) {
            return false
        }
        return try {
            file.inputStream().use { input ->
                val header = ByteArray(4)
                val length = input.read(header)
                header.contentEquals("MThd".toByteArray(Charsets.US_ASCII)) &&
                    length == header.size
            }
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Any Exception, such as a missing class or an undeclared activity, turns into false. The
     * caller decides what to show.
     */
    private fun startActivityByName(
        activity: Activity,
        className: String,
        flags: Int,
        applyExtras: Intent.() -> Unit = {}
    ): Boolean {
        return try {
            val targetClass = Class.forName(className)
            Intent(activity, targetClass).apply {
                // This assignment replaces the flags rather than OR-ing them, and it runs before
                // applyExtras.
                this.flags = flags
                applyExtras()
                activity.startActivity(this)
            }
            true
        } catch (_: Exception) {
            false
        }
    }

    /**
     * simpleName is empty for anonymous classes, so the full name is used instead. A null message
     * becomes "", and a long one is cut to 240 characters, while the full stack trace goes only to
     * the log.
     */
    private fun buildLaunchFailure(stage: String, error: Throwable): MiraRixLaunchResult {
        val errorType = error.javaClass.simpleName.ifBlank { error.javaClass.name }
        logMessage(
            Log.ERROR,
            "launchMiraRixHome failed stage=$stage type=$errorType\n${Log.getStackTraceString(error)}"
        )
        return MiraRixLaunchResult(
            success = false,
            stage = stage,
            errorType = errorType,
            message = error.message.orEmpty().take(240)
        )
    }

    private fun logMessage(priority: Int, message: String) {
        Log.println(priority, LOG_TAG, message)
    }

    private fun logDeviceInfo(activity: Activity) {
        // This is true when the FLAG_DEBUGGABLE bit is set in the app's ApplicationInfo flags.
        val debuggable = (activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        logMessage(
            Log.INFO,
            "launchMiraRixHome manufacturer=${Build.MANUFACTURER} model=${Build.MODEL} sdk=${Build.VERSION.SDK_INT} abis=${Build.SUPPORTED_ABIS.joinToString()} debug=$debuggable"
        )
    }

    /**
     * Every public entry except the home path uses this helper. The home path calls initRuntime
     * itself so it can sort failures into stages. Here any Exception just shows a toast and
     * returns false.
     */
    private fun initializeSdk(
        activity: Activity,
        baseUrl: String?,
        runtimeHeaders: Map<String, String>
    ): Boolean {
        return try {
            PianoRuntime.initRuntime(activity.application, baseUrl, runtimeHeaders)
            true
        } catch (_: Exception) {
            showToast(activity, "钢琴模块初始化失败")
            false
        }
    }

    /**
     * Mode 0 is MODE_PRIVATE. A mode of "play" stores 1 in AUTOPLAY_S1, and any other value stores
     * 0. The write goes through apply(), which commits asynchronously, and it happens before the
     * download starts.
     */
    private fun applyPracticeSettings(activity: Activity, mode: String) {
        val autoPlayFlag = if (mode == "play") 1 else 0
        activity.getSharedPreferences("settings", 0).edit()
            .putInt("diff_notes_hands_key", 1)
            .putBoolean("DROP_RECT", false)
            .putBoolean("sheet_music", false)
            .putInt("AUTOPLAY_S1", autoPlayFlag)
            .putBoolean("auto_slide_switch", false)
            .apply()
    }

    /**
     * Follows the same init, blank check, download and post sequence as the game path. Here mode
     * only changes the stored practice settings.
     */
    fun openLearnMode(
        activity: Activity,
        midiUrl: String,
        songName: String,
        mode: String,
        baseUrl: String? = null,
        runtimeHeaders: Map<String, String> = emptyMap(),
        onFinished: (Boolean) -> Unit = {}
    ) {
        if (!initializeSdk(activity, baseUrl, runtimeHeaders)) {
            onFinished(false)
            return
        }

        if (midiUrl.isBlank()) {
            showToast(activity, "曲目资源为空")
            onFinished(false)
            return
        }

        applyPracticeSettings(activity, mode)

        Thread(
            {
                val localMidiPath = downloadMidiToCache(activity, midiUrl)
                mainHandler.post {
                    // As on the game path, the call is answered false when the activity has gone.
                    if (activity.isFinishing || activity.isDestroyed) {
                        onFinished(false)
                        return@post
                    }
                    if (localMidiPath == null) {
                        showToast(activity, "曲目下载失败")
                        onFinished(false)
                        return@post
                    }
                    val launched = launchLearnModeWithSongMeta(activity, localMidiPath, songName)
                    if (launched) {
                        onFinished(true)
                    } else {
                        showToast(activity, "钢琴跟练页未接入，请先构建并依赖 piano AAR")
                        onFinished(false)
                    }
                }
            },
            "piano-midi-download"
        ).start()
    }

    /**
     * SongMeta needs a public no-arg constructor and public "name" and "difficultyLevel" fields,
     * because getField sees only public members. If the instance is not Serializable, the cast
     * throws and the result is false.
     */
    private fun launchLearnModeWithSongMeta(
        activity: Activity,
        localMidiPath: String,
        songName: String
    ): Boolean {
        return try {
            val songMetaClass = Class.forName(SONG_META_CLASS)
            val songMeta = songMetaClass.getDeclaredConstructor().newInstance()
            songMetaClass.getField("name").set(songMeta, songName)
            // 固定为2
            songMetaClass.getField("difficultyLevel")
                .setInt(songMeta, 2)
            val intent = Intent(activity, Class.forName(LEARN_MODE_ACTIVITY_CLASS)).apply {
                putExtra(EXTRA_LEARN_MIDI_PATH, localMidiPath)
                putExtra(EXTRA_SONG_META, songMeta as Serializable)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            activity.startActivity(intent)
            true
        } catch (_: Exception) {
            false
        }
    }

    private fun putMiraRixExtras(
        midiUrl: String,
        midiPath: String,
        songName: String,
        songId: Long,
        coverUrl: String,
        intent: Intent
    ) {
        intent.putExtra(EXTRA_MIDI_URL, midiUrl)
        intent.putExtra(EXTRA_MIDI_PATH, midiPath)
        intent.putExtra(EXTRA_TITLE, songName)
        // Stored as a Long extra, so the receiver has to read it as a long.
        intent.putExtra(EXTRA_SONG_ID, songId)
        // A blank or whitespace-only cover such as "  " is stored as a null extra rather than an
        // empty string.
        intent.putExtra(EXTRA_COVER_URL, coverUrl.trim().ifEmpty { null })
    }

    private fun showToast(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * On success the stage is "success". On failure it is "activity_start", "runtime_core",
     * "activity_class" or the stage carried by a PianoRuntimeException.
     */
    data class MiraRixLaunchResult(
        val success: Boolean,
        val stage: String,
        val errorType: String = "",
        val message: String = ""
    ) {
        /**
         * The map keys match the property names, and empty strings are kept rather than dropped.
         */
        fun toMap(): Map<String, Any> {
            return mapOf(
                "success" to success,
                "stage" to stage,
                "errorType" to errorType,
                "message" to message
            )
        }
    }
}
