/*
 * Fetches a paged game list from one of two endpoints, picked by isHotGameList and filtered by
 * platform at 20 items per page, and publishes the results through LiveData. The curPageNum and
 * sumPageNum counters persist across calls to loadListData. Each call either resets to page 1 or
 * moves on to the next page. On success the response handler rebuilds gameList, appending on
 * load-more, and reports whether the last page was reached. On failure it clears the data for a
 * refresh or rolls the page counter back. Both platform and isHotGameList are read when the
 * request is built, so set them before loading.
 */
package ui.smallTool.recommend

import androidx.lifecycle.MutableLiveData
import com.qy.net.requester.QyNetRequester
import models.DiscountGameListModel
import models.DiscountGameListModel.DiscountGameItem
import net.NetService
import utils.JsonUtil
import viewmodel.BaseViewModel

class RecommendGameListViewModel : BaseViewModel() {

    /**
     * 当前页码
     */
    private var curPageNum = 1

    /**
     * 总页数
     */
    private var sumPageNum = 0

    /**
     * 游戏总数
     */
    val gamesTotalCount: MutableLiveData<Int> by lazy {
        // Starts at 0 and is set from the response total, or 0 when that is missing.
        MutableLiveData(0)
    }

    /**
     * 游戏数据集合
     */
    val gameList: MutableLiveData<java.util.ArrayList<DiscountGameItem>?> by lazy {
        // Null means no list has loaded, or a refresh failed.
        MutableLiveData(null)
    }

    /**
     * 是否正在加载列表数据
     */
    val isLoading: MutableLiveData<Boolean> by lazy {
        // Starts true so the screen shows loading before the first request finishes.
        MutableLiveData(true)
    }

    /**
     * 平台类型
     */
    var platform: String = "ps"

    /**
     * 列表类型
     */
    var isHotGameList: Boolean = true

    fun loadListData(isRefresh: Boolean,
                     onLoadDataFailureCallback : (isRefresh: Boolean) -> Unit,
                     onLoadDataCompletedCallback: (isRefresh: Boolean, isEnd: Boolean) -> Unit) {

        // The counters change before the request, so the request asks for the new curPageNum.
        if (isRefresh) {
            curPageNum = 1
            sumPageNum = 0
            isLoading.value = true
        } else {
            ++curPageNum
        }

        QyNetRequester.instance.execNetApiRequest(NetService::class.java,
            object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    // The endpoint and the page values are read when the requester calls this
                    // method, not when loadListData is called.
                    val url = if (isHotGameList) "/api/common_bll/v2/game_store/hot" else "/api/common_bll/v2/game_store/ps_plus_free"
                    return retrofitService.get(url,
                        mapOf("platform" to platform, "page" to "$curPageNum", "page_size" to "20"))
                }

            }, isSelfLoadingShow = false,
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String>, QyNetRequester.QyNetRequesterAllExtraCallback<String> {
                override fun onComplete(isSuccess: Boolean, errCode: Int, errMsg: String?, httpCode: Int, originResponseBody: retrofit2.Response<okhttp3.ResponseBody>?, call: retrofit2.Call<okhttp3.ResponseBody>?, reqFlagParam: Any?): Boolean {
                    // Whenever a raw body string can be read, onSuccess runs here with it,
                    // whatever isSuccess says. Otherwise isSuccess is passed back.
                    originResponseBody?.body()?.string()?.let { onSuccess(it, reqFlagParam); return false }
                    return isSuccess
                }
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    val responseModel = JsonUtil.fromJson(data, DiscountGameListModel::class.java)
                    // A response that fails to parse leaves sumPageNum and the total at 0.
                    sumPageNum = responseModel?.total_page ?: 0
                    gamesTotalCount.value = responseModel?.total ?: 0

                    // A new list is built every time. Load-more copies the current items first,
                    // then appends the new page.
                    val newGameList = java.util.ArrayList<DiscountGameItem>()
                    if (!isRefresh) {
                        gameList.value?.let {
                            newGameList.addAll(it)
                        }
                    }
                    responseModel?.list?.let {
                        newGameList.addAll(it)
                    }
                    gameList.value = newGameList

                    // isEnd is true only when the current page equals the page total. Example:
                    // total_page 3 on page 3 gives true. With total_page 0, isEnd is never true.
                    onLoadDataCompletedCallback(isRefresh, if (sumPageNum > 0 && curPageNum == sumPageNum) true else false)

                    isLoading.value = false
                }

                override fun onFailure(
                    errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                    // A failed load-more takes back its increment. If page 2 fails, curPageNum
                    // returns to 1, so the next load-more asks for page 2 again.
                    if (isRefresh) {
                        gamesTotalCount.value = 0
                        gameList.value = null
                    } else {
                        --curPageNum
                    }
                    onLoadDataFailureCallback(isRefresh)

                    isLoading.value = false
                    return false
                }
            })
    }
}
