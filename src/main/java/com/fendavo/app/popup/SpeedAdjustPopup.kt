/*
 * Lets the user pick a speed from 0.00 to 1.00 with a seek bar in a centered popup. onCreate
 * labels both range ends and the current value, and positions the bar from speed. It then hands
 * the bar to SpeedSeekBarListener, which uses this popup's formatSpeed and onSpeedChanged to
 * refresh the label and report each change.
 */
package com.fendavo.app.popup

import android.content.Context
import android.widget.SeekBar
import android.widget.TextView
import com.elvivan.module.common.popup.BaseCenterPopup
import com.fendavo.app.R
import java.util.Locale

class SpeedAdjustPopup(
    context: Context,
    private val speed: Float,
    internal val onSpeedChanged: OnSpeedChangedListener,
) : BaseCenterPopup(context) {

    interface OnSpeedChangedListener {
        fun onSpeedChanged(speed: Float)
    }

    override fun getImplLayoutId(): Int = R.layout.popup_speed_adjust

    override fun onCreate() {
        super.onCreate()

        val tvMin = findViewById<TextView>(R.id.popup_speed_min)
        val tvMax = findViewById<TextView>(R.id.popup_speed_max)
        val tvCurrent = findViewById<TextView>(R.id.popup_speed_current)
        val seekBar = findViewById<SeekBar>(R.id.popup_speed_seek)

        tvMin.text = formatSpeed(0f)
        tvMax.text = formatSpeed(1f)
        tvCurrent.text = formatSpeed(speed)

        // Progress 0..100 maps to speed 0.00..1.00
        seekBar.max = 100
        // Adding 0.5 rounds to the nearest step: a speed of 0.456 gives 45.6 + 0.5 = 46.1, so
        // progress 46.
        seekBar.progress = (speed * 100 + 0.5f).toInt()

        // The listener is attached after the initial progress is set, so that assignment reports
        // nothing.
        seekBar.setOnSeekBarChangeListener(SpeedSeekBarListener(tvCurrent, this))
    }

    /**
     * Locale.US keeps a period as the decimal separator on every device; for example, 0.5 becomes
     * "0.50".
     */
    fun formatSpeed(speed: Float): String = "%.2f".format(Locale.US, speed)
}
