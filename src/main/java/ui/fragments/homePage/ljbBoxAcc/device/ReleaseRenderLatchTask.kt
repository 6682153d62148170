/*
 * Counts down DeviceManager's render-page latch from a pool thread; it does nothing when the latch
 * is null.
 */
package ui.fragments.homePage.ljbBoxAcc.device

import mqtt.DeviceManager
import app.threadpool.PoolRunnable

class ReleaseRenderLatchTask : PoolRunnable() {
    override fun run() {
        DeviceManager.renderDevPageOkLatch?.countDown()
    }
}
