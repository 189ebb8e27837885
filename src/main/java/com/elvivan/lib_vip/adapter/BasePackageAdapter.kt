/*
 * Keeps single-choice selection for a package list in each GoodsListBean's is_check flag, and each
 * upgrade package's chosen tier in its upgradeSelectedIndex. Changes notify only the affected
 * rows, using PAYLOAD_CHECK or PAYLOAD_UPGRADE, so subclasses can rebind those rows partially.
 * getSelectedPackage finds the checked item and resolves it to the chosen subList entry.
 */
package com.elvivan.lib_vip.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.export_module_servicecenter.bean.GoodsListBean

/**
 * 套餐列表 Adapter 公共基类。
 * 负责套餐选中、默认套餐、升级套餐档位选择等共享状态逻辑。
 * 具体的 item 布局和 ViewHolder 由子类实现。
 */
abstract class BasePackageAdapter<VH : BaseViewHolder> :
    BaseMultiItemQuickAdapter<GoodsListBean, VH>() {

    /**
     * Payload markers sent with notifyItemChanged, so a subclass can update only the check state
     * or only the tier.
     */
    companion object {
        const val PAYLOAD_CHECK = 101
        const val PAYLOAD_UPGRADE = 102
    }

    /**
     * Empty hook for subclasses; this class never calls it.
     */
    open fun onPackagesUpdated() {}

    /**
     * 获取当前选中的套餐对象（已解析升级档位）
     */
    fun getSelectedPackage(): GoodsListBean? {
        // Returns null when nothing is checked; if several items are checked, the first one is
        // used.
        val selected = data.firstOrNull { it.is_check == 1 } ?: return null
        return resolveUpgradeSelection(selected)
    }

    /**
     * 获取当前选中的套餐在列表中的真实索引
     */
    fun getSelectedIndex(): Int {
        return data.indexOfFirst { it.is_check == 1 }
    }

    /**
     * 解析升级套餐的实际选中项
     */
    fun resolveUpgradeSelection(bean: GoodsListBean?): GoodsListBean? {
        if (bean == null) return null
        var selectedBean = bean
        // For example, an upgrade bean with 3 sub-options and upgradeSelectedIndex 1 resolves to
        // subList[1]; an index of 3 or -1 returns the bean itself.
        if (selectedBean.isUpgrade
            && !selectedBean.subList.isNullOrEmpty()
            && selectedBean.subList!!.size > selectedBean.upgradeSelectedIndex
            && selectedBean.upgradeSelectedIndex >= 0
        ) {
            selectedBean = selectedBean.subList!![selectedBean.upgradeSelectedIndex]
        }
        return selectedBean
    }

    /**
     * 升级套餐档位选择
     */
    fun selectUpgradeOption(position: Int, optionIndex: Int) {
        if (data.size <= position || position < 0 || optionIndex < 0) return
        val bean = data[position]
        // Nothing happens when there are no options or the tier is already selected, which avoids
        // a redundant rebind.
        if (bean.subList.isNullOrEmpty() || bean.subList!!.size < optionIndex
            || bean.upgradeSelectedIndex == optionIndex
        ) return

        data[position].upgradeSelectedIndex = optionIndex
        notifyItemChanged(position, PAYLOAD_UPGRADE)
    }

    /**
     * 选中套餐
     */
    fun selectPackage(position: Int) {
        // Example: with row 2 checked, selecting row 4 unchecks and notifies row 2, then checks
        // and notifies row 4. Selecting the already-checked row clears it and checks it again,
        // notifying it twice.
        var pos = -1
        var index = 0
        while (index < data.size) {
            if (data[index].is_check == 1) {
                pos = index
                break
            }
            index++
        }
        if (pos != -1) {
            data[pos].is_check = 0
            notifyItemChanged(pos, PAYLOAD_CHECK)
        }
        data[position].is_check = 1
        notifyItemChanged(position, PAYLOAD_CHECK)
    }

    /**
     * 选中默认套餐
     */
    fun selectDefaultPackage() {
        // Picks the first row with defaultFlag 1; if none has it, selects row 0.
        var index = -1
        for (i in data.indices) {
            if (data[i].defaultFlag == 1) {
                index = i
                break
            }
        }
        if (index != -1) {
            selectPackage(index)
        } else {
            selectPackage(0)
        }
    }
}
