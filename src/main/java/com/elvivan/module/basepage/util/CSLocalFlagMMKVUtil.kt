/*
 * Keeps app-wide flags and counters in one MMKV store opened in multi-process mode, so separate
 * processes of the app share the same values. The last two fields are not persisted.
 */
package com.elvivan.module.basepage.util

import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.MMKVProperty
import com.dylanc.mmkv.mmkvInt
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.tencent.mmkv.MMKV
import kotlin.jvm.JvmStatic

object CSLocalFlagMMKVUtil : MMKVOwner("BasePage_LocalFlagMMKVUtil") {
    /**
     * The store ID is the name passed to MMKVOwner.
     */
    override val kv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)

    @JvmStatic
    var isPostSplashADECPM by mmkvBool(true)

    @JvmStatic
    var isAcceptAgreement by mmkvBool(false)

    @JvmStatic
    var isSubscribeRing by mmkvBool(false)

    @JvmStatic
    var appLanuchTimes by mmkvInt(0)

    // Parcelable value read and written through this owner's kv
    @JvmStatic
    var guideFunctionBean: ReloadingBean? by MMKVProperty<ReloadingBean?>(
        { kv.decodeParcelable(it, ReloadingBean::class.java) },
        { kv.encode(first, second) }
    )

    @JvmStatic
    var isAiticiCoverInstallShowGuide by mmkvBool(true)

    /**
     * A plain field, not delegated, so it is null again after each process start.
     */
    @JvmStatic
    var reloadingList: List<ReloadingBean>? = null

    @JvmStatic
    var reloadingBean: ReloadingBean? = null
}
