/*
 * Keeps app settings, ad display counters, template ids and game scores in one MMKV store. Each
 * property reads and writes its own key through a delegate, so values survive restarts, and
 * resetAdShowTimes zeroes the three ad counters together.
 */
package com.elvivan.module.common.utils

import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.mmkvInt
import com.dylanc.mmkv.mmkvLong
import com.dylanc.mmkv.mmkvString
import com.tencent.mmkv.MMKV

object AppLocalStore : MMKVOwner("GaLocalMMKVUtil") {

    /**
     * Multi-process mode lets the app's other processes read and write these same values.
     */
    override val kv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)

    @JvmStatic
    var isOpenFloatWindow by mmkvBool(false)//是否开启悬浮窗
    var coldStartAdShowTimes by mmkvInt(0)//冷启动广告展示次数
    var hotStartAdShowTimes by mmkvInt(0)//热启动广告展示次数
    var tabSwitchAdShowTimes by mmkvInt(0)//切换Tab广告展示次数
    var appTodayStartTime by mmkvLong()//app当天启动时间
    var duplicateTemplateId by mmkvString()//转发模板id
    var symbolTemplateId by mmkvString()//符号模板id
    var randomTemplateId by mmkvString()//随机模板id
    var miraRixDifficulty by mmkvInt(3)//钢琴块难度
    var miraRixHighScore by mmkvInt(0)//钢琴块最高分


    /**
     * 重置广告展示次数
     */
    fun resetAdShowTimes() {
        // Each assignment is a separate write, so the three counters are reset one at a time.
        coldStartAdShowTimes = 0
        hotStartAdShowTimes = 0
        tabSwitchAdShowTimes = 0
    }

}
