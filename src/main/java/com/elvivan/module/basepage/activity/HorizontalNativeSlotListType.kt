package com.elvivan.module.basepage.activity

import reflect.TypeToken

/**
 * Subclass keeps List<String> generic type for Gson parsing.
 */
class HorizontalNativeSlotListType : TypeToken<List<String>>()
