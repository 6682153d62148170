/*
 * Hands the timeout report for the given callback to the cycle object.
 */
package mqtt.udp

internal fun sendUdpForCycleTimeOut(cycle: UdpUtils.UdpForCycle, callBack: UdpUtils.UdpForCycle.UdpCycleCallBack) {
    cycle.callBackTimeOut(callBack)
}
