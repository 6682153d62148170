/*
 * Holds a data-class payload in which every property is nullable, mutable and defaults to null, so
 * an instance can be built empty and filled in piece by piece. Delay and packet-loss figures sit
 * under Data, split into local and tunnel parts, beside an error code, event name, type and
 * address.
 */
package com.jy.acc.sdk.bean

data class JyAccNodeAdditionalUploadInfo(
    var data: Data? = null,
    var errorCode: Int? = null,
    var eventName: String? = null,
    var type: String? = null,
    var address: String? = null
) {

    data class Data(
        var local: Local? = null,
        var tunnel: Tunnel? = null
    ) {
        /**
         * Local and Tunnel have the same fields, but each declares its own nested Delay and
         * PackLoss, so the two sets are distinct types.
         */
        data class Local(
            var delay: Delay? = null,
            var ip: String? = null,
            var pack_loss: PackLoss? = null,
            var ping_times: Int? = null
        ) {
            data class Delay(
                var unit: String? = null,
                var value: Int? = null
            )

            data class PackLoss(
                var loss_times: Int? = null,
                var unit: String? = null,
                var value: Int? = null
            )
        }

        data class Tunnel(
            var delay: Delay? = null,
            var ip: String? = null,
            var pack_loss: PackLoss? = null,
            var ping_times: Int? = null
        ) {
            data class Delay(
                var unit: String? = null,
                var value: Int? = null
            )

            data class PackLoss(
                var loss_times: Int? = null,
                var unit: String? = null,
                var value: Int? = null
            )
        }

    }

    enum class EventName {
        DELAY_DETECTION_CURRENT,
        DELAY_DETECTION_AVERAGE
    }

    /**
     * typeVal defaults to null, so Network carries no second value while Cn2, Cn2Download and Hap
     * each carry one.
     */
    enum class Type(val typeName: String, val typeVal: String? = null) {
        Network("network"),
        Cn2("cn2", "cn2_ip"),
        Cn2Download("cn2Download", "cn2_download_ip"),
        Hap("hap", "hap_ip");
    }

}
