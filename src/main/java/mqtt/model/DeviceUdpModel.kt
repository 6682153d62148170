/*
 * Holds one device's record, its Gson-serialisable identity fields plus local-only connection
 * details, and lets it be passed between Android components as a Parcelable. Type checks forward
 * `mode`, and for most of them `curDeviceFlag`, to DeviceManager. The parcel constructor must read
 * fields in exactly the order writeToParcel writes them.
 */
package mqtt.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import mqtt.DeviceManager

@StabilityInferred(parameters = 0)
data class DeviceUdpModel(
    @Expose
    var host: String? ="",
    @Expose
    var mac: String? = "",
    @Expose
    var ssid: String? ="",
    @Expose
    var mqtt: Int? = 0,
    @Expose
    var mode: String? = "OLBOX_V2",
    @Expose
    var sn: String? = "",
    @Expose
    var name: String? = "",
    @Expose
    var brand: String? = "",
    @Expose
    var uuid: String? = "",
    
    var connectIp: String? ="",
    
    var type: String? = "",
    
    var support_mode: ArrayList<String>? = null,
    
    var swlink: ArrayList<String>? = null
) : Parcelable{
    /**
     * Reads the eleven scalar fields, then both lists, in writeToParcel's order; `mqtt` uses
     * readValue so a null Int survives the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readArrayList(String::class.java.classLoader) as ArrayList<String>?,
        parcel.readArrayList(String::class.java.classLoader) as ArrayList<String>?
    ) {
    }

    enum class DevModeType(var hardwareType: String){
        V3("VERSION_30"),
        V3C("VERSION_3C"),
        V3N("VERSION_3N"),
        V4("VERSION_40"),
        X1PRO("VERSION_X1P"),
        V2("VERSION_20"),
        PLUGIN("ROUTE_PLUGIN"),
        PLUGINSTEAMDECK("QYPLUG_SD"),
        PLUGINTPLINK("QYPLUG_TL_"),
    }

    
    /**
     * Key is `uuid` for ElbeTro devices with a non-null uuid, otherwise `mac`, joined to `sn` by
     * "&", e.g. mac "AA", sn "S1" gives "AA&S1"; a null part prints as "null".
     */
    val curDeviceFlag: String get() {
        return (if(isElbeTro() && uuid != null) uuid else mac) + "&$sn"
    }

    /**
     * Falls back to `emptyVal` when the name is null or blank; the `!!` throws if that fallback is
     * also null.
     */
    fun getDeviceName(emptyVal: String? = "未知") :String {
        return (if(name.isNullOrBlank()) emptyVal else name)!!
    }
    fun getDeviceTypeName(emptyVal: String? = "未知") :String {
        return (if(type.isNullOrBlank()) emptyVal else type)!!
    }

    fun getDeviceWifiSsid(emptyVal: String? = "未知") :String {
        return (if(ssid.isNullOrBlank()) emptyVal else ssid)!!
    }


    fun exist5GWifi() : Boolean {
        return DeviceManager.exist5GWifi(mode, curDeviceFlag)
    }

    fun isOlBoxV3Up() : Boolean {
        return DeviceManager.isOlBoxV3Up(mode, curDeviceFlag)
    }
    val isOlBoxV3Up: Boolean @JvmName("isOlBoxV3UpValue") get() = isOlBoxV3Up()
    fun isSteamDeck() : Boolean {
        return DeviceManager.isSteamDeck(mode, curDeviceFlag)
    }
    val isSteamDeck: Boolean @JvmName("isSteamDeckValue") get() = isSteamDeck()

    
    fun isElbeTro(): Boolean {
        return DeviceManager.isElbeTro(mode)
    }
    val isElbeTro: Boolean @JvmName("isElbeTroValue") get() = isElbeTro()

    
    fun isTplink(): Boolean {
        return DeviceManager.isTpLink(mode,curDeviceFlag)
    }
    val isTplink: Boolean @JvmName("isTplinkValue") get() = isTplink()

    /**
     * True when either the ElbeTro or the SteamDeck check is true.
     */
    fun isPluginType() = isElbeTro() || isSteamDeck()
    val isPluginType: Boolean @JvmName("isPluginTypeValue") get() = isPluginType()

    fun toBindJson(): String {
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    }

    /**
     * Any field added here must be read at the same position in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(host)
        parcel.writeString(mac)
        parcel.writeString(ssid)
        parcel.writeValue(mqtt)
        parcel.writeString(mode)
        parcel.writeString(sn)
        parcel.writeString(name)
        parcel.writeString(brand)
        parcel.writeString(uuid)
        parcel.writeString(connectIp)
        parcel.writeString(type)
        parcel.writeArray(support_mode?.toTypedArray())
        parcel.writeArray(swlink?.toTypedArray())
    }

    /**
     * Returns 0 because the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static field named CREATOR, which this named companion
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<DeviceUdpModel> {
        override fun createFromParcel(parcel: Parcel): DeviceUdpModel {
            return DeviceUdpModel(parcel)
        }

        override fun newArray(size: Int): Array<DeviceUdpModel?> {
            return arrayOfNulls(size)
        }
    }
}
