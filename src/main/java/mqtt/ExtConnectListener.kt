/*
 * Listener told whether a connection succeeded and whether it uses MQTT 5.
 */
package mqtt

interface ExtConnectListener {
    fun onConnectListener(isSuccess: Boolean, isMqtt5: Boolean)
}
