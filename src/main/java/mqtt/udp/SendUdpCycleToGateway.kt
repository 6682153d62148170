/*
 * Builds a suspend block that launches callBack.start() on Main, stores its scope in
 * UdpUtils.mCycleUdpGatewayScope, waits 10 s, then sends a {"code":5} packet through
 * UdpUtils.mCycleUdpGateway every 5 s for maxCountNum rounds. The shared counter timeNum picks the
 * target and triggers F() plus the timeout callback on Main once it reaches maxCountNum.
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

import u4.a_2 as UdpPacket

import utils.AppUtils
import utils.NetworkHelper

/**
 * 发送 Udp 功能
 */
fun sendUdpCycleToGateway(
  maxCountNum: Int,
  callBack: UdpUtils.UdpDeviceCallBack,
  timeNum: Ref.IntRef,
  targetInfo: TargetInfo
): suspend CoroutineScope.() -> Unit = {
  // 在主线程通知开始
  launch(block = udpCycleStartAction(callBack), context = Dispatchers.Main)
  UdpUtils.mCycleUdpGatewayScope = this
  delay(10 * 1000L)
  for (i in 0 until maxCountNum) {
    if (UdpUtils.mCycleUdpGateway?.v() == true) {
      UdpUtils.mCycleUdpGateway?.E()
    }
    // For example, with maxCountNum 10, counts 8 and 9 go to the DHCP gateway on port 7167, while
    // counts 0 to 7 go to targetInfo.
    if (timeNum.element >= maxCountNum - 2) {
      // 最后 2 次改为发往网关地址
      val targetInfoGw = TargetInfo(
        NetworkHelper.getDhcpGateway(App.getContext()), 7167
      )
      UdpUtils.mCycleUdpGateway?.D(UdpPacket("{\"code\":5}", targetInfoGw, SocketMessage.Type.Send), true)
      AppUtils.log("Udp 已发送,targetInfoGw:" + targetInfoGw)
    } else {
      UdpUtils.mCycleUdpGateway?.D(UdpPacket("{\"code\":5}", targetInfo, SocketMessage.Type.Send), true)
      AppUtils.log("Udp 已发送,targetInfo:" + targetInfo)
    }
    timeNum.element++
    // 达到最大次数时停止并通知超时
    if (timeNum.element >= maxCountNum) {
      UdpUtils.mCycleUdpGateway?.F()
      launch(block = udpCycleTimeOutAction(callBack), context = Dispatchers.Main)
    }

    // 暂停 5s
    delay(5 * 1000L)
  }
}
