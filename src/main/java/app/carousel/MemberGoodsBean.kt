/*
 * Serializable member record with a goods list; memberId defaults to "0" and weight to zero.
 */
package app.carousel

import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import java.io.Serializable

class MemberGoodsBean : Serializable {

    var memberId: String = "0"

    var memberName: String? = null

    var memberWeight = 0

    var goodsList: MutableList<GoodsListBean> = mutableListOf()
}
