/*
 * Copies three entries of a raw result map into fields, then takes result_code from the
 * ampersand-separated result string.
 */
package payresult

/**
 * 支付宝授权/支付结果：resultStatus、result、memo，以及 result 中的 result_code
 */
class PayResult(rawResult: Map<String, String>?, removeBrackets: Boolean) {
    var resultStatus: String? = null
    var result: String? = null
    var memo: String? = null
    var resultCode: String? = null

    init {
        // A null map leaves every field null, and any other keys are ignored.
        rawResult?.forEach { (key, value) ->
            when (key) {
                "resultStatus" -> resultStatus = value
                "result" -> result = value
                "memo" -> memo = value
            }
        }
        // result 形如 "success=true&result_code=200&auth_code=xxx"，值可能带花括号
        result?.split("&")?.forEach { pair ->
            if (pair.startsWith("result_code=")) {
                var value = pair.substring("result_code=".length)
                // Quotes are removed before braces, so "{200}" wrapped in quotes becomes 200, but
                // {"200"} keeps its inner quotes.
                if (removeBrackets) value = value.removePrefix("\"").removeSuffix("\"").removePrefix("{").removeSuffix("}")
                resultCode = value
            }
        }
    }
}
