/*
 * Copies the resultStatus, result and memo entries of an Alipay result map into fields; a missing
 * key leaves its field null and other keys are ignored.
 */
package alipay

import android.text.TextUtils

class AlipayResult constructor(rawResult: Map<String, String>) {
    var resultStatus: String? = null
    var result: String? = null
    var memo: String? = null

    init {
        for (key in rawResult.keys) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult[key]
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult[key]
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult[key]
            }
        }
    }
}
