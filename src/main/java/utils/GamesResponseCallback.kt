/*
 * Handles the games-list response. Success stores the parsed games list through helpers, failure
 * logs the error, and onDone runs after both.
 */
package utils

import com.qy.net.requester.QyNetRequester

/**
 * 获取游戏列表结果回调
 */
class GamesResponseCallback(
    private val onDone: () -> Unit,
) : QyNetRequester.QyNetRequesterAllCallback<String> {

    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        val root = JsonUtil.parseJsonObject(data)
        val list = JsonUtil.fromJson(
            if (root?.has("games") == true) {
                root.optString("games")
            } else {
                null
            },
            GameDataListToken()
        )
        // A failed or absent parse skips setServiceAppPackage, leaving the earlier value in place.
        if (list != null) {
            helpers.setServiceAppPackage(list)
        }
        onDone()
    }

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        helpers.logLongMessage(
            "noPermissionScanInstallApp--errMsg:" + errMsg + "--httpCode:" + httpCode
        )
        onDone()
        return false
    }
}
