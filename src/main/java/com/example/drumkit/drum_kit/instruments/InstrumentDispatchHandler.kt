/*
 * Routes Flutter method-channel calls that open instrument screens to native launchers.
 * onMethodCall reads the shared arguments up front (host URLs, headers flattened to strings, user
 * id and mobile), then picks one of three launch methods by method name. Each launch method needs
 * the context to be an Activity and answers the Result once, either directly or from a launcher
 * callback. Guitar screens go through launchGuitarInstrument, which prepares the guitar engine
 * before starting InstrumentFlutterActivity, while piano and home launches go to
 * PianoSimulatorLauncher.
 */
package com.example.drumkit.drum_kit.instruments

import android.app.Activity
import android.content.Context
import app.guitar.GuitarEngineManager
import app.guitar.GuitarEngineReadyGate
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class InstrumentDispatchHandler(
    val context: Context,
) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val hostUrl = call.argument<String>("hostUrl")
        val h5HostUrl = call.argument<String>("h5HostUrl")
        val applicationId = call.argument<String>("applicationId")
        val rawHeaders = call.argument<Map<String, Any?>>("runtimeHeaders")
        // Null header values become empty strings and a missing map becomes an empty map, so
        // launchers get a non-null Map<String, String>.
        val headers = rawHeaders?.mapValues { it.value?.toString().orEmpty() } ?: emptyMap()
        // A missing userId becomes empty text, which the conversion below maps to 0L; "42" parses
        // to 42L.
        val userIdText = call.argument<String>("userId").orEmpty()
        val mobile = call.argument<String>("mobile").orEmpty()
        // Non-numeric user ids fall back to their hash code
        val userId = userIdText.toLongOrNull() ?: if (userIdText.isEmpty()) 0L else userIdText.hashCode().toLong()

        // Unknown method names reply notImplemented; the three handled names reuse the arguments
        // parsed above.
        when (call.method) {
            "launchInstrument" -> {
                val id = call.argument<String>("instrumentId").orEmpty()
                launchInstrument(id, hostUrl, headers, result)
            }

            "launchInstrumentSong" -> {
                val id = call.argument<String>("instrumentId").orEmpty()
                val songUrl = call.argument<String>("songUrl").orEmpty()
                val songName = call.argument<String>("songName").orEmpty()
                val songId = call.argument<String>("songId").orEmpty()
                val songCoverUrl = call.argument<String>("songCoverUrl").orEmpty()
                // Difficulty defaults to 1 when absent, the same default launchGuitarInstrument
                // uses.
                val degree = call.argument<Int>("difficultyDegree") ?: 1
                val mode = call.argument<String>("mode").orEmpty()
                launchInstrumentSong(id, songUrl, songName, songId, songCoverUrl, degree, mode, hostUrl, headers, userId, mobile, result)
            }

            "launchMiraRixHome" -> {
                launchMiraRixHome(hostUrl, h5HostUrl, applicationId, headers, userId, mobile, result)
            }

            else -> result.notImplemented()
        }
    }

    /**
     * Replies with a Boolean: false without an Activity or for drums, elnovia and unknown ids;
     * otherwise the piano launcher's flag or the guitar launch outcome.
     */
    fun launchInstrument(
        instrumentId: String,
        hostUrl: String?,
        headers: Map<String, String>,
        result: MethodChannel.Result,
    ) {
        // Starting screens needs an Activity, so a non-Activity context replies false at once.
        val host = context as? Activity
        if (host == null) {
            result.success(false)
            return
        }
        when (instrumentId) {
            PIANO -> {
                result.success(PianoSimulatorLauncher.launchPianoSimulator(host, hostUrl, headers))
            }

            GUITAR -> {
                result.success(launchGuitarInstrument(host))
            }

            DRUMS -> {
                result.success(false)
            }

            ELNOVIA -> {
                result.success(false)
            }

            else -> result.success(false)
        }
    }

    /**
     * Piano in game mode replies from the launcher's callback; every other path first needs a
     * non-blank song URL, and only piano and guitar can reply true.
     */
    fun launchInstrumentSong(
        instrumentId: String,
        songUrl: String,
        songName: String,
        songId: String,
        songCoverUrl: String,
        difficultyDegree: Int,
        mode: String,
        hostUrl: String?,
        headers: Map<String, String>,
        userId: Long,
        mobile: String,
        result: MethodChannel.Result,
    ) {
        val host = context as? Activity
        if (host == null) {
            result.success(false)
            return
        }
        // This check runs before the blank URL check, so a piano game launch with an empty songUrl
        // still proceeds.
        if (instrumentId == PIANO && mode == GAME) {
            // The reply is posted through runOnUiThread, so the Result is answered on the UI
            // thread whichever thread invokes the callback.
            PianoSimulatorLauncher.startMiraRixGame(
                host, songUrl, songName, songId, songCoverUrl, hostUrl, headers, userId, mobile,
            ) { ok -> host.runOnUiThread { result.success(ok) } }
            return
        }
        // ifBlank with a non-local return: a blank or whitespace-only URL replies false and leaves
        // the method; otherwise s is the URL unchanged.
        val s = songUrl.ifBlank {
            result.success(false)
            return
        }
        when (instrumentId) {
            PIANO -> {
                PianoSimulatorLauncher.openLearnMode(host, s, songName, mode, hostUrl, headers) { ok ->
                    host.runOnUiThread { result.success(ok) }
                }
            }

            GUITAR -> {
                result.success(launchGuitarInstrument(host, s, songName, songId, difficultyDegree, mode))
            }

            ELNOVIA -> {
                result.success(false)
            }

            else -> result.success(false)
        }
    }

    /**
     * Replies with a map rather than a Boolean: a failure map with stage "context" when there is
     * no Activity, otherwise the converted result of the async launcher.
     */
    fun launchMiraRixHome(
        hostUrl: String?,
        h5HostUrl: String?,
        applicationId: String?,
        headers: Map<String, String>,
        userId: Long,
        mobile: String,
        result: MethodChannel.Result,
    ) {
        val host = context as? Activity
        if (host == null) {
            result.success(
                mapOf(
                    "success" to false,
                    "stage" to "context",
                    "errorType" to "MissingActivityContext",
                    "message" to "Host Activity context is unavailable",
                ),
            )
            return
        }
        PianoSimulatorLauncher.startMiraRixHomeAsync(
            host, hostUrl, h5HostUrl, applicationId, headers, userId, mobile,
        ) { launchResult ->
            result.success(launchResult.toMap())
        }
    }

    /**
     * Returns true once startActivity has been called and false if any step throws; with the
     * defaults it opens the plain guitar screen.
     */
    fun launchGuitarInstrument(
        activity: Activity,
        songUrl: String = "",
        songName: String = "",
        songId: String = "",
        difficultyDegree: Int = 1,
        mode: String = "",
    ): Boolean = try {
        val applicationContext = activity.applicationContext
        GuitarEngineManager.ensureEngine(applicationContext)

        // The same id is passed to the intent builders below.
        val engineId = "engine_guitar"
        FlutterEngineCache.getInstance().get(engineId)
        GuitarEngineReadyGate.isReady()

        // A song intent needs both songUrl and mode to be non-blank; a song URL without a mode
        // opens the plain screen.
        val intent = if (songUrl.isNotBlank() && mode.isNotBlank()) {
            InstrumentFlutterActivity.createSongIntent(
                activity, engineId, songUrl, songName, songId, difficultyDegree, mode,
            )
        } else {
            InstrumentFlutterActivity.createIntent(activity, engineId)
        }
        activity.startActivity(intent)
        true
    } catch (error: Exception) {
        false
    }

    companion object {
        const val CHANNEL_NAME = "com.elvivan.instrumentsmaster/dispatch"
        const val LOG_TAG = "InstrumentDispatch"

        const val PIANO = "piano"
        const val GUITAR = "guitar"
        const val DRUMS = "drums"
        const val ELNOVIA = "elnovia"

        /**
         * Mode strings for the mode argument; in this class only GAME is compared.
         */
        const val EXERCISE = "exercise"
        const val PLAY = "play"
        const val TEACHING = "teaching"
        const val GAME = "game"
    }
}
