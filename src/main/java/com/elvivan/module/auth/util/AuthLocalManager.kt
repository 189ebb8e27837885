/*
 * Keeps, per function id, a ReloadingBean in two in-memory maps, along with last and current
 * beans, inside an MMKV owner whose store is opened in multi-process mode.
 */
package com.elvivan.module.auth.util

import com.dylanc.mmkv.MMKVOwner
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.tencent.mmkv.MMKV

object AuthLocalManager : MMKVOwner("Auth_AuthLocalManager") {

    /**
     * Because this is a getter, kv reads mmkvStore on each access.
     */
    override val kv: MMKV get() = mmkvStore

    private val mmkvStore: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)


    @JvmStatic
    var lastReloadingBean: ReloadingBean? = null

    @JvmStatic
    var currentReloadingBean: ReloadingBean? = null



    /**
     * Returns null both for an absent id and for an id stored with a null bean.
     */
    fun getFunctionBean(functionId: Long): ReloadingBean? {
        return functionBeans.let {
            if (it.containsKey(functionId)) it[functionId] else null
        }
    }

    fun getSecondaryFunctionBean(functionId: Long): ReloadingBean? {
        return secondaryFunctionBeans.let {
            if (it.containsKey(functionId)) it[functionId] else null
        }
    }

    /**
     * 多个功能与解锁内容关系
     */
    @JvmStatic
    var functionBeans: MutableMap<Long, ReloadingBean?> = mutableMapOf()

    /**
     * 多个功能与解锁内容关系
     */
    @JvmStatic
    var secondaryFunctionBeans: MutableMap<Long, ReloadingBean?> = mutableMapOf()

    /**
     * Overwrites any bean already stored for the id; a stored null reads back the same as an
     * absent id.
     */
    fun putFunctionBean(functionId: Long, bean: ReloadingBean?) {
        functionBeans.put(functionId,bean)
    }

    fun putSecondaryFunctionBean(functionId: Long, bean: ReloadingBean?) {
        secondaryFunctionBeans.put(functionId,bean)
    }
}
