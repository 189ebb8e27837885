/*
 * Immutable pair of a risk-control code and its result, both strings.
 */
package app.bean

data class RiskBean(
    /**
     * 风控code
     */
    val code: String,
    /**
     * 风控结果
     */
    val result: String
)
