/*
 * Runs a paged keyword search over discount game listings for a TagListView. It also keeps a
 * most-recent-first search history in Hawk under "discountSearchTag". initAdapter must run before
 * results can appear, because the adapter is only created there. loadGames resets or advances the
 * page counter and queries 20 items per page, sorted by score. SearchResultCallback then merges
 * the reply into gameList, refreshes the adapter and tells the view whether more pages remain. The
 * keyword is kept between calls, so loading further pages reuses the last search.
 */
package presents

import adapter.DiscountGameAdapter
import android.app.Activity
import android.view.View
import com.android.puy.puymvpjava.mvp.BasePresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import models.DiscountGameListModel
import navigation.ActivityNavigator
import ui.discount.DiscountGameDetailsActivity
import utils.AppHelper
import utils.CommonUtils
import views.TagListView

/**
 * 游戏搜索
 */
class DiscountSearchPresenter : BasePresenter<TagListView>() {

    // 适配器
    var discountAdapter: DiscountGameAdapter? = null

    /**
     * Recomputed on every access rather than cached, so the callback reaches whatever view is held
     * when the reply arrives.
     */
    private val mvpView: TagListView?
        get() = v

    // 页码
    private var pageNum = 1
    /**
     * Zero means the page count is unknown; the end-of-list check never reports "no more" while it
     * is zero.
     */
    private var totalPages = 0
    /**
     * Kept between calls so that a load-more call without searchStr continues the previous search.
     */
    private var searchKeyword = ""
    /**
     * Passed as the first query argument of every search.
     */
    var platform = "ps"
    /**
     * The same list instance is handed to the adapter with setNewData; refreshes clear it and
     * appends add to it.
     */
    var gameList = ArrayList<DiscountGameListModel.DiscountGameItem>()
    var searchJob: CoroutineScope? = null

    /**
     * Renames the JVM getter so that it does not clash with the getSearchHistory() method's
     * signature.
     */
    @get:JvmName("searchHistoryValue")
    val searchHistory: ArrayList<String>? get() = getSearchHistory()

    fun getSearchHistory(): ArrayList<String>? {
        // 搜索历史
        return Hawk.get("discountSearchTag", arrayListOf<String>())
    }

    /**
     * Stores an empty list in place of the history and returns that same list to the caller.
     */
    fun clearSearchHistory(): ArrayList<String> {
        // 搜索历史
        val searchHistoryList = arrayListOf<String>()
        Hawk.put("discountSearchTag", searchHistoryList)
        return searchHistoryList
    }

    /**
     * 初始化适配器
     */
    fun initAdapter(activity: Activity): DiscountGameAdapter? {
        discountAdapter = DiscountGameAdapter(activity, false)
        discountAdapter!!.setOnItemClickListener { baseAdapter, view, i ->
            onGameItemClick(activity, baseAdapter, view, i)
        }
        return discountAdapter!!
    }

    /**
     * 游戏点击
     */
    private fun onGameItemClick(activity: Activity, baseAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        if (CommonUtils.isFastClick()) {
            // 多次点击
            return
        }
        // Guards the index lookup below when the tapped adapter has no data.
        if (baseAdapter.data.isEmpty()) {
            // 空列表
            return
        }
        val obj = baseAdapter.data[i]
        // The adapter is typed with wildcards, so the item is type-checked before its id is read.
        if (obj !is DiscountGameListModel.DiscountGameItem) {
            // 参数错误
            return
        }
        // The id goes as a string, and "search" tells the details screen where it was opened from.
        ActivityNavigator.of(activity)
            .putExtra("ParamBase", "${obj.id}")
            .putExtra("ParamData", "search")
            .target(DiscountGameDetailsActivity::class.java).start()
    }

    /**
     * 重置列表
     */
    fun resetList() {
        // Cancels searchJob if one is set, then empties the shared list and the adapter.
        if (searchJob != null) {
            searchJob!!.cancel(null)
        }
        gameList.clear()
        discountAdapter?.setNewData(gameList)
        discountAdapter?.notifyDataSetChanged()
    }

