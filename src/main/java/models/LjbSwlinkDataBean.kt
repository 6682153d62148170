/*
 * Carries the link state of three LAN ports and one WAN port, plus a message sequence string, as
 * an MQTT data bean. Every field defaults to null, so an absent value stays null.
 */
package models

import mqtt.model.BaseMqttDataBean

data class LjbSwlinkDataBean (
    var lan1: Lan1? = null,
    var lan2: Lan2? = null,
    var lan3: Lan3? = null,
    var msgseq: String? = null,
    var wan: Wan? = null
): BaseMqttDataBean() {
    /**
     * Lan2, Lan3 and Wan repeat these four fields as separate types, so values of one cannot be
     * assigned to another.
     */
    data class Lan1(
        var link:Int? =null,
        var max_speed:Int? =null,
        var name:String? =null,
        var speed:Int? =null,
    )
    data class Lan2(
        var link:Int? =null,
        var max_speed:Int? =null,
        var name:String? =null,
        var speed:Int? =null,
    )
    data class Lan3(
        var link:Int? =null,
        var max_speed:Int? =null,
        var name:String? =null,
        var speed:Int? =null,
    )
    data class Wan(
        var link:Int? =null,
        var max_speed:Int? =null,
        var name:String? =null,
        var speed:Int? =null,
    )

}
