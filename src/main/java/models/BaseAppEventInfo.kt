/*
 * Builds the common payload for app event reports, filling app type, device details, client type,
 * app version and current network type from the running device whenever a value is left out. Being
 * open, it can serve as a base class. The nested data classes hold the app-type and device fields
 * and the optional details of a single action.
 */
package models

import android.os.Build
import com.blankj.utilcode.util.NetworkUtils
import com.qeeyou.apps.android.onlinetreasure.App
import java.util.ArrayList
import utils.BindConstants
import utils.CommonUtils
import utils.DeviceUuidFactory

/**
 * Defaults are evaluated on each construction, so the version and network type reflect the moment
 * the object is created. The network type is stored as the enum constant's name.
 */
open class BaseAppEventInfo(
    var app_type: AppType? = AppType(),
    var device_info: DeviceInfo? = DeviceInfo(),
    var client_type: Int? = BindConstants.ClientType.LjbHost.getValue(),
    var client_version: String? = com.blankj.utilcode.util.AppUtils.getAppVersionName(),
    var networking_way: String? = NetworkUtils.getNetworkType().name
) {

    companion object {
        /**
         * A single list, shared by every instance and subclass for the life of the process.
         */
        val alreadyReportPointList = ArrayList<String>()
    }

    data class AppType(
        var code: Int? = 2,
        var name: String? = "android"
    )

    /**
     * Building the serial number needs App.getContext() to return a context, so it must not be
     * called before that is available.
     */
    data class DeviceInfo(
        var cpu: String? = Build.HARDWARE,
        var device_model: String? = Build.MODEL,
        var os: String? = "android${Build.VERSION.RELEASE}",
        var sn: String? = DeviceUuidFactory(App.getContext().applicationContext).getDeviceUuid().toString(),
        var mac: String? = CommonUtils.getEmptyValue()
    )

    /**
     * Every field defaults to null, so callers set only the fields that apply to one action.
     */
    data class ActionExtraInfo(
        var game_id: Int? = null,
        var adv_id: Int? = null,
        var data: String? = null,
        var time: Float? = null,
        var paltform_id: String? = null,
        var btn_id: Int? = null,
        var platform: String? = null,
        var errCode: Int? = null,
        var group_id: String? = null,
        var device: String? = null,
        var page_id: Int? = null,
        var network_type: String? = null,
        var user_id: String? = null,
        var open_gj: String? = null,
        var used_gj: String? = null,
        var app_version: String? = null,
        var vip_type: Int?=null,
        var tool_error_code: Int?=null,
        var shop_product_id: String?=null,
        var shop_game_id: String?=null,
        var from: String?=null,
        var upgrade_popup_btn_tap: Int? = null
    )

}
