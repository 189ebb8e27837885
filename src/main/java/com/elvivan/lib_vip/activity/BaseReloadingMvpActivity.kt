package com.elvivan.lib_vip.activity

import androidx.viewbinding.ViewBinding
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView

/**
 * Member centre with the reloading material (banner video, cover strip and tip banner) of its
 * presenter; the Hilt base injects the presenter and the package adapter.
 */
abstract class BaseReloadingMvpActivity<VB : ViewBinding, V : MvpView, P : BasePresenter<V>> :
    Hilt_CSVIPCenterActivity<VB, V, P>()
