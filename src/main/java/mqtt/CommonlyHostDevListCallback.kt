/*
 * Records the outcome of loading the common host device list and notifies every registered
 * listener either way. loadCommonlyHostDevFlag becomes 3 on failure and 2 on success.
 */
package mqtt

import com.google.gson.reflect.TypeToken
import com.qy.net.requester.QyNetRequester
import models.Dev
import utils.AccManager
import utils.JsonUtil

/**
 * 常用主机设备列表请求回调
 */
class CommonlyHostDevListCallback : QyNetRequester.QyNetRequesterAllCallback<String> {

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        // On failure the cached list is left as it was.
        DeviceManager.loadCommonlyHostDevFlag = 3
        DeviceManager.commonlyHostDevCallbackMap.values.forEach { it.invoke() }
        return false
    }

    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        //解析常用主机设备列表数据
        DeviceManager.loadCommonlyHostDevFlag = 2
        val json = JsonUtil.parseJsonObject(data)
        val devices = if (json?.has("favorite_device_list") == true) {
            JsonUtil.fromJson<ArrayList<Dev>>(json.optString("favorite_device_list"), object : TypeToken<ArrayList<Dev>>() {})
        } else {
            null
        }
        // Cleared before adding, so a missing or unparsable favorite_device_list leaves the list
        // empty; only entries kept by AccManager's filter are stored.
        DeviceManager.allCommonlyHostDevList.clear()
        devices?.let { DeviceManager.allCommonlyHostDevList.addAll(AccManager.instance.filterDeviceList(devices)) }

        //常用主机设备列表更新消息回调
        DeviceManager.commonlyHostDevCallbackMap.values.forEach { it.invoke() }
    }
}
