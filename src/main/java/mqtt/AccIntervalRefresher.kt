/*
 * Ignores the tick value and has each non-null main device fragment refresh its game host
 * acceleration timer.
 */
package mqtt

internal object AccIntervalRefresher : ((Long?) -> Unit) {
    override fun invoke(p1: Long?) {
        DeviceManager.mainDeviceFragments.values.forEach { it?.refreshCurDevGameHostAccTimer() }
    }
}
