/*
 * Builds a suspend block that runs callBack.start() on Main, then, every 1.5 s for maxRepeat
 * rounds, sends {"code":5} through UdpUtils.mUdp, calling E() first whenever v() is not true. Once
 * the shared timeNum reaches maxRepeat with isScanDeviceOK still false, it calls F(), clears
 * isScanDeviceIng and launches the timeout on Main.
 */
package mqtt.udp

import com.qeeyou.apps.android.onlinetreasure.App

import k4.b_2 as SocketMessage
import k4.a_2 as TargetInfo

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import u4.a_2 as UdpPacket

import utils.NetworkHelper

/**
 * 发送 Udp (寻找联机宝 IP 动作)
 */
fun sendUdpForFindLjb(
  maxRepeat: Int,
  callBack: UdpUtils.UdpDeviceCallBack,
  timeNum: Ref.IntRef,
  gateWayRepeat: Int,
  targetInfo: TargetInfo
): suspend CoroutineScope.() -> Unit = {
  withContext(Dispatchers.Main) { callBack.start() }
  for (j in 0 until maxRepeat) {
    delay(1500L)
    if (UdpUtils.mUdp?.v() != true) {
      UdpUtils.mUdp?.E()
    }
    // For example, with gateWayRepeat 3, counts 0 to 2 go to targetInfo and count 3 onward goes to
    // the gateway.
    if (timeNum.element >= gateWayRepeat) {
      val targetInfoGw = TargetInfo(
        NetworkHelper.getDhcpGateway(App.getContext()), 7167
      )
      UdpUtils.mUdp?.D(UdpPacket("{\"code\":5}", targetInfoGw, SocketMessage.Type.Send), true)
    } else {
      UdpUtils.mUdp?.D(UdpPacket("{\"code\":5}", targetInfo, SocketMessage.Type.Send), true)
    }
    timeNum.element++
    // 达到最大次数且仍未找到设备时停止并通知超时
    if (timeNum.element >= maxRepeat && !UdpUtils.isScanDeviceOK) {
      UdpUtils.mUdp?.F()
      UdpUtils.isScanDeviceIng = false
      launch(
        context = Dispatchers.Main,
        block = udpFindTimeOutAction(callBack)
      )
    }
  }
}
