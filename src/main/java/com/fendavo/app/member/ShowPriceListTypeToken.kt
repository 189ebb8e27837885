/*
 * Gson TypeToken for List<ShowPriceTextBean?>?, so the price JSON parses into typed list elements.
 */
package com.fendavo.app.member

import com.elvivan.lib_vip.bean.ShowPriceTextBean
import com.google.gson.reflect.TypeToken

class ShowPriceListTypeToken : TypeToken<List<ShowPriceTextBean?>?>()
