package mqtt.udp

import kotlinx.coroutines.CoroutineScope

/**
 * 循环轮询所用的 Udp 开始动作
 */
fun udpCycleStartAction(callBack: UdpUtils.UdpDeviceCallBack): suspend CoroutineScope.() -> Unit =
  { callBack.start() }
