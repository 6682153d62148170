package unnamed

import app.vpn.event.TrimMode

/**
 * The defaults keep everything: no exclusions, no field removal, and time values preserved.
 */
data class JyAccReportTrimRules(
    val topLevelExcluded: Set<String> = emptySet(),
    val clientToFrontNodeExcluded: Set<String> = emptySet(),
    val removeErrorApiCode: Boolean = false,
    val removeDeviceMac: Boolean = false,
    val removeGameDelayPriorityReception: Boolean = false,
    val timeProjection: TrimMode = TrimMode.Preserve,
)
