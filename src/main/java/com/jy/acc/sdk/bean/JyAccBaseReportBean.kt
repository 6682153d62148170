/*
 * Defines the serializable payload for an acceleration report: the path to a front node, errors,
 * speed mode and way, membership rights, TLS outcomes, device and locale. Nested data classes
 * group the metrics, and every one of them implements java.io.Serializable, so the whole object
 * graph can be serialized. Several top-level defaults are computed each time an instance is
 * constructed, reading the JYAccSDK singleton and system state at that moment, so beans built
 * before and after SDK setup can differ.
 */
package com.jy.acc.sdk.bean

import android.os.Build
import com.jy.acc.sdk.JYAccSDK
import java.io.Serializable
import java.util.Locale
import java.util.TimeZone

/**
 * Default arguments are evaluated per construction. If peekInstance() returns null, client_type
 * stays null and app_type falls back to AppType(-1, "unknown"). The device os string also becomes
 * "null" followed by the Android release, because a Kotlin string template prints null as "null".
 * product_line reads JYAccSDK.instance inside a lock on the JYAccSDK object. The class is open, so
 * subclasses inherit these defaults.
 */
open class JyAccBaseReportBean(
    var networking_way: String? = null,
    var group_id: String? = null,
    var game: Int? = null,
    var game_zone_id: Int? = null,
    var game_zone: String? = null,
    var gameName: String? = null,

    var client_to_frontnode: ClientToFrontNode? = null,

    var error_detail: ErrorDetail? = null,

    var speed_mode: SpeedMode? = null,

    var client_version: String? = null,

    var acct_app: AcctApp? = null,

    var acct_member: String? = null,

    var line_node_id: Int? = null,

    var account: String? = null,
    var local_delay_val: Float? = null,
    var member_name: String? = null,

    var member_rights: MemberRights? = null,

    var multi_hop_ip_encry: String? = null,

    var report_use_tls: TlsOk? = null,

    var report_use_tls_failed: List<TlsErr>? = null,

    var speed_way: SpeedWay? = null,

    var subchannel: Int? = null,

    var system_timezone: String? = TimeZone.getDefault().id,

    var system_locale: String? = Locale.getDefault().toLanguageTag(),

    var product_line: String? = synchronized(JYAccSDK) { JYAccSDK.instance }?.mainAccProductLine?.mainAccValue,

    var client_type: Int? = JYAccSDK.peekInstance()?.curAccConfig?.accProductLineType?.mainAccType?.second,

    var app_type: AppType = AppType(JYAccSDK.peekInstance()?.curAccConfig?.appCode
        ?: -1, JYAccSDK.peekInstance()?.curAccConfig?.devType
        ?: "unknown"),

    var device_info: DeviceInfo = DeviceInfo(Build.HARDWARE,
        Build.MODEL, "${JYAccSDK.peekInstance()?.curAccConfig?.sysOsType}${Build.VERSION.RELEASE}", JYAccSDK.peekInstance()?.getDeviceUuid(),
        ""),

    ) : java.io.Serializable {

    data class ClientToFrontNode(
        var ip: String? = "0.0.0.0",
        var cn2_ip: String? = null,
        var cn2_download_ip: String? = null,
        var ping_times: Int? = null,
        var count: Int? = null,
        var network_shake: NetworkShake? = null,
        var delay: DelayBean? = null,
        var pack_loss: PackLossBean? = null,
        var client_to_frontnodename: String? = null,
        var ipname: String? = null,
        var delay_fluctuations: Long? = null
    ) : java.io.Serializable {

        /**
         * Jitter sample whose value is a percentage by default, with times starting at zero.
         */
        data class NetworkShake(
            var value: Int? = 0,
            var unit: String? = "%",
            var times: Int? = 0
        ) : java.io.Serializable

        /**
         * Packet-loss sample measured in percent. times and value start at 0, while count stays
         * null until it is set.
         */
        data class PackLossBean(
            var value: Int? = 0,
            var unit: String? = "%",
            var times: Int? = 0,
            var count: Int? = null
        ) : java.io.Serializable

        /**
         * Delay sample in milliseconds with an integer value. DelayValue is the variant that
         * accepts non-integer numbers.
         */
        data class DelayBean constructor(
            var value: Int? = 0,
            var unit: String? = "ms",
            var count: Int? = null,
        ) : java.io.Serializable
    }


    // Reduced view of a front node, holding only its address, name and delay.
    data class ClientToFrontNodeSnap(
        var ip: String? = null,
        var nodename: String? = null,
        var delay: DelayValue? = null,
    ) : java.io.Serializable

    data class SpeedMode(
        var mode_code: Int? = null,
        var mode_name: String? = null
    ) : java.io.Serializable

    data class AppType(
        val code: Int? = null, val name: String? = null
    ) : java.io.Serializable

    // value is typed as Number, so either an Int or a Float delay fits without conversion.
    data class DelayValue(
        var value: Number? = null,
        var unit: String? = "ms",
        var count: Int? = null
    ) : java.io.Serializable

    // error_msg defaults to an empty string rather than null.
    data class ErrorDetail(
        var api_code: Int? = null, var error_code: Int? = null, var error_msg: String? = ""
    ) : java.io.Serializable

    data class GeoIp(
        var source: Int? = null, var md5: String? = null
    ) : java.io.Serializable

    // mount_id is declared in the body, not the constructor, so data-class equals, hashCode,
    // toString and copy ignore it.
    data class TryExtraInfo(var ping_result: String? = null) :
        java.io.Serializable {
        var mount_id: String? = null
    }

    data class AcctApp(
        var code: Int? = null, var name: String? = null
    ) : java.io.Serializable

    // Each right is an Int flag that defaults to 0.
    data class MemberRights(
        var avert_external_adv: Int? = 0,
        var point_member: Int? = 0,
        var unlimited_speedup: Int? = 0,
        var activity_center: Int? = 0,
        var priority_reception: Int? = 0
    ) : java.io.Serializable

    // Same numeric-or-float delay shape as DelayValue, plus a priority_reception flag that
    // defaults to 0.
    data class GameDelay(
        var value: Number? = null, var unit: String? = "ms",
        var priority_reception: Int? = 0,
    ) : java.io.Serializable

    data class AttemptMultiHop(
        var game_delay: Float? = null,
        var link_node: List<String>? = null,
        var link_node_delay: List<Float>? = null,
    ) : java.io.Serializable {
    }

    data class QualityMultiHop(
        var ip: List<String>? = null,
        var front_delay: Float? = null,
        var front_pack_loss: Float? = null,
    ) : java.io.Serializable {
    }

    data class TlsOk(
        var type: String? = null,
        var eventName: String? = null,
        var errorCode: Int? = null,
        var address: String? = null,

        ) : java.io.Serializable

    // errorCode and JYErrorCode are Long here, whereas TlsOk.errorCode is an Int.
    data class TlsErr(
        var errorMessage: String? = null,
        var eventName: String? = null,
        var errorCode: Long? = null,
        var JYErrorCode: Long? = null,
        var SNI: String? = null,
    ) : java.io.Serializable

    data class SpeedWay(
        var way_code: Int? = null, var way_name: String? = null
    ) : java.io.Serializable

    // Bandwidths default to -1F, so a measured 0 can be told apart from no value set.
    data class Cn2Band constructor(
        var is_loadtransit: Int? = 0,
        var loadband: Float? = -1F,
        var is_downtransit: Int? = 0,
        var downband: Float? = -1F
    ) : java.io.Serializable {
    }

    // Fields are val, so a DeviceInfo is fixed once built. mac defaults to an empty string.
    data class DeviceInfo(
        val cpu: String? = null,
        val device_model: String? = null,
        val os: String? = null,
        val sn: String? = null,
        val mac: String? = ""
    ) : Serializable

}
