/*
 * Masks 11-character phone strings and splits text on a delimiter into at most limit pieces.
 */
package com.elvivan.module.common.utils

object TextHelper {
    fun maskPhone(phone: String): String {
        return if (phone.length == 11) {
            "${phone.substring(0, 3)}****${phone.substring(7)}"
        } else {
            phone
        }
    }

    fun splitSegments(content: String, limit: Int = 2): List<String> {
        return splitByDelimiter(content, "===", limit)
    }

    fun splitByDelimiter(content: String, delimiters: String, limit: Int = 2): List<String> {
        // With limit 2 the split happens at the first delimiter only, so "a===b===c" gives "a" and
        // "b===c".
        return content.split(delimiters, limit = limit)
    }
}
