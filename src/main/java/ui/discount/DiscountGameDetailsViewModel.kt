/*
 * Fetches the details of one game-store entry by id and hands the parsed model to the caller. The
 * loading callback is called with true before the request starts. On failure the cached model is
 * cleared and the caller receives null. On success the result is cached in discountDetailBean.
 */
package ui.discount

import com.qy.net.requester.QyNetRequester
import models.DiscountGameDetailsModel
import net.NetService
import utils.JsonUtil
import viewmodel.BaseViewModel

class DiscountGameDetailsViewModel : BaseViewModel() {
    var discountDetailBean: DiscountGameDetailsModel? = null
    /**
     * This defaults to 0 and should be set before loadMainData, since it is sent as the request's
     * id parameter.
     */
    var id: Long = 0L
    var from: String = ""

    fun loadMainData(
        showOrHideLoadingCallback: (Boolean) -> Unit,
        notifyDataSetCallback: (DiscountGameDetailsModel?) -> Unit
    ) {
        showOrHideLoadingCallback(true)
        QyNetRequester.instance.execNetApiRequest(
            retrofitService = NetService::class.java,
            qyNetRequesterProvideMethod = object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService.get("/api/common_bll/v2/game_store/games/detail", mapOf("id" to id.toString()))
                }
            },
            isToastErrMsg = false,
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {

                override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                    discountDetailBean = null
                    notifyDataSetCallback.invoke(null)
                    return false
                }

                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    // The parsed model is stored for later reads and also passed to the caller.
                    discountDetailBean = JsonUtil.fromJson(data, DiscountGameDetailsModel::class.java)
                    notifyDataSetCallback.invoke(discountDetailBean)
                }
            },
        )
    }
}
