/*
 * Pairs a game package name with a zone flag; either may be null.
 */
package unnamed

data class JyAccEventTarget(
    val gamePkgName: String?,
    val gameZoneFlag: String?,
)
