/*
 * Holds the state and list adapters behind a paged list of discounted games, with a sort menu,
 * toggle filters and a filter catalogue for a filter panel. Click handlers on the adapters write
 * the sort type and flags. getData sends them with the current page to
 * AppHelper.queryDiscountGames and merges the results into datas. After a list response it fetches
 * the store banner once, as long as none has parsed yet. The LiveData fields carry the loading
 * state, the checked-filter count and the result total. initTitleAdapter must run before any sort
 * pick, because setTitleName writes titleList[0].
 */
package ui.discount

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import adapter.DiscountGameAdapter
import adapter.DiscountSelectAdapter
import adapter.DiscountSelectBean
import adapter.DiscountTitleAdapter
import adapter.DiscountTopBean
import com.qy.net.requester.QyNetRequester
import navigation.ActivityNavigator
import functions.NoArgFunction
import models.DiscountFilterTypeGroupModel
import models.DiscountFilterTypeGroupModel.DiscountFilterTypeChildModel
import models.DiscountGameCategoriesModel
import models.DiscountGameDetailsModel
import models.DiscountGameListModel
import models.GameStoreBannerBean
import net.NetService
import app.settings.AppConstants
import utils.AppHelper
import utils.AppUtils
import utils.CommonUtils
import utils.JsonUtil
import viewmodel.BaseViewModel

