/*
 * Enumerates two action kinds, AccAction and VpnAction, carrying no data.
 */
package app.acc.domain

enum class ActionType {
    AccAction,
    VpnAction,
}
