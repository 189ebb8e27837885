/*
 * Returns the MD5 of a string's UTF-8 bytes as 32 uppercase hex characters, or an empty string for
 * null or empty input.
 */
package com.elvivan.lib_common_new.util

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object Md5Util {
    fun md5Hex(input: String?): String {
        if (input == null || input.isEmpty()) return ""
        return try {
            val md = MessageDigest.getInstance("MD5")
            val bytes = md.digest(input.toByteArray(Charsets.UTF_8))
            buildString {
                for (b in bytes) {
                    // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff"), and
                    // single digits get a leading zero.
                    val hex = Integer.toHexString((b.toInt() and 0xFF))
                    if (hex.length == 1) append('0')
                    append(hex)
                }
            }.uppercase(Locale.getDefault())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }
}
