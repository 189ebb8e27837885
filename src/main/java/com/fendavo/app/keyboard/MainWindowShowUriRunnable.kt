/*
 * Runnable that loads a MIDI file into MainWindow by path when set, else by a Uri parsed from
 * uriString; with both null it does nothing.
 */
package com.fendavo.app.keyboard

import android.net.Uri

internal class MainWindowShowUriRunnable(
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
            uriString?.let { window.loadMidiFile(name, null as String?, Uri.parse(it)) }
        }
    }
}
