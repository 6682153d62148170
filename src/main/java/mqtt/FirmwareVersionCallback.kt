/*
 * Completes a firmware support-list load for the given key. It passes the parsed FunctionModel on
 * success, or null on failure, to DeviceManager.finishFirmwareVersionMapLoad.
 */
package mqtt

import com.qy.net.requester.QyNetRequester
import models.FunctionModel
import utils.JsonUtil

/**
 * 固件版本支持列表请求回调
 */
@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
class FirmwareVersionCallback(private val key: String) : QyNetRequester.QyNetRequesterAllCallback<String> {

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        DeviceManager.finishFirmwareVersionMapLoad(key, null)
        return false
    }

    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        // The as? cast yields null rather than throwing, so an unparsable body reaches the loader
        // the same way a failure does.
        val model = JsonUtil.fromJson(data, FunctionModel::class.java) as? FunctionModel
        DeviceManager.finishFirmwareVersionMapLoad(key, model)
    }
}
