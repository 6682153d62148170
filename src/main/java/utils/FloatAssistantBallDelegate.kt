package utils

import com.jy.acc.sdk.listener.OnJyAccAssistantSimpleListener

/**
 * The acceleration SDK's floating assistant ball: its listener hears, on top of the SDK's assistant
 * events, when the accelerated game's node or protocol changes.
 */
class FloatAssistantBallDelegate {
    companion object {
        open class FloatBallListener : OnJyAccAssistantSimpleListener() {
            /** The game's traffic moved to another node (server id, the protocols it supports, its CN2 limit). */
            open fun changeNode(serverId: String?, supportProtoList: List<String>?, cn2Limit: String?) {
            }

            /** The acceleration protocol changed. */
            open fun proteChange(adSupportProtos: List<String>?, accProto: String?, appPath: String?, accType: String?) {
            }
        }
    }
}
