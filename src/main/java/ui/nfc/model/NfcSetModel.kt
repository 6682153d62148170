/*
 * Mutable holder of act, name, a data_close integer and a list of name/bin pairs.
 */
package ui.nfc.model

data class NfcSetModel(
    var act: String? = null,
    var list: List<NfcBinFile>? = null,
    var name: String? = null,
    var data_close: Int? = null
) {
    data class NfcBinFile(
        var name: String? = null,
        var bin: String? = null
    )
}
