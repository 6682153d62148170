/*
 * Loads one game's trophy list page by page, 20 items per request, into dataList, which is shown
 * through an adapter the caller must assign before any response arrives. A refresh resets the
 * paging and replaces the list, while a load-more moves to the next page and appends to it. The
 * page count from each reply lets the view know whether the last page has been reached. A failed
 * load-more steps pageIndex back so the same page is requested again.
 */
package presents

import android.app.Activity

import com.android.puy.puymvpjava.mvp.BasePresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qy.net.requester.QyNetRequester

import branch.BranchSelector

import kotlin.math.ceil

import models.UserPsnGameDetailBean

import net.NetService

import utils.JsonUtil

import views.GameDetailView

class TrophyDetailPresenter : BasePresenter<GameDetailView>() {

    var pageIndex = 1
    var dataList: MutableList<UserPsnGameDetailBean.DataList.Data> = mutableListOf()
    var totalPages : Int = 0
    lateinit var adapter: BaseQuickAdapter<UserPsnGameDetailBean.DataList.Data,  BaseViewHolder>

    fun loadTrophyDetail(
        activity: Activity,
        isRefresh: Boolean,
        groupID: String?,
        unobtainedTrophyFirst: Boolean,
        sortType : String,
        isInitLoad : Boolean? = false,
    ) {
        // A blank group id is reported as a failure without changing pageIndex or sending a
        // request.
        if (groupID.isNullOrBlank()) {
            v?.onLoadDataFailure(isRefresh)
            return
        }
        if (isRefresh) {
            pageIndex = 1
            totalPages = 0
        } else {
            // The page is advanced before the request is sent, and onFailure undoes the step.
            pageIndex++
        }
        QyNetRequester.instance.execNetApiRequest(
            NetService::class.java, { retrofitService ->
                retrofitService.get(
                    "/api/common_bll/v1/game_store/trophy/detail_info", mapOf(
                        "offset" to "${(pageIndex - 1) * 20}",
                        "limit" to "20",
                        "group_id" to groupID,
                        "not_get" to if (unobtainedTrophyFirst) "False" else "True",
                        "sort_type" to sortType
                    )
                )
            }, if (isInitLoad == true) "加载中..." else null, null, false, true, null, null,
            object : QyNetRequester.QyNetRequesterAllCallback<String?> {
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    val bean: UserPsnGameDetailBean? = JsonUtil.fromJson(data, UserPsnGameDetailBean::class.java)

                    totalPages = BranchSelector.select<Int>(// 总页数为空设置1（用返回总数作为空值判断条件）
                        {
                            (bean != null && bean.list != null && bean.list!!.total_count != null)
                        },
                        {
                            // Rounds up so a partial page counts: a total_count of 45 gives
                            // ceil(2.25) = 3 pages.
                            ceil(bean!!.list!!.total_count!!.toInt() / 20.0).toInt()
                        }, {
                            1
                        }).toInt()

                    if (isRefresh) {
                        dataList.clear()
                    }
                    // An empty or missing data array still refreshes the adapter, which after a
                    // refresh leaves the list empty.
                    if (bean != null && bean.list != null && bean.list!!.data != null && bean.list!!.data!!.isNotEmpty()) {
                        dataList.addAll(bean.list!!.data!!)
                    }
                    adapter.setNewData(dataList)
                    adapter.notifyDataSetChanged()
                    // The second argument marks the last page, e.g. true when pageIndex 3 meets
                    // totalPages 3; with the fallback of 1 it is true only on the first page.
                    v?.onLoadDataCompleted(
                        isRefresh, pageIndex == totalPages, bean
                    )
                }
                override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                    // A failed refresh clears stale rows, while a failed load-more keeps what is
                    // shown and only rolls the page back.
                    if (isRefresh) {
                        dataList.clear()
                        adapter.setNewData(dataList)
                        adapter.notifyDataSetChanged()
                    } else {
                        pageIndex--
                    }
                    v?.onLoadDataFailure(isRefresh)
                    return false
                }
            })
    }
}
