/*
 * Handles the response of the pre-acceleration validation request and either starts or stops
 * acceleration on the device, or unwinds the attempt. onSuccess reads "status" and "msg" from the
 * JSON body and runs one branch per status. Depending on the status, that branch shows a toast,
 * drops the recorded game, posts a back-navigation event or reopens the config dialog. For every
 * non-zero status it then posts a ReadAccConfigEvent with a restored ACC_FAIL config and reports a
 * per-status error code. onFailure runs the same restore, post and report steps with a fixed
 * message. errMsg links each branch to the later event: branches that clear it send no message
 * text.
 */
package utils

import com.blankj.utilcode.util.ActivityUtils
import com.qeeyou.apps.android.onlinetreasure.App
import com.qy.net.requester.QyNetRequester
import events.MsgOperationEvent
import events.ReadAccConfigEvent
import events.post
import models.AccConfigModel
import models.Dev
import mqtt.DeviceManager
import org.greenrobot.eventbus.EventBus

/**
 * 加速准备阶段的验证回调类
 * 用于处理加速验证接口返回的结果，根据不同的状态码执行不同的处理逻辑
 * 对应状态码说明：
 * 0: 验证通过
 * 1: 当前游戏不可用，需要重新选择游戏
 * 2: 当前区服不可用，需要重新选择区服或游戏
 * 3: 当前区服不可用，需要重新选择区服或游戏
 * 4: 加速失败，需要重新选择节点
 * 5: 加速失败，需要重新选择节点
 * 6: 当前节点模式不可用，需要重新选择节点
 * 7: 加速失败，需要重新选择节点
 * 8: 独享IP到期，需要重新选择节点
 * 9: 当前加速信息已过期，需要重新选择游戏
 * 10: 加速功能已暂时被限制
 */
