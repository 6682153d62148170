/*
 * Holds one optional act string, which defaults to null.
 */
package ui.nfc.model

data class NfcSetMode(
    val act: String? = null
)
