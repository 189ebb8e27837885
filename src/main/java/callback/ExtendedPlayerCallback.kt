/*
 * Gives stop, pause and resume empty bodies, so implementers override only what they need.
 */
package callback

interface ExtendedPlayerCallback : PlayerCallback {

    override fun onStop() {}

    override fun onPause() {}

    override fun onResume() {}

}
