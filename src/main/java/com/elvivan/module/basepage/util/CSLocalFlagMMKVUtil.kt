package com.elvivan.module.basepage.util

import com.dylanc.mmkv.b
import com.dylanc.mmkv.c_2
import com.dylanc.mmkv.d_2
import com.dylanc.mmkv.j
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.tencent.mmkv.MMKV
import kotlin.jvm.JvmStatic

object CSLocalFlagMMKVUtil : c_2("BasePage_LocalFlagMMKVUtil") {
    /**
     * Opened in multi-process mode so every process of the app shares the flags stored under this
     * ID.
     */
    override val kv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)

    @JvmStatic
    var isPostSplashADECPM by b(true)

    @JvmStatic
    var isAcceptAgreement by b(false)

    @JvmStatic
    var isSubscribeRing by b(false)

    @JvmStatic
    var appLanuchTimes by j(0)

    // Parcelable value read and written through this owner's kv
    @JvmStatic
    var guideFunctionBean: ReloadingBean? by d_2<ReloadingBean?>(
        { kv.decodeParcelable(it, ReloadingBean::class.java) },
        { kv.encode(first, second) }
    )

    @JvmStatic
    var isAiticiCoverInstallShowGuide by b(true)

    /**
     * Held only in memory, never written to kv, so it is null again after a process restart.
     */
    @JvmStatic
    var reloadingList: List<ReloadingBean>? = null

    @JvmStatic
    var reloadingBean: ReloadingBean? = null
}
