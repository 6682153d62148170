/*
 * Implements AccSdkBridge by turning string flags into ResultCode values, drawable and string
 * resource IDs, and broadcast key strings. It also routes logging to AccLogger and VPN queries to
 * the JYAccSDK singleton. Every lookup falls back to -1 or an empty string for unrecognised flags
 * rather than throwing. The SDK-facing methods read JYAccSDK.instance while holding a lock on
 * JYAccSDK, then call it after the lock is released. When the instance is null, those calls return
 * false or do nothing.
 */
package com.jy.acc.sdk.bean

import app.acc.domain.ResultCode
import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.R
import com.jy.acc.sdk.utils.AccLogger
import unnamed.AccSdkBridge

class JyAccModuleServiceImpl : AccSdkBridge {

    companion object {
        /**
         * Tag sent with value 50 to handleNotifyOnAccAdditionalInfo by execStartVpnService, so the
         * SDK can tell that call apart from other progress reports.
         */
        const val QyAccModuleServiceImplCallProgressTag = "QyAccModuleServiceImplCallProgressTag"
    }

    //日志出打印
    override fun debugPrintln(msg: String?) {
        // Creates the shared AccLogger on the first call and reuses it after that; a null msg is
        // passed through unchanged.
        with(AccLogger) {
            if (instance == null) {
                instance = AccLogger()
            }
            instance!!.writeLog(msg, checkLevel = false)
        }
    }

    /**
     * Maps flag names to ResultCode numeric values; for example "QyCode_VpnAuthRefused" gives
     * ResultCode.VpnAuthRefused.value, and any other flag gives -1.
     */
    override fun getAccCodeValue(flag: String): Int {
        return when (flag) {
            "QyCode_VpnAuthCheckPass" -> {
                ResultCode.VpnAuthCheckPass.value
            }
            "QyCode_VpnAuthCheckFail" -> {
                ResultCode.VpnAuthCheckFail.value
            }
            "QyCode_VpnAuthRefused" -> {
                ResultCode.VpnAuthRefused.value
            }
            "QyCode_MobileNetworkBindEperm" -> {
                ResultCode.MobileNetworkBindEperm.value
            }
            "QyCode_SocketProtectAccRing" -> {
                ResultCode.SocketProtectAccRing.value
            }
            else -> {
                -1
            }
        }
    }

    /**
     * Looks up a drawable ID by its exact resource name; an unknown name gives -1, so callers must
     * check for it before using the result as a resource.
     */
    override fun getDrawableIcon(flag: String): Int {
        return when (flag) {
            "ic_stat_vpn" -> {
                R.drawable.ic_stat_vpn
            }
            "ic_stat_vpn_outline" -> {
                R.drawable.ic_stat_vpn_outline
            }
            "ic_stat_vpn_empty_halo" -> {
                R.drawable.ic_stat_vpn_empty_halo
            }
            "ic_stat_vpn_offline" -> {
                R.drawable.ic_stat_vpn_offline
            }
            else -> {
                -1
            }
        }
    }

    override fun getResourceStr(flag: String): Int {
        // Each flag equals its R.string field name, so adding a string means adding both the
        // resource and a matching branch here; unknown flags give -1.
        return when (flag) {
            "level_vpn_start" -> {
                R.string.level_vpn_start
            }
            "level_vpn_exiting" -> {
                R.string.level_vpn_exiting
            }
            "level_vpn_tun" -> {
                R.string.level_vpn_tun
            }
            "tun_no_ip" -> {
                R.string.tun_no_ip
            }
            "dns_add_error" -> {
                R.string.dns_add_error
            }
            "route_rejected" -> {
                R.string.route_rejected
            }
            "ignore_broadcast_route" -> {
                R.string.ignore_broadcast_route
            }
            "level_vpn_connected" -> {
                R.string.level_vpn_connected
            }
            "level_vpn_level_auth_failed" -> {
                R.string.level_vpn_level_auth_failed
            }
            "level_vpn_level_not_connected" -> {
                R.string.level_vpn_level_not_connected
            }
            "level_vpn_force_offline" -> {
                R.string.level_vpn_force_offline
            }
            "level_vpn_disconnected" -> {
                R.string.level_vpn_disconnected
            }
            "level_vpn_auth" -> {
                R.string.level_vpn_auth
            }
            "level_vpn_acc" -> {
                R.string.level_vpn_acc
            }
            "level_vpn_acc_wait_text" -> {
                R.string.level_vpn_acc_wait_text
            }
            "level_vpn_timeout" -> {
                R.string.level_vpn_timeout
            }
            "msg_vpn_auth_check_pass" -> {
                R.string.msg_vpn_auth_check_pass
            }
            "msg_vpn_auth_check_fail" -> {
                R.string.msg_vpn_auth_check_fail
            }
            "msg_vpn_auth_refused" -> {
                R.string.msg_vpn_auth_refused
            }
            else -> {
                -1
            }
        }
    }

    override fun getAccKeyString(flag: String): String {
        // Three flags map to broadcast action strings, "NotifyParam" maps to "JyNotifyParam", and
        // the other nine return their own name. An unknown flag returns an empty string.
        return when (flag) {
            "BroadCastLogAction" -> {
                "com.qy.log.event.broadcast"
            }
            "VpnLogNameKey" -> {
                "VpnLogNameKey"
            }
            "VpnLogVerboseOutputKey" -> {
                "VpnLogVerboseOutputKey"
            }
            "BroadCastVpnAction" -> {
                "com.qy.vpn.event.broadcast"
            }
            "VpnEnumNameKey" -> {
                "VpnEnumNameKey"
            }
            "VpnEnumExtraKey" -> {
                "VpnEnumExtraKey"
            }
            "VpnEnumIndexKey" -> {
                "VpnEnumIndexKey"
            }
            "VpnEnumCodeKey" -> {
                "VpnEnumCodeKey"
            }
            "AccErrCodeKey" -> {
                "AccErrCodeKey"
            }
            "AccErrMsgKey" -> {
                "AccErrMsgKey"
            }
            "BroadCastAccAction" -> {
                "com.qy.acc.event.broadcast"
            }
            "IsPureAccelerate" -> {
                "IsPureAccelerate"
            }
            "NotifyParam" -> {
                "JyNotifyParam"
            }
            else -> {
                ""
            }
        }
    }

    override fun isSystemVpnConnected(): Boolean {
        // Only reading the instance is locked; isSystemVpnConnected runs outside the lock, and a
        // null instance yields false.
        return synchronized(JYAccSDK) {
            JYAccSDK.instance
        }?.isSystemVpnConnected()?: false
    }

    override fun isSupportPureAcc(): Boolean {
        // Returns true only when the instance and curAccConfig are both non-null and
        // isSupportPureAcc is true; any null gives false.
        return synchronized(JYAccSDK) { JYAccSDK.instance }?.curAccConfig?.isSupportPureAcc == true
    }

    override fun execStartVpnService() {
        // Reports progress 50 with the tag above to the SDK, which decides what happens next; when
        // there is no instance the call does nothing.
        synchronized(JYAccSDK){
            JYAccSDK.instance
        }?.handleNotifyOnAccAdditionalInfo(QyAccModuleServiceImplCallProgressTag, 50)
    }
}
