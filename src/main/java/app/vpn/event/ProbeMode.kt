/*
 * Two probe modes, Attempt and Quality, with no attached data.
 */
package app.vpn.event

enum class ProbeMode {
    Attempt,
    Quality
}
