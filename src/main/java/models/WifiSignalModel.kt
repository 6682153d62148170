/*
 * Pairs a signal label with a progress value and a selected flag.
 */
package models

data class WifiSignalModel(
    var signalNum: String,
    var progress: Int,
    var select: Boolean
)
