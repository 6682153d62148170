/*
 * act defaults to "mod"; wifi_close has no default and must be passed.
 */
package ui.nfc.model

data class NfcSwitchSetMode(
    var act: String? = "mod",
    var wifi_close: Int?
)
