/*
 * Wraps callBack.timeOut() as the coroutine block for the find-device timeout.
 */
package mqtt.udp

import kotlinx.coroutines.CoroutineScope

fun udpFindTimeOutAction(callBack: UdpUtils.UdpDeviceCallBack): suspend CoroutineScope.() -> Unit =
  { callBack.timeOut() }
