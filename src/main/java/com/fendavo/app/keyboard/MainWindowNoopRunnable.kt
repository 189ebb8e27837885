/*
 * Runnable whose run method does nothing when it is executed.
 */
package com.fendavo.app.keyboard

internal class MainWindowNoopRunnable : Runnable {
    override fun run() {
    }
}
