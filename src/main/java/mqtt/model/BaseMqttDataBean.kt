/*
 * Base for MQTT event payloads tagged with a device's MAC and serial; supplyBaseInfo copies both
 * from a DeviceBean and returns this for chaining before matching or serialising.
 */
package mqtt.model

import events.BaseEvent
import java.io.Serializable
import mqtt.DeviceBean
import utils.JsonUtil

open class BaseMqttDataBean : BaseEvent(), Serializable {
    private var baseSn: String = ""
    private var baseMac: String = ""

    var isSetBothDeviceEvent = false
        private set

    fun getCurDeviceFlag(): String {
        // Joins MAC and serial with '&': MAC ab and serial 12 give ab&12.
        return "$baseMac&$baseSn"
    }

    fun getLjbMac(): String {
        return baseMac
    }
    val ljbMac: String @JvmName("ljbMacValue") get() = getLjbMac()

    fun isCurrentDevice(deviceBean: DeviceBean?): Boolean {
        // A null device never matches; MAC and serial must both be equal.
        return deviceBean != null && baseMac == deviceBean.getDeviceMac() && baseSn == deviceBean.getDeviceSn()
    }

    fun supplyBaseInfo(deviceBean: DeviceBean, isSetBothDeviceEvent: Boolean = false):BaseMqttDataBean {
        baseSn = deviceBean.getDeviceSn()
        baseMac = deviceBean.getDeviceMac()
        this.isSetBothDeviceEvent = isSetBothDeviceEvent
        return this

    }

    fun toJson(): String? {
        return JsonUtil.toJson(this)
    }
}
