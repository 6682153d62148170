/*
 * Loads the detail record for one game and hands it to a caller-supplied callback as a parsed
 * GameDetailsInfoBean, or null. preInitData must run first, because the request path is built from
 * the stored game's game_id. The request also sends need_adv=1 and the device brand.
 */
package ui.smallTool

import android.os.Build
import android.os.Bundle
import com.qy.net.requester.QyNetRequester
import dbflow.GameDataBase
import models.GameDetailsInfoBean
import net.NetService
import utils.JsonUtil
import viewmodel.BaseViewModel

class AppDetailsViewModel : BaseViewModel() {

    var gameDataBase: GameDataBase? = null

    /**
     * Expects a GameDataBase serialized under "ParamBase"; other argument bundles do not satisfy
     * the cast.
     */
    override fun preInitData(arguments: Bundle?) {
        gameDataBase = arguments?.getSerializable("ParamBase") as GameDataBase
    }

    fun getGameDetailInfo(callBack: (GameDetailsInfoBean?) -> Unit) {
        QyNetRequester.instance.execNetApiRequest(
            NetService::class.java,
            object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService.get("/api/common_bll/v2/game/app_game_list/${gameDataBase?.game_id}/detail", mapOf("need_adv" to "1", "adv_merchant" to Build.BRAND))
                }
            },
            isSelfLoadingShow = false,
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String>, QyNetRequester.QyNetRequesterAllExtraCallback<String> {
                override fun onComplete(isSuccess: Boolean, errCode: Int, errMsg: String?, httpCode: Int, originResponseBody: retrofit2.Response<okhttp3.ResponseBody>?, call: retrofit2.Call<okhttp3.ResponseBody>?, reqFlagParam: Any?): Boolean {
                    // When a raw body exists it is read once here and parsed through onSuccess,
                    // whatever isSuccess says. isSuccess is returned only when there is no body.
                    originResponseBody?.body()?.string()?.let { onSuccess(it, reqFlagParam); return false }
                    return isSuccess
                }
                override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                    // Network or server failure reaches the caller as null, the same value used
                    // for an unparseable reply.
                    callBack(null)
                    return false
                }

                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    val serverData = JsonUtil.fromJson(data, GameDetailsInfoBean::class.java)
                    // A null parse result is passed on as null, so callers get one null case for
                    // both kinds of trouble.
                    if (serverData != null) {
                        callBack(serverData)
                    } else {
                        callBack(null)
                    }
                }
            })
    }

}
