/*
 * Holds a network-status payload whose connection type is read from the JSON key "conntype" into
 * nettype; every field is nullable, so a missing key leaves null, and a nested enum maps each
 * connection kind to a label, flag and icon.
 */
package models

import com.google.gson.annotations.SerializedName
import com.qeeyou.apps.android.onlinetreasure.R
import mqtt.model.BaseMqttDataBean

/**
 * 	ifstatus    1: 表示有线网络连接；
 * 	            2: 表示无线网络连接
 *
 * 	nettype     ethernet:有线网，wifi:无线wifi
 * 	userip      终端访问外网的出口IP
 * 	ljbinit     1表示初始化成功；0表示未初始化
 * 	country     所在国家
 * 	province    所在省份
 *  	operator    运营商：网络供应商（如电信中国、联通中国等）
 */
data class NetTypeCheckModel (
    @SerializedName("conntype")
    val nettype:String?,
    val ifstatus:String?,
    val ret:Int?,
    val userip:String?,
    val ljbinit:Int?,
    val country:String?,
    val province:String?,
    val operator:String?
) : BaseMqttDataBean() {
    override fun toString(): String {
        val str =
            "NetTypeCheckModel(nettype='$nettype',ifstatus='$ifstatus', ret=$ret, userip=$userip, ljbinit=$ljbinit, country=$country, province=$province, operator=$operator)"
        return str
    }

    /**
     * The flag values 1 and 2 match the ifstatus codes for wired and wireless, and type matches
     * the nettype strings; ifstatus is a String, so it must be converted before comparing with
     * flag.
     */
    enum class ConnNetType(val title:String,val flag:Int,val type:String,val iconResId:Int){
        Ethernet("有线",1,"ethernet", R.drawable.icon_device_wired),
        Wifi("无线",2,"wifi", R.drawable.icon_device_wifi),
    }
}
