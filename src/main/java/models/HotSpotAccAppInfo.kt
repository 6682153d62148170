/*
 * Describes the game, zone and node IP to be accelerated; when not passed, the device id is
 * computed from the app context each time an instance is built, and the client type defaults to
 * 35.
 */
package models

import com.qeeyou.apps.android.onlinetreasure.App
import utils.DeviceUuidFactory

data class HotSpotAccAppInfo(
    /**游戏id*/
    val acct_game_id: Int?,
    /**游戏名称*/
    val acct_game_name: String?,
    /**区ID*/
    val acct_zone_id: Int?,
    /**区名*/
    val acct_zone_name: String?,
    /**服务IP*/
    val front_node_ip: String?,
    /**设备id*/
    val devId: String? = DeviceUuidFactory(App.getContext()).getDeviceUuid().toString(),
    /**客户端类型*/
    val client_type: Int? = 35
)
