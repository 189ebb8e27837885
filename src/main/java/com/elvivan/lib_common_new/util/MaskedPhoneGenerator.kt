/*
 * Builds 30 masked phone numbers, each made of a prefix from the table, four asterisks and four
 * random digits. Prefixes are taken in order from a random start and wrap to 0 after the 19th.
 */
package com.elvivan.lib_common_new.util

import java.util.Random

object MaskedPhoneGenerator {

    /**
     * 手机号前三位号段
     */
    @JvmField
    val phonePrefixes: Array<String> =
        "134,135,136,137,138,139,150,151,152,157,158,159,130,131,132,155,156,133,153".split(",").toTypedArray()


    /**
     * 生成已完成脱敏（**** 掩盖中间4位）的30个号码
     */
    fun generatePhoneNumbers(): MutableList<String?> {
        val random = Random()
        var prefixIndex = random.nextInt(phonePrefixes.size - 1)
        //生成30个号码
        val list: MutableList<String?> = ArrayList<String?>()
        for (i in 0..<30) {
            if (prefixIndex >= phonePrefixes.size) {
                prefixIndex = 0
            }

            //号段前三位
            val d = phonePrefixes[prefixIndex]

            //随机生成末4位
            val str = (10000 + prefixIndex + random.nextInt(19100)).toString().substring(1)
            //完成脱敏（**** 掩盖中间4位）
            list.add(d + "****" + str)
            prefixIndex++
        }
        return list
    }
}
