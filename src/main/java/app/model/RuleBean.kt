package app.model

/**
 * Pairs a rule type with the text shown before its link.
 */
data class RuleBean(
    /**
     * 类型
     */
    val type: String,

    /**
     * 跳转前的文字
     */
    val frontText: String
)