    /**
     * 添加搜索历史标签
     */
    fun addSearchHistory(isMoveTop: Boolean, tag: String?): ArrayList<String>? {
        // 获取搜索历史标签
        val searchHistoryList = Hawk.get("discountSearchTag", arrayListOf<String>())
        // A null or empty tag returns the stored history without writing anything.
        if (tag.isNullOrEmpty()) {
            // 空字符串
            return searchHistoryList
        }
        // Moves or inserts the tag at the front. For example, ["a","b"] with tag "b" becomes
        // ["b","a"].
        if (isMoveTop) {
            // 置顶标签
            searchHistoryList.remove(tag)
            searchHistoryList.add(0, tag)
            Hawk.put("discountSearchTag", searchHistoryList)
            return searchHistoryList
        }
        // A new tag drops the oldest (last) entry when 10 are already stored. For example, 10
        // entries plus "x" leaves 10 entries, with "x" at index 0.
        val isContains = searchHistoryList.contains(tag)
        if (!isContains) {
            // 不存在
            if (searchHistoryList.size >= 10) {
                // 大于等于10条搜索历史
                searchHistoryList.removeAt(searchHistoryList.lastIndex)
            }
            searchHistoryList.add(0, tag)
            Hawk.put("discountSearchTag", searchHistoryList)
        }
        // An existing tag is moved to the front, so the size stays the same.
        if (isContains) {
            searchHistoryList.remove(tag)
            searchHistoryList.add(0, tag)
            Hawk.put("discountSearchTag", searchHistoryList)
        }
        return searchHistoryList
    }

    /**
     * 搜索
     */
    fun loadGames(context: Activity, isRefresh: Boolean, searchStr: String? = null) {
        // A null searchStr keeps the previous keyword.
        if (searchStr != null) {
            searchKeyword = searchStr
        }
        // The page is advanced before the request; the callback steps it back if that request
        // fails.
        if (isRefresh) {
            pageNum = 1
            totalPages = 0
        } else {
            pageNum++
        }
        if (searchJob != null) {
            searchJob!!.cancel(null)
        }
        // The seven empty arguments are passed unchanged, followed by score ordering, the page
        // number, a page size of 20 and the keyword.
        AppHelper.queryDiscountGames(
            platform, // 平台
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "BY_SCORE",
            pageNum, 20, searchKeyword,
            SearchResultCallback(isRefresh, this)
        )
    }

    // ApiResult
    private class SearchResultCallback(
        private val isRefresh: Boolean,
        private val presenter: DiscountSearchPresenter,
    ) : (DiscountGameListModel?) -> Unit {
        override fun invoke(result: DiscountGameListModel?) {
            // A null result counts as failure. On refresh the list is emptied; on load-more the
            // page is rolled back, so page 3 failing returns to 2 and the next call retries 3.
            if (result == null) {
                if (isRefresh) {
                    // 重置列表
                    presenter.gameList.clear()
                    presenter.discountAdapter?.setNewData(presenter.gameList)
                    presenter.discountAdapter?.notifyDataSetChanged()
                } else {
                    // 回退页码
                    presenter.pageNum--
                }
                presenter.mvpView?.showHistory(false)
                presenter.mvpView?.onLoadDataFailure(isRefresh)
                return
            }
            // A missing total_page becomes 0, meaning unknown.
            presenter.totalPages = result.total_page ?: 0
            if (isRefresh) {
                // 清空列表
                presenter.gameList.clear()
            }
            val list = result.list
            if (!list.isNullOrEmpty()) {
                // 加入列表
                presenter.gameList.addAll(list)
            }
            presenter.discountAdapter?.setNewData(presenter.gameList)
            presenter.discountAdapter?.notifyDataSetChanged()
            // Search history is hidden once results are shown.
            presenter.mvpView?.showHistory(false)
            // True only when the page count is known and this page is the last. For example,
            // totalPages 3 with pageNum 3 gives true, and totalPages 0 always gives false.
            val noMore = presenter.totalPages > 0 && presenter.pageNum == presenter.totalPages
            presenter.mvpView?.onLoadDataCompleted(isRefresh, noMore)
        }
    }

}
