/*
 * Loads the current user's profile and a single goods detail for a pay view. start stores the
 * fetched user through UserInfoManager before showing it, so code that reads UserInfoManager gets
 * this profile once the request succeeds. Both requests are tied to the view's lifecycle owner,
 * and a failure passes null to the view instead of an error message.
 */
package app.presenter

import app.vip.mvp.PayContract
import com.rxjava.rxlife.life
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.interfaces.pay.BasePayPresenter
import rxhttp.wrapper.param.RxHttp
import javax.inject.Inject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
class ExperienceVipPresenter @Inject constructor()
    : BasePayPresenter<PayContract.PayView>(), PayContract.PayPresenter {

    override fun start() {
        // 获取用户信息
        RxHttp.get("/open/common/user/getUserInfo")
            .toObservableResponse<UserInfoBean>(typeOf<UserInfoBean>().javaType)
            .life(view.lifecycleOwner)
            .subscribe(
                {
                    // The profile is saved before it is shown. The failure path does not touch
                    // UserInfoManager at all.
                    UserInfoManager.saveUserInfo(it)
                    view.showUserInfo(it)
                },
                {
                    view.showUserInfo(null)
                }
            )
    }

    /**
     * The query always uses type 1. showLoading decides both whether showInfo opens a loading
     * state and whether the failure path closes it, and it is also passed back to showGoodsInfo.
     */
    override fun requestGoodsInfo(goodsId: String, showLoading: Boolean) {
        if (showLoading) {
            view.showInfo("")
        }
        // 获取商品信息
        RxHttp.get("/open/common/member/goodsDetail")
            .add("id", goodsId)
            .add("type", "1")
            .toObservableResponse<GoodsListBean>(typeOf<GoodsListBean>().javaType)
            .life(view.lifecycleOwner)
            .subscribe(
                {
                    view.showGoodsInfo(it, showLoading)
                },
                {
                    if (showLoading) {
                        view.hideLoading()
                    }
                    view.showGoodsInfo(null, showLoading)
                }
            )
    }
}
