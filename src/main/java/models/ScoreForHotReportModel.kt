/*
 * Builds a score report for a game and its selected server. The optional fields fall back to
 * defaults: app type 2 "android", the current client version, and speed mode 3 "qy-vpn-udp".
 */
package models

import com.qeeyou.apps.android.onlinetreasure.App
import utils.AccManager
import app.settings.AppConstants
import utils.AppUtils

data class ScoreForHotReportModel(
    val game: Int?,
    val group_id: String?,
    val selected_server: String?,
    val selected_server_id: Int?,
    val evaluatemark: String?,
    val score: Int? = 0,
    val app_type: AppType? = AppType(2, "android"),
    val client_type: Int? =
        if (AccManager.getInstance().isHotSpotAccelerating()) {
            /**
             * Chosen once, at construction: the HotSpot flag while hotspot acceleration is
             * running.
             */
            AppConstants.DeviceType.HotSpot.flag
        } else {
            // Otherwise, including when acceleration is off, the SmallTool flag is sent.
            AppConstants.DeviceType.SmallTool.flag
        },
    val client_version: String? = AppUtils.helpers.getVersionName(App.getContext()),
    val speed_mode: SpeedMode? = SpeedMode(3, "qy-vpn-udp")

) {
    data class AppType(val code: Int?, val name: String?)

    data class SpeedMode(val mode_code: Int?, val mode_name: String?)
}
