/*
 * Gson type token for reading a JSON array as List<String>.
 */
package com.elvivan.module.basepage.activity

import com.google.gson.reflect.TypeToken

class StringListTypeOne : TypeToken<List<String>>()
