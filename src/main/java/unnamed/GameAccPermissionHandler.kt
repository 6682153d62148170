/*
 * Acceleration-detail step whose handle requests the TV account detail for the current game and
 * zone, with TvAcctDetailCallback receiving the reply. checkGamePermission branches on
 * lb.extraJson. When permission is granted, it copies split_flow_flag into the zone info and
 * requests the member pwd endpoint, handled by UserInfoCallback. A missing key fails with
 * GameExpireDataEmpty. A key that is present but not true fails with GameAccPerExpire. Both
 * requests go to the line domain of the currently selected config.
 */
package unnamed

import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.R
import app.acc.domain.ResultCode

class GameAccPermissionHandler : AccDetailStep() {
    companion object {
        @JvmStatic
        fun checkGamePermission(handler: GameAccPermissionHandler, lb: AccSessionController) {
            // Both the key and a true value are required, since optBoolean alone would also give
            // false for an absent key, and the next branch needs to tell those cases apart.
            if (lb.extraJson != null && lb.extraJson!!.has("game_acct_permission")
                && lb.extraJson!!.optBoolean("game_acct_permission")
            ) {
                lb.accInfoContext?.accZoneInfo?.split_flag = lb.extraJson!!.optString("split_flow_flag")
                val path = "/api/common_bll/v1/members/${lb.userInfo.uid}/pwd"
                // The SDK instance is read under a lock on JYAccSDK. With no instance, device_id
                // is sent as an empty string.
                val sdk = synchronized(JYAccSDK) { JYAccSDK.instance }
                val params = mapOf("method" to "3DES-ECB", "device_id" to (sdk?.getDeviceUuid() ?: ""))
                RequestHelper.sendWithListener(
                    JyAccNetworkRequest(
                        url = path,
                        baseUrl = lb.accStatus.currentConfig().lineDomain,
                        params = params,
                        method = HttpMethod.Get
                    ),
                    UserInfoCallback(handler, lb)
                )
            } else if (lb.extraJson == null || !lb.extraJson!!.has("game_acct_permission")) {
                // Reached when extraJson is null or lacks the key entirely.
                lb.callWithDefaults(
                    ResultCode.GameExpireDataEmpty.value,
                    lb.application?.getString(R.string.msg_game_expire_empty),
                    lb.failureContext,
                    lb.failureExtra
                )
            } else {
                // Reached when the key is present but its value does not read as true.
                lb.callWithDefaults(
                    ResultCode.GameAccPerExpire.value,
                    lb.application?.getString(R.string.msg_game_acc_per_expire),
                    lb.failureContext,
                    lb.failureExtra
                )
            }
        }
    }

    override fun handle(accUtility: AccSessionController) {
        val path = "/api/common_bll/v1/${accUtility.accInfoContext?.accGameInfo?.id}/tv_acct_detail"
        // A missing zone id is sent as an empty zone_id parameter rather than being omitted.
        val params = mapOf("zone_id" to (accUtility.accInfoContext?.accZoneInfo?.id?.toString() ?: ""))
        RequestHelper.sendWithListener(
            JyAccNetworkRequest(
                url = path,
                baseUrl = accUtility.accStatus.currentConfig().lineDomain,
                params = params,
                method = HttpMethod.Get
            ), TvAcctDetailCallback(this, accUtility)
        )
    }
}
