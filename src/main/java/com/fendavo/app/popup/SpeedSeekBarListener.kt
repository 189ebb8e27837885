/*
 * Turns seek bar movement into speed updates for a SpeedAdjustPopup, refreshing its label and
 * notifying its listener.
 */
package com.fendavo.app.popup

import android.widget.SeekBar
import android.widget.TextView

internal class SpeedSeekBarListener(
    private val view: TextView,
    private val popup: SpeedAdjustPopup,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags are reported; progress changed from code is ignored.
        if (!fromUser) return
        // Progress 37 gives a speed of 0.37.
        val newSpeed = progress / 100f
        view.text = popup.formatSpeed(newSpeed)
        popup.onSpeedChanged.onSpeedChanged(newSpeed)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
