/*
 * Callback that discards the boolean load result and does nothing.
 */
package mqtt

internal object FirmwareLoadCallback : ((Boolean) -> Unit) {
    override fun invoke(p1: Boolean) {
        //无需处理加载结果
    }
}
