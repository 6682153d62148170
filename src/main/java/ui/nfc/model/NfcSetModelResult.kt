/*
 * Extends BaseMqttDataBean with act, ret, name and a list of bin/name entries.
 */
package ui.nfc.model

import mqtt.model.BaseMqttDataBean

data class NfcSetModelResult(
    val act: String? = null,
    val ret: Int? = null,
    val list: List<NfcBinFileResult>? = null,
    val name: String? = null,
    var wifi_close: Int?,
    var data_close: Int?
) : BaseMqttDataBean() {
    data class NfcBinFileResult(
        val bin: String? = null,
        val name: String? = null,
        val islastadd: Boolean? = null
    )
}
