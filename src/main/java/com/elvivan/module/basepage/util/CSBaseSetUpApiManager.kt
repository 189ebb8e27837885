/*
 * Acts as the SetUpContract.View for an Activity: loadSubscribeStatus runs SetUpPresenter, and the
 * SubscribeInfo it returns goes to the SetUpApiListener. The presenter is made and attached on
 * first use and detached in onDestroy.
 */
package com.elvivan.module.basepage.util

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.elvivan.lib_common_new.bean.SubscribeInfo
import com.elvivan.module.basepage.presenter.SetUpPresenter
import contract.SetUpContract
import me.charity.core.base.mvp.BaseView

class CSBaseSetUpApiManager(activity: Activity) : BaseView(activity), SetUpContract.View {
    /**
     * Null until setListener is called; a result that arrives earlier is dropped.
     */
    private var listener: SetUpApiListener?=null
    interface SetUpApiListener{
        fun onSubscribeInfo(subscribeInfo: SubscribeInfo)
    }

    fun setListener(listener: SetUpApiListener) {
        this.listener = listener
    }

    override fun showSubscribeInfo(subscribeInfo: SubscribeInfo) {
        listener?.onSubscribeInfo(subscribeInfo)
    }

    /**
     * Created on the first loadSubscribeStatus call; if no load ran, onDestroy creates it only to
     * detach it.
     */
    private val presenter by lazy { SetUpPresenter().apply { attachView(this@CSBaseSetUpApiManager) } }

    fun loadSubscribeStatus() {
        presenter.loadSubscribeStatus()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        presenter.detachView()
    }
}
