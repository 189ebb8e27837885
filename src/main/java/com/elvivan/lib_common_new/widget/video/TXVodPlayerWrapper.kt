/*
 * Wraps one TXVodPlayer created with the wrapper. The wrapper registers itself as the player's
 * listener and forwards play events and network status to a replaceable PlayEventListener. Callers
 * attach a view, then start playback with a URL. Pause, resume, loop, mute and render mode pass
 * straight through to the player, and release stops playback and detaches the wrapper from the
 * player.
 */
package com.elvivan.lib_common_new.widget.video

import android.content.Context
import android.os.Bundle
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * One vod player for a VideoView: renders into the view given by attachVideoView and passes the
 * player's events to the listener (2004 playing, 2006 ended, 2009 resolution, 2013 prepared).
 */
class TXVodPlayerWrapper(context: Context) : ITXVodPlayListener {

    interface PlayEventListener {
        fun onPlayEvent(event: Int)

        fun onPlayExtra(extra: Bundle?)
    }

    /**
     * The listener is set here, so events flow from construction on. While no PlayEventListener is
     * set, they are simply dropped.
     */
    private val vodPlayer = TXVodPlayer(context).also { it.setVodListener(this) }
    private var listener: PlayEventListener? = null

    fun setPlayEventListener(listener: PlayEventListener?) {
        this.listener = listener
    }

    fun attachVideoView(view: TXCloudVideoView) {
        vodPlayer.setPlayerView(view)
    }

    fun getVodPlayer(): TXVodPlayer = vodPlayer

    fun play(url: String?) = startPlayback(url)

    /**
     * A null or empty URL is ignored and leaves any current playback as it is. With autoPlay
     * false, the player is told not to start playing on its own after startVodPlay.
     */
    fun startPlayback(url: String?, autoPlay: Boolean = true) {
        if (url.isNullOrEmpty()) return
        vodPlayer.setAutoPlay(autoPlay)
        vodPlayer.startVodPlay(url)
    }

    fun pause() = vodPlayer.pause()

    fun resume() = vodPlayer.resume()

    fun stop() {
        vodPlayer.stopPlay(true)
    }

    fun release() {
        vodPlayer.stopPlay(true)
        // Detaching after stopping means no further player events reach this wrapper or its
        // listener.
        vodPlayer.setVodListener(null)
    }

    fun setLoop(loop: Boolean) = vodPlayer.setLoop(loop)

    fun setMute(mute: Boolean) = vodPlayer.setMute(mute)

    fun setRenderMode(renderMode: Int) = vodPlayer.setRenderMode(renderMode)

    /** Vertical video fills the view (mode 0), other video is fitted inside it (mode 1). */
    fun setRenderMode(isVertical: Boolean) = vodPlayer.setRenderMode(if (isVertical) 0 else 1)

    fun getDuration(): Float = vodPlayer.duration

    override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle?) {
        listener?.onPlayEvent(event)
    }

    override fun onNetStatus(player: TXVodPlayer, status: Bundle?) {
        // Network status bundles go to onPlayExtra. The param bundle of a play event is not
        // forwarded; only the event code is.
        listener?.onPlayExtra(status)
    }
}
