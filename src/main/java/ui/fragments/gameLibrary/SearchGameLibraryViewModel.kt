/*
 * Runs a game search against the endpoint that fits the current mode, shows the results through
 * mainListAdapter, and records search and click analytics tied to a per-search trace id. In box
 * mode (isCurLjbBoxMode true) the selected device's type chooses the request path, the parameters,
 * the response model and the history key; otherwise a hotspot path is used. execSearchFun fills
 * allDataList and searchGameList, which later feed the debounced search upload and click reports.
 * preInitData sets fromPage, and initData hands allDataList to the adapter, so mainListAdapter
 * must be assigned before initData for results to show. Search history is kept per mode or device
 * kind through Hawk.
 */
package ui.fragments.gameLibrary

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.qy.net.requester.QyNetRequester
import com.qy.net.requester.QyNetRequester.QyNetRequesterAllCallback
import com.qy.net.requester.QyNetRequester.QyNetRequesterProvideMethod
import io.reactivex.disposables.Disposable
import models.BeanAppEventForAction
import models.BeanAppEventForSearch
import models.Dev
import models.Game
import models.GameLibraryMacCollectModel
import models.GameLibraryMobileCollectModel
import models.GameLibraryPcCollectModel
import models.SwitchMobileAccBean
import models.UserGame
import net.NetService
import utils.AccManager
import app.settings.AppConstants
import utils.AppHelper
import utils.AppUtils
import utils.JsonUtil
import viewmodel.BaseViewModel
import java.util.UUID

class SearchGameLibraryViewModel : BaseViewModel() {
    /**
     * Used only outside box mode, where a non-blank plattype is sent as game_platform.
     */
    var curHotSpotAccBean: SwitchMobileAccBean? = null
    /**
     * Its devType and isMobileDevice() pick the search path, response model, history key and
     * reported client_type in box mode.
     */
    var curSelectDevice: Dev? = null
    /**
     * Set from the "ParamObj1" argument and sent as the "page" param with the success event.
     */
    var fromPage:String? = null
        private set
    var mainListAdapter: BaseQuickAdapter<Game, BaseViewHolder>? = null
    var hotListAdapter: BaseQuickAdapter<Game, BaseViewHolder>? = null
    /**
     * Results of the latest search; cleared when each search starts and changed in place before
     * the adapter is notified.
     */
    private val allDataList = arrayListOf<Game>()
    /**
     * Starts null and is set to false when a search succeeds or fails.
     */
    val isShowHistory: MutableLiveData<Boolean?> by lazy { MutableLiveData<Boolean?>(null) }

