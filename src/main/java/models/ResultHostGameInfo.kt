/*
 * Lists hosts, each keyed by a nullable mac with optional quality and speed figures, as a
 * BaseEvent subclass.
 */
package models

import events.BaseEvent

data class ResultHostGameInfo(
    var host: List<Host>? = null,
): BaseEvent() {
    data class Host(
        var mac: String? = null,
        var quality: Quality? = null,
        var speed: Speed? = null
    ) {
        data class Quality(
            var delay: Int? = null,
            var loss: Int? = null,
            var score: Int? = null
        )

        /**
         * Speeds are Long, unlike the Int quality fields.
         */
        data class Speed(
            var down_speed: Long? = null,
            var up_speed: Long? = null
        )
    }

}
