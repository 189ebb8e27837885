package menu

/**
 * 「我的」页菜单行：type 决定行的显隐与点击去向（见 BaseMineBindingFragment / BaseMineMVPFragment）
 */
open class MineMenuItem(val type: Int)
