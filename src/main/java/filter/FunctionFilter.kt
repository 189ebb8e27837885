package filter

/**
 * 功能过滤：关闭换装页（SwitchConfigManager.isReloadingShow 为 false）时，引导页列表里去掉这些功能 id 的页面。
 * 使用本模块的应用登记要去掉的功能 id。
 */
object FunctionFilter {
    val filteredIds = mutableSetOf<Long>()

    fun isFiltered(functionId: Long): Boolean = functionId in filteredIds
}
