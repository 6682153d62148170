/*
 * Holds the rules for trimming reports: the keys to drop at top level and under
 * client_to_frontnode, three removal flags and a time mode. Extension properties, a copy and the
 * ReportTrimRules builder expose the same fields under the names a to f.
 */
package unnamed

import app.vpn.event.TrimMode

data class JyAccReportTrimRules(
    val topLevelExcluded: Set<String> = emptySet(),
    val clientToFrontNodeExcluded: Set<String> = emptySet(),
    val removeErrorApiCode: Boolean = false,
    val removeDeviceMac: Boolean = false,
    val removeGameDelayPriorityReception: Boolean = false,
    val timeProjection: TrimMode = TrimMode.Preserve,
)

// The report filter (PayloadFilter) names the six rule fields a..f.
val JyAccReportTrimRules.a: Set<String> get() = topLevelExcluded
val JyAccReportTrimRules.b: Set<String> get() = clientToFrontNodeExcluded
val JyAccReportTrimRules.c: Boolean get() = removeErrorApiCode
val JyAccReportTrimRules.d: Boolean get() = removeDeviceMac
val JyAccReportTrimRules.e: Boolean get() = removeGameDelayPriorityReception
val JyAccReportTrimRules.f: TrimMode get() = timeProjection

/**
 * Changes only a, b and f, while c, d and e keep their values. The inner call uses the real field
 * names, so it resolves to the generated member copy instead of calling itself.
 */
fun JyAccReportTrimRules.copy(
    a: Set<String> = topLevelExcluded,
    b: Set<String> = clientToFrontNodeExcluded,
    f: TrimMode = timeProjection,
): JyAccReportTrimRules = copy(topLevelExcluded = a, clientToFrontNodeExcluded = b, timeProjection = f)

/** Builds the rules under the filter's field names (a: top level, b: client_to_frontnode, ...). */
fun ReportTrimRules(
    a: Set<String> = emptySet(),
    b: Set<String> = emptySet(),
    c: Boolean = false,
    d: Boolean = false,
    e: Boolean = false,
    f: TrimMode = TrimMode.Preserve,
): JyAccReportTrimRules = JyAccReportTrimRules(a, b, c, d, e, f)