internal class AccValidateCallback(
    private val skipSupportModeUpdate: Boolean,
    private val accConfig: AccConfigModel,
    private val supportModes: String,
    private val accManager: AccManager,
    private val deviceType: Dev.DeviceType,
    private val device: Dev
) : QyNetRequester.QyNetRequesterAllCallback<String> {
    /**
     * If resObj is null, status is null. That falls into the else branch and is later reported as
     * LjbValidateUnknownErr.
     */
    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        // 解析返回的JSON数据
        val resObj = JsonUtil.parseJsonObject(data)
        // 提取状态码
        val status = resObj?.optInt("status")
        // 提取错误消息
        var errMsg = resObj?.optString("msg")
        // 获取应用助手和设备信息
        val helper = AppUtils.helpers

        // curSupportMode is only logged here. The status-0 branch reads the device's support_mode
        // again on its own.
        val curDevice = DeviceManager.getCurLjbDeviceBean()
        val curDeviceModel = curDevice?.deviceUdpModel
        val curSupportMode = curDeviceModel?.support_mode // 提取设备支持的加速模式
        helper.logLongMessage("=====startLjbAccPrepareValidate===support_mode:$curSupportMode====status=>$status==errMsg=>$errMsg")
        // 获取当前活动，如果为null则使用顶栈活动
        val curCxt = App.globals.currentActivity ?: ActivityUtils.getTopActivity()
        // 根据不同的状态码执行不同的处理逻辑
        when (status) {
            0 -> { // 验证通过
                // Narrowing happens in two stages. First the game's support_mode is matched
                // against supportModes split on commas, so "openvpn,qy-vpn-udp" gives two entries.
                // Then it is matched against the current device's list, or against a fixed
                // three-entry list when the device has none. If accConfig.support_mode is null,
                // intersected is null and support_mode is written back as null.
                if (!skipSupportModeUpdate) { // 如果不跳过支持模式更新
                    // 计算游戏支持的模式和设备支持的模式的交集
                    val intersected = accConfig.support_mode?.let { CommonExtensions.intersectCollections(it, supportModes.split(",")) }
                    val finalIntersectList = intersected?.let {
                        // 设备未提供支持模式时使用默认模式
                        val deviceSupportMode = DeviceManager.getCurLjbDeviceBean()?.deviceUdpModel?.support_mode
                        if (deviceSupportMode == null) {
                            CommonExtensions.intersectCollections(
                                it,
                                arrayListOf("openvpn", "qy-vpn-tcp", "qy-vpn-udp") 
                            )
                        } else {
                            CommonExtensions.intersectCollections(it, deviceSupportMode)
                        }
                    }
                    // 更新加速配置的支持模式
                    accConfig.support_mode = finalIntersectList
                }
                // 获取硬件固件版本号
                val pluginVersionCode = DeviceManager.getCurLjbDeviceBean()?.hardwareFirmwareVersion ?: ""
                // When checkAppVersionUpgrade returns true, acceleration is stopped instead of
                // applied. The firmware version falls back to an empty string when there is no
                // current device.
                if (accManager.checkAppVersionUpgrade(curCxt, "2.6.2", pluginVersionCode)) { 
                    accManager.stopAccForDevice(deviceType, device, accConfig)
                } else {
                    // 获取当前设备
                    val curDevice = DeviceManager.getCurLjbDeviceBean()
                    // Plugin-type devices are also stopped. Only a missing or non-plugin current
                    // device reaches applyAccState(true, ...).
                    if (curDevice != null && curDevice.isPluginType) {
                        accManager.stopAccForDevice(deviceType, device, accConfig)
                    } else {
                        accManager.applyAccState(true, accConfig, device)
                    }
                }
                errMsg = null
            }

            // Unlike statuses 2 to 8, this branch shows no toast and keeps errMsg. The failure
            // event below therefore carries the message text, with its last flag false.
            1 -> { // 不可用
                // 如果错误消息为空，则使用默认值
                if (errMsg.isNullOrBlank()) {
                    errMsg = "当前游戏不可用，请重新选择游戏"
                }
                // 移除记录的游戏
                accManager.removeRecordGame(accConfig.gameid)
                // 发送重新加速事件
                EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgBackPrevPage, "LjbReStartAcc"))
            }

            // Order: toast first, then the record is dropped, back-navigation is posted, and the
            // config dialog and tip dialog open. errMsg is cleared afterwards, so the failure
            // event has no text and its last flag is true.
            2, 3 -> { // 不可用
                // 如果错误消息为空，则使用默认值
                if (errMsg.isNullOrBlank()) {
                    errMsg = "当前区服不可用，请重新选择区服或游戏"
                }
                // 显示提示
                AppUtils.helpers.showMessage(errMsg)
                // 移除记录的游戏
                accManager.removeRecordGame(accConfig.gameid)
                // 发送重新加速事件
                EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgBackPrevPage, "LjbReStartAcc"))
                // 显示加速配置对话框
                accManager.showAccConfigDialog(curCxt, device, accConfig)
                // 显示提示对话框
                AppUtils.helpers.showTipDialog(curCxt, "server_err2_tip_show")
                errMsg = null
            }

            // Same steps as statuses 2 and 3, but without the tip dialog.
            4, 5, 7 -> { // 加速失败
                // 如果错误消息为空，则使用默认值
                if (errMsg.isNullOrBlank()) {
                    errMsg = "加速失败，请重新选择节点"
                }
                // 显示提示
                AppUtils.helpers.showMessage(errMsg)
                // 移除记录的游戏
                accManager.removeRecordGame(accConfig.gameid)
                // 发送重新加速事件
                EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgBackPrevPage, "LjbReStartAcc"))
                // 显示加速配置对话框
                accManager.showAccConfigDialog(curCxt, device, accConfig)
                errMsg = null
            }

            // Here the back-navigation event is posted before the toast rather than after the
            // record is removed.
            6 -> { // 节点模式不可用
                // 发送重新加速事件
                EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgBackPrevPage, "LjbReStartAcc"))
                // 如果错误消息为空，则使用默认值
                if (errMsg.isNullOrBlank()) {
                    errMsg = "当前节点模式不可用，请重新选择节点"
                }
                // 显示提示
                AppUtils.helpers.showMessage(errMsg)
                // 移除记录的游戏
                accManager.removeRecordGame(accConfig.gameid)
                // 显示加速配置对话框
                accManager.showAccConfigDialog(curCxt, device, accConfig)
                errMsg = null
            }

            // Posts MsgOperationEvent with the literal 1 instead of MsgBackPrevPage. It clears
            // errMsg before opening the dialog.
            8 -> { // 独享IP到期
                if (errMsg.isNullOrBlank()) { 
                    errMsg = "独享IP到期，请重新选择节点"
                }
                AppUtils.helpers.showMessage(errMsg)
                // 移除记录的游戏
                accManager.removeRecordGame(accConfig.gameid)
                // 发送重新加速事件
                EventBus.getDefault().post(MsgOperationEvent(1, "LjbReStartAcc"))
                errMsg = null
                // 显示加速配置对话框
                accManager.showAccConfigDialog(curCxt, device, accConfig)
            }

            // Keeps errMsg and shows no toast, so the text travels only in the failure event.
            9 -> { // 加速信息已过期
                if (errMsg.isNullOrBlank()) {
                    errMsg = "当前加速信息已过期，请重新选择游戏"
                }
                // 移除记录的游戏
                accManager.removeRecordGame(accConfig.gameid)
                // 发送重新加速事件
                EventBus.getDefault().post(MsgOperationEvent(1, "LjbReStartAcc"))
            }

            // Only opens the risk control dialog; the recorded game is kept.
            10 -> {
                if (errMsg.isNullOrBlank()) {
                    errMsg = "加速功能已暂时被限制"
                }
                DialogManager.getInstance().showRiskControlDialog()
            }

            else -> { // 未知错误
                // 如果错误消息为空，则使用默认值
                if (errMsg.isNullOrBlank()) {
                    // Reached for any status outside 0 to 10, including null. The recorded game is
                    // dropped, but no dialog opens.
                    errMsg = "加速失败，请重新选择游戏"
                }
                // 移除记录的游戏
                accManager.removeRecordGame(accConfig.gameid)
            }
        }

        // 当状态码不为0时，表示加速失败
        if (status != 0) {
            // 恢复加速配置
            val updateARet = device.accConfPartCopy(accConfig.recoverToAccConfigModel())
            // The restored config copy is marked ACC_FAIL. The event's last argument is true
            // exactly when errMsg was cleared or blank. For example, status 4 gives null and true,
            // while status 9 with an empty msg gives the default text and false.
            updateARet.accstate = "ACC_FAIL" // 设置加速状态为失败
            // 发送读取加速配置事件
            val readEvent = ReadAccConfigEvent(
                updateARet,
                false,
                errMsg,
                errMsg.isNullOrBlank()
            )
            
            // 补充所属设备信息后发送
            val curLjbDevice = DeviceManager.getCurLjbDeviceBean()
            // The event is posted only when a current device exists. The error report below runs
            // either way.
            curLjbDevice?.apply {
                post(
                    readEvent.supplyBaseInfo(
                        curLjbDevice
                    )
                )
            }

            // Codes match the branches one for one. A null status, or any status outside 1 to 10,
            // maps to LjbValidateUnknownErr.
            accManager.reportAccAttemptByCode(
                when (status) {
                    1 -> AccManager.AccErrorCode.LjbGameInfoException
                    2 -> AccManager.AccErrorCode.LjbServerNotExist
                    3 -> AccManager.AccErrorCode.LjbServerNotInGame
                    4 -> AccManager.AccErrorCode.LjbLastIpNotExist
                    5 -> AccManager.AccErrorCode.LjbIpNotInGame
                    6 -> AccManager.AccErrorCode.LjbModeNotSupport
                    7 -> AccManager.AccErrorCode.LjbNodeOverload
                    8 -> AccManager.AccErrorCode.LjbIpExpired
                    9 -> AccManager.AccErrorCode.LjbGameNotAvailable
                    10 -> AccManager.AccErrorCode.LjbAccountRiskControl
                    else -> AccManager.AccErrorCode.LjbValidateUnknownErr
                },
                accConfig.gameid,
                accConfig.accgame,
                accConfig.acczoneid,
                accConfig.acczone
            )
        }
    }

    /**
     * Runs on a request failure, so no status branch runs: no toast, record removal or dialog.
     * Only the restored ACC_FAIL event with a fixed text and the LjbValidateNetError report
     * happen.
     */
    override fun onFailure(
        errCode: Int,
        errMsg: String?,
        httpCode: Int,
        reqFlagParam: Any?
    ): Boolean {

        val updateARet = device.accConfPartCopy(accConfig.recoverToAccConfigModel())
        updateARet.accstate = "ACC_FAIL"

        val readEvent = ReadAccConfigEvent(
            updateARet,
            false,
            "加速校验异常，请稍后再试",
        )
        val curLjbDevice = DeviceManager.getCurLjbDeviceBean()
        curLjbDevice?.apply {
            post(
                readEvent.supplyBaseInfo(
                    curLjbDevice
                )
            )
        }

        accManager.reportAccAttemptByCode(
            AccManager.AccErrorCode.LjbValidateNetError,
            accConfig.gameid,
            accConfig.accgame,
            accConfig.acczoneid,
            accConfig.acczone
        )
        return false
    }
}
