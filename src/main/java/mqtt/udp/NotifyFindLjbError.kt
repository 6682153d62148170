/*
 * Passes only the exception's message, which may be null, to the callback's error method.
 */
package mqtt.udp

internal fun notifyFindLjbError(callBack: UdpUtils.UdpDeviceCallBack, e: Exception) {
    callBack.error(e.message)
}
