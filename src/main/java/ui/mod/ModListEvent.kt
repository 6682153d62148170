package ui.mod

/**
 * One-way events for the mod list screen; Loading defaults to a dialog with the text 加载中.
 */
sealed interface ModListEvent {

    /**
     * 重置页面
     */
    object ResetPage : ModListEvent

    /**
     * 全选
     * select : true 全选，false 全不选
     * page : 当前页面
     */
    class SelectAll(val select: Boolean, val page: Page) : ModListEvent

    /**
     * 状态 loading
     */
    class Loading(val show: Boolean, val text: String = "加载中", val dialog: Boolean = true) :
        ModListEvent

    /**
     * 显示标题
     */
    class UpdateTitle(val title: String) : ModListEvent

    /**
     * 显示安装进度
     * install: true则安装中
     */
    class InstallProgress(val install: Boolean, val current: Int, val total: Int) : ModListEvent
}
