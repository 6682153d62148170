package mqtt.udp

import kotlinx.coroutines.CoroutineScope

/**
 * 循环轮询所用的 Udp 超时动作
 */
fun udpCycleTimeOutAction(callBack: UdpUtils.UdpDeviceCallBack): suspend CoroutineScope.() -> Unit =
  { callBack.timeOut() }
