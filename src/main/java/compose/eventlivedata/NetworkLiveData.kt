/*
 * Holds three process-wide EventLiveData channels for wisp, network-type and Wwan scan results,
 * all built with the same constructor arguments. Each getter returns the same instance as its
 * field.
 */
package compose.eventlivedata

import models.NetworkWispModel
import models.NetworkWwanScanModel
import ui.setting4pro.network.bean.NetworkTypeGetBean

object NetworkLiveData {
    /**
     * wisp
     */
    @JvmField val wispLiveData = EventLiveData<NetworkWispModel>(0, false)

    /**
     * 网口网络模式
     */
    @JvmField val networkTypeLiveData = EventLiveData<NetworkTypeGetBean>(0, false)

    /**
     * Wwan 信号扫描
     */
    @JvmField val wwanScanLiveData = EventLiveData<NetworkWwanScanModel>(0, false)

    fun getWispLiveData() = wispLiveData
    fun getNetworkTypeLiveData() = networkTypeLiveData
    fun getWwanScanLiveData() = wwanScanLiveData
}
