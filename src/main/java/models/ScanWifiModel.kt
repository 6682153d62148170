/*
 * Holds scanned Wi-Fi networks in two lists, list5g kept separate, plus ret.
 */
package models

import mqtt.model.BaseMqttDataBean

data class ScanWifiModel(val list: List<WifiModel>,
                          val list5g: List<WifiModel>,
                          val ret: Int) : BaseMqttDataBean()
