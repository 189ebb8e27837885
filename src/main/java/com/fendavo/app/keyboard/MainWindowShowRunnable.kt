/*
 * Runnable that loads a MIDI file into MainWindow, passing the stored path when it is set and
 * otherwise a Uri parsed from uriString.
 */
package com.fendavo.app.keyboard

import android.net.Uri

internal class MainWindowShowRunnable(
    private val path: String?,
    private val window: MainWindow,
    private val name: String,
    private val uriString: String?,
) : Runnable {
    override fun run() {
        val p = path
        if (p != null) {
            window.loadMidiFile(name, p, null as Uri?)
        } else {
            window.loadMidiFile(name, null as String?, Uri.parse(uriString))
        }
    }
}
