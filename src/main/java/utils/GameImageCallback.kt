/*
 * Parses a game library response with the model class for the device kind (PC, MAC, mobile or
 * other) and takes its first game. It caches that game in accManager.extraParams under key, or
 * removes the entry when no game came back or the request failed. It then reads the icon field
 * that fits the same device kind and passes the icon and the game to the optional callback. On
 * failure both arguments are null.
 */
package utils

import com.qy.net.requester.QyNetRequester
import models.Dev
import models.Game
import models.GameLibraryMacModel
import models.GameLibraryMobileModel
import models.GameLibraryModel
import models.GameLibraryPcModel

class GameImageCallback(
    private val dev: Dev,
    private val accManager: AccManager,
    private val key: String,
    private val callback: ((String?, Any?) -> Unit)?
) : QyNetRequester.QyNetRequesterAllCallback<String> {
    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        val game = when (dev.devType) {
            Dev.DeviceType.PC -> {
                val m = JsonUtil.fromJson(data, GameLibraryPcModel::class.java)
                if (m?.game_list.isNullOrEmpty()) null else m?.game_list?.firstOrNull()
            }

            Dev.DeviceType.MAC -> {
                val m = JsonUtil.fromJson(data, GameLibraryMacModel::class.java)
                if (m?.game_list.isNullOrEmpty()) null else m?.game_list?.firstOrNull()
            }

            else -> if (dev.isMobileDevice()) {
                val m = JsonUtil.fromJson(data, GameLibraryMobileModel::class.java)
                if (m?.game_list.isNullOrEmpty()) null else m?.game_list?.firstOrNull()
            } else {
                val m = JsonUtil.fromJson(data, GameLibraryModel::class.java)
                // Only the generic model's games get handleSubZoneFlag before being cached.
                m?.game_list?.forEach { it?.handleSubZoneFlag() }
                if (m?.game_list.isNullOrEmpty()) null else m?.game_list?.firstOrNull()
            }
        }
        // Removing the entry keeps an earlier game from staying under key after an empty response.
        if (game == null) {
            accManager.extraParams.remove(key)
        } else {
            accManager.extraParams[key] = game
        }
        // Each cast matches the model branch chosen above, so a null game gives a null icon.
        val icon = when (dev.devType) {
            Dev.DeviceType.PC -> (game as? GameLibraryPcModel.Game)?.game_image_url
            Dev.DeviceType.MAC -> (game as? GameLibraryMacModel.Game)?.game_image_url
            else -> if (dev.isMobileDevice()) {
                (game as? GameLibraryMobileModel.Game)?.game_icon
            } else {
                (game as? Game)?.gameIconUrl
            }
        }
        callback?.invoke(icon, game)
    }

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        accManager.extraParams.remove(key)
        callback?.invoke(null, null)
        return false
    }
}
