package utils

/**
 * What the app keeps about the box's system state between checks.
 */
object SystemMonitor {
    /** The box's system info that asks for an update; null until the box has reported one. */
    @JvmStatic
    var systemInfoNeedUpdate: SystemInfoNeedUpdate? = null

    /** Whether the "firmware update" tip has been shown for this report. */
    class SystemInfoNeedUpdate(var isShowUpdateFirmwareTip: Boolean = false)
}
