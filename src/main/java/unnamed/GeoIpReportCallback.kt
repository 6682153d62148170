/*
 * Reports a GeoIP error at most once per request state: later calls see stopped already set and do
 * nothing, and the listener hears only if the request never started.
 */
package unnamed

import com.jy.acc.sdk.JYAccSDK
import java.io.File

internal class GeoIpReportCallback(
    private val reportState: RequestState,
    private val reportCleanup: GeoIpDbManager
) : Function1<String, Unit> {
    override fun invoke(errorMsg: String) {
        if (reportState.stopped.compareAndSet(false, true)) {
            try {
                if (!reportState.started.get()) {
                    val dbFile: File? = reportCleanup.findGeoIpDbFile()
                    val sdk = synchronized(JYAccSDK) { JYAccSDK.instance }
                    sdk?.onAccAssistantListener?.onUseGeoIpCallback(
                        dbFile?.absolutePath?.contains("remote") ?: false,
                        errorMsg
                    )
                }
            } finally {
                // In finally, so the manager's clearIfCurrent runs even if the file lookup or the
                // listener throws.
                reportCleanup.clearIfCurrent(reportState)
            }
        }
    }
}
