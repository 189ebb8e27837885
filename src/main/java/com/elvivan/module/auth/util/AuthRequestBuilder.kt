/*
 * Collects the parameters of a common auth request through chained setters, and startAuth passes
 * them to a lazily built CommonAuthImplement. The builder itself is the ResultCallback handed to
 * that implementation. It forwards every result and lifecycle event to the SimpleResultCallback
 * listener and ignores them when no listener is set.
 */
package com.elvivan.module.auth.util

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import app.callback.CommonAuthCallback
import app.callback.ResultCallback
import app.callback.SimpleResultCallback
import launcher.StartActivityLauncher
import com.elvivan.module.auth.impl.CommonAuthImplement
import java.lang.ref.WeakReference
import app.model.IntegralInfoBean

class AuthRequestBuilder(activity: Activity) : ResultCallback {

    constructor(fragment: Fragment) : this(fragment.requireActivity())

    private var extras: Bundle? = null
    private var sessionId: String? = null
    /**
     * Stays 0 unless setFunctionId is called before startAuth.
     */
    private var functionId: Long = 0L
    private var listener: SimpleResultCallback? = null
    private var scene: String? = null
    private var source: String? = null
    private var activityRef : WeakReference<Activity>? = null
    private var startActivityLauncher: StartActivityLauncher? = null
    private var channel: String? = null
    private var extraParam: String? = null

    init {
        activityRef = WeakReference(activity)
    }

    // implementation of ResultCallback interface
    override fun onShow() = listener?.onShow() ?: Unit
    /**
     * Each forward returns Unit when no listener is set, so events arriving before setListener are
     * dropped.
     */
    override fun onError(it: Throwable) = listener?.onError(it) ?: Unit
    override fun onSuccess(info: IntegralInfoBean) = listener?.onSuccess(info) ?: Unit
    override fun onDismiss() = listener?.onDismiss() ?: Unit
    override fun onFail(it: Throwable) = listener?.onFail(it) ?: Unit
    /**
     * With no listener, false is returned and nothing is intercepted.
     */
    override fun shouldIntercept(): Boolean {
        listener?.let {
            return it.shouldIntercept()
        }
        return false
    }
    override fun handleActivityResult(result: ActivityResult) = listener?.handleActivityResult(result) ?: Unit
    /**
     * Throws NullPointerException without a reference, and the !! throws once the activity has
     * been collected.
     */
    override fun getActivity(): Activity {
        if (activityRef == null) {
            throw NullPointerException("activity can't be null")
        }
        return activityRef?.get()!!
    }
    override fun onResume() = listener?.onResume() ?: Unit
    override fun onPause() = listener?.onPause() ?: Unit

    /**
     * Built on first use and given this builder as its ResultCallback.
     */
    private val apiService : CommonAuthCallback by lazy {
        CommonAuthImplement(this)
    }

    fun getAuthApi() = apiService

    /**
     * Sends the values set so far, so setters called afterwards affect only later calls; authTime
     * defaults to "before".
     */
    fun startAuth(authTime: String = "before") {
        getAuthApi().makeCommonAuth(functionId, source, authTime, extras, channel, scene, extraParam, sessionId)
    }

    fun setListener(listener: SimpleResultCallback) = apply { this.listener = listener }

    fun setScene(scene: String?) = apply { this.scene = scene }

    fun setSessionId(sessionId: String?) = apply { this.sessionId = sessionId }

    fun setSource(source: String?) = apply { this.source = source }

    fun setFunctionId(functionId: Long) = apply { this.functionId = functionId }

    fun setStartActivityLauncher(startActivityLauncher: StartActivityLauncher) = apply { this.startActivityLauncher = startActivityLauncher }

    fun setExtras(extras: Bundle?) = apply { this.extras = extras }

    fun setChannel(channel: String?) = apply { this.channel = channel }

    fun setExtraParam(extraParam: String?) = apply { this.extraParam = extraParam }

}
