/*
 * Fetches CN2 info for the acceleration config, then switches acceleration on the device. On
 * success the parsed "cn2_config" map goes into accConfig.cn2info before switching. On failure it
 * switches with cn2info untouched, so acceleration goes ahead either way.
 */
package utils

import com.qy.net.requester.QyNetRequester
import models.AccConfigModel
import models.Dev

internal class Cn2ConfigCallback(
    private val accConfig: AccConfigModel,
    private val accManager: AccManager,
    private val deviceType: Dev.DeviceType,
    private val device: Dev
) : QyNetRequester.QyNetRequesterAllCallback<String> {
    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        val resObj = JsonUtil.parseJsonObject(data)
        // Escaped slashes "\/" in the embedded string become "/" before it is parsed as a map.
        val cn2Config = resObj?.optString("cn2_config")?.replace("\\/","/")
        accConfig.cn2info = JsonUtil.parseJsonMap(cn2Config)

        accManager.switchAccForDevice(deviceType, accConfig, device)
    }

    override fun onFailure(
        errCode: Int,
        errMsg: String?,
        httpCode: Int,
        reqFlagParam: Any?
    ): Boolean {
        //cn2info分配失败不弹 直接加速
        accManager.switchAccForDevice(deviceType, accConfig, device)
        return false
    }
}
