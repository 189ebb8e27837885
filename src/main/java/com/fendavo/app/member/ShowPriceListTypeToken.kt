package com.fendavo.app.member

import com.elvivan.lib_vip.bean.ShowPriceTextBean
import l8.a_2

/**
 * Its type argument gives the list type parsed from the price JSON in MemberPackageAdapter.
 */
class ShowPriceListTypeToken : a_2<List<ShowPriceTextBean?>?>()
