package unnamed

import com.jy.acc.sdk.bean.JyAccGameDetailListBean

/**
 * Turns the game details answer of a scan (app_game_list for the matched ids) into one
 * (code, message, games) call: 0 with the games, 4011 when none came back, 4012 when the request
 * failed.
 */
class ResponseAdapter(
    private val callback: (Int, String, List<*>?) -> Unit,
) : ResponseHandler {
    override fun onResponse(response: String?) {
        val games = JsonUtils.fromJson(response, JyAccGameDetailListBean::class.java, null)?.convertDetailGameToQyGame()
        if (games.isNullOrEmpty()) {
            callback(4011, "loadGameDetails empty", null)
        } else {
            callback(0, "OK", games)
        }
    }

    override fun onError(errorCode: Int, httpCode: Int, errorMsg: String?): Boolean {
        callback(4012, "loadGameDetails err=>($httpCode)$errorMsg", null)
        return false
    }
}
