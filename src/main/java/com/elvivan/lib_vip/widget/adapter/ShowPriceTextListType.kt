/*
 * Captures the generic List<ShowPriceTextBean> type so that Gson can parse the price text array at
 * runtime.
 */
package com.elvivan.lib_vip.widget.adapter

import com.elvivan.lib_vip.bean.ShowPriceTextBean
import com.google.gson.reflect.TypeToken

class ShowPriceTextListType : TypeToken<List<ShowPriceTextBean>>() {}
