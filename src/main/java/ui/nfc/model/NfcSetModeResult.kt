/*
 * Pairs an act string with an integer ret; both default to null.
 */
package ui.nfc.model

data class NfcSetModeResult(
    val act: String? = null,
    val ret: Int? = null
)
