/*
 * Holds VIP state for the process: in-memory goods and member-group lists plus one flag persisted
 * in MMKV. buildMemberGroups fills in fields on each goods item and buckets the items by memberId
 * into MemberGoodsBean groups. The groups are ordered by memberWeight and stored in memberGroups,
 * replacing the previous value. The MMKV store is opened in multi-process mode under this object's
 * mmap id.
 */
package com.elvivan.lib_vip.utils

import android.content.Context
import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.MMKVOwner
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.tencent.mmkv.MMKV
import app.carousel.MemberGoodsBean

object CSVIPLocalMMKVUtil : MMKVOwner("CSVIP_CSVIPLocalMMKVUtil") {

    // Used for split goods list
    @JvmStatic
    var memberGroups: MutableList<MemberGoodsBean>? = null

    @JvmStatic
    var goodsList: MutableList<GoodsListBean>? = null

    // 构建会员分组列表
    @JvmStatic
    fun buildMemberGroups(context: Context?, list: List<GoodsListBean>) {
        val result = mutableListOf<MemberGoodsBean>()
        val seenMemberIds = HashSet<String?>()

        for (item in list) {
            // Items are changed in place: show style, extend fields when a context is given, and
            // member id, name and weight copied from the first memberInfos entry.
            item.dataType = SwitchConfigManager.vipGoodsShowStyle
            context?.let { item.parseExtendFeild(it) }

            if (item.memberInfos?.isNotEmpty() == true) {
                item.memberId = item.memberInfos!![0].memberId
                item.memberName = item.memberInfos!![0].memberName
                item.memberWeight = item.memberInfos!![0].memberWeight
            }

            // Grouping keys may be null, so all items without a memberId share one group. Example:
            // ids A, B, A give group A with the first and third items, and group B with the
            // second.
            if (seenMemberIds.contains(item.memberId)) {
                result.find { it.memberId == item.memberId }?.goodsList?.add(item)
            } else {
                seenMemberIds.add(item.memberId)
                val group = MemberGoodsBean().apply {
                    memberId = item.memberId
                    memberName = item.memberName
                    memberWeight = item.memberWeight
                    goodsList.add(item)
                }
                result.add(group)
            }
        }

        // Ascending by memberWeight; weights 3 and 1 put the weight-1 group first. Groups with
        // equal weight keep their first-seen order.
        result.sortWith { p1, p2 -> p1.memberWeight - p2.memberWeight }


        memberGroups = result
    }

    // Shared across processes
    override val kv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)


    /**
     * Read from and written to the kv store above, and false when never set.
     */
    @JvmStatic
    var isNeedRefreshUserInfo by mmkvBool(false)
}
