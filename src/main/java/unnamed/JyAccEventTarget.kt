package unnamed

internal data class JyAccEventTarget(
    val gamePkgName: String?,
    val gameZoneFlag: String?,
)
