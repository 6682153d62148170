/*
 * Returns the acceleration mode from getMode with two fixed names, or null while the settings
 * report that the app has not started.
 */
package unnamed

import unnamed.AccModels.AccProxyType as JyAccModel

/**
 * 当前加速模式读取器：条件满足时从加速设置中读取当前模式，否则返回 null
 */
class CurrentAccModeGetter(private val controller: AccController) : () -> JyAccModel? {
    override fun invoke(): JyAccModel? {
        val settings = controller.accSettings
        return if (!settings.isAppStarted()) null else settings.getMode("QyAccOkModeName", "PureAccOkModeName")
    }
}
