/*
 * Holds a device's version report, with firmware versions, modes, identity fields and nested
 * upgrade info. Gson reads the user_ver and fw_ver keys into pluginVersion and firmwareVersion,
 * and every other property under its own name. Every field defaults to null, so a key missing from
 * the payload stays null.
 */
package models

import com.google.gson.annotations.SerializedName
import mqtt.model.BaseMqttDataBean

data class VersionModel(
    val ret: Int? = null,
    @SerializedName(value = "user_ver")
    val pluginVersion: String? = null,// 用户固件版本
    @SerializedName(value = "fw_ver")
    val firmwareVersion: String? = null,// 底层固件版本号
    val mode: String? =null,//设备的模式
    var support_mode: ArrayList<String>? = null,//返回当前设备支持的模式
    var swlink: ArrayList<String>? = null,
    var accmax:Int?=null,//当前固件支持最大的加速度
    val name: String? =null,//机器当前的名称。
    val date: String? =null,//固件发布的时间
    val mac: String? = null,// mac地址
    val sn: String? = null,// 序列号
    var plug: Plug? = null//升级信息
) : BaseMqttDataBean() {
    /**
     * Pairs the upgrade check window with three PluginUpdate entries, each of which may be absent.
     */
    data class Plug(
        var check_time: CheckTime? = null,//用户可以设置升级检测的时间
        var now: PluginUpdate? = null,// 当前要升级的插件信息
        var new: PluginUpdate? = null,// 最新的插件信息
        var pre: PluginUpdate? = null
    ) {
        data class CheckTime(
            var hour_end: Int? = null,
            var hour_start: Int? = null,
            var wday: Int? = null
        )

        /**
         * Version and md5 are kept as raw strings, and nothing here compares or checks them.
         */
        data class PluginUpdate(
            var backup_download_url: String? = null,// 备份下载路径
            var download_url: String? = null,// 插件下载路径
            var md5: String? = null,// 插件校验值
            var support_android_app_version: String? = null,
            var support_ios_app_version: String? = null,
            var update_log: String? = null,// 升级日志
            var version: String? = null
        )
    }
}
