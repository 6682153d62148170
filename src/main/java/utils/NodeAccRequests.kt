package utils

import com.blankj.utilcode.util.ActivityUtils
import com.qy.net.requester.QyNetRequester
import events.ReadAccConfigEvent
import events.post
import models.AccConfigModel
import models.Dev
import mqtt.DeviceManager
import net.NetService
import widget.ToastHelper

/*
 * Requests and results of the server-side steps of starting a box acceleration: the start record,
 * the node of the game (MAC or node service) and the node's config. Each step that succeeds hands
 * the config to the box (AccManager.p2); a failed step marks the device as failed.
 */

/** 加速开始登记接口 */
internal class StartAccRequest(
    private val model: AccConfigModel,
    private val accZoneId: Int?,
    private val gameSupportModeNameStr: String?,
    private val isComputerOrMobile: Boolean,
    private val selectDevice: Dev,
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any?> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        return retrofitService.postForm(
            "/api/cbs_assist_ljb/v1/game/${model.gameid}/start_acc",
            mapOf(
                "zone_id" to (accZoneId?.toString() ?: ""),
                "support_mode" to (gameSupportModeNameStr ?: ""),
                "client_type" to (if (isComputerOrMobile) "${selectDevice.clientType?.code ?: ""}" else ""),
                "mac" to (selectDevice.mac ?: ""),
                "game_platform" to (selectDevice.plattype ?: "")
            )
        )
    }
}

internal class StartAccCallback(
    private val isDirectAcc: Boolean,
    private val model: AccConfigModel,
    private val gameSupportModeNameStr: String?,
    private val manager: AccManager,
    private val curSelectDevType: Dev.DeviceType,
    private val selectDevice: Dev,
) : QyNetRequester.QyNetRequesterAllCallback<String> {
    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        AppUtils.logLongMessage("StartAccCallback-->isDirectAcc: $isDirectAcc type: $curSelectDevType modes: $gameSupportModeNameStr")
        manager.p2(true, model, selectDevice)
    }

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean =
        markNodeAccFailed(manager, model, selectDevice, errMsg)
}

/** MAC 加速节点接口 */
internal class MacNodeAccRequest(
    private val model: AccConfigModel,
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any?> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        return retrofitService.get(
            "/api/cbs_assist_ljb/v1/${model.gameid}/mac_acct_node",
            mapOf("zone_id" to (model.acczoneid?.toString() ?: ""), "node_ip" to (model.accip ?: ""))
        )
    }
}

internal class MacNodeAccCallback(
    private val model: AccConfigModel,
    private val manager: AccManager,
    private val curSelectDevType: Dev.DeviceType,
    private val selectDevice: Dev,
) : QyNetRequester.QyNetRequesterAllCallback<String> {
    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        AppUtils.logLongMessage("MacNodeAccCallback-->type: $curSelectDevType data: $data")
        manager.p2(true, model, selectDevice)
    }

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean =
        markNodeAccFailed(manager, model, selectDevice, errMsg)
}

/** 节点服务的加速接口（主机或移动端节点） */
internal class NodeAccRequest(
    private val model: AccConfigModel,
    private val selectDevice: Dev,
    private val isMobileDev: Boolean,
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any?> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        return retrofitService.get(
            "/api/client/v1/ljb_node_acc",
            mapOf(
                "game_id" to (model.gameid?.toString() ?: ""),
                "zone_id" to (model.acczoneid?.toString() ?: ""),
                "node_ip" to (model.accip ?: ""),
                "app_type" to (if (isMobileDev) "android" else (selectDevice.plattype ?: "")),
                "ljb_ip" to (DeviceManager.getCurLjbDeviceBean()?.deviceUserIpStr ?: "")
            )
        )
    }
}

internal class NodeAccCallback(
    private val model: AccConfigModel,
    private val manager: AccManager,
    private val curSelectDevType: Dev.DeviceType,
    private val selectDevice: Dev,
) : QyNetRequester.QyNetRequesterAllCallback<String> {
    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        AppUtils.logLongMessage("NodeAccCallback-->type: $curSelectDevType data: $data")
        manager.p2(true, model, selectDevice)
    }

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean =
        markNodeAccFailed(manager, model, selectDevice, errMsg)
}

/** 节点加速配置接口 */
internal class NodeAccConfigRequest(
    private val model: AccConfigModel,
) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any?> {
    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
        return retrofitService.get(
            "/api/client/v1/ljb_node_acc_config",
            mapOf(
                "game_id" to (model.gameid?.toString() ?: ""),
                "zone_id" to (model.acczoneid?.toString() ?: ""),
                "node_ip" to (model.accip ?: "")
            )
        )
    }
}

internal class NodeAccConfigCallback(
    private val model: AccConfigModel,
    private val manager: AccManager,
    private val selectDevice: Dev,
) : QyNetRequester.QyNetRequesterAllCallback<String> {
    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        manager.p2(true, model, selectDevice)
    }

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean =
        markNodeAccFailed(manager, model, selectDevice, errMsg)
}

/** The device goes back to ACC_FAIL, the user is told, and the attempt is reported; no default toast. */
private fun markNodeAccFailed(manager: AccManager, model: AccConfigModel, selectDevice: Dev, errMsg: String?): Boolean {
    val failDev = selectDevice.accConfPartCopy(model.recoverToAccConfigModel())
    failDev.accstate = "ACC_FAIL"
    DeviceManager.getCurLjbDeviceBean()?.let {
        post(ReadAccConfigEvent(failDev, false, errMsg).supplyBaseInfo(it))
    }
    ToastHelper.getInstance().showToast(ActivityUtils.getTopActivity(), errMsg ?: "启动加速失败，请重试", 2)
    manager.reportAccAttemptByCode(
        AccManager.AccErrorCode.LjbValidateNetError, model.gameid, model.accgame, model.acczoneid, model.acczone
    )
    return false
}
