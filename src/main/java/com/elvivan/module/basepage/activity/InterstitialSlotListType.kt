/*
 * Gives Gson the List<String> type for parsing interstitial slot lists.
 */
package com.elvivan.module.basepage.activity

import com.google.gson.reflect.TypeToken

class InterstitialSlotListType : TypeToken<List<String>>()
