package unnamed

import com.jy.acc.sdk.bean.JyAccGameCategoryListBean
import com.jy.acc.sdk.bean.JyAccGameDetailListBean
import com.jy.acc.sdk.bean.JyAccGameInfoBean
import com.jy.acc.sdk.listener.OnJyReportGameListCallBack
import com.jy.acc.sdk.listener.OnLoadGameCategoryCallBack
import com.jy.acc.sdk.listener.OnLoadGameListDataCallBack
import com.jy.acc.sdk.listener.OnLoadGameZoneDataCallBack
import com.jy.acc.sdk.utils.AccLogManager

/*
 * Answer handlers of HyOpenApiPipeline that have no counterpart elsewhere (the game list, search,
 * hots and permission answers use GameListResultHandler, GameSearchResultHandler,
 * GameRankingListCallback and UserPermissionCallback). As there, an empty answer reports the
 * init code + 2 and a failed request the init code + 1.
 */

private fun writeHyLog(text: String) {
    if (AccLogManager.instance == null) {
        AccLogManager.instance = AccLogManager()
    }
    AccLogManager.instance!!.writeLog(text, false)
}

/** Tag list of /hy/game/tags: 5002 empty, 5001 request failed. */
internal class HyGameCategoryCallback(val callback: OnLoadGameCategoryCallBack?) : ResponseHandler {
    override fun onResponse(response: String?) {
        val bean = JsonUtils.fromJson(response, JyAccGameCategoryListBean.InlineResponse::class.java, null)?.toStandard()
        if (bean?.tag_list.isNullOrEmpty()) {
            callback?.loadGamesData(false, 5002, "getGameCategoryList is empty", null)
            return
        }
        callback?.loadGamesData(true, 0, "OK", bean)
    }

    override fun onError(errorCode: Int, statusCode: Int, errorMsg: String?): Boolean {
        writeHyLog("=====load===hy game category===err=>($statusCode)$errorMsg")
        callback?.loadGamesData(false, 5001, "($statusCode)$errorMsg", null)
        return false
    }
}

/** Games found by package name: 902 empty, 901 request failed. */
internal class HyPackageNameCallback(val callback: OnLoadGameListDataCallBack?) : ResponseHandler {
    override fun onResponse(response: String?) {
        val list = JsonUtils.fromJson(response, JyAccGameDetailListBean::class.java, null)?.convertDetailGameToQyGame()
        if (list.isNullOrEmpty()) {
            callback?.loadGameListData(false, 902, "getGameInfoList is empty", null)
            return
        }
        callback?.loadGameListData(true, 0, "OK", list)
    }

    override fun onError(errorCode: Int, statusCode: Int, errorMsg: String?): Boolean {
        writeHyLog("=====load===game by package name===err=>($statusCode)$errorMsg")
        callback?.loadGameListData(false, 901, "($statusCode)$errorMsg", null)
        return false
    }
}

/**
 * Turns a game-list result into a zone result: each game's zones keyed by its id (the package
 * name when it has no id). A failed or empty list is passed on as a failure with its code.
 */
internal class HyGameInfoZoneCallback(val callback: OnLoadGameZoneDataCallBack?) : OnLoadGameListDataCallBack {
    override fun loadGameListData(isSuccess: Boolean, errCode: Int?, errMsg: String?, gameList: List<JyAccGameInfoBean>?) {
        if (!isSuccess || gameList.isNullOrEmpty()) {
            callback?.loadGameZoneData(false, errCode, errMsg, null)
            return
        }
        val zoneMap = LinkedHashMap<String, List<JyAccGameInfoBean.ZoneInfo>>()
        gameList.forEach { game ->
            val key = game.id?.toString() ?: game.package_name ?: return@forEach
            zoneMap[key] = game.zone_info ?: emptyList()
        }
        callback?.loadGameZoneData(true, errCode, errMsg, zoneMap)
    }
}

/** Answer of the not-found game report: success on any answer, 9002 when the request failed (9001 is the empty list). */
internal class HyReportUnknownGameCallback(val callback: OnJyReportGameListCallBack?) : ResponseHandler {
    override fun onResponse(response: String?) {
        callback?.reportGamesData(true, 0, "OK")
    }

    override fun onError(errorCode: Int, statusCode: Int, errorMsg: String?): Boolean {
        writeHyLog("=====report===hy unknown game===err=>($statusCode)$errorMsg")
        callback?.reportGamesData(false, 9002, "($statusCode)$errorMsg")
        return false
    }
}
