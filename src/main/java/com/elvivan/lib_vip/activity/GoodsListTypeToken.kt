/*
 * A Gson type token that keeps `List<GoodsListBean>` for runtime deserialization.
 */
package com.elvivan.lib_vip.activity

import com.google.gson.reflect.TypeToken
import com.elvivan.export_module_servicecenter.bean.GoodsListBean

internal class GoodsListTypeToken : TypeToken<List<GoodsListBean>>()
