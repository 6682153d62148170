/*
 * Holds a score report in a data class. Its nested pairs of code and message describe the app
 * type, speed mode and way, the device and each issue category. Callers must supply the first
 * seven fields. The rest fall back to defaults, and some of those read the application context and
 * Build.
 */
package models

import android.os.Build
import com.qeeyou.apps.android.onlinetreasure.App
import utils.AppUtils
import utils.CommonUtils
import utils.DeviceUuidFactory

/**
 * A default expression runs on each construction that omits its argument. The version name, MAC
 * address and device UUID are therefore read again for each instance, and the application context
 * must be available at that moment.
 */
data class ScoreForLjbReportModel(
    val app_comment: String?, //注释
    val client_type: Int?,
    val game: Int?,
    val groupid: String?,
    val networking_way: String?,
    val speed_mode: SpeedMode?,
    val speed_way: SpeedWay?,
    val score: Int? = 0,
    val content: String? = "",
    val time: Int? = 0,
    val client_version: String? = AppUtils.getVersionName(App.getContext()), // 客户端版本号
    val app_type: AppType? = AppType(2, "android"),
    val selected_server: String? = "",
    val has_speed_test_exc: Int? = 0,
    val is_carton_game: IsCartonGame? = IsCartonGame(0, ""),
    val is_high_chg: IsHighChg? = IsHighChg(0, ""),
    val is_high_delay: IsHighDelay? = IsHighDelay(0, ""),
    val is_other: IsOther? = IsOther(0, ""),
    val is_slow_loading: IsSlowLoading? = IsSlowLoading(0, ""),
    val is_unable_login: IsUnableLogin? = IsUnableLogin(0, ""),
    val is_unloginable: IsUnloginable? = IsUnloginable(0, ""),
    val is_untem: IsUntem? = IsUntem(0, ""),
    val device_info: DeviceInfo? = DeviceInfo(
        Build.HARDWARE, //cpu
        Build.MODEL, // 设备型号
        CommonUtils.getMacAddress(App.getContext()), // mac
        "android",
        DeviceUuidFactory(App.getContext()).getDeviceUuid() //序列号
    )
) {

    data class AppType(
        val code: Int?,
        val name: String?
    )

    /**
     * Each issue class below pairs a code with a message. The defaults above set code 0 and an
     * empty message.
     */
    data class IsCartonGame(
        val code: Int?,
        val msg: String?
    )

    /**
     * The default instance takes Build.HARDWARE, Build.MODEL, the MAC address, the fixed os string
     * android and the device UUID, in that order.
     */
    data class DeviceInfo(
        val cpu: String?,
        val device_model: String?,
        val mac: String?,
        val os: String?,
        val sn: String?
    )

    data class IsUnloginable(
        val code: Int?,
        val msg: String?
    )

    data class SpeedWay(
        val way_code: Int?,
        val way_name: String?
    )

    data class SpeedMode(
        val mode_code: Int?,
        val mode_name: String?
    )

    data class IsOther(
        val code: Int?,
        val msg: String?
    )

    data class IsUntem(
        val code: Int?,
        val msg: String?
    )

    data class IsHighChg(
        val code: Int?,
        val msg: String?
    )

    data class IsSlowLoading(
        val code: Int?,
        val msg: String?
    )

    data class IsUnableLogin(
        val code: Int?,
        val msg: String?
    )

    data class IsHighDelay(
        val code: Int?,
        val msg: String?
    )
}
