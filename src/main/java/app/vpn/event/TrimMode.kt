/*
 * Five trim modes with no attached data, in declaration order.
 */
package app.vpn.event

enum class TrimMode {
    Preserve,
    DurationOnly,
    BoundsOnly,
    StartAndDuration,
    BoundsAndDuration
}
