/*
 * Logs the raw response, parses it into model.five_tuple, then calls applyAccState(true, model,
 * dev). On failure it logs errMsg and makes the same call, leaving five_tuple unchanged.
 */
package utils

import com.qy.net.requester.QyNetRequester
import models.AccConfigModel
import models.Dev

class FiveTupleCallback(private val model: AccConfigModel, private val accManager: AccManager, private val dev: Dev) :
    QyNetRequester.QyNetRequesterAllCallback<String> {
    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        CommonUtils.printLog("=======获取5元组信息===>:$data")
        // Turns escaped "\/" into "/" before parsing.
        model.five_tuple = JsonUtil.parseJsonMap(data?.replace("\\/", "/"))
        accManager.applyAccState(true, model, dev)
    }

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        CommonUtils.printLog("=======获取5元组失败===>:$errMsg")
        accManager.applyAccState(true, model, dev)
        return false
    }
}
