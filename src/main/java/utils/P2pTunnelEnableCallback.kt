package utils

import com.blankj.utilcode.util.ThreadUtils
import events.MsgOperationEvent
import events.post
import mqtt.DeviceBean
import mqtt.DeviceManager
import mqtt.MqttCallBack
import utils.ViewUtils

class P2pTunnelEnableCallback(
    private val callback: ((Boolean) -> Unit)?,
    private val mac: String?,
    private val bean: DeviceBean,
    private val enable: Boolean,
) : MqttCallBack {
    override fun result(success: Boolean, value: String?) {
        // The dialog is dismissed first so it also closes when the call fails.
        ViewUtils.dismissLoadingDialog()
        AppUtils.helpers.logLongMessage("====setP2PTunnelEnable==result==success:${success}==value:${value}")
        val json = if (success) {
            JsonUtil.parseJsonObject(value)
        } else {
            null
        }
        // A failed call or unparsed value reports false; otherwise ret must be 0. Replies arrive on an
        // IO worker and the callers set their switch from this, so it runs on the main thread.
        val ok = json?.optInt("ret") == 0
        ThreadUtils.runOnUiThread { callback?.invoke(ok) }
        // Runs whatever the result was, so the cached p2p_tun follows the requested enable flag,
        // not the device reply.
        mac?.let {
            val hostDevRuleStatus = DeviceManager.getLjbDevOnlineGameHosts(
                bean.curDeviceFlag
            )?.firstOrNull {
                it?.mac == mac
            }?.hostDevRuleStatus
            // With no host matching mac, the cache stays unchanged but the event is still posted.
            if (hostDevRuleStatus != null) {
                hostDevRuleStatus.p2p_tun = if (enable) {
                    1
                } else {
                    0
                }
            }
            // Notify listeners that this host's tunnel state changed
            post(
                MsgOperationEvent(
                    MsgOperationEvent.MsgRefreshP2pStreamStatusList,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "setP2pTunnelEnable($mac/${bean.curDeviceFlag})",
                    null,
                    null,
                    null,
                    null
                )
            )
        }
    }
}
