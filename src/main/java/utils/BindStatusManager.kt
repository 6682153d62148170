package utils

/**
 * 绑定流程的状态（同 [LjbBindManager]）
 */
object BindStatusManager {
    val status: LjbBindManager
        get() = LjbBindManager.getInstance()
}
