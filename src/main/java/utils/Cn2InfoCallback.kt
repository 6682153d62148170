/*
 * Stores the cn2_config map from a JSON response on the model, then calls switchAccForDevice with
 * the same device type, model and device. It makes that call on success and on failure alike, so a
 * failed request leaves cn2info as it was.
 */
package utils

import com.qy.net.requester.QyNetRequester
import models.AccConfigModel
import models.Dev

class Cn2InfoCallback(
    private val model: AccConfigModel, private val accManager: AccManager,
    private val deviceType: Dev.DeviceType, private val dev: Dev
) : QyNetRequester.QyNetRequesterAllCallback<String> {
    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        val json = JsonUtil.parseJsonObject(data)
        // Turns escaped "\/" into "/" in the nested cn2_config string before parsing it as a map.
        model.cn2info = JsonUtil.parseJsonMap(json?.optString("cn2_config")?.replace("\\/", "/"))
        accManager.switchAccForDevice(deviceType, model, dev)
    }

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        CommonUtils.printLog("=======获取Cn2信息失败===>:$errMsg")
        accManager.switchAccForDevice(deviceType, model, dev)
        return false
    }
}
