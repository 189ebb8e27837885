/*
 * Hosts an injected TXVodPlayerWrapper inside a FrameLayout that shows a thumbnail image over the
 * video surface. setTXVodPlayer must be called first, because it stores the wrapper and attaches
 * the inflated player view to it. Until then, every playback call does nothing because each one
 * goes through a safe call. Each play method registers this view as the wrapper's event listener,
 * so onPlayEvent receives the event codes, passes them on to the optional state listener, and
 * fades out or restores the thumbnail. releaseAll tears this down and clears the wrapper.
 */
package com.elvivan.lib_common_new.widget.video

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.elvivan.module.common_new.databinding.CsBaseVideoViewBinding
import com.tencent.rtmp.TXVodPlayer
import kotlin.jvm.JvmOverloads
import me.charity.core.R
import me.charity.core.ext.loadImage

class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), TXVodPlayerWrapper.PlayEventListener {
    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child during
     * construction.
     */
    private val mBinding: CsBaseVideoViewBinding = CsBaseVideoViewBinding.inflate(LayoutInflater.from(getContext()), this, true)

    /**
     * Null until setTXVodPlayer is called, and null again after releaseAll; the delegating methods
     * below do nothing while it is null.
     */
    private var vodPlayerWrapper: TXVodPlayerWrapper? = null
    private var playStateChangedListener: ((Int) -> Unit)? = null

    fun pause() {
        vodPlayerWrapper?.pause()
    }

    fun resume() {
        vodPlayerWrapper?.resume()
    }

    override fun onPlayEvent(event: Int) {
        // The external listener gets every event code before the thumbnail changes, including
        // codes the when below ignores.
        playStateChangedListener?.invoke(event)
        when (event) {
            // playback started: fade the thumbnail out
            2004 -> mBinding.thumbImage.animate().alpha(0F).setDuration(500).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Hiding the view only after the 500 ms fade ends keeps the fade visible; GONE
                    // then takes the thumbnail out of layout until one of the codes below shows it
                    // again.
                    mBinding.thumbImage.visibility = View.GONE
                }
            })
            // Codes 2006, 2009 and 2013 snap the thumbnail back to visible and fully opaque, with
            // no animation.
            2006 -> mBinding.thumbImage.apply {
                visibility = View.VISIBLE
                alpha = 1F
            }
            2009 -> mBinding.thumbImage.apply {
                visibility = View.VISIBLE
                alpha = 1F
            }
            2013 -> mBinding.thumbImage.apply {
                visibility = View.VISIBLE
                alpha = 1F
            }
            else -> {
            }
        }
    }

    override fun onPlayExtra(extra: Bundle?) {
    }

    fun play(url: String?) {
        // The listener is set again on every play call, so events reach this view whatever
        // listener the wrapper held before.
        vodPlayerWrapper?.setPlayEventListener(this)
        vodPlayerWrapper?.play(url)
    }

    fun stop() {
        vodPlayerWrapper?.stop()
    }

    fun resetBackground() {
        mBinding.videoContainer.setBackgroundColor(resources.getColor(R.color.white))
    }

    fun getDuration(): Float {
        // Returns 0f when there is no wrapper, for example before setTXVodPlayer or after
        // releaseAll.
        return if (vodPlayerWrapper != null) vodPlayerWrapper!!.getDuration() else 0f
    }

    fun getTXVodPlayerWrapper(): TXVodPlayerWrapper? {
        return vodPlayerWrapper
    }

    fun getVodPlayer(): TXVodPlayer? {
        return if (vodPlayerWrapper != null) vodPlayerWrapper!!.getVodPlayer() else null
    }

    fun playNewSource(url: String?) {
        vodPlayerWrapper?.setPlayEventListener(this)
        vodPlayerWrapper?.startPlayback(url)
    }

    fun startPlayback(url: String?, autoPlay: Boolean = true) {
        vodPlayerWrapper?.setPlayEventListener(this)
        vodPlayerWrapper?.startPlayback(url, autoPlay)
    }

    fun stopPlayer() {
        stop()
    }

    /**
     * need call when you don't need to play video anymore
     */
    fun releaseAll() {
        vodPlayerWrapper?.release()
        // Clearing the listener stops the wrapper from calling back into this view once it has
        // been released.
        vodPlayerWrapper?.setPlayEventListener(null)
        mBinding.videoPlayer.visibility = GONE
        mBinding.videoPlayer.onDestroy()
        playStateChangedListener = null
        // After this, every playback method does nothing until setTXVodPlayer is called again.
        vodPlayerWrapper = null
    }

    fun setLoop(loop: Boolean) {
        vodPlayerWrapper?.setLoop(loop)
    }

    fun setMute(mute: Boolean) {
        vodPlayerWrapper?.setMute(mute)
    }

    fun setPlayStateChangedListener(listener: ((Int) -> Unit)? = null) {
        playStateChangedListener = listener
    }

    fun setRenderMode(renderMode: Int) {
        vodPlayerWrapper?.setRenderMode(renderMode)
    }

    fun setTXVodPlayer(txVodPlayerWrapper: TXVodPlayerWrapper) {
        // Replaces any earlier wrapper without releasing it; only the video view is attached here,
        // and the event listener is registered later by the play methods.
        this.vodPlayerWrapper = txVodPlayerWrapper
        this.vodPlayerWrapper?.apply {
            attachVideoView(mBinding.videoPlayer)
        }

    }

    fun setThumb(drawabletId: Int) {
        mBinding.thumbImage.setImageResource(drawabletId)
    }

    fun setThumb(thumb: Any?) {
        mBinding.thumbImage.loadImage(thumb)
    }

    fun setThumbImageStyle(scaleType: ImageView.ScaleType) {
        mBinding.thumbImage.scaleType = scaleType
    }

    fun setbgColor(color: Int) {
        mBinding.videoContainer.setBackgroundColor(color)
    }

    /**
     * Overload that passes an orientation flag to the wrapper instead of an integer mode.
     */
    fun setRenderMode(isVertical: Boolean) {
        vodPlayerWrapper?.setRenderMode(isVertical)
    }
}
