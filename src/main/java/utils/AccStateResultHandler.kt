/*
 * Handles the permission result of a launch. A true state moves on to requesting game info, and
 * AccConfigReadCallback continues the start. A false or null state posts an ACC_FAIL event, may
 * show a dialog and reports the failed attempt.
 */
package utils

import app.acc.domain.ResultCode
import events.ReadAccConfigEvent
import events.post
import models.AccConfigModel
import models.Dev
import mqtt.DeviceManager

class AccStateResultHandler(
    private val accDev: Dev,
    private val config: AccConfigModel,
    private val manager: AccManager,
    private val type: Dev.DeviceType,
    private val startNow: Boolean?,
) : (Boolean?, String?, Any?, String) -> Unit {
    override fun invoke(
        state: Boolean?,
        reason: String?,
        profile: Any?,
        gameSupportModeNameStr: String,
    ) {
        // A returned profile goes onto the shared config before either branch, so every later step
        // built from config sees it.
        if (profile != null) {
            config.custom_profile = profile
        }
        if (state == true) {
            val partCopy = accDev.accConfPartCopy(config.recoverToAccConfigModel())
            partCopy.accstate = "ACC_ING"
            val acc = ReadAccConfigEvent(partCopy, false)
            DeviceManager.getCurLjbDeviceBean()?.let {
                post(acc.supplyBaseInfo(it))
            }
            // The mode name from this result, not a stored field, is what the read callback gets.
            AccConfigReadCallback(accDev, config, manager, type, gameSupportModeNameStr, startNow).let {
                AppUtils.helpers.requestGameInfo(
                    config.gameid, false, it
                )
            }
        } else {
            val partCopy = accDev.accConfPartCopy(config.recoverToAccConfigModel())
            partCopy.accstate = "ACC_FAIL"
            // Every reason other than ljb_risk, null included, gets the first message.
            var reasonStr =
                if (reason != "ljb_risk") {
                    "请先开通会员"
                } else {
                    "加速功能已暂时被限制"
                }
            val acc = ReadAccConfigEvent(partCopy, false, reasonStr)
            DeviceManager.getCurLjbDeviceBean()?.let {
                post(acc.supplyBaseInfo(it))
            }
            // A null or blank reason and need_super_member both show the member dialog, ljb_risk
            // shows the risk-control dialog, and any other reason shows none.
            if (reason.isNullOrBlank()) {
                MemberManager.showMemberVipDialog()
            } else {
                if (reason == "ljb_risk") {
                    DialogManager.instance.showRiskControlDialog()
                } else if (reason == "need_super_member") {
                    MemberManager.showMemberVipDialog()
                }
            }
            // A null state means the permission info could not be fetched
            if (state == null) {
                manager.reportAccAttempt(
                    ResultCode.GameExpireDataFail.value,
                    "加速权限信息获取失败",
                    config.gameid,
                    config.accgame,
                    config.acczoneid,
                    config.acczone
                )
            } else {
                // For a false state the report depends on the reason. For example, state false
                // with reason need_super_member gives the first message, the member dialog and a
                // GameAccPerExpire report.
                if ("ljb_risk" == reason) {
                    manager.reportAccAttemptByCode(
                        AccManager.AccErrorCode.LjbAccountRiskControl,
                        config.gameid,
                        config.accgame,
                        config.acczoneid,
                        config.acczone
                    )
                } else {
                    manager.reportAccAttempt(
                        ResultCode.GameAccPerExpire.value,
                        "加速权限已过期",
                        config.gameid,
                        config.accgame,
                        config.acczoneid,
                        config.acczone
                    )
                }
            }
        }
    }
}