class DiscountListViewModel : BaseViewModel() {
    var adapter: DiscountGameAdapter? = null
    var adapterDiscountSelect: DiscountSelectAdapter? = null
    var adapterTitle: DiscountTitleAdapter? = null
    /**
     * Total page count from the last successful response. It is reset to 0 on refresh and stays 0
     * when the server gives no total_page, so the list is then never reported as finished.
     */
    private var sumPageNum: Int = 0
    /**
     * False while a getData request is in flight. Title-bar clicks are ignored until the response
     * arrives.
     */
    var loadingDataOk = false
    val showLoading: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>(false) }
    /**
     * Number of checked filter options, computed by refreshDiscountFilterCheckedNum.
     */
    val showSelectedNum: MutableLiveData<Int> by lazy { MutableLiveData<Int>(0) }
    /**
     * Result total from the server. It is set to 0 when a refresh fails.
     */
    val refreshResultNumInfo: MutableLiveData<Int> by lazy { MutableLiveData<Int>(0) }
    /**
     * Flags set by the title-bar toggles. getData sends each as "1" when on and as an empty string
     * when off.
     */
    var inWishes: Boolean = false
    var supportChinese: Boolean = false
    var psnUpgradeFree: Int = 0
    /**
     * Title-bar items in display order. Index 0 is the sort entry that setTitleName relabels.
     */
    val titleList: MutableList<DiscountTopBean> = ArrayList()
    /**
     * Default matches "最新折扣", which initDiscountSelectAdapter marks as selected at start.
     */
    var sortType: String = "BY_DISCOUNT_BEGIN_TIME"
    /* 热度最高-BY_HOT、最新折扣-BY_DISCOUNT_BEGIN_TIME、折扣力度-BY_DISCOUNT、即将过期-BY_DISCOUNT_EXPIRE_TIME、评分最高-BY_SCORE */

    var platforms: String = ""      //平台
    var gameTypes: String = ""      //游戏类别
    var selectArea = ""             //游戏区服
    /**
     * Platform sent with the list and category queries. It also decides the detail-screen extra
     * and whether the score sort option is offered.
     */
    var sourcePlatform: String = ""   //点击平台
    var psPlatform: String = ""
    var nsPlatform: String = ""
    /**
     * Page to request next. It starts at 1 and is kept in step with sumPageNum.
     */
    private var curPageNum: Int = 1
    var bannerData: GameStoreBannerBean? = null
    val discountFilterListBeans = ArrayList<DiscountFilterTypeGroupModel>()
    /**
     * All loaded items across pages. It is cleared only on refresh, so load-more appends to it.
     */
    var datas = ArrayList<DiscountGameListModel.DiscountGameItem>()
    /**获取游戏商店横幅数据 */
    private fun getGameStoreBanner(context: Context, headSetDataCallback: NoArgFunction<Unit>) {
        // Requests the banner for the current platforms value and stores the parsed result in
        // bannerData. It calls headSetDataCallback only on success.
        QyNetRequester.getInstance().execNetApiRequest(
                NetService::class.java,
                object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        return retrofitService.get(
                                "/api/common_bll/v1/game_store/ad/banner",
                                mapOf(
                                        "platform" to platforms,
                                        "app_type" to "android",
                                        "client_version" to AppUtils.helpers.getVersionName(context),
                                        "client_type" to AppConstants.DeviceType.LjbHost.value.toString()
                                )
                        )
                    }
                },
                isSelfLoadingShow = false,
                isToastErrMsg = true,
                curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterCallback<String?> {
                    override fun onSuccess(jsonData: String?, reqFlagParam: Any?) {
                        // The safe cast leaves bannerData null if parsing fails, so the next
                        // getData response requests the banner again.
                        bannerData = JsonUtil.fromJson(jsonData, GameStoreBannerBean::class.java) as? GameStoreBannerBean
                        headSetDataCallback.invoke()
                    }
                }
        )
    }

    /**设置顶部(最新折扣)筛选项名称 */
    private fun setTitleName(name: String) {
        // Requires initTitleAdapter to have filled titleList, otherwise index 0 does not exist.
        titleList[0].label = name
        adapterTitle?.notifyDataSetChanged()
    }

    /**切换顶部筛选项选中状态,刷新列表 */
    fun changeSelectRefreshTitleAdapter(position: Int): DiscountTopBean? {
        // Returns null without toggling when the title adapter has not been created, and callers
        // treat null as "off".
        if (null == adapterTitle) return null

        // Flips the item's select flag and returns the item, so callers can read the new state and
        // copy it into a filter field.
        val titleItem = adapterTitle!!.data[position] as DiscountTopBean
        titleItem.select = !titleItem.select
        adapterTitle!!.notifyDataSetChanged()
        return titleItem
    }
    /**获取折扣游戏数据 */
    fun getData(
            context: Context,
            isRefresh: Boolean,
            refreshLayoutEnableCallback: (Boolean) -> Unit,
            onLoadDataCompletedCallback: (Boolean, Boolean) -> Unit,
            onLoadDataFailureCallback: (Boolean) -> Unit,
            headSetDataCallback: NoArgFunction<Unit>
    ) {
        //是否是刷新
        if (isRefresh) {
            // A refresh always restarts at page 1 and forgets the old page total.
            curPageNum = 1
            sumPageNum = 0
        } else {
            // Load-more advances the page before the request is sent; only a refresh resets it to
            // 1, and a failed load-more steps it back.
            curPageNum++
        }

        // Cleared before the request so title clicks are blocked until the response callback sets
        // it again.
        loadingDataOk = false
        // Sends the platform, area, genre, flag and sort fields together with curPageNum. Each
        // boolean flag is turned into the string "1" or "".
        AppHelper.queryDiscountGames(
                sourcePlatform,
                psPlatform,
                nsPlatform,
                selectArea,
                gameTypes,
                (if (psnUpgradeFree == 1) 1 else "").toString(),
                (if (supportChinese) 1 else "").toString(),
                (if (inWishes) 1 else "").toString(),
                sortType,
                curPageNum,
                20,
                ""
        ) { discountGameData ->

            // 请求失败
            if (discountGameData == null) {
                // A failed refresh empties the list and the total, so stale results do not stay
                // under new filters.
                if (isRefresh) {
                    refreshResultNumInfo.value = 0
                    datas.clear()
                    adapter?.setNewData(datas)
                    adapter?.notifyDataSetChanged()
                } else {
                    curPageNum--
                }
                onLoadDataFailureCallback.invoke(isRefresh)
            }
            // 请求成功
            else {
                // Missing total_page or total falls back to 0.
                sumPageNum = discountGameData.total_page?:0
                refreshResultNumInfo.value  = discountGameData.total?: 0

                if (isRefresh) {
                    datas.clear()
                }
                // A null page list adds nothing. With no earlier data, the list then stays empty
                // and the callback below fires.
                datas.addAll(discountGameData.list ?: arrayListOf())
                // Only ever disables the refresh layout, and only when there is nothing at all to
                // show. No path here enables it again.
                if (datas.isEmpty()) {
                    refreshLayoutEnableCallback.invoke(false)
                }

                // The completion callback then gets true as its second argument only on the last
                // page. For example, with total_page 3 it is true once curPageNum reaches 3. It is
                // never true when total_page is 0 or missing.
                adapter?.setNewData(datas)
                adapter?.notifyDataSetChanged()

                //下一页...没有了
                onLoadDataCompletedCallback.invoke(isRefresh, sumPageNum > 0 && curPageNum == sumPageNum)
            }

            //获取ad横幅
            if (bannerData == null) { getGameStoreBanner(context,headSetDataCallback) }
            // Runs for both failure and success, after the banner check, so the loading indicator
            // always closes once the request returns.
            loadingDataOk = true
            showLoading.value = false

        }
    }
    /**拉取折扣游戏筛选列表数据 */
    fun getGameCategories() {
        // Loads the filter catalogue for sourcePlatform and rebuilds discountFilterListBeans from
        // it. Groups are added in the order platform, zone, genre, and a group is skipped when its
        // source list is empty.
        QyNetRequester.getInstance().execNetApiRequest(
                NetService::class.java,
                object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        return retrofitService.get(
                                "/api/common_bll/v2/game_store/categories",
                                mapOf("platform" to sourcePlatform)
                        )
                    }
                },
                isSelfLoadingShow = false,
                isToastErrMsg = true,
                curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String?> {
                    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                        return false
                    }

                    override fun onSuccess(jsonData: String?, reqFlagParam: Any?) {
                        // If the response cannot be parsed, the method returns before the clear,
                        // so the previous catalogue stays in place.
                        val discountGameCategoriesModel =
                                JsonUtil.fromJson(jsonData, DiscountGameCategoriesModel::class.java) ?: return
                        discountFilterListBeans.clear()
                        // A platform option is pre-checked when its code equals the current
                        // platforms value.
                        if (discountGameCategoriesModel.all_platform?.isNotEmpty() == true) {   //平台
                            val listSub = ArrayList<DiscountFilterTypeChildModel>()
                            for (categoryItem in discountGameCategoriesModel.all_platform) {
                                listSub.add(
                                        DiscountFilterTypeChildModel(
                                                categoryItem.name,
                                                categoryItem.code, "platform",
                                                categoryItem.code == platforms.toString()
                                        )
                                )
                            }
                            discountFilterListBeans.add(DiscountFilterTypeGroupModel("平台", true, listSub))
                        }

                        if (discountGameCategoriesModel.all_zones?.isNotEmpty() == true) {  //区服
                            val listSub: ArrayList<DiscountFilterTypeChildModel> = ArrayList()
                            // Adds a leading "all" zone entry that is checked when selectArea is
                            // empty. refreshDiscountFilterCheckedNum leaves it out of the count.
                            listSub.add(DiscountFilterTypeChildModel("全部区服", "all", "area", "" == selectArea))
                            for (categoryItem in discountGameCategoriesModel.all_zones) {
                                listSub.add(
                                        DiscountFilterTypeChildModel(
                                                categoryItem.name,
                                                categoryItem.code, "area",
                                                categoryItem.code == selectArea
                                        )
                                )
                            }
                            discountFilterListBeans.add(DiscountFilterTypeGroupModel("区服", false, listSub))
                        }

                        if (discountGameCategoriesModel.list?.isNotEmpty() == true) {       //分类
                            val listSub: ArrayList<DiscountFilterTypeChildModel> = ArrayList()
                            // Genre options always start unchecked, whatever gameTypes holds.
                            for (categoryItem in discountGameCategoriesModel.list) {
                                listSub.add(
                                        DiscountFilterTypeChildModel(
                                                categoryItem.name,
                                                categoryItem.code, "genre", false
                                        )
                                )
                            }
                            discountFilterListBeans.add(DiscountFilterTypeGroupModel("分类", true, listSub))
                        }
                    }
                }
        )
    }

    /**获取屏幕宽度*/
    fun getScreenWH(context:Activity) {
        // Stores only the width (x) of the activity size, in the companion field that all
        // instances share.
        screenWH = CommonUtils.getActivitySize(context).x
    }

    fun initAdapter(context: Activity, platformType: String?): DiscountGameAdapter? {
        adapter = DiscountGameAdapter(context, false)
        // Opens the detail screen with the item id and "ps", "ns" or an empty platform extra.
        // Rapid repeat taps, an empty list and non-game rows are ignored.
        adapter!!.setOnItemClickListener { adapter, _, i ->
            if (CommonUtils.isFastClick()) return@setOnItemClickListener
            if (adapter.data.isEmpty()) return@setOnItemClickListener

            val item = adapter.data[i] as? DiscountGameListModel.DiscountGameItem ?: return@setOnItemClickListener
            ActivityNavigator.of(context).putExtra("ParamBase", item.id.toString())
                    .putExtra("ParamData", if (sourcePlatform == "ps") "ps" else if (sourcePlatform == "ns") "ns" else "").target(
                    DiscountGameDetailsActivity::class.java
                    ).start()
        }
        return adapter
    }

    override fun initData() {
        // Only the filter catalogue loads here. The list itself is loaded by the caller through
        // getData.
        getGameCategories()
    }

    fun initDiscountSelectAdapter(context: Activity, clickSelectCallback: NoArgFunction<Unit>): DiscountSelectAdapter? {
        adapterDiscountSelect = DiscountSelectAdapter()
        val values = ArrayList<DiscountSelectBean>()
        values.add(DiscountSelectBean("最新折扣", true))
        // The score sort is offered only for the "ps" platform. The other options are the same for
        // every platform.
        if (sourcePlatform == "ps") {
            values.add(DiscountSelectBean("评分最高", false))
        }
        values.add(DiscountSelectBean("即将过期", false))
        values.add(DiscountSelectBean("折扣力度", false))

        adapterDiscountSelect?.setNewData(values)
        adapterDiscountSelect?.setOnItemClickListener { adapter, _, i ->
            if (CommonUtils.isFastClick()) return@setOnItemClickListener

            // Single choice: only the tapped option ends up selected.
            for ((index, o) in adapter.data.withIndex()) {
                (o as DiscountSelectBean).select = (index == i)
            }
            adapter.notifyDataSetChanged()

            val curItem = adapter.data[i] as DiscountSelectBean
            setTitleName(curItem.label)

            // Maps the option label to the sortType sent by the next getData. A label with no
            // branch leaves sortType unchanged.
            when(curItem.label) {
                 "热度最高" -> {
                     sortType = "BY_HOT"
                 }
                "评分最高" -> {
                    sortType = "BY_SCORE"
                }
                "即将过期" -> {
                    sortType = "BY_DISCOUNT_EXPIRE_TIME"
                }
                "折扣力度" -> {
                    sortType = "BY_DISCOUNT"
                }
                "最新折扣" -> {
                    sortType = "BY_DISCOUNT_BEGIN_TIME"
                }
            }
            // Raises the loading flag before handing control to the caller. getData lowers it when
            // its response arrives.
            showLoading.value = true
            clickSelectCallback.invoke()
        }
        return adapterDiscountSelect
    }

    fun initTitleAdapter(context: Activity, clickSelectCallback: NoArgFunction<Unit>): DiscountTitleAdapter? {
        adapterTitle = DiscountTitleAdapter()
        titleList.add(DiscountTopBean("最新折扣", false))
        titleList.add(DiscountTopBean("中文游戏", false))
        titleList.add(DiscountTopBean("心愿单", false))
        adapterTitle?.setNewData(titleList)
        adapterTitle?.setOnItemClickListener { _, _, i ->
            if (!loadingDataOk) return@setOnItemClickListener
            when(i) {
                0 -> {
                    // Position 0 does not toggle. It only hands off to the caller, which shows the
                    // sort options.
                    clickSelectCallback.invoke()
                    //切换排序
                }
                else -> {
                    when(titleList[i].label) {
                        "中文游戏" -> {
                            val title = changeSelectRefreshTitleAdapter(i)
                            supportChinese =
                                    (if (title != null && title.select) true else false)
                        }
                        "心愿单" -> {
                            // The wish-list toggle changes nothing when the login check fails.
                            if (!AppUtils.helpers.checkLoginState(true, true)) return@setOnItemClickListener
                            val title = changeSelectRefreshTitleAdapter(i)
                            inWishes = (if (title != null && title.select) true else false)
                        }
                        "会员免费" -> {
                            val title = changeSelectRefreshTitleAdapter(i)
                            psnUpgradeFree = (if (title != null && title.select) 1 else 0)

                        }
                    }
                    // Raised for every position other than 0, after the toggle has updated its
                    // flag.
                    showLoading.value = true
                }
            }
        }
        return adapterTitle
    }

    fun refreshDiscountFilterCheckedNum() {
        var checkedNum = 0
        for (groupItem in discountFilterListBeans) {
            for (childItem in groupItem.list) {
                if (childItem.isChecked) {
                    // The "all" zone entry means no zone filter, so it does not count as a
                    // selection. For example, one checked platform, the checked "all" zone and two
                    // genres give 3.
                    if (childItem.type == "area" && childItem.code == "all") {
                        continue
                    }
                    checkedNum++
                }
            }
        }
        // Publishes the count for the filter badge.
        showSelectedNum.value = checkedNum
    }

    fun refreshGameCollectedState(discountGameInfo: DiscountGameDetailsModel?) {
        if (null == discountGameInfo) return

        for (index in datas.indices) {
            // Only the first item with a matching game_id is updated, then the loop stops.
            if (datas[index].game_id == discountGameInfo?.game_id) {
                datas[index].is_wish = discountGameInfo.is_wish
                val adapterLocal = adapter
                if (adapterLocal != null) {
                    // The adapter counts header rows in its positions. For example, with one
                    // header, list index 4 is adapter position 5.
                    adapterLocal.notifyItemChanged(index + adapterLocal.headerLayoutCount)
                }
                break
            }
        }
    }

    companion object {
        /**
         * Screen width in pixels, written by getScreenWH and shared by every instance. It stays 0
         * until that method has run.
         */
        var screenWH : Int = 0
    }
}
