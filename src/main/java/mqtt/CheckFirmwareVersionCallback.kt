/*
 * Handles the server's firmware version answer for one device. On success, it compares the release
 * and beta builds with the device's hardwareFirmwareVersion and stores the model with its showType
 * on the bean. It also stores the model on DeviceManager.setBothDeviceBean when that bean has the
 * same curDeviceFlag. It then posts RefreshDevicesStatus. On failure, it clears both models and
 * posts the same event, so listeners see the device with no update info.
 */
package mqtt

import com.qy.net.requester.QyNetRequester

import events.RefreshDevicesStatus

import models.FirmwareVersionModel

import org.greenrobot.eventbus.EventBus

import utils.AppUtils
import utils.CommonUtils
import utils.JsonUtil

class CheckFirmwareVersionCallback(
    private val deviceBean: DeviceBean
) : QyNetRequester.QyNetRequesterAllCallback<String> {

    /**
     * Keeps the bean and the matching setBothDeviceBean copy in step before the refresh event goes
     * out.
     */
    private fun doReset() {
        deviceBean.fwUpdateModel = null
        DeviceManager.setBothDeviceBean?.let {
            if (it.curDeviceFlag == deviceBean.curDeviceFlag) {
                it.fwUpdateModel = null
            }
        }
        EventBus.getDefault().post(
            RefreshDevicesStatus(deviceBean)
        )
    }

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        doReset()
        AppUtils.logLongMessage(
            "===mqtt=====checkFirmwareVersion===Failed===${deviceBean.curDeviceFlag}==>errMsg:$errMsg"
        )
        return false
    }

    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        val model = JsonUtil.fromJson(data, FirmwareVersionModel::class.java)
        // If parsing gives null, nothing is reset or posted, so any earlier fwUpdateModel stays in
        // place.
        if (null != model) {
            // Overwrites version with the firmware version installed on the device, not the
            // server's version.
            model.version = deviceBean.hardwareFirmwareVersion
            var relUpdate = false
            model.release?.let { relFW ->
                val comResult =
                    CommonUtils.compareVersion(relFW.version_code, deviceBean.hardwareFirmwareVersion)
                AppUtils.logLongMessage(
                    "===mqtt=====checkFirmwareVersion===CheckReleaseVer===${deviceBean.curDeviceFlag}===>${relFW.version_code}===>${deviceBean.hardwareFirmwareVersion}===>$comResult"
                )
                // Only a result of 1, meaning the release is newer than the installed version,
                // counts as an update; equal or older gives false.
                relUpdate = comResult == 1
            }
            var betUpdate = false
            model.beta?.let { betFW ->
                val comResult =
                    CommonUtils.compareVersion(betFW.version_code, deviceBean.hardwareFirmwareVersion)
                AppUtils.logLongMessage(
                    "===mqtt=====checkFirmwareVersion===CheckBetaVer===${deviceBean.curDeviceFlag}===>${betFW.version_code}===>${deviceBean.hardwareFirmwareVersion}===>$comResult"
                )
                betUpdate = comResult == 1
            }
            // 0: no update, 1: release update, 2: beta update, 3: both, beta newer than release
            val showType = if (relUpdate && betUpdate) {
                // Example: installed 1.0, release 1.1 and beta 1.2 give 3. Release 1.2 with beta
                // 1.1, or with an equal beta, gives 1.
                if (CommonUtils.compareVersion(model.beta?.version_code ?: "",  model.release?.version_code ?: "") == 1) {
                    3
                } else {
                    1
                }
            } else if (relUpdate && !betUpdate) {
                1
            } else if (!relUpdate && betUpdate) {
                2
            } else {
                0
            }
            model.showType = showType
            deviceBean.fwUpdateModel = model
            // Uses the same flag check as doReset, so both copies carry the same showType.
            DeviceManager.setBothDeviceBean?.let {
                if (it.curDeviceFlag == deviceBean.curDeviceFlag) {
                    it.fwUpdateModel = model
                }
            }
            EventBus.getDefault().post(
                RefreshDevicesStatus(deviceBean)
            )
            AppUtils.logLongMessage(
                "===mqtt=====checkFirmwareVersion===Finished===${deviceBean.curDeviceFlag}==>Release:${model.release?.version_code}==>isUpdate:$relUpdate==>Beta:${model.beta?.version_code}==>isUpdate:$betUpdate======>showType:$showType"
            )
        }
    }
}