    /**
     * Re-entry guard: set at search start and cleared in both callbacks; a call made meanwhile is
     * dropped and its text is not stored.
     */
    private var isDataLoading = false
    var isCurLjbBoxMode = false
    /**
     * Comma-joined game ids of the latest results, or "" after an empty or failed search.
     */
    private var searchGameList: String = ""
    private var searchTraceId: String = ""
    /**
     * Search text that the current searchTraceId belongs to.
     */
    private var searchBuffer: String? = null
    /**
     * Text of the latest search that was started; while blank, no search or click event is built.
     */
    private var searchCache: String? = null
    /**
     * Pending delayed upload, disposed when a newer one is scheduled.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Builds the search event from the current fields; returns null when no search text exists yet
     * or building throws. In box mode with no device or clientType, client_type is -1.
     */
    private fun generateSearchBase(): BeanAppEventForSearch? {
        try {
            if (searchCache.isNullOrBlank()) {
                return null
            }
            val mBase = BeanAppEventForSearch()
            mBase.client_type = if (isCurLjbBoxMode) {
                curSelectDevice?.clientType?.flag ?: -1
            } else {
                AppConstants.DeviceType.HotSpot.flag
            }
            mBase.search_trace_id = searchTraceId
            mBase.search_words = searchCache
            // Counts allDataList at build time, so after a failed search it is 0 because the list
            // was cleared at search start.
            mBase.search_results_mem = allDataList.size
            mBase.search_results = searchGameList
            return mBase
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Keeps separate histories: "switchSearchTag" outside box mode, else a key by device type; box
     * mode with no selected device falls to "searchTag".
     */
    private fun getHistoryKey(): String {
        if (!isCurLjbBoxMode) {
            return "switchSearchTag"
        }
        return when (curSelectDevice?.devType) {
            Dev.DeviceType.MAC -> {
                "searchMacTag"
            }
            Dev.DeviceType.PC -> {
                "searchPcTag"
            }
            else -> {
                if (curSelectDevice?.isMobileDevice() == true) {
                    "searchMobileTag"
                } else {
                    "searchTag"
                }
            }
        }
    }

    // Debounced upload of the current search event; a new search text starts a new trace id
    private fun uploadSearchGameData() {
        // Disposing the pending run means that, of several uploads within 2000 ms, only the last
        // one is sent.
        if (searchDisposable != null && searchDisposable?.isDisposed == false) {
            searchDisposable?.dispose()
        }
        // Changing the trace id here, before the delay, lets clicks reported during the wait carry
        // the new id.
        if (!searchCache.isNullOrEmpty() && searchCache != searchBuffer) {
            searchTraceId = UUID.randomUUID().toString()
            searchBuffer = searchCache
        }
        searchDisposable = AppUtils.delayRun(2000L) {
            if (!searchCache.isNullOrEmpty()) {
                // A new trace id is made only when the text differs from the last traced one.
                // Repeating the same search keeps the trace id, so its events stay grouped.
                if (searchCache != searchBuffer) {
                    searchTraceId = UUID.randomUUID().toString()
                    searchBuffer = searchCache
                }
                // The event is built when the delay ends, so it holds the field values at that
                // moment.
                val mString = JsonUtil.toJson(generateSearchBase())
                mString?.let { AppHelper.reportRawJson(it) }
            }
        }
    }

    /**
     * Clears every flag, then sets added_my_game_list to 1 for each result whose game_id matches
     * any user game; a null userGameList leaves all at 0.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun checkUpdateAllGame(userGameList: List<UserGame>?) {
        allDataList.forEach {
            it.added_my_game_list = 0
        }
        allDataList.forEach {
            userGameList?.forEach { usG ->
                if (it.game_id == usG?.game_id) {
                    it.added_my_game_list = 1
                }
            }
        }
        mainListAdapter?.notifyDataSetChanged()
    }

    /**
     * Overwrites only the current key with an empty list; histories of other modes or device kinds
     * stay stored.
     */
    fun deleteHistoryTag(): ArrayList<String> {
        val newData = ArrayList<String>()
        Hawk.put(getHistoryKey(), newData)
        return newData
    }

    @SuppressLint("NotifyDataSetChanged")
    fun execSearchFun(mSearch: String) {
        if (isDataLoading) {
            return
        }
        isDataLoading = true
        // Clearing and notifying first removes old results from view while the request runs.
        allDataList.clear()
        mainListAdapter?.notifyDataSetChanged()
        // Stored before the request so that both callbacks' uploads and later clicks use this
        // text.
        searchCache = mSearch
        val reqPath : String
        val reqParamMap : HashMap<String, String>?
        if (!isCurLjbBoxMode) {
            reqPath = "/api/cbs_assist_ljb/v2/game/ljb_game_list/search/by_keyword"
            reqParamMap = hashMapOf(
                "keyword" to mSearch,
                "console_game_support_modes" to "ANDROID_HOTSPOT,ANDROID_WIFI_SHARE"
            )
            if (!curHotSpotAccBean?.plattype.isNullOrBlank()) {
                // game_platform is sent only when the hotspot account has a non-blank plattype.
                reqParamMap.put("game_platform",curHotSpotAccBean?.plattype!!)
            }
        } else {
            when (curSelectDevice?.devType) {
                Dev.DeviceType.MAC -> {
                    reqPath = "/api/cbs_assist_ljb/v1/game/mac_game_list/search/by_keyword"
                    reqParamMap = hashMapOf(
                        "keyword" to mSearch,
                        "all_plat_type" to curSelectDevice?.getCurLjbDevAccFlag().toString(),
                        "client_type" to AppConstants.DeviceType.Mac.flag.toString(),
                    )
                }
                Dev.DeviceType.PC -> {
                    reqPath = "/api/cbs_assist_ljb/v2/game/all_plat_pc/search/by_keyword"
                    reqParamMap = hashMapOf(
                        "keyword" to mSearch,
                        "all_plat_type" to curSelectDevice?.getCurLjbDevAccFlag().toString(),
                        "client_type" to AppConstants.DeviceType.Pc.flag.toString(),
                    )
                }
                else -> {
                    // Mobile devices use a different path and also send app_type from curVtVal.
                    if (curSelectDevice?.isMobileDevice() == true) {
                        reqPath = "/api/common_bll/v2/game/all_plat_app_game_list/search/by_keyword"
                        reqParamMap = hashMapOf(
                            "keyword" to mSearch,
                            "all_plat_type" to curSelectDevice?.getCurLjbDevAccFlag().toString(),
                            "client_type" to AppConstants.DeviceType.Mobile.flag.toString(),
                            "app_type" to curSelectDevice?.curVtVal.toString()
                        )
                    } else {
                        // Any other box device uses the v1 list path and, like hotspot mode, adds
                        // game_platform only when plattype is non-blank.
                        reqPath = "/api/cbs_assist_ljb/v1/game/ljb_game_list/search/by_keyword"
                        reqParamMap = hashMapOf(
                            "keyword" to mSearch
                        )
                        if (!curSelectDevice?.plattype.isNullOrBlank()) {
                            reqParamMap.put("game_platform",curSelectDevice?.plattype!!)
                        }
                    }
                }
            }
        }
        QyNetRequester.instance.execNetApiRequest(NetService::class.java,
            QyNetRequesterProvideMethod { netService -> netService.get(reqPath,reqParamMap?: emptyMap()) },
            null, false, null, true,
            curNetRequesterResultCallback = object :QyNetRequesterAllCallback<String> {
                // Results stay empty; searchGameList is reset so the upload reports no ids.
                override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                    isShowHistory.value = false
                    mainListAdapter?.notifyDataSetChanged()
                    searchGameList = ""
                    uploadSearchGameData()
                    isDataLoading = false
                    AccManager.getInstance().sendAppEvent(
                        if (isCurLjbBoxMode) { curSelectDevice?.devType } else { Dev.DeviceType.SWITCH },
                        "game_search_list_data_error", null)
                    return false
                }

                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    // Hotspot mode and the generic box device get a plain Game array; Mac, PC and
                    // mobile responses are wrapped models converted by convertToSearchGameModel().
                    val tmpDataList = if (!isCurLjbBoxMode) {
                        val list = JsonUtil.fromJson(data, object :  TypeToken<ArrayList<Game>>() {})
                        list
                    } else {
                        when (curSelectDevice?.devType) {
                            Dev.DeviceType.MAC -> {
                                val resModel = JsonUtil.fromJson(data, GameLibraryMacCollectModel::class.java)
                                resModel?.convertToSearchGameModel()
                            }
                            Dev.DeviceType.PC -> {
                                val resModel = JsonUtil.fromJson(data, GameLibraryPcCollectModel::class.java)
                                resModel?.convertToSearchGameModel()
                            }
                            else -> {
                                if (curSelectDevice?.isMobileDevice() == true) {
                                    val resModel = JsonUtil.fromJson(data, GameLibraryMobileCollectModel::class.java)
                                    resModel?.convertToSearchGameModel()
                                } else {
                                    val list = JsonUtil.fromJson(data, object : TypeToken<ArrayList<Game>>() {})
                                    list
                                }
                            }
                        }
                    }
                    // On an empty or unparsable result allDataList stays as cleared at search
                    // start.
                    if (tmpDataList.isNullOrEmpty()) {
                        searchGameList = ""
                    } else {
                        tmpDataList.forEach {
                            it?.handleSubZoneFlag()
                        }
                        allDataList.clear()
                        allDataList.addAll(tmpDataList)
                        // Ids are joined with a trailing comma that is then cut: ids 12 and 40
                        // give "12,40," and then "12,40".
                        val gameIdBuilder = StringBuilder()
                        allDataList.forEach {
                            gameIdBuilder.append("${it.game_id},")
                        }
                        if (gameIdBuilder.isNotEmpty()) {
                            searchGameList = gameIdBuilder.substring(0, gameIdBuilder.length - 1)
                        }
                    }

                    // Called after searchGameList is updated so the event carries the new ids.
                    uploadSearchGameData()
                    isShowHistory.value = false
                    mainListAdapter?.notifyDataSetChanged()
                    isDataLoading = false
                    // An empty result also reports "empty_search_uv" besides the success event.
                    if (tmpDataList.isNullOrEmpty()) {
                        AppHelper.reportAppEvent(BeanAppEventForAction("empty_search_uv"))
                    }
                    AccManager.getInstance().sendAppEvent(
                        if (isCurLjbBoxMode) { curSelectDevice?.devType } else { Dev.DeviceType.SWITCH },
                        "game_search_list_data_succ",
                        null, params = fromPage?.let { mapOf("page" to it) })
                }
            })
    }

