/*
 * Parses the response as GameLibraryModel and runs handleSubZoneFlag on each game. It then passes
 * a null error, the list and the whole model to the callback. On failure it passes errMsg, or a
 * fixed fallback text when errMsg is null, with a null list and model.
 */
package utils

import com.qy.net.requester.QyNetRequester
import models.Game
import models.GameLibraryModel

class GameListCallback(private val callback: (String?, List<Game>?, GameLibraryModel?) -> Unit) : QyNetRequester.QyNetRequesterAllCallback<String> {
    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        val info = JsonUtil.fromJson(data, GameLibraryModel::class.java)
        info?.game_list?.forEach { it.handleSubZoneFlag() }
        callback.invoke(null, info?.game_list, info)
    }

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        callback.invoke(errMsg ?: "获取加速游戏列表详情失败", null, null)
        return false
    }
}
