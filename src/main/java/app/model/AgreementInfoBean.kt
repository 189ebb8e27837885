/*
 * Pairs a combined text with the list of rule items it covers.
 */
package app.model

data class AgreementInfoBean(
    /**
     * 组合文案
     */
    val text: String,

    /**
     * 条款列表
     */
    var typeList: List<RuleBean>
)