    override fun initData() {
        mainListAdapter?.setNewInstance(allDataList)
    }

    /**
     * Returns the stored list for the current key, or a new empty list when none is stored.
     */
    fun loadHistoryTag(): ArrayList<String> {
        return Hawk.get<ArrayList<String>>(getHistoryKey(), ArrayList<String>()) as ArrayList<String>
    }

    /**
     * Returns the current list without saving when msg is null or empty.
     */
    fun saveHistoryTag(msg: String?): ArrayList<String> {
        val historyList = Hawk.get<ArrayList<String>>(getHistoryKey(), ArrayList<String>()) as ArrayList<String>
        if (msg.isNullOrEmpty()) {
            return historyList
        }
        // Strips platform suffixes so variants share one entry: "Halo-XB1-PS5" becomes "Halo-PS5",
        // then "Halo".
        val tmpMsg = msg.replace("-XboxS", "")
            .replace("-XB1", "")
            .replace("-PS4", "")
            .replace("-PS5", "")
        val gameName = tmpMsg
        // A name already present is neither duplicated nor moved to the front.
        if (!historyList.contains(gameName)) {
            // Keeps at most 10 entries: with 10 stored, the oldest (last) is dropped before the
            // new name goes to index 0.
            if (historyList.size >= 10) {
                historyList.removeAt(historyList.lastIndex)
            }
            historyList.add(0, gameName)
            Hawk.put(getHistoryKey(), historyList)
        }
        return historyList
    }

    override fun preInitData(arguments: Bundle?) {
        super.preInitData(arguments)
        val dataStr = arguments?.getString("ParamObj1")
        fromPage = dataStr
    }

    /**
     * Sends nothing until a search text exists, since generateSearchBase returns null while
     * searchCache is blank.
     */
    fun submitSearchActGame(gameId: Int, type: Int, rank: Int) {
        // Clicks are reported with the same trace id and result list as the last completed search.
        val mBase = generateSearchBase()?: return
        mBase.search_results_click = BeanAppEventForSearch.SearchResultsClick(gameId, type, rank)
        val mString = JsonUtil.toJson(mBase)
        mString?.let{ AppHelper.reportRawJson(it)  }
    }
}
