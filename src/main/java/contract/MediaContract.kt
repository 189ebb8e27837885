/*
 * Declares a view handed a nullable page URL, and a presenter, not an MvpPresenter, that loads
 * scene materials and downloads one by path and int type.
 */
package contract

import me.charity.core.base.mvp.MvpView

/**
 * 公共H5模块：场景素材页面与素材下载保存
 */
interface MediaContract {

    interface MediaView : MvpView {
        fun loadPage(pageUrl: String?)
    }

    interface Presenter {
        fun loadSceneMaterials()

        fun downloadMaterial(path: String?, type: Int)
    }
}
