/*
 * Pages through the wish-listed discount games for the selected platform and sort order, 20 per
 * page, and publishes the total count and accumulated list through LiveData. loadListData either
 * restarts at page 1 or advances one page. When the query's callback returns, it merges the
 * results or rolls back, then reports failure or completion with a flag telling whether the last
 * page was reached.
 */
package ui.discount

import models.DiscountGameListModel.DiscountGameItem
import utils.AppHelper
import viewmodel.BaseViewModel
import widget.DiscountHeartSortBottomPopup

class DiscountGameWishListViewModel : BaseViewModel() {
    /**
     * Total pages from the last successful response; 0 means unknown, which keeps the no-more-data
     * flag false.
     */
    private var sumPageNum = 0
    val gamesTotalCount: androidx.lifecycle.MutableLiveData<Int> by lazy {
        androidx.lifecycle.MutableLiveData<Int>(0)
    }
    val gameList: androidx.lifecycle.MutableLiveData<ArrayList<DiscountGameItem>> by lazy {
        androidx.lifecycle.MutableLiveData<ArrayList<DiscountGameItem>>(null)
    }
    private var curPageNum = 1

    //渠道商Id
    var platform: String = "ps"

    //排序条件的类型id
    var sortTypeFlag: String = DiscountHeartSortBottomPopup.sortByWishAdd

    fun loadListData(isRefresh: Boolean, onLoadDataFailureCallback: (isRefresh: Boolean) -> Unit, onLoadDataCompletedCallback: (isRefresh: Boolean, isNoMoreData: Boolean) -> Unit) {
        if (isRefresh) {
            curPageNum = 1
            sumPageNum = 0
        } else {
            // The page is advanced before the request and stepped back on failure, so a retried
            // load-more asks for the same page.
            curPageNum++
        }
        AppHelper.queryDiscountGames(
            platform = platform,
            psPlatform = "",
            keyword = "",
            nsPlatform = "",
            supportCn = "",
            country = "",
            categoryIds = "",
            isWish = "1",
            sort = sortTypeFlag,
            page = curPageNum,
            pageSize = 20,
            psnUpgradeFree = "") { queryGamesResultModel ->
            if (queryGamesResultModel == null) {
                if (isRefresh) {
                    gamesTotalCount.value = 0
                    gameList.value = null
                } else {
                    curPageNum--
                }
                onLoadDataFailureCallback(isRefresh)
            } else {
                sumPageNum = queryGamesResultModel.total_page ?: 0
                gamesTotalCount.value = queryGamesResultModel.total ?: 0

                val arrayList = ArrayList<DiscountGameItem>()
                // Refresh drops the old items; load-more copies them into a fresh list, so
                // observers receive a new instance each time.
                if (!isRefresh) {
                    gameList.value?.let { originalList ->
                        arrayList.addAll(originalList)
                    }
                }
                queryGamesResultModel.list?.let {
                    if (it.isNotEmpty()) {
                        arrayList.addAll(it)
                    }
                }
                gameList.value = arrayList
                // Example: total_page 3 and three successful loads leave curPageNum at 3, so
                // isNoMoreData is true.
                onLoadDataCompletedCallback(isRefresh, sumPageNum > 0 && curPageNum == sumPageNum)
            }
        }
    }


}
